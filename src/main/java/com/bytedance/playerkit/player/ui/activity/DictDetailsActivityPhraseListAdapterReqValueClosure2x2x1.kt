package com.bytedance.playerkit.player.ui.activity

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

/**
 * Subclassing TypeToken keeps ArrayList<String> at runtime, so Gson can rebuild a typed list.
 */
class DictDetailsActivityPhraseListAdapterReqValueClosure2x2x1 internal constructor() : TypeToken<ArrayList<String>>()
