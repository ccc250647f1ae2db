package com.bytedance.playerkit.player.ui.layer

import com.google.gson.reflect.TypeToken

/**
 * This is a second ArrayList<String> type token, separate from WordsDictLayerAdjectiveListType
 * but the same type.
 */
class WordsDictLayerMainTranslationListType internal constructor() : TypeToken<ArrayList<String>>()
