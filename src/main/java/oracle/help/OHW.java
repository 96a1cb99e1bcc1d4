/*
 * Serves an online help UI from one HTTP servlet. The first GET reads a help configuration,
 * gathers its navigators and builds UI node trees once; a nested page broker then renders those
 * trees by page name on later requests. A request that carries a topic or file outside a viewTopic
 * URL either goes straight to TopicConverter or is flagged so the broker serves a context-help
 * frameset. The browser side is a frameset whose hidden footer frame keeps each tab's navigator
 * state and URL in form fields. Generated scripts in the main frame save and restore that state as
 * the user switches tabs.
 */
package oracle.help;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.BaseBajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.PageBrokerHandler;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.event.PageEventException;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.ui.BaseUIPageBroker;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.config.ConfigurationImpl;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.util.CaboHttpUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BodyBean;
import oracle.cabo.ui.beans.HeadBean;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.SwitcherBean;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.layout.FrameBean;
import oracle.cabo.ui.beans.layout.FrameBorderLayoutBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.PageHeaderLayoutBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.nav.ApplicationSwitcherBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.GlobalButtonBarBean;
import oracle.cabo.ui.beans.nav.GlobalButtonBean;
import oracle.cabo.ui.beans.nav.GlobalHeaderBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.nav.TabBarBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.bind.AccessKeyBoundValue;
import oracle.cabo.ui.data.bind.BundleBoundValue;
import oracle.cabo.ui.data.bind.ComparisonBoundValue;
import oracle.cabo.ui.data.bind.ConcatBoundValue;
import oracle.cabo.ui.data.bind.DefaultingBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;
import oracle.cabo.ui.data.bind.IfBoundValue;
import oracle.cabo.ui.data.bind.NotBoundValue;
import oracle.cabo.ui.data.bind.ToStringBoundValue;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.BaseLafUtils;
import oracle.help.common.beans.HelpBeansUtils;
import oracle.help.common.util.LocaleUtils;
import oracle.help.library.Library;
import oracle.help.navigator.Navigator;
import oracle.help.navigator.NavigatorSet;

/**
 *
 * The OHW Servlet.
 * This Servlet is actually two Servlets sharing a single servlet entry point.
 * Requests that ask for a topic or file and do not come from a viewTopic URL
 * are either shown as context-sensitive help or handed to the TopicConverter.
 * All other requests are handled by a PageBroker, which will decide which page
 * of the Servlet to display based on the incoming request.
 *
 */

public class OHW extends HttpServlet
{
    // the set of navigators that this helpset with display
    private ArrayList _navigators;
    // the model of the library information
    private Library _library;
    // the folder of the help configuration, the only one the topic converter reads files from
    private String _helpFolder;
    // the resource bundle for OHW strings
    private ResourceBundle _resources;
    // the number of navigators this OHW instance has
    private int _navCount = 0;

    /**
     * Namespace under which every data object and context property of this servlet is stored, so
     * its keys stay apart from other users of the same context.
     */
    public static final String OHW_NAMESPACE = "OHW namespace";
    /**
     * Prefix of the switcher child names: tab index 2 gives the key "tab2". The nav key binding in
     * the initializer builds its key from the same prefix, so the two must match.
     */
    public static final String PARAM_TAB = "tab";
    public static final String PARAM_FRAME = "frame";
    public static final String FRAME_VALUE_HEADER = "header";
    public static final String FRAME_VALUE_BODY = "body";
    /**
     * Set by doGet when a request is context-sensitive help, and read by the broker's
     * handleRequest to choose the context page.
     */
    public static final String CONTEXT_HELP_PAGE_REQUEST_PROPERTY = "contextHelpPageRequest";
    /**
     * Written as the left margin of the no-topic message on the view topic content page.
     */
    public static final int STANDARD_INDENT = 25;

    // resource bundle and its keys
    private static final String GENERIC_RESOURCE_BUNDLE = "oracle.help.resource.GenericBundle";
    /**
     * Keys into the generic bundle. They are read either directly through _resources, for the
     * locale given by LocaleUtils at first request, or at render time through BundleBoundValue.
     */
    private static final String RESOURCE_OHW_SWITCH_LABEL = "ohw_servlet.switch_label";
    private static final String RESOURCE_PRINTABLE_PAGE_BUTTON = "ohw_servlet.printable_page";
    private static final String RESOURCE_VIEW_TOPIC_TAB = "ohw_servlet.view_topic";
    private static final String RESOURCE_GENERIC_OHW_BRAND = "ohw_servlet.generic_ohw_brand";
    private static final String RESOURCE_FOOTER_FRAME_ACCESS = "ohw_servlet.footer_frame_access";
    private static final String RESOURCE_HEADER_FRAME_ACCESS = "ohw_servlet.header_frame_access";
    private static final String RESOURCE_CONTENT_FRAME_ACCESS = "ohw_servlet.content_frame_access";
    private static final String RESOURCE_CONTEXT_FRAME_ACCESS = "ohw_servlet.context_frame_access";
    private static final String RESOURCE_NO_TOPIC_SELECTED = "ohw_servlet.no_topic_selected";
    private static final String RESOURCE_NO_TOPIC_INSTRUCTIONS = "ohw_servlet.no_topic_instructions";
    private static final String RESOURCE_CONTEXT_LINK_BUTTON = "ohw_servlet.context_link_button";

    // the page broker for this Servlet
    private OHWPageBroker _broker;
    // the string with the product's name
    private String _brandingText;
    // true if this servlet has been initialized; volatile, so that a thread that sees it true
    // also sees the fields set before it
    private volatile boolean _initialized = false;

    /**
     * Standard Servlet entry point.  Before the request should be handled, make
     * sure this servlet has been initialied properly.
     */
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {
        // Double-checked initialization: the unsynchronized test keeps later requests free of the
        // lock, and the second test inside the lock stops two simultaneous first requests from
        // both building the UI. _initialized turns true only after _initializeOHW returns, so a
        // thread that reads it true also sees the broker and nodes.
        if(!_initialized)
        {
            synchronized(this)
            {
                if(!_initialized)
                {
                    // Initialization takes the request because a configuration file name that is
                    // not a URL is resolved through req.getRealPath.
                    _initializeOHW(req);
                    _initialized = true;
                }
            }
        }

        // grab parameters to see if we need to handle the request differently
        String topic = req.getParameter("topic");
        String file = req.getParameter("file");
        String linkHelpParam = req.getParameter("linkHelp");
        String inOHWParam = req.getParameter("inOHW");
        String servletPath = CaboHttpUtils.getFullServletPath(req);
        boolean doConversion = false;
        boolean inOHW = false;
        boolean wasContextHelp = false;
        boolean isViewTopic = false;
        if("true".equals(inOHWParam))
        {
            inOHW = true;
        }
        // Any URI containing "viewTopic", such as .../viewTopic/layout or .../viewTopic/header,
        // counts as a view topic page and is never converted here, even with a topic or file
        // parameter.
        if(req.getRequestURI().indexOf("viewTopic") != -1)
        {
            isViewTopic = true;
        }

        // Routing traced: topic=x with inOHW=true converts, and topic=x with linkHelp=false also
        // converts. topic=x with neither becomes context help. No topic and no file, or a
        // viewTopic URI, goes to the broker unflagged.
        if(topic != null || file != null)
        {
            if(!isViewTopic)
            {
                if(inOHW || "false".equals(linkHelpParam))
                {
                    doConversion = true;
                } else
                {
                    wasContextHelp = true;
                }
            }
        }
        if(doConversion)
        {
            // Conversion writes the topic response directly and bypasses the page broker;
            // _helpFolder bounds the folder it reads from.
            TopicConverter.doTopicConversion(req, resp, _library, servletPath, _helpFolder);
        } else
        {
            // A fresh context per request ties the shared broker to this request and response. The
            // locale comes from LocaleUtils, not from the request headers.
            BajaContext bcontext = new BaseBajaContext(this, _broker, req, resp);
            bcontext.setLocaleContext(new LocaleContext(LocaleUtils.getLocale()));
            if(wasContextHelp)
            {
                // This flag makes OHWPageBroker.handleRequest replace whatever page the URL named
                // with the context page.
                bcontext.setProperty(OHW_NAMESPACE, CONTEXT_HELP_PAGE_REQUEST_PROPERTY, "true");
            }
            PageBrokerHandler.sharedInstance().handleRequest(bcontext);
        }
    }

    /**
     * Returns the Bindings from a given Navigator to the rest of the Navigator
     * system.
     */
    public Hashtable getBindingsForNavigator(int index, Hashtable queryParams, boolean isNetscape)
    {
        // An index outside the list, including the view topic tab whose index equals the navigator
        // count, yields an empty table, so renderPage binds no navigator data objects for it.
        if(index < 0 || index >= _navigators.size())
        {
            return new Hashtable();
        }
        // Delegates to the navigator. Each returned key becomes a data object name in
        // OHW_NAMESPACE, and each value must be a DataObject because renderPage casts it.
        return ((Navigator)_navigators.get(index)).getDataBindings(queryParams, isNetscape);
    }

    // only a plain number may be written into the generated scripts
    private static String _toScriptNumber(String nav)
    {
        try
        {
            // Parsing and reprinting lets only an integer reach the script text: "007" becomes
            // "7", "-3" stays "-3", and "2;x" or "abc" become "0" through the catch.
            return String.valueOf(Integer.parseInt(nav));
        } catch(NumberFormatException e)
        {
            return "0";
        }
    }

    // encodes a value for use as a query parameter value
    private static String _encodeParam(String value)
    {
        try
        {
            // String.valueOf turns a null argument into the text "null" before encoding; with
            // UTF-8, "a b&c" encodes as "a+b%26c".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch(UnsupportedEncodingException e)
        {
            // UTF-8 is a charset every Java platform must support, so this branch exists only to
            // satisfy the checked exception.
            return "";
        }
    }

    /**
     * Reads the help configuration and builds the UI nodes served by the page broker.
     */
    private void _initializeOHW(HttpServletRequest req) throws ServletException
    {
        // Created before the configuration is read so that _navigators is non-null and
        // _navigators.size() further down works even if reading the configuration throws.
        _navigators = new ArrayList();
        HelpConfiguration config = null;
        try
        {
            // look in the 'configFileName' param of the servlet init parameters
            String ohwConfigFile = getInitParameter("configFileName");
            URL ohwConfigURL;
            try
            {
                // The init parameter is first tried as an absolute URL. A value that does not
                // parse as one lands in the catch and is resolved as a path inside the web
                // application.
                ohwConfigURL = new URL(ohwConfigFile);
            } catch(Exception mfe)
            {
                String ohwConfigFilePath = req.getRealPath(ohwConfigFile);
                // A real path "/srv/app/ohw.xml" gives "file:/srv/app/ohw.xml", and
                // "C:\app\ohw.xml" gives "file:/C:\app\ohw.xml", so both forms get a slash after
                // the scheme.
                if(ohwConfigFilePath.startsWith("/"))
                {
                    ohwConfigURL = new URL("file:" + ohwConfigFilePath);
                } else
                {
                    ohwConfigURL = new URL("file:/" + ohwConfigFilePath);
                }
            }

            config = new HelpConfiguration(ohwConfigURL);
            // The bundle is fetched once, so every string read through _resources keeps the locale
            // that was current at the first request.
            _resources = ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE, LocaleUtils.getLocale());
            _library = config.getLibrary();
            // The directory of the configuration file is kept as the folder TopicConverter may
            // read from.
            _helpFolder = config.getConfigFileDir();
            try
            {
                _navigators = new ArrayList();
                // Navigators of all sets are flattened in set order. A navigator's tab index is
                // therefore the number of navigators in earlier sets plus its position in its own
                // set.
                for(int i=0; i<config.getNavigatorSets().length; i++)
                {
                    _navigators.addAll(Arrays.asList(config.getNavigatorSets()[i].getNavigators()));
                }
            } catch(Exception e)
            {
            }
        } catch(Exception e)
        {
            e.printStackTrace();
        }

        ServletConfig servletCtx = getServletConfig();
        // The broker is created before the UI trees because each tree is handed to it by a setter
        // as soon as it is built.
        _broker = new OHWPageBroker(this);
        _broker.init(this, servletCtx);

        // headerNode is the body of the navigator page and is reused as the view topic header. Its
        // scripts let the footer frame hold state across reloads of the main frame.
        BodyBean headerNode = new BodyBean();
        // load state - load the current nav's state in the header and stick it in the footer
        ScriptBean loadStateNode = new ScriptBean();
        // The loadState text is computed per request from the page name and the nav parameter.
        LoadStateScriptBoundValue loadStateBoundValue = new LoadStateScriptBoundValue();
        loadStateNode.setAttributeValue(UIConstants.TEXT_ATTR, loadStateBoundValue);
        headerNode.addIndexedChild(loadStateNode);
        // loadState runs when the body loads and restores the current tab's saved state from the
        // footer.
        headerNode.setOnLoad("loadState();");
        // the current nav
        ScriptBean currentNavNode = new ScriptBean();
        // getCurrentNav lets footer scripts ask the main frame which tab it shows.
        // switchToViewTopic falls back to the last recorded nav when the main frame lacks this
        // function.
        GetCurrentNavScriptBoundValue getCurrentNavScriptBoundValue = new GetCurrentNavScriptBoundValue();
        currentNavNode.setAttributeValue(UIConstants.TEXT_ATTR, getCurrentNavScriptBoundValue);
        headerNode.addIndexedChild(currentNavNode);
        // the save state form of the navigator
        FormBean pageForm = new FormBean("pageForm");
        ScriptBean saveStateNode = new ScriptBean();
        SaveStateScriptBoundValue saveStateBoundValue = new SaveStateScriptBoundValue();
        saveStateNode.setAttributeValue(UIConstants.TEXT_ATTR, saveStateBoundValue);
        headerNode.addIndexedChild(saveStateNode);
        // Submitting the page form first saves the current tab's state into the footer, so the
        // state survives the reload that follows.
        pageForm.setOnSubmit("saveState();");
        // stick the pageform into the headerNode
        headerNode.addIndexedChild(pageForm);
        // and put the tabbed banner into the page form
        StackLayoutBean mainLayout = new StackLayoutBean();
        pageForm.addIndexedChild(mainLayout);
        StackLayoutBean pageBanner = new StackLayoutBean();
        mainLayout.addIndexedChild(pageBanner);
        PageHeaderLayoutBean headerLayoutNode = new PageHeaderLayoutBean();
        pageBanner.addIndexedChild(headerLayoutNode);
        // the drop down switcher
        GlobalButtonBarBean buttonBarNode = new GlobalButtonBarBean();
        // The helpset switcher appears only when there is more than one navigator set. A
        // configuration that gave no navigator set has null in their place.
        if(config.getNavigatorSets() != null && config.getNavigatorSets().length > 1)
        {
            headerLayoutNode.setGlobalButtons(buttonBarNode);
        }
            // The switcher is built in every case because the helpset loop later binds its
            // selected index and adds its options. With a single set it is simply never attached
            // to the header.
            ApplicationSwitcherBean whichHelpsetNode =
                new ApplicationSwitcherBean("whichHelpset");
            whichHelpsetNode.setTitle(_resources.getString(RESOURCE_OHW_SWITCH_LABEL));
            // In the 'goto' branch, the current helpset index is pushed on the footer's history
            // before moving to the first tab of the chosen helpset. In the other branch, the last
            // pushed helpset is popped and its tab shown. An empty history makes pop return
            // undefined, and the script returns false without switching.
            whichHelpsetNode.setAttributeValue(UIConstants.ON_SWITCH_APP_ATTR,
                "if(type == 'goto')" +
                "{" +
                "var helpset = document.forms.pageForm.whichHelpset.selectedIndex;" +
                "top.footer.pushOnHistory(document.forms.pageForm['currentHelpset'].value);" +
                "var tab = top.footer.getTabForHelpset(helpset);" +
                "top.footer.switchToTab(tab);" +
                "}" +
                "else" +
                "{" +
                "var helpset = top.footer.popFromHistory();" +
                "if(helpset == (void 0)) { return false; } " +
                "var tab = top.footer.getTabForHelpset(helpset);" +
                "top.footer.switchToTab(tab);" +
                "}" +
                "return false;");
            buttonBarNode.addIndexedChild(whichHelpsetNode);
// formvalue to record which helpset the current navtab belongs to
            FormValueBean currentHelpsetValue = new FormValueBean("currentHelpset");
            buttonBarNode.addIndexedChild(currentHelpsetValue);
        // the branding
        UINode brandingLabel = null;

        // Branding precedence: an image URL wins over branding text, and text wins over the
        // bundle's generic brand. Only the text case sets _brandingText, which renderPage uses as
        // the HTML title, so with an image or the generic brand the title is null.
        if(config != null)
        {
            if(config.getBrandingImageURL() != null)
            {
                String urlAsString = config.getBrandingImageURL().toString();
                brandingLabel = new ImageBean(urlAsString, config.getBrandingImageDescription());
            } else if(config.getBrandingText() != null)
            {
                // Wrap text in nobr tags
                HTMLWebBean wrapper = new HTMLWebBean("nobr");
                _brandingText = config.getBrandingText();
                wrapper.addIndexedChild(new StyledTextBean(_brandingText, "OraHeaderSub"));

                brandingLabel = wrapper;
            } else {
                // Wrap text in nobr tags
                HTMLWebBean wrapper = new HTMLWebBean("nobr");
                wrapper.addIndexedChild(new StyledTextBean(_resources.getString(RESOURCE_GENERIC_OHW_BRAND), "OraHeaderSub"));

                brandingLabel = wrapper;
            }
        }

        headerLayoutNode.setProductBranding(brandingLabel);

        TabBarBean menuBar = new TabBarBean();
        // navCount is the total number of navigator tabs. The view topic link is added after all
        // of them, so this number is also the view topic tab's index.
        int navCount = _navigators.size();
        _navCount = navCount;
        // create the binding to determine this is the root tab
        DefaultingBoundValue navNumBinding = new DefaultingBoundValue(
             new DataBoundValue(OHW_NAMESPACE, "pageData", "nav"), 
             IntegerUtils.getInteger(0));
        DefaultingBoundValue isViewTopicNav = new DefaultingBoundValue(
             new DataBoundValue(OHW_NAMESPACE, "pageData", "isViewTopic"),
             Boolean.FALSE);
        // The selected tab is navCount on the view topic header and the nav number otherwise; with
        // 5 navigators, the view topic page selects tab 5.
        IfBoundValue selectedIndex = new IfBoundValue(isViewTopicNav,
             new FixedBoundValue(IntegerUtils.getInteger(navCount)),
             navNumBinding);
        // The hidden "nav" field carries the current tab number with every submission of the page
        // form.
        FormValueBean currentNav = new FormValueBean("nav");
        currentNav.setValueBinding(navNumBinding);
        pageForm.addIndexedChild(currentNav);
        menuBar.setAttributeValue(UIConstants.SELECTED_INDEX_ATTR, selectedIndex);
        headerLayoutNode.setTabs(menuBar);
            headerLayoutNode.setPageHeader(new GlobalHeaderBean());

        // switch on the tab number
        SwitcherBean headerImageSwitcher = new SwitcherBean();
        // Navigator headers are hidden on the view topic header, where the printable page button
        // is shown instead; both depend on the same isViewTopic binding, in opposite sense.
        headerImageSwitcher.setAttributeValue(UIConstants.RENDERED_ATTR, new NotBoundValue(isViewTopicNav));
        pageBanner.addIndexedChild(headerImageSwitcher);
        // printable page button, shown only for the view topic tab
        HTMLWebBean alignDiv = new HTMLWebBean("div");
        alignDiv.setHTMLAttributeValue("align", "right");
        ButtonBean printableButton = new ButtonBean();
        BundleBoundValue printButtonBundle = new BundleBoundValue(GENERIC_RESOURCE_BUNDLE, RESOURCE_PRINTABLE_PAGE_BUTTON);
        // One bundle entry supplies both the button label and its access key; the boolean flag
        // picks which one each bound value yields, as the two attribute settings below show.
        AccessKeyBoundValue printableText = new AccessKeyBoundValue(printButtonBundle, false);
        AccessKeyBoundValue printableAccess = new AccessKeyBoundValue(printButtonBundle, true);
        printableButton.setAttributeValue(UIConstants.TEXT_ATTR, printableText);
        printableButton.setAttributeValue(UIConstants.ACCESS_KEY_ATTR, printableAccess);
        printableButton.setAttributeValue(UIConstants.RENDERED_ATTR, isViewTopicNav);
          // Points the main frame at the URL of the topic document inside the view topic content
          // frame, so the topic alone replaces the OHW frames. The handler then returns false.
          printableButton.setOnClick("javascript:top.main.location = top.main.content.document.location.href; return false;");
        alignDiv.addIndexedChild(printableButton);
        alignDiv.addIndexedChild(new HTMLWebBean("br"));
        alignDiv.addIndexedChild(new SpacerBean(6, 6));
        pageBanner.addIndexedChild(alignDiv);

        // tie the nav number to the key binding for the head/body frames
        BoundValue[] terms = {new FixedBoundValue(PARAM_TAB), new ToStringBoundValue(navNumBinding)};
        // Builds "tab" plus the nav number, so nav 3 gives "tab3". Both switchers use this key to
        // pick the child registered under that name in the helpset loop.
        ConcatBoundValue navKeyBinding = new ConcatBoundValue(terms);
        headerImageSwitcher.setChildNameBinding(navKeyBinding);
        // A full-width table cell holding a 4-pixel spacer draws a colored bar under the banner.
        // The same table node is later added to the context link page as well.
        HTMLWebBean bannerTable = new HTMLWebBean("table");
        bannerTable.setHTMLAttributeValue("border", "0");
        bannerTable.setHTMLAttributeValue("cellpadding", "0");
        bannerTable.setHTMLAttributeValue("cellspacing", "0");
        bannerTable.setHTMLAttributeValue("width", "100%");
        pageBanner.addIndexedChild(bannerTable);
        HTMLWebBean bannerTr = new HTMLWebBean("tr");
        bannerTable.addIndexedChild(bannerTr);
        HTMLWebBean bannerTd = new HTMLWebBean("td");
        bannerTd.setHTMLAttributeValue("width", "100%");
        bannerTd.setHTMLAttributeValue("style", "background-color:#336699");
        bannerTr.addIndexedChild(bannerTd);
        bannerTd.addIndexedChild(new SpacerBean(1, 4));

        StackLayoutBean bannerAndContentLayout = new StackLayoutBean();
        mainLayout.addIndexedChild(bannerAndContentLayout);
        SwitcherBean contentSwitcher = new SwitcherBean();
        bannerAndContentLayout.addIndexedChild(contentSwitcher);
        // The content switcher picks the navigator body for the current tab and, like the header
        // switcher, is hidden on the view topic header.
        contentSwitcher.setChildNameBinding(navKeyBinding);
        contentSwitcher.setAttributeValue(UIConstants.RENDERED_ATTR, new NotBoundValue(isViewTopicNav));

        // The footer body is rendered into a zero-height frame. It holds all state that must
        // outlive a main-frame load: per-tab formState and HTMLState fields, the current topic and
        // the helper scripts.
        BodyBean footerNode = new BodyBean();
        FormBean footerFormNode = new FormBean("footerForm");
        footerNode.addIndexedChild(footerFormNode);

        // the helper script functions
        ScriptBean utilityScriptNode = new ScriptBean();
        GetUtilScriptBoundValue getUtilityScriptBoundValue = new GetUtilScriptBoundValue();
        utilityScriptNode.setAttributeValue(UIConstants.TEXT_ATTR, getUtilityScriptBoundValue);
        footerNode.addIndexedChild(utilityScriptNode);

        if(config != null && config.getNavigatorSets() != null)
        {
            if(config.getNavigatorSets().length > 1)
            {
                headerLayoutNode.setGlobalButtons(buttonBarNode);
            }
            // Builds the current nav's helpset index as nested conditionals, working from the last
            // set inward, with 0 as the innermost default. For sets of 3 and 2 navigators,
            // navCount starts at 5: the pass for set 1 compares the nav with 5 and lowers navCount
            // to 3, then the pass for set 0 compares it with 3. The outermost test therefore uses
            // set 0's end boundary.
            BoundValue helpsetForNavNumBinding = new FixedBoundValue(IntegerUtils.getInteger(0));
            for(int i=config.getNavigatorSets().length-1; i>= 0; i--)
            {
                helpsetForNavNumBinding = new IfBoundValue(new ComparisonBoundValue(-4, navNumBinding,
                    new FixedBoundValue(IntegerUtils.getInteger(navCount))),
                    new FixedBoundValue(IntegerUtils.getInteger(i)),
                    helpsetForNavNumBinding);
                // Subtracting this set's size leaves navCount at the first tab index of set i,
                // which is the end boundary of set i-1 on the next pass.
                navCount -= config.getNavigatorSets()[i].getNavigators().length;
            }
            // The switcher's selection and the hidden currentHelpset field both follow the current
            // nav's helpset, so the 'goto' script pushes the helpset being left.
            whichHelpsetNode.setSelectedIndexBinding(helpsetForNavNumBinding);
            currentHelpsetValue.setValueBinding(helpsetForNavNumBinding);
            // set up the array translating tabs to helpsets
            int tabIndex = 0;
            String helpsetsForTab = "var helpsetForTab = new Array();";
            for(int i=0; i<config.getNavigatorSets().length; i++)
            {
                NavigatorSet set = config.getNavigatorSets()[i];
                OptionBean helpsetOptionBean = new OptionBean(set.getAssociatedBook().getBookTitle());
                whichHelpsetNode.addOption(helpsetOptionBean);
                for(int j=0; j<set.getNavigators().length; j++)
                {
                    StackLayoutBean headerNavNode = new StackLayoutBean();
                    // Records which helpset owns each tab; for sets of 3 and 2 navigators this
                    // yields helpsetForTab = [0,0,0,1,1].
                    helpsetsForTab += "helpsetForTab[" + tabIndex + "] = " + i + ";";
                    if(j==0)
                    {
                        // The first tab of each set becomes that helpset's starting tab, so
                        // choosing set 1 in the switcher first opens tab 3. switchToTab later
                        // replaces it with the tab last shown.
                        helpsetsForTab += "setTabForHelpset(" + tabIndex + ", " + i + ");";
                    }
                    Navigator nav = set.getNavigators()[j];

                    String tabLabel = nav.getLabel();
                    // A null, empty or whitespace-only configured label falls back to the
                    // navigator's default label.
                    if(tabLabel == null || tabLabel.trim().length() <=0)
                    {
                        tabLabel = nav.getDefaultLabel();
                    }
                    LinkBean link = new LinkBean(tabLabel,
                        "javascript:top.footer.switchToTab(" + tabIndex + ");");
                    // Whether each link renders depends on comparing the current nav's helpset
                    // index with this link's set index i, using the comparison code given as 1.
                    link.setAttributeValue(UIConstants.RENDERED_ATTR, new ComparisonBoundValue(1, helpsetForNavNumBinding, IntegerUtils.getInteger(i)));
                    menuBar.addLink(link);
                    // The navigator parts get the path of the main frame's page form, the form
                    // that saveState and loadState work with.
                    headerNavNode.addIndexedChild(nav.getHeaderUINode("top.main.document.forms.pageForm"));
                    // create various nav scripts
                    ScriptBean stateToStringScriptBean = new ScriptBean();
                    stateToStringScriptBean.setText(nav.getStateToStringScript("top.main.document.forms.pageForm"));
                    headerNavNode.addIndexedChild(stateToStringScriptBean);
                    ScriptBean stringToStateScriptBean = new ScriptBean();
                    stringToStateScriptBean.setText(nav.getStringToStateScript("top.main.document.forms.pageForm"));
                    headerNavNode.addIndexedChild(stringToStateScriptBean);

                    // Registered under "tab" plus the index, the same key the nav key binding
                    // produces for this tab's nav number.
                    headerImageSwitcher.setNamedChild(PARAM_TAB + tabIndex, headerNavNode);
                    // The body is given two script function paths in the footer frame as its
                    // callbacks, one of them the footer's viewTopic.
                    contentSwitcher.setNamedChild(PARAM_TAB + tabIndex, nav.getBodyUINode("top.footer.storeNavigatorBodyURL", "top.footer.viewTopic"));
                    // formState fields start empty; saveState fills them, and loadState hands
                    // their value to setNavigatorState.
                    footerFormNode.addIndexedChild(new FormValueBean("formState" + tabIndex, ""));
                    // the actual HTML state to deliver to the frame
                    FormValueBean HTMLState = new FormValueBean("HTMLState" + tabIndex);
                    // HTMLState starts as this tab's navigator URL on the servlet. On the client,
                    // loadState overwrites it with the page's actual URL, so switching back
                    // returns to the exact page left.
                    FooterFormValueBoundValue footerFormValueBoundValue = new FooterFormValueBoundValue(tabIndex);
                    HTMLState.setValueBinding(footerFormValueBoundValue);
                    footerFormNode.addIndexedChild(HTMLState);
                    tabIndex++;
                }
                // One script is appended per set. Each holds the helper functions and every
                // mapping gathered so far, so the last one carries the full table.
                ScriptBean helpsetsForTabScriptBean = new ScriptBean();
                String utilFunctions =
                    "var tab = new Array();" +
                    "function getTabForHelpset(h) { return tab[h]; }" +
                    "function setTabForHelpset(t, h) { tab[h] = t; }";
                helpsetsForTabScriptBean.setText(utilFunctions + helpsetsForTab);
                footerNode.addIndexedChild(helpsetsForTabScriptBean);
            }
        }

        // create the form value for the current context help topic
        FormValueBean currentContextHelpTopicNode =
            new FormValueBean("currentTopic", "default");
        footerFormNode.addIndexedChild(currentContextHelpTopicNode);

        // if a context-sensitive page has been requested, frame the link page above the topic
        FrameBorderLayoutBean contextHelpNode = new FrameBorderLayoutBean();
            // The 40-pixel top frame loads the servlet's link page, which holds the button back to
            // the full help.
            FrameBean linkNode = new FrameBean();
            linkNode.setName("helpContentsLink");
            linkNode.setAttributeValue(UIConstants.SHORT_DESC_ATTR, _resources.getString(RESOURCE_CONTEXT_FRAME_ACCESS));
            linkNode.setAttributeValue(UIConstants.SOURCE_ATTR, new ContextLinkPageBoundValue());
            linkNode.setHeight("40");
            contextHelpNode.setTop(linkNode);
            FrameBean topicNode = new FrameBean();
            topicNode.setName("helpTopic");
            topicNode.setAttributeValue(UIConstants.SHORT_DESC_ATTR, _resources.getString(RESOURCE_CONTENT_FRAME_ACCESS));
            // The topic frame's URL is computed per request from its topic or file parameter by
            // ContextHelpTopicBoundValue.
            topicNode.setAttributeValue(UIConstants.SOURCE_ATTR, new ContextHelpTopicBoundValue());
            contextHelpNode.setCenter(topicNode);
        _broker.setContextHelpNode(contextHelpNode);

        // the context help link button
        BodyBean linkButtonBody = new BodyBean();
        StackLayoutBean linkStack = new StackLayoutBean();
        RowLayoutBean linkRow = new RowLayoutBean();
        LocaleContext localeContext = new LocaleContext(LocaleUtils.getLocale());
        // The button row aligns right when the reading direction value is 1 and left for any other
        // value.
        linkRow.setHAlign(localeContext.getReadingDirection() == 1 ? "right" : "left");
        GlobalButtonBean linkButton = new GlobalButtonBean();
        BundleBoundValue contextLinkButtonBundle = new BundleBoundValue(GENERIC_RESOURCE_BUNDLE, RESOURCE_CONTEXT_LINK_BUTTON);
        AccessKeyBoundValue contextLinkButtonText = new AccessKeyBoundValue(contextLinkButtonBundle, false);
        AccessKeyBoundValue contextLinkButtonAccess = new AccessKeyBoundValue(contextLinkButtonBundle, true);
        linkButton.setAttributeValue(UIConstants.TEXT_ATTR, contextLinkButtonText);
        linkButton.setAttributeValue(UIConstants.ACCESS_KEY_ATTR, contextLinkButtonAccess);
        ServletPathBoundValue destinationBinding = new ServletPathBoundValue();
        linkButton.setDestinationBinding(destinationBinding);
        // Targets the parent frame, the context-help frameset holding this page, so the button
        // replaces the whole frameset with the servlet root.
        linkButton.setTargetFrame("_parent");
        linkRow.addIndexedChild(linkButton);
        linkStack.addIndexedChild(linkRow);
        linkStack.addIndexedChild(new SpacerBean(0, 16));
        // This is the same bannerTable node already placed in the navigator banner, now shared by
        // both trees.
        linkStack.addIndexedChild(bannerTable);
        linkButtonBody.addIndexedChild(linkStack);
        _broker.setContextLinkNode(linkButtonBody);

        // link the broker's top level part together
        FrameBorderLayoutBean topLevelNode = new FrameBorderLayoutBean();
        // The frame names "main" and "footer" are what every generated script addresses as
        // top.main and top.footer. Renaming either one breaks tab switching and state saving.
        FrameBean navFrameNode = new FrameBean("navigator");
        navFrameNode.setName("main");
        topLevelNode.setCenter(navFrameNode);
        FrameBean footerFrameNode = new FrameBean("footer");
        footerFrameNode.setName("footer");
        footerFrameNode.setAttributeValue(UIConstants.SHORT_DESC_ATTR, _resources.getString(RESOURCE_FOOTER_FRAME_ACCESS));
        // A zero height keeps the footer out of view while its form keeps state across loads of
        // the main frame.
        footerFrameNode.setHeight("0");
        topLevelNode.setBottom(footerFrameNode);
        _broker.setTopLevelNode(topLevelNode);

            // top level for the view topic request
        FrameBorderLayoutBean topLevelViewTopicNode = new FrameBorderLayoutBean();
        FrameBean topLevelViewTopicHeaderNode = new FrameBean("header");
        // The header frame's source comes from headerData, which renderPage sets when a nav is
        // given. Otherwise the relative "header" resolves next to viewTopic/layout to
        // viewTopic/header.
        DefaultingBoundValue topLevelViewTopicHeaderSource = new DefaultingBoundValue(
            new DataBoundValue(OHW_NAMESPACE, "headerData", "source"), "header");
        topLevelViewTopicHeaderNode.setAttributeValue(UIConstants.SOURCE_ATTR, topLevelViewTopicHeaderSource);
        topLevelViewTopicHeaderNode.setName("header");
        topLevelViewTopicHeaderNode.setAttributeValue(UIConstants.SHORT_DESC_ATTR, _resources.getString(RESOURCE_HEADER_FRAME_ACCESS));
        // With more than one set, the banner also carries the helpset switcher, so the header
        // frame is made taller.
        if(config.getNavigatorSets() != null && config.getNavigatorSets().length > 1)
        {
            topLevelViewTopicHeaderNode.setHeight("180");
        } else {
            topLevelViewTopicHeaderNode.setHeight("113");
        }
        topLevelViewTopicNode.setTop(topLevelViewTopicHeaderNode);
        FrameBean topLevelViewTopicContentNode = new FrameBean();
        // The content source comes from contentData when a file is given. Otherwise "content"
        // resolves to viewTopic/content, the no-topic page.
        DefaultingBoundValue topLevelViewTopicContentSource = new DefaultingBoundValue(
            new DataBoundValue(OHW_NAMESPACE, "contentData", "source"), "content");
        topLevelViewTopicContentNode.setAttributeValue(UIConstants.SOURCE_ATTR, topLevelViewTopicContentSource);
        topLevelViewTopicContentNode.setName("content");
        topLevelViewTopicContentNode.setAttributeValue(UIConstants.SHORT_DESC_ATTR, _resources.getString(RESOURCE_CONTENT_FRAME_ACCESS));
        topLevelViewTopicNode.setCenter(topLevelViewTopicContentNode);
        _broker.setViewTopicLayoutNode(topLevelViewTopicNode);
        // the navigator header also serves as the view topic header
        _broker.setViewTopicHeaderNode(headerNode);
            BodyBean defaultTopic = new BodyBean();
            HTMLWebBean noTopicWrapper = new HTMLWebBean("div");
            // The value is written without a unit, giving "margin-left:25".
            noTopicWrapper.setHTMLAttributeValue("style", "margin-left:" + STANDARD_INDENT);
            HeaderBean noTopicHeader = new HeaderBean(_resources.getString(RESOURCE_NO_TOPIC_SELECTED));
            noTopicWrapper.addIndexedChild(noTopicHeader);
            String noTopicSelectedInstructionsLabel = _resources.getString(RESOURCE_NO_TOPIC_INSTRUCTIONS);
            noTopicHeader.addIndexedChild(new TextNode(noTopicSelectedInstructionsLabel));
            defaultTopic.addIndexedChild(noTopicWrapper);
        _broker.setViewTopicContentNode(defaultTopic);
        // main nav body
        _broker.setNavigatorNode(headerNode);
        _broker.setFooterNode(footerNode);

        // now add the tab for bringing the user back to the normal view
        LinkBean viewTopicLink = new LinkBean(_resources.getString(RESOURCE_VIEW_TOPIC_TAB),
                 "javascript:top.footer.switchToViewTopic();");
        menuBar.addLink(viewTopicLink);
    }

    private static void _stashPageEvent(BajaContext bcontext, PageEvent event)
    {
        // handleRequest stores the event for each request in the per-request context, and
        // renderPage reads it back from there.
        bcontext.setProperty(OHW_NAMESPACE, "pageEvent", event);
    }

    private static PageEvent _getPageEvent(BajaContext bcontext)
    {
        return (PageEvent)bcontext.getProperty(OHW_NAMESPACE, "pageEvent");
    }

    /**
     * Computes a tab's starting HTMLState URL from the current request's servlet path; index 2
     * gives the servlet path followed by "/navigator?nav=2".
     */
    private class FooterFormValueBoundValue implements BoundValue
    {
        private int _navIndex;
        public FooterFormValueBoundValue(int navIndex)
        {
            _navIndex = navIndex;
        }
        public Object getValue(RenderingContext context)
        {
            HttpServletRequest servletRequest = (HttpServletRequest)ServletRenderingContext.getServletRequest(context);
            String servletPath = CaboHttpUtils.getFullServletPath(servletRequest);
            return servletPath + "/navigator?nav=" + _navIndex;
        }
    }

        /**
         * Emits the footer's helper functions. The servlet path of the rendering request and
         * _navCount are written into the script text at render time.
         */
        private class GetUtilScriptBoundValue implements BoundValue
        {
            public Object getValue(RenderingContext context)
            {
                HttpServletRequest servletRequest = (HttpServletRequest)ServletRenderingContext.getServletRequest(context);
                String servletPath = CaboHttpUtils.getFullServletPath(servletRequest);
                // switchToTab saves the main frame's state if it defines saveState, reads the
                // target tab's URL from HTMLState, records that tab as its helpset's current tab
                // and loads it into the main frame. switchToViewTopic takes the nav from the main
                // frame, or else the last one recorded, then opens viewTopic/layout with
                // inOHW=true and linkHelp=false. It adds a file from its argument, or from the
                // stored current topic unless that is 'default', and stores a given argument as
                // the new current topic.
                String showTabScript =
                    "function isViewTopicTab(t) { return t == " + _navCount + "; }  " +
                    "var helpsetHistory = new Array();" +
                    "var lastViewTopicNav = 0;" +
                    "function pushOnHistory(hs)" +
                    "{" +
                        "helpsetHistory.push(hs);" +
                    "}" +
                    "function popFromHistory()" +
                    "{" +
                        "return helpsetHistory.pop();" +
                    "}" +
                    "function switchToTab(to) {  " +
                      // save previous state
                      "if (top.main.saveState != (void 0)) {top.main.saveState()}; " +
                      // grab and load the new state
                      "  var pageURL = top.footer.document.forms.footerForm['HTMLState' + to].value;  " +
                      "  setTabForHelpset(to, helpsetForTab[to]); " +
                      "  top.main.document.location.href = pageURL;  " +
                      "}" +
                    "function switchToViewTopic(topic) { " +
                      "var currentNav = 0;" +
                      "if (top.main.getCurrentNav != (void 0)) {currentNav = top.main.getCurrentNav()} else {currentNav = lastViewTopicNav}; " +
                      "lastViewTopicNav = currentNav;" +
                      "if(topic == (void 0)) " +
                      "{ " +
                        " topic = top.footer.document.forms.footerForm['currentTopic'].value;" +
                        " if(topic == 'default')" +
                        " {" +
                          "  top.main.document.location.href = '" + servletPath
                                    + "/viewTopic/layout?inOHW=true&linkHelp=false&nav=' + currentNav; " +
                        " }" +
                        " else " +
                        " {" +
                        " top.main.document.location.href = '" + servletPath
                                    + "/viewTopic/layout?inOHW=true&linkHelp=false&nav=' + currentNav + '&file=' + topic;" +
                        " }" +
                      "} " +
                      "else " +
                      "{" +
                        " top.footer.document.forms.footerForm['currentTopic'].value = topic;" +
                        " top.main.document.location.href = '" + servletPath
                                + "/viewTopic/layout?inOHW=true&linkHelp=false&nav=' + currentNav + '&file=' + topic;" +
                      "} " +
                      "}" +
                    "function viewTopic(topicURL) { " +
                      "switchToViewTopic(topicURL);" +
                    "}" +
                    "";
                return showTabScript;
            }
        }

        private class GetCurrentNavScriptBoundValue implements BoundValue
        {
            public Object getValue(RenderingContext context)
            {
                String nav = null;
                ServletRequest servletRequest = ServletRenderingContext.getServletRequest(context);
                if(servletRequest != null)
                {
                    // Only the request's nav parameter decides the number, and a missing one gives
                    // 0.
                    nav = servletRequest.getParameter("nav");
                }
                if(nav == null)
                {
                    nav = "0";
                }
                // Normalizing keeps the emitted function returning a plain number: nav=4 yields a
                // getCurrentNav that returns 4, and nav=x one that returns 0.
                nav = _toScriptNumber(nav);
                StringBuffer sb = new StringBuffer();
                sb.append("function getCurrentNav() ")
                  .append("{  ")
                  .append("return ").append(nav).append(";")
                  .append("}");
                return sb.toString();
            }
        }

        private class SaveStateScriptBoundValue implements BoundValue
        {
            public Object getValue(RenderingContext context)
            {
                String nav = null;
                ServletRequest servletRequest = ServletRenderingContext.getServletRequest(context);
                Page page = BajaRenderingContext.getPage(context);
                String returnString;
                // Only the navigator page saves state. Other pages sharing headerNode, such as the
                // view topic header, get an empty saveState, so the page form's onsubmit still
                // finds the function.
                if("navigator".equals(page.getName()))
                {
                    if(servletRequest != null)
                    {
                        nav = servletRequest.getParameter("nav");
                    }
                    if(nav == null)
                    {
                        nav = "0";
                    }
                    nav = _toScriptNumber(nav);
                    returnString =
                        "function saveState() " +
                        "{" +
                          "var state = getNavigatorState();  " +
                          "top.footer.document.forms.footerForm['formState' + " + nav + "].value = state;  " +
                        "}";
                } else
                {
                    returnString =
                        "function saveState() {}";
                }
                return returnString;
            }
        }

        private class LoadStateScriptBoundValue implements BoundValue
        {
            public Object getValue(RenderingContext context)
            {
                String nav = null;
                ServletRequest servletRequest = ServletRenderingContext.getServletRequest(context);
                Page page = BajaRenderingContext.getPage(context);
                String returnString;
                // Same page test as saveState: the view topic header gets an empty loadState, so
                // the body's onload still has a function to call.
                if("navigator".equals(page.getName()))
                {
                    if(servletRequest != null)
                    {
                        nav = servletRequest.getParameter("nav");
                    }
                    if(nav == null)
                    {
                        nav = "0";
                    }
                    nav = _toScriptNumber(nav);
                    returnString =
                        "function loadState() {  " +
                          "if(top.frames.footer == (void 0)) { return; }" +
                          "top.footer.document.forms.footerForm['HTMLState' + " + nav + "].value = document.location.href;  " +
                          "var state = top.footer.document.forms.footerForm['formState' + " + nav + "].value;  " +
                          "setNavigatorState(state);  " +
                        "}";
                } else
                {
                    returnString =
                        "function loadState() {}";
                }
                return returnString;
            }
        }

       /**
        * A utility class to expand the shared script location into
        * a fully-qualified URL.
        */
        private class ScriptLocationBoundValue implements BoundValue
        {
            public Object getValue(RenderingContext context)
            {
                // The library's configured shared JavaScript directory is used as a prefix, with
                // the script file name appended and no separator added.
                String baseURL = BaseLafUtils.getSharedConfiguredURL(context,
                  (Configuration.JSLIBS_DIRECTORY));
                return baseURL + "MarlinCore.js";
            }
        }

        private class ServletPathBoundValue implements BoundValue
        {
            public Object getValue(RenderingContext context)
            {
                HttpServletRequest servletRequest = (HttpServletRequest)ServletRenderingContext.getServletRequest(context);
                String servletPath = CaboHttpUtils.getFullServletPath(servletRequest);
                // The trailing slash points the link button at the servlet root.
                return servletPath + "/";
            }
        }

        private class ContextLinkPageBoundValue implements BoundValue
        {
            public Object getValue(RenderingContext context)
            {
                HttpServletRequest servletRequest = (HttpServletRequest)ServletRenderingContext.getServletRequest(context);
                String servletPath = CaboHttpUtils.getFullServletPath(servletRequest);
                // Points at the "link" page, which the broker renders from the context link node.
                return servletPath + "/link";
            }
        }

        private class ContextHelpTopicBoundValue implements BoundValue
        {
            public Object getValue(RenderingContext context)
            {
                HttpServletRequest servletRequest = (HttpServletRequest)ServletRenderingContext.getServletRequest(context);
                String servletPath = CaboHttpUtils.getFullServletPath(servletRequest);
                // These are parameters of the context request itself, which doGet flagged because
                // topic or file was present. A topic "a b" gives
                // ".../helpTopic?topic=a+b&linkHelp=false", and linkHelp=false makes doGet send
                // that frame's request to TopicConverter.
                String topic = servletRequest.getParameter("topic");
                String file = servletRequest.getParameter("file");
                // Only the parameter that was given is passed on; topic wins over file.
                return servletPath + "/helpTopic?"
                    + (topic != null ? "topic=" + _encodeParam(topic) : "file=" + _encodeParam(file)) + "&"
                    + "linkHelp=false";
            }
        }

    /**
     * Maps page names to the prebuilt UI trees: handleRequest chooses the page, and renderPage
     * writes an html element, a head with title and script, then the tree for that page.
     * _initializeOHW sets the nodes once, and all requests share them; the Page fields serve only
     * for comparison.
     */
    static class OHWPageBroker extends BaseUIPageBroker
    {
        Page           topLevelPage;
        Page           viewTopicLayoutPage;
        Page           viewTopicHeaderPage;
        Page           viewTopicContentPage;
        Page           navigatorPage;
        Page           footerPage;
        Page           topicPage;
        Page           contextHelpPage;
        Page           contextLinkPage;

        UINode topLevelNode;
        UINode viewTopicLayoutNode;
        UINode viewTopicHeaderNode;
        UINode viewTopicContentNode;
        UINode navigatorNode;
        UINode footerNode;
        UINode contextHelpNode;
        UINode contextLinkNode;

        /**
         * Gives the static broker access to the servlet's branding text, its navigator bindings
         * and its inner bound value classes.
         */
        private final OHW owner;

        // create the pages the broker will be managing
        OHWPageBroker(OHW owner)
        {
            super();
            this.owner = owner;
            // Each name is the path part after the servlet path, as in ".../viewTopic/header".
            // renderPage matches the requested page against these objects with equals.
            topLevelPage            = new Page("toplevel");
            viewTopicLayoutPage     = new Page("viewTopic/layout");
            viewTopicHeaderPage     = new Page("viewTopic/header");
            viewTopicContentPage    = new Page("viewTopic/content");
            navigatorPage           = new Page("navigator");
            footerPage              = new Page("footer");
            topicPage               = new Page("topic");
            contextHelpPage         = new Page("context");
            contextLinkPage         = new Page("link");
        }

        public Page handleRequest(BajaContext bcontext, Page page, PageEvent event)
            throws PageEventException
        {
            // A request that names no page gets the top-level frameset.
            Page targetPage = page;
            if(targetPage == null)
            {
                targetPage = new Page("toplevel");
            }
            String contextHelp = (String)bcontext.getProperty(OHW_NAMESPACE, CONTEXT_HELP_PAGE_REQUEST_PROPERTY);
            // The context flag overrides the requested page, so a context help request renders the
            // context frameset whatever its path.
            if("true".equals(contextHelp))
            {
                targetPage = new Page("context");
            }
            OHW._stashPageEvent(bcontext, event);
            return targetPage;
        }

        public void renderPage(BajaContext bcontext, Page page)
        {
            try
            {
                ServletResponse response = bcontext.getServletResponse();
                // Set before the writer is fetched, as the servlet API requires for the UTF-8
                // charset to apply to that writer.
                response.setContentType("text/html;charset=UTF-8");
                // create a rendering context for the request
                BajaRenderingContext renderingContext = new BajaRenderingContext(bcontext, page);
                // set up the Configuration's RenderManager so the subobjects'
                // render methods can be set up
                String servletPath = CaboHttpUtils.getFullServletPath((HttpServletRequest)ServletRenderingContext.getServletRequest(renderingContext));
                // A configuration carrying the help renderer manager is registered under
                // "OHWConfig" on every render, and this context selects it by that name.
                ConfigurationImpl config = new ConfigurationImpl("OHWConfig");
                config.putProperty(Configuration.RENDERER_MANAGER, HelpBeansUtils.getDefaultRendererManager());
                config.register();
                renderingContext.setConfiguration("OHWConfig");

                response.getWriter();
                OutputMethod out = renderingContext.getOutputMethod();
                // set the reading direction on the HTML element
                String dirName = "rtl";
                boolean reqHTMLLeftToRight;
                LocaleContext localeCtx = new LocaleContext(LocaleUtils.getLocale());
                // A reading direction value of 1 gives dir="ltr"; any other value keeps "rtl".
                reqHTMLLeftToRight = (localeCtx.getReadingDirection() == 1);
                if (reqHTMLLeftToRight)
                {
                    dirName = "ltr";
                }
                out.startElement("html");
                out.writeAttribute("dir", dirName);

                HeadBean head = new HeadBean();
                // The title is null unless the configuration supplied branding text.
                head.setTitle(owner._brandingText);
                // load the marlin JS
                ScriptBean marlinScript = new ScriptBean();
                // The script location class is an inner class of OHW, so it needs the owning
                // servlet instance to be created.
                ScriptLocationBoundValue scriptLocationBoundValue = owner.new ScriptLocationBoundValue();
                marlinScript.setAttributeValue(UIConstants.SOURCE_ATTR, scriptLocationBoundValue);
                head.addIndexedChild(marlinScript);
                head.render(renderingContext);
                // now that the header is rendered, return to the output
                // rendered content
                if(page.equals(navigatorPage))
                {
                    OHW._getPageEvent(bcontext);
                    // get the set data
                    String helpsetHistory = bcontext.getServletRequest().getParameter("helpsetHistory");
                    String nav = bcontext.getServletRequest().getParameter("nav");
                    // A missing nav means the first tab, 0.
                    int navNum = nav == null ? 0 : Integer.parseInt(nav);
                    DictionaryData navData = new DictionaryData();
                    navData.put("helpsetHistory", helpsetHistory == null ? "" : helpsetHistory);
                    navData.put("nav", IntegerUtils.getInteger(navNum));
                    renderingContext.setDataObject(OHW_NAMESPACE, "pageData", navData);
                    Hashtable queryParams = new Hashtable();
                        // Every request parameter is copied so the navigator can build its
                        // bindings from the whole query.
                        Enumeration paramNames = bcontext.getServletRequest().getParameterNames();
                            while(paramNames.hasMoreElements())
                            {
                                String paramName = (String)paramNames.nextElement();
                                queryParams.put(paramName, bcontext.getServletRequest().getParameter(paramName));
                            }
                    // The isNetscape flag is true when the agent's application code is 1, and it
                    // is passed on to the navigator's bindings.
                    boolean isNetscape = renderingContext.getAgent().getAgentApplication() == 1;
                    // Each returned entry becomes a data object in OHW_NAMESPACE under its own
                    // name; a nav outside the list yields none.
                    Hashtable dataObjects = owner.getBindingsForNavigator(navNum, queryParams, isNetscape);
                    Enumeration dataObjectKeys = dataObjects.keys();
                    while(dataObjectKeys.hasMoreElements())
                    {
                        Object thisKey = dataObjectKeys.nextElement();
                        Object thisValue = dataObjects.get(thisKey);
                        renderingContext.setDataObject(OHW_NAMESPACE, (String)thisKey, (DataObject)thisValue);
                    }
                    navigatorNode.render(renderingContext);
                } else if(page.equals(viewTopicLayoutPage))
                {
                    // A missing inOHW is passed on as "false".
                    String inOhw = bcontext.getServletRequest().getParameter("inOHW");
                    if(inOhw == null)
                    {
                        inOhw = "false";
                    }
                    // get the current topic data and set the frame source to be the correct topic
                    String file = bcontext.getServletRequest().getParameter("file");
                    if(file != null)
                    {
                        // For file "a b" this gives the servlet path followed by
                        // "/topic?inOHW=false&file=a+b&linkHelp=false". That URI has no
                        // "viewTopic" and carries linkHelp=false, so doGet converts the frame's
                        // request.
                        String linkToFollow = servletPath + "/topic?"
                            + "inOHW=" + _encodeParam(inOhw) + "&"
                            + "file=" + _encodeParam(file) + "&"
                            + "linkHelp=false";
                        DataObject viewTopicDataObject = new DictionaryData("source", linkToFollow);
                        renderingContext.setDataObject(OHW_NAMESPACE, "contentData", viewTopicDataObject);
                    }
                    String nav = bcontext.getServletRequest().getParameter("nav");
                    if(nav != null)
                    {
                        // The relative URL resolves against .../viewTopic/layout to
                        // .../viewTopic/header?nav=N, the view topic header page.
                        DataObject viewTopicHeaderDataObject = new DictionaryData("source", "header?nav=" + _encodeParam(nav));
                        renderingContext.setDataObject(OHW_NAMESPACE, "headerData", viewTopicHeaderDataObject);
                    }
                    viewTopicLayoutNode.render(renderingContext);
                } else if(page.equals(viewTopicHeaderPage))
                {
                    // get the set data
                    DictionaryData navData = new DictionaryData();
                    String nav = bcontext.getServletRequest().getParameter("nav");
                    String helpsetHistory = bcontext.getServletRequest().getParameter("helpsetHistory");
                    navData.put("nav", nav == null ? IntegerUtils.getInteger(0) : IntegerUtils.getInteger(Integer.parseInt(nav)));
                    // isViewTopic set to true makes the shared header select the view topic tab,
                    // hide the navigator header and show the printable button.
                    navData.put("isViewTopic", Boolean.TRUE);
                    navData.put("helpsetHistory", helpsetHistory == null ? "" : helpsetHistory);
                    renderingContext.setDataObject(OHW_NAMESPACE, "pageData", navData);
                    viewTopicHeaderNode.render(renderingContext);
                } else if(page.equals(viewTopicContentPage))
                {
                    viewTopicContentNode.render(renderingContext);
                } else if(page.equals(topLevelPage))
                {
                    topLevelNode.render(renderingContext);
                } else if(page.equals(footerPage))
                {
                    footerNode.render(renderingContext);
                } else if(page.equals(contextHelpPage))
                {
                    contextHelpNode.render(renderingContext);
                } else if(page.equals(contextLinkPage))
                {
                    contextLinkNode.render(renderingContext);
                } else
                {
                    // An unrecognized page is logged and still gets the closing html tag below, so
                    // its response holds only the head.
                    System.err.println("unrecognized page request " + page);
                }
                // Closes the html element opened before the dispatch, for every page that gets
                // this far.
                out.endElement("html");
            } catch(Exception notnow)
            {
                notnow.printStackTrace();
            }
        }

        /**
         * _initializeOHW calls each setter once; renderPage uses the node for a page without
         * checking it was set.
         */
        public void setTopLevelNode(UINode n)
        {
            topLevelNode = n;
        }
        public void setViewTopicLayoutNode(UINode n)
        {
            viewTopicLayoutNode = n;
        }
        public void setViewTopicHeaderNode(UINode n)
        {
            viewTopicHeaderNode = n;
        }
        public void setViewTopicContentNode(UINode n)
        {
            viewTopicContentNode = n;
        }
        public void setNavigatorNode(UINode n)
        {
            navigatorNode = n;
        }
        public void setFooterNode(UINode n)
        {
            footerNode = n;
        }
        public void setContextHelpNode(UINode n)
        {
            contextHelpNode = n;
        }
        public void setContextLinkNode(UINode n)
        {
            contextLinkNode = n;
        }
    }
}
