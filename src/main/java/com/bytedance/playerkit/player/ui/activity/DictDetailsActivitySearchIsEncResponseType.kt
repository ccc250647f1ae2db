package com.bytedance.playerkit.player.ui.activity

import com.bytedance.playerkit.player.model.DictPhrase
import com.dorvidor.login.net.response.BaseResponse
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

/**
 * Keeps the full generic response type for Gson, which erasure would otherwise lose.
 */
class DictDetailsActivitySearchIsEncResponseType : TypeToken<BaseResponse<ArrayList<DictPhrase>>>()
