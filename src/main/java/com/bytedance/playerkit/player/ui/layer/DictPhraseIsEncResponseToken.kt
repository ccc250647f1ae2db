/*
 * Gson type token for the list-of-DictPhrase response, used by the search request's is_enc branch.
 */
package com.bytedance.playerkit.player.ui.layer

import com.bytedance.playerkit.player.model.DictPhrase
import com.dorvidor.login.net.response.BaseResponse
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class DictPhraseIsEncResponseToken : TypeToken<BaseResponse<ArrayList<DictPhrase>>>()
