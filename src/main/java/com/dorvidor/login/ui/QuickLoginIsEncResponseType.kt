package com.dorvidor.login.ui

import com.dorvidor.login.net.response.BaseResponse
import com.google.gson.reflect.TypeToken

/**
 * 一键登录
 */
class QuickLoginIsEncResponseType : TypeToken/*引用泛型父类*/<BaseResponse<String>>()
