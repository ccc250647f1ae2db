package com.bytedance.playerkit.player.ui.activity

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

/**
 * Same ArrayList<String> token as above, kept as its own class for a separate call site.
 */
class DictDetailsActivityPhraseListAdapterReqValueClosure2x2x3 internal constructor() : TypeToken<ArrayList<String>>()
