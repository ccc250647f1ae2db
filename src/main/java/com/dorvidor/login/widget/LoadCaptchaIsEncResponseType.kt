/*
 * Gson type for an is_enc decoded captcha load reply, used by CaptchaDialogLoadRequest.
 */
package com.dorvidor.login.widget

import com.dorvidor.login.net.response.BaseResponse
import com.google.gson.reflect.TypeToken

class LoadCaptchaIsEncResponseType :
    TypeToken<BaseResponse<CaptchaDialog.GetCaptchaRes>>()
