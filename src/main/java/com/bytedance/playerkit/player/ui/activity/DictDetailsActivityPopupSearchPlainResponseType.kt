/*
 * Gson type token capturing BaseResponse<ArrayList<DictPhrase>> so the nested generic types
 * survive at runtime.
 */
package com.bytedance.playerkit.player.ui.activity

import com.bytedance.playerkit.player.model.DictPhrase
import com.dorvidor.login.net.response.BaseResponse
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class DictDetailsActivityPopupSearchPlainResponseType : TypeToken<BaseResponse<ArrayList<DictPhrase>>>()
