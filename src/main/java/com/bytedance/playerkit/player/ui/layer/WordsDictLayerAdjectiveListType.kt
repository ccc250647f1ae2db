/*
 * Gson type token for parsing a JSON array into ArrayList<String>.
 */
package com.bytedance.playerkit.player.ui.layer

import com.google.gson.reflect.TypeToken

class WordsDictLayerAdjectiveListType internal constructor() : TypeToken<ArrayList<String>>()
