/*
 * Holds BaseResponse<ArrayList<DictPhrase>> as a Gson TypeToken, so a parsed list contains
 * DictPhrase objects rather than untyped maps.
 */
package com.bytedance.playerkit.player.ui.activity

import com.bytedance.playerkit.player.model.DictPhrase
import com.dorvidor.login.net.response.BaseResponse
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class DictDetailsActivitySearchPlainResponseType : TypeToken<BaseResponse<ArrayList<DictPhrase>>>()
