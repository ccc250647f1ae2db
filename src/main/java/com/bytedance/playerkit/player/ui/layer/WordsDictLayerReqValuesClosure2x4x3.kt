package com.bytedance.playerkit.player.ui.layer

import com.google.gson.reflect.TypeToken

/**
 * This is a second ArrayList<String> type token, separate from WordsDictLayerReqValuesClosure2x4x1
 * but the same type.
 */
class WordsDictLayerReqValuesClosure2x4x3 internal constructor() : TypeToken<ArrayList<String>>()
