/*
 * Gson type token for check replies decoded with jiemi.
 */
package com.dorvidor.login.widget

import com.dorvidor.login.net.response.BaseResponse
import com.google.gson.reflect.TypeToken

class CheckCaptchaJiamiResponseType :
    TypeToken<BaseResponse<CaptchaDialog.CheckCaptchaRes?>?>()
