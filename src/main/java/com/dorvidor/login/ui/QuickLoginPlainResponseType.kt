/*
 * Gson type token for a BaseResponse whose data is a String.
 */
package com.dorvidor.login.ui

import com.dorvidor.login.net.response.BaseResponse
import com.google.gson.reflect.TypeToken

class QuickLoginPlainResponseType : TypeToken<BaseResponse<String>>()
