/*
 * Gson type token for the "is_enc" branch's HistoryAccount-list response.
 */
package com.dorvidor.login.ui

import com.dorvidor.login.net.response.BaseResponse
import com.google.gson.reflect.TypeToken

class HistoryAccountsIsEncResponseType : TypeToken<BaseResponse<ArrayList<QuickLoginLoginActivity.HistoryAccount>>>()
