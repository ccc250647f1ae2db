/*
 * Gson type token that reads a JSON array as ArrayList of Pronunciation.
 */
package com.bytedance.playerkit.player.ui.layer

import com.bytedance.playerkit.player.model.Pronunciation
import com.google.gson.reflect.TypeToken

class WordsDictLayerPronunciationListType internal constructor() : TypeToken<ArrayList<Pronunciation>>()
