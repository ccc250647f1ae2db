package com.bytedance.playerkit.player.ui.layer

import com.bytedance.playerkit.player.model.WordsDictBean
import com.dorvidor.login.net.response.BaseResponse
import com.google.gson.reflect.TypeToken

/**
 * Same type as WordsDictLayerReqValuesInvokeSuspendInlinedPostRequestClosure2x2x1, kept as a
 * separate class.
 */
class WordsDictLayerReqValuesInvokeSuspendInlinedPostRequestClosure2x2x3 : TypeToken<BaseResponse<WordsDictBean>>()
