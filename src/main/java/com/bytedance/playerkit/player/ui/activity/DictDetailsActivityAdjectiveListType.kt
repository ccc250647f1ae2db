/*
 * Gson type token that keeps the ArrayList<String> element type at runtime.
 */
package com.bytedance.playerkit.player.ui.activity

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class DictDetailsActivityAdjectiveListType internal constructor() : TypeToken<ArrayList<String>>()
