<?xml version="1.0" encoding="ISO-8859-1"?>
<helpset>
  <title>Index Book</title>
  <view>
    <label>Index</label>
    <title>Index Book</title>
    <type>oracle.help.navigator.keywordNavigator.KeywordNavigator</type>
    <data engine="oracle.help.engine.HHKEngine">index.hhk</data>
  </view>
</helpset>
