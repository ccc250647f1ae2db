package com.bytedance.playerkit.player.ui.activity

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

/**
 * Same ArrayList<String> token as DictDetailsActivityAdjectiveListType, kept as its own class for
 * a separate call site.
 */
class DictDetailsActivityMainTranslationListType internal constructor() : TypeToken<ArrayList<String>>()
