<?xml version="1.0" encoding="ISO-8859-1"?>
<helpset>
  <title>More Book</title>
  <view>
    <label>Index</label>
    <title>More</title>
    <type>oracle.help.navigator.keywordNavigator.KeywordNavigator</type>
    <data engine="oracle.help.engine.HHKEngine">more.hhk</data>
  </view>
  <view>
    <label>Other</label>
    <type>oracle.help.navigator.keywordNavigator.KeywordNavigator</type>
    <data engine="oracle.help.engine.HHKEngine">other.hhk</data>
  </view>
</helpset>
