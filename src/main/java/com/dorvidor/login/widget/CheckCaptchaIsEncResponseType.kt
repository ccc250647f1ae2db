/*
 * Gson type token for check replies decoded with PrpCrypt.
 */
package com.dorvidor.login.widget

import com.dorvidor.login.net.response.BaseResponse
import com.google.gson.reflect.TypeToken

class CheckCaptchaIsEncResponseType :
    TypeToken<BaseResponse<CaptchaDialog.CheckCaptchaRes?>?>()
