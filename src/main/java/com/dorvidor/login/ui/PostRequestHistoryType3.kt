package com.dorvidor.login.ui

import com.dorvidor.login.net.response.BaseResponse
import com.google.gson.reflect.TypeToken

/**
 * Keeps the generic history list type visible to Gson for the plain response branch.
 */
class PostRequestHistoryType3 : TypeToken<BaseResponse<ArrayList<QuickLoginLoginActivity.HistoryAccount>>>()
