package oracle.help.resource;

import java.util.ListResourceBundle;

/**
 * Java picks this class for Japanese locales by the _ja suffix. A key absent here is looked up in
 * the parent GenericBundle. getString throws MissingResourceException when no bundle in the chain
 * has the key. Keys must match the constants used by the navigators exactly, for example
 * "navigator.tocNavigator.item_for_category".
 */
public class GenericBundle_ja extends java.util.ListResourceBundle {
   /**
    * Each row is {key, value}; a null key or value makes loading fail with NullPointerException.
    * If a key appears twice, the later row wins. Trailing spaces in values are kept and matter.
    * For example, the space after "トピックの表示:" separates the prefix from the opening quote. That
    * quote comes from "navigator.quote_character" and is placed on both sides of the topic label.
    * Values marked as short should stay a word or two, because they are used as column titles.
    */
   private Object[][] _contents = {

    //
    //  Start of section containing resource strings for the OHW servlet
    //

      {"ohw_servlet.switch_label", "ヘルプセットの切替え"},
      {"ohw_servlet.printable_page", "印刷可能ページ(&P)"},
      {"ohw_servlet.view_topic", "トピックの表示"},
      {"ohw_servlet.generic_ohw_brand", "Oracle Help for the Web"},
      {"ohw_servlet.footer_frame_access", "非表示のフレーム"},
      {"ohw_servlet.header_frame_access", "タブ・ナビゲーション・フレーム"},
      {"ohw_servlet.content_frame_access", "トピック内容表示フレーム"},
      {"ohw_servlet.context_frame_access", "ヘルプの目次リンク・フレーム"},
      {"ohw_servlet.context_link_button", "ヘルプの目次(&H)"},

      {"ohw_servlet.no_topic_selected", "まだトピックが選択されていません"},
      {"ohw_servlet.no_topic_instructions", "別のタブを使用してヘルプ内容のナビゲートをします。トピック・リンクをクリックすると、このタブ内にトピックが表示されます。"},
    //
    //  End of section containing resource strings for the OHW servlet
    //

    //
    //  Start of section containing resource strings for the topic converter
    //
        {"topic_converter.error_header", "トピックが見つかりませんでした"},
        {"topic_converter.error_body", "要求されたトピックを見つけることができませんでした"},

    //
    //  End of section containing resource strings for the topic converter
    //

    //
    //  Start of section containing resource strings for the TOC navigator
    //
        //The quote character used around topic titles
        {"navigator.quote_character", "'"},

      //Top level tab title
        {"navigator.tocNavigator.label", "目次"},

      //Text to describe the top level of the navigator
      {"navigator.tocNavigator.top_node", "最上位レベル"},

      //Text describing TOC items
      {"navigator.tocNavigator.item_for_category", "トピックの表示: "},
      //Text describing TOC items
      // THESE WILL BE SHORT -- ONLY A WORD OR TWO
        {"navigator.tocNavigator.categories", "章"},
      {"navigator.tocNavigator.items", "トピック"},

    //
    //  End of section containing resource strings for the TOC navigator
    //
    //
    //  Start of section containing resource strings for the Keyword navigator
    //
      //Top level tab title
      {"navigator.keywordNavigator.label", "索引"},

      //Text for the header's "Location:" prompt
      {"navigator.keywordNavigator.header.prompt", "移動先:"},
      //Text for the header's "Go" button
      {"navigator.keywordNavigator.header.go", "移動(&G)"},

      //Text for the index mode body's title
      {"navigator.keywordNavigator.body.index.title", "キーワード"},
      //Text for the index mode body's header title
      {"navigator.keywordNavigator.body.index.header", "キーワード"},

      //Text for instructions to be displayed when body is in index mode
      {"navigator.keywordNavigator.body.index.initial_instructions", "以下は、キーワードのインデクッス・エントリのアルファベット順のリストです。上の「移動先」フィールドに1つ以上の文字を入力すると、リスト内の特定セクションに素早くジャンプします。キーワードをクリックして、関連するトピックのリストを表示します。次に、トピックをクリックして表示します。"},
      //Text for instructions to be displayed when body is in index mode
      {"navigator.keywordNavigator.body.index.working_instructions", "インデックス・エントリを選択して、関連するトピックのリストを見てください。"},

      //Text to use for all topic lists in the keyword navigator
      {"navigator.keywordNavigator.body.topics.title", "トピック"},
      //Header to display for topic title when a Topic List is shown
      {"navigator.keywordNavigator.body.topics.header", "トピックの対象:  "},
      //Instructions to display on the topic list view
      {"navigator.keywordNavigator.body.topics.instructions", "トピックをクリックして表示させてください。"},
      //Source link text that precedes the name of the selected keywords
      {"navigator.keywordNavigator.body.topics.topic.source", "元:  "},

      //The string used to separate words in a word list
      {"navigator.keywordNavigator.wordListSeparator", ","},

    //
    //  End of section containing resource strings for the keyword navigator
    //
    //
    //  Start of section containing resource strings for the Search navigator
    //
       //Top level tab title
      {"navigator.searchNavigator.label", "検索"},

      //Text for the header's "Search for:" prompt
      {"navigator.searchNavigator.header.prompt", "検索:  "},
      //Text for the header's "Match" prompt
      {"navigator.searchNavigator.header.match", "一致 . . . "},
      //Text for the header's "all words" button
      {"navigator.searchNavigator.header.all", "すべての語."},
      //Text for the header's "any words" button
      {"navigator.searchNavigator.header.any", "任意の語."},
      //Text for the header's "using Boolean search" button
      {"navigator.searchNavigator.header.bool", "ブール式"},
      //Text for the header's "case sensitive" button
      {"navigator.searchNavigator.header.case_sensitive", "大/小文字の区別"},
      //Text for the header's "Go" button
      {"navigator.searchNavigator.header.go", "移動(&G)"},

      //Text to use for instructions in initial mode
      {"navigator.searchNavigator.body.initial_header", "検索はまだ実行されていません。"},
      {"navigator.searchNavigator.body.initial_instructions", "特定なテキスト文字列をすべてのヘルプ内容から検索するには、上のコントロールを使用します。フィールドに検索する用語を入力し検索条件を指定してから、「移動」をクリックします。 検索結果が表示されたら、表示するトピックをクリックしてください。"},
      //Text to use as the header for the search results shown in working mode
      {"navigator.searchNavigator.body.working_header", "検索結果:  "},
      //Instructions to use when displaying the search results in working mode
      {"navigator.searchNavigator.body.working_instructions", "結果はランクにしたがってソートされます。"},
      //Instructions to use when displaying an empty search result in working mode
      {"navigator.searchNavigator.body.no_results", "検索結果がありませんでした。"},
      //Source link text that precedes the name of the selected keywords
      {"navigator.searchNavigator.body.topics.topic.source", "元:  "},

      //Text to use if no title is associated with a document
      {"navigator.searchNavigator.untitledDocument", "無題のドキュメント"},

    //
    //  End of section containing resource strings for the Search navigator
    //

    //
    //  Start of section containing strings for version qualification
    //
    {"version.start", "バージョン"},
    {"version.development", "開発環境"},
    {"version.prealpha", "アルファ版以前"},
    {"version.alpha", "アルファ版"},
    {"version.beta", "ベータ版"},
    {"version.limited", "限定版"},
    {"version.production", "正式版"},
    //
    //  End of section containing strings for version qualification
    //
    };
    /**
     * ListResourceBundle reads this array when it loads its lookup table, so changes made after
     * loading are not seen.
     */
    public java.lang.Object[][] getContents()
    {
        // The same array is returned on every call, not a copy.
        return _contents;
    }              
}
