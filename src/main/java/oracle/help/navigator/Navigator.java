package oracle.help.navigator;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Vector;

import oracle.cabo.ui.UINode;
import oracle.help.common.View;
import oracle.help.library.Book;
import oracle.help.library.Library;
import oracle.help.library.LibraryEvent;

/**
 * <p>The <code>Navigator</code> class is an abstract class that is the base class for any navigator used in the help system.  Navigators are created by class name through <code>createNavigator</code> and must be subclasses of <code>oracle.help.navigator.Navigator</code>.</p>
 * */


public abstract class Navigator {
   

     /**
      * Only written by setTargetFrame in this class; subclasses read it.
      */
     protected String _targetFrame;


    /** Identifier for Navigator. Default is navigator count */
    protected int ID = _sNavigatorCount++;

    /** Used to calculate default ID for Navigator */ 
    private static int _sNavigatorCount = 0;

    /** library */
    protected Library library = null;

    /** Navigator label */
    protected String label = null;

    /** Navigator label imageURL */
    protected String labelImageURL;

    /** Navigator type */
    protected String type;

    /** Filter by label */
    protected boolean filterByLabel = false;

    /** Vector of views for this Navigator */
    protected Vector views = null;

    /**
     * Constructor called by <code>createNavigator</code> with the input hashtable.
     */


    public Navigator(Hashtable h) {
	
    }

    /**
     * Called once by createNavigator, after initBaseClass, with the library's matching views. The
     * array is null when there is no library, no view of this type, or the label filter leaves
     * nothing.
     */
    public abstract void initNavigator(View[] va);
    /**
     * Called from libraryChanged only after the view has been added to the views cache, so a view
     * already cached is never passed in twice.
     */
    public abstract void addView(View v);
    public abstract void removeView(View v);
    public abstract String getDefaultLabel();
    /**
     * Returns the ID of this navigator
     * @return the ID of this navigator
     */
    public int getID() { return ID; }

/**
 * Sets the target frame.
 *
 *@param targetFrame   the target frame
 */
    public void setTargetFrame(String targetFrame) {
        _targetFrame = targetFrame;
    }
    

    public abstract Hashtable getDataBindings(Hashtable h, boolean isNetscape);

    public abstract String getStateToStringScript(String header);

    public abstract String getStringToStateScript(String header);

    public abstract UINode getHeaderUINode(String headerID);

    public abstract UINode getBodyUINode(String bodyID, String stateSettings);

    /**
     * This method is called to notify the navigator of a
     * @link oracle.help.library.LibraryEvent LibraryEvent.
     * </P>
     * The views of the event's book that match this navigator's type
     * (and label, if filtering by label) are added or removed.
     */
    public void libraryChanged(LibraryEvent le)
    {
        // Check Arguments
        if(le == null)
            return;
        // Stays null when the event carries no book, in which case nothing is added or removed.
        View[] vv = null;
        Book book = le.getBook();

        if(book != null)
        {
            vv = book.getViewsByType(this.type);
            // The label filter is applied to library events as well, so later additions follow the
            // same rule as the initial set.
            if(this.filterByLabel)
                vv = filterViewsByLabel(vv, this.label);
        }

        if (vv != null)
        {
          // ID 2001 adds the book's views and 2002 removes them. Any other ID is ignored.
          if (le.getID() == 2001) {
                // add the book's views
                for (int i = 0; i < vv.length; i++) {
                    // views is created only in initBaseClass, so this requires a navigator built
                    // through createNavigator.
                    if (!this.views.contains(vv[i])) {
                        // Cache the view so the same view is not added twice
                        this.views.addElement(vv[i]);
                        this.addView(vv[i]);

                    }
                }
            } else if (le.getID() == 2002) {
                // remove the book's views
                for (int i = 0; i < vv.length; i++) {
                    // Only views this navigator already holds are removed, so removeView only ever
                    // sees views it was given.
                    if (this.views.contains(vv[i])) {
                        this.views.removeElement(vv[i]);
                        this.removeView(vv[i]);
                    }
                }
            }

        }

        return;
    }

    /**
     * Sets the label for this Navigator object.
     * @param lbl Label for the object
     */
    public void setLabel(String lbl) { label = lbl; }
    

    /**
     * Returns the type of view REQUESTED by this object.
     * @return the type of view REQUESTED by this object.
     */
    public String getType() { return type; }

    /**
     * Returns the label for this object.
     * @return the label for this object.
     */
    public String getLabel() { return label; }

    /**
     * Returns the label Image URl for this object.
     * @return the label image URL for this object.
     */
    public String getLabelImageURL() { return labelImageURL; }

    /**
     * Sets the label image URL for this Navigator object.
     * @param lbl Label image URL for the object
     */
    public void setLabelImageURL(String lbl) { labelImageURL = lbl; }

   
     public static Navigator createNavigator(String type, Hashtable h, String label, String labelImageURL) throws NavigatorException
    {
       // There is no library here, so initNavigator receives null and label filtering is off.
       return createNavigator(type, h, null, label, labelImageURL, false);
    }


    public static Navigator createNavigator(String type, Hashtable h, Library lib, String label, String labelImageURL, boolean filterByLabel) throws NavigatorException
    {
        Navigator obj = null;

        // A null type fails with IllegalArgumentException rather than NavigatorException.
        if (type == null) {
            throw new IllegalArgumentException("Navigator.createNavigator: type parameter cannot be null");
        }

        try {
            Class[] classParameterTypes  = null;
            Object[] objectParameters    = null;
            Class userDefinedClass       = null;
            Constructor constructor      = null;

            // type must be a fully qualified class name.
            userDefinedClass = Class.forName(type);

            if (userDefinedClass != null)
            {
                // the navigator class must have a constructor taking the hashtable
                classParameterTypes = new Class[] { h.getClass() };
                objectParameters    = new Object[] { h};
                // getConstructor matches parameter types exactly, so the class needs a public
                // constructor declared with the runtime class of h. A Hashtable subclass passed in
                // needs its own constructor. A null h fails at getClass and is reported as
                // NavigatorException.
                constructor = userDefinedClass.getConstructor(classParameterTypes);
                // A class that is not a Navigator fails at this cast. Exceptions thrown inside the
                // constructor reach the generic catch.
                obj = (Navigator)constructor.newInstance(objectParameters);
            }
        }

        catch (ClassNotFoundException cnfe)
        {
            throw new NavigatorException("Navigator.createNavigator: Could not find specified navigator class.  Make sure " + type + "is on your class path.");
        }	
        
        catch (ClassCastException cce) {
            throw new NavigatorException("Specified navigator " + type + " not a subclass of oracle.help.navigator.Navigator");
        }
        catch (Exception e)
        {
             e.printStackTrace();
            throw new NavigatorException("Unable to create specified type" + type + e.getMessage());
        }

        if (obj != null)
        {
            // the base class is initialized first, then the subclass with the views found
            View [] vv = null;
            // The base fields (type, label, views cache) must be set before initNavigator so the
            // subclass can use them.
            vv = obj.initBaseClass(lib, type, label, labelImageURL, filterByLabel);
            obj.initNavigator(vv);

        }

        return obj;
    }


  /**
     * Initializes the base class fields and returns the library's views of this navigator's type.
     */
   protected final View [] initBaseClass(Library lib, String type, String label, String labelImageURL, boolean filterByLabel)
                throws NavigatorException {

        // Returns null when there is no library or no matches. The views cache is still created,
        // but it is left empty.
        View [] vv = null;
        int i = 0;

        this.label = label;
        this.labelImageURL = labelImageURL;
        this.library = lib;
        this.filterByLabel = filterByLabel;
        this.type = type;

        // Stores the references to the views we're monitoring
        // so we don't depend on the library
        this.views = new Vector();

        // Dig for all the views for this object
        if (this.library != null)
        {
            // The cache holds the same views that are handed to initNavigator, so libraryChanged
            // will not add them again.
            vv = lib.getViewsByType(this.type);
            if(filterByLabel)
                vv = filterViewsByLabel(vv, label);
            if (vv != null) {
                for (i = 0; i < vv.length; i++) {
                    // Add the View to the cache for this navigator
                    this.views.addElement(vv[i]);
                } // for i
                return(vv); 
            }
        }
      return(vv);
    }


    /**
     * Null entries are dropped, and labels are compared with equals.
     */
    protected View [] filterViewsByLabel(View [] vv, String filterLabel)
    {
        View [] filteredViews = null;
        Vector vvv = new Vector();
        View v = null;

        if (vv == null)
            return vv;

        for (int i = 0; i < vv.length; i++)
        {
            v = vv[i];
            if(v == null)
                continue;

            // a null filter label matches only views without a label
            if (filterLabel != null)
            {
                if (filterLabel.equals(v.getLabel()))
                {
                    vvv.addElement(v);
                }
                continue;
            } else if (v.getLabel() == null)
            {
                vvv.addElement(v);
                continue;
            }
        }

        // An empty result is returned as null, not as an empty array, so "no match" looks the same
        // as "no views".
        if (vvv.size() > 0)
        {
            filteredViews = new View [vvv.size()];
            vvv.copyInto(filteredViews);
        }
        return (filteredViews);
    }

}
