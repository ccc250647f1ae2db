/*
 * Gson type token carrying BaseResponse<WordsDictBean>, so parsing keeps the generic parameter
 * that type erasure would otherwise drop.
 */
package com.bytedance.playerkit.player.ui.layer

import com.bytedance.playerkit.player.model.WordsDictBean
import com.dorvidor.login.net.response.BaseResponse
import com.google.gson.reflect.TypeToken

class WordsDictLayerLookupJiamiResponseType : TypeToken<BaseResponse<WordsDictBean>>()
