package oracle.help.resource;

import java.util.ListResourceBundle;

/**
 * The English strings of the help system, and the parent of the localized bundles such as
 * GenericBundle_ja. It holds every key that the localized bundles hold.
 */
public class GenericBundle extends java.util.ListResourceBundle {
   private Object[][] _contents = {

    //
    //  Start of section containing resource strings for the OHW servlet
    //
      {"ohw_servlet.switch_label", "Switch Help Set"},
      {"ohw_servlet.printable_page", "&Printable Page"},
      {"ohw_servlet.view_topic", "View Topic"},
      {"ohw_servlet.generic_ohw_brand", "Help"},
      {"ohw_servlet.footer_frame_access", "Hidden frame"},
      {"ohw_servlet.header_frame_access", "Tab navigation frame"},
      {"ohw_servlet.content_frame_access", "Topic content frame"},
      {"ohw_servlet.context_frame_access", "Help contents link frame"},
      {"ohw_servlet.context_link_button", "&Help Contents"},

      {"ohw_servlet.no_topic_selected", "No topic has been selected yet"},
      {"ohw_servlet.no_topic_instructions", "Use the other tabs to navigate the help content. When you click a topic link, the topic is shown in this tab."},

    //
    //  Start of section containing resource strings for the topic converter
    //
      {"topic_converter.error_header", "Topic Not Found"},
      {"topic_converter.error_body", "The requested topic could not be found."},

    //
    //  Start of section containing resource strings for the TOC navigator
    //
      //The quote character used around topic titles
      {"navigator.quote_character", "\""},
      //Top level tab title
      {"navigator.tocNavigator.label", "Contents"},
      //Text to describe the top level of the navigator
      {"navigator.tocNavigator.top_node", "Top Level"},
      //Text describing TOC items
      {"navigator.tocNavigator.item_for_category", "View topic: "},
      // THESE WILL BE SHORT -- ONLY A WORD OR TWO
      {"navigator.tocNavigator.categories", "Chapters"},
      {"navigator.tocNavigator.items", "Topics"},

    //
    //  Start of section containing resource strings for the Keyword navigator
    //
      {"navigator.keywordNavigator.label", "Index"},
      {"navigator.keywordNavigator.header.prompt", "Go to:"},
      {"navigator.keywordNavigator.header.go", "&Go"},
      {"navigator.keywordNavigator.body.index.title", "Keywords"},
      {"navigator.keywordNavigator.body.index.header", "Keywords"},
      {"navigator.keywordNavigator.body.index.initial_instructions", "Below is an alphabetical list of the keyword index entries. Type one or more letters in the \"Go to\" field above to jump to that part of the list. Click a keyword to list its topics, then click a topic to view it."},
      {"navigator.keywordNavigator.body.index.working_instructions", "Select an index entry to see the list of its topics."},
      {"navigator.keywordNavigator.body.topics.title", "Topics"},
      {"navigator.keywordNavigator.body.topics.header", "Topics for:  "},
      {"navigator.keywordNavigator.body.topics.instructions", "Click a topic to view it."},
      {"navigator.keywordNavigator.body.topics.topic.source", "Source:  "},
      //The string used to separate words in a word list
      {"navigator.keywordNavigator.wordListSeparator", ","},

    //
    //  Start of section containing resource strings for the Search navigator
    //
      {"navigator.searchNavigator.label", "Search"},
      {"navigator.searchNavigator.header.prompt", "Search for:  "},
      {"navigator.searchNavigator.header.match", "Match . . . "},
      {"navigator.searchNavigator.header.all", "all words."},
      {"navigator.searchNavigator.header.any", "any words."},
      {"navigator.searchNavigator.header.bool", "Boolean expression"},
      {"navigator.searchNavigator.header.case_sensitive", "Case sensitive"},
      {"navigator.searchNavigator.header.go", "&Go"},
      {"navigator.searchNavigator.body.initial_header", "No search has been run yet."},
      {"navigator.searchNavigator.body.initial_instructions", "Use the controls above to search all of the help content for a text string. Type the terms in the field, choose how they must match, and click \"Go\". When the results appear, click a topic to view it."},
      {"navigator.searchNavigator.body.working_header", "Search results for:  "},
      {"navigator.searchNavigator.body.working_instructions", "The results are sorted by rank."},
      {"navigator.searchNavigator.body.no_results", "The search found no results."},
      {"navigator.searchNavigator.body.topics.topic.source", "Source:  "},
      //Text to use if no title is associated with a document
      {"navigator.searchNavigator.untitledDocument", "Untitled Document"},

    //
    //  Start of section containing strings for version qualification
    //
      {"version.start", "Version"},
      {"version.development", "Development"},
      {"version.prealpha", "Pre-Alpha"},
      {"version.alpha", "Alpha"},
      {"version.beta", "Beta"},
      {"version.limited", "Limited"},
      {"version.production", "Production"},
    };

    public java.lang.Object[][] getContents()
    {
        return _contents;
    }
}
