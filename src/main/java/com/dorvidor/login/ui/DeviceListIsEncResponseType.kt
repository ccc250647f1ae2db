/*
 * Gson type token describing a BaseResponse that carries an ArrayList of device items.
 */
package com.dorvidor.login.ui

import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.ui.DeviceListActivity.DeviceListItem

class DeviceListIsEncResponseType :
    com.google.gson.reflect.TypeToken<BaseResponse<ArrayList<DeviceListItem>>>()
