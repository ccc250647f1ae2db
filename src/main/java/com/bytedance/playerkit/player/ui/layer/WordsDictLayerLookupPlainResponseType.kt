package com.bytedance.playerkit.player.ui.layer

import com.bytedance.playerkit.player.model.WordsDictBean
import com.dorvidor.login.net.response.BaseResponse
import com.google.gson.reflect.TypeToken

/**
 * Same type as WordsDictLayerLookupJiamiResponseType, kept as a separate class.
 */
class WordsDictLayerLookupPlainResponseType : TypeToken<BaseResponse<WordsDictBean>>()
