/*
 * Gson type token that keeps the ArrayList<Pronunciation> element type available at runtime.
 */
package com.bytedance.playerkit.player.ui.activity

import com.bytedance.playerkit.player.model.Pronunciation
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class DictDetailsActivityPronunciationListType internal constructor() : TypeToken<ArrayList<Pronunciation>>()
