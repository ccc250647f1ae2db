/*
 * Gson type token for the list-of-DictPhrase response, used when the reply is parsed unchanged.
 */
package com.bytedance.playerkit.player.ui.layer

import com.bytedance.playerkit.player.model.DictPhrase
import com.dorvidor.login.net.response.BaseResponse
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class DictPhrasePlainResponseToken : TypeToken<BaseResponse<ArrayList<DictPhrase>>>()
