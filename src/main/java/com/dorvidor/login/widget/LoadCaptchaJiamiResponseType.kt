/*
 * Gson type for a captcha load reply decoded through ApiSourceKt.jiemi.
 */
package com.dorvidor.login.widget

import com.dorvidor.login.net.response.BaseResponse
import com.google.gson.reflect.TypeToken

class LoadCaptchaJiamiResponseType :
    TypeToken<BaseResponse<CaptchaDialog.GetCaptchaRes>>()
