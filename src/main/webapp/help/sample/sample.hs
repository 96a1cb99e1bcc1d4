<?xml version="1.0" encoding="ISO-8859-1"?>
<helpset>
  <title>Sample Help</title>
  <maps>
    <mapref location="sample.map"/>
  </maps>
  <view>
    <name>contents</name>
    <label>Contents</label>
    <title>Sample Help</title>
    <type>oracle.help.navigator.tocNavigator.TOCNavigator</type>
    <data engine="oracle.help.engine.HHCEngine">sample.hhc</data>
  </view>
  <view>
    <name>index</name>
    <label>Index</label>
    <title>Sample Help</title>
    <type>oracle.help.navigator.keywordNavigator.KeywordNavigator</type>
    <data engine="oracle.help.engine.HHKEngine">sample.hhk</data>
  </view>
  <view>
    <name>search</name>
    <label>Search</label>
    <title>Sample Help</title>
    <type>oracle.help.navigator.searchNavigator.SearchNavigator</type>
    <data engine="oracle.help.engine.SearchEngine">search.lst</data>
  </view>
</helpset>
