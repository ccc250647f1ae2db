/*
 * A Gson TypeToken that keeps the full generic type BaseResponse<ArrayList<DictPhrase>> for
 * deserializing phrase-list responses.
 */
package com.bytedance.playerkit.player.ui.activity

import com.bytedance.playerkit.player.model.DictPhrase
import com.dorvidor.login.net.response.BaseResponse
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class DictDetailsActivitySearchJiamiResponseType : TypeToken<BaseResponse<ArrayList<DictPhrase>>>()
