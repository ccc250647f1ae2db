/*
 * Gson type token describing a BaseResponse whose data is a list of DeviceListItem rows.
 */
package com.dorvidor.login.ui

import com.dorvidor.login.net.response.BaseResponse
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class DeviceRemoveIsEncResponseType: TypeToken<BaseResponse<ArrayList<DeviceListActivity.DeviceListItem>>>() {
}
