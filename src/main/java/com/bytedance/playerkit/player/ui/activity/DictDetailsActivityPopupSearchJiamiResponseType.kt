/*
 * Captures BaseResponse<ArrayList<DictPhrase>> as a Gson TypeToken so that the list elements
 * deserialize as DictPhrase.
 */
package com.bytedance.playerkit.player.ui.activity

import com.bytedance.playerkit.player.model.DictPhrase
import com.dorvidor.login.net.response.BaseResponse
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class DictDetailsActivityPopupSearchJiamiResponseType : TypeToken<BaseResponse<ArrayList<DictPhrase>>>()
