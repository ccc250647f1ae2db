/*
 * Gson type token for unflagged check replies, parsed raw.
 */
package com.dorvidor.login.widget

import com.dorvidor.login.net.response.BaseResponse
import com.google.gson.reflect.TypeToken

class CheckCaptchaPlainResponseType :
    TypeToken<BaseResponse<CaptchaDialog.CheckCaptchaRes?>?>()
