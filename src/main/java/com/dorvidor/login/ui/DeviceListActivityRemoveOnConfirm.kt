/*
 * Removes one device from the device list after the user confirms in a bottom sheet. On the main
 * thread it shows progress and reads the row's item. It then posts that item's id on the IO
 * dispatcher, keeps any token found in the response data, and turns the reply into a BaseResponse
 * through one of three parse paths chosen by encryption flags. Back on the main thread it hides
 * progress, then either shows an error toast or drops the item from the activity's adapter.
 */
package com.dorvidor.login.ui

import com.dorvidor.login.LoginConstants
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.ui.DeviceListActivity.DeviceListItem
import com.dorvidor.login.ui.DeviceListActivity.ListAdapter
import com.dorvidor.login.ui.DeviceListActivity.ListViewHolder
import com.dorvidor.login.utils.GsonUtils
import com.dorvidor.login.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.json.JSONTokener
import android.widget.Toast.LENGTH_LONG

/**
 * Implements the function type so an instance can be passed straight in as the confirm action; the
 * holder is resolved to a row only when the action runs.
 */
internal class DeviceListActivityRemoveOnConfirm
    (
    private val activity: DeviceListActivity,
    private val adapter: ListAdapter,
    private val holder: ListViewHolder
) :
    (BottomSheetDialogFragment) -> Unit {

    // The dialog argument is not used; all state comes from the constructor fields.
    override fun invoke(it: BottomSheetDialogFragment) {
        activity.showProgress()
        CoroutineScope(Dispatchers.Main).launch {
            val api = ApiSourceKt.getInstance(activity)
            val url: String = LoginConstants.deviceRemoveUrl
            // Read on the main thread before the IO switch, so the same object reference can be
            // matched later when removing the row.
            val item = adapter.listData[holder.bindingAdapterPosition]
            val params = mutableMapOf("id" to item.id.toString())
            // The block yields a BaseResponse from whichever branch runs, including the catch
            // branch, so response is never null.
            @Suppress("UNCHECKED_CAST") val response = withContext(Dispatchers.IO) {
                // Declared outside the try so the catch block can still read whatever text arrived
                // before the failure.
                var resp = ""
                try {
                    resp = api.getNetInstance().postAsync(url, params ?: mutableMapOf<String, String>()).await()
                    val jbr = JSONObject(resp)
                    var dt = jbr.opt("data")
                    if (null != dt) {
                        // Keep the login token if the response data carries one
                        runCatching {
                            // Under the encryption flag the data is decoded with jiemi and kept
                            // only when the decoded text starts with '{'.
                            if (jbr.optBoolean(LoginConstants.jsonEncPropName)) {
                                val decodedStr = ApiSourceKt.jiemi(jbr.optString("data"))
                                if (decodedStr[0] != '{') {
                                    return@runCatching
                                }
                                dt = JSONObject(decodedStr)
                            }
                            // Example: data given as an array such as [..] starts with '[' and
                            // stores no token.
                            if (null == dt || dt.toString()[0] != '{') {
                                return@runCatching
                            }
                            val dataStr = dt.toString()
                            val dataObj = JSONObject(dataStr)
                            val tk = dataObj.optString("token")
                            if (tk.isNullOrBlank()) {
                                return@runCatching
                            }
                            // A missing id defaults to 0, so a token is stored only together with
                            // a positive user id.
                            val uid = dataObj.optInt("id", 0)
                            if (uid > 0) {
                                LoginConstants.storageToken(api.context, uid, tk)
                            }
                        }
                    }
                    return@withContext if (ArrayList::class.simpleName == String::class.simpleName) {
                        BaseResponse<String>(
                            jbr.optInt("code"),
                            jbr.optString("msg"),
                            (jbr.opt("data") ?: Any()).toString(),
                            jbr.optBoolean(LoginConstants.jsonEncPropName, false)
                        ) as BaseResponse<ArrayList<DeviceListItem>>
                    } else {
                        // The decoded text is put back under "data" through JSONTokener, so it
                        // becomes a real object or array rather than a string before the whole
                        // object is serialised again for Gson.
                        if (jbr.has(LoginConstants.jsonEncPropName)
                            && jbr.optBoolean(LoginConstants.jsonEncPropName, false)
                        ) {
                            jbr.put(
                                "data",
                                JSONTokener(ApiSourceKt.jiemi(jbr.optString("data"))).nextValue()
                            )
                            GsonUtils.parseJsonWithGson<BaseResponse<ArrayList<DeviceListItem>>>(
                                jbr.toString(),
                                DeviceRemoveJiamiResponseType().type
                            )
                        } else if (jbr.has("is_enc") && jbr.optBoolean("is_enc", false)) {
                            // The "is_enc" flag uses the client's getPrpCrypt decrypt in place of
                            // jiemi, then follows the same re-insert and parse steps.
                            jbr.put(
                                "data",
                                JSONTokener(api.getPrpCrypt().decrypt(jbr.optString("data"))).nextValue()
                            )
                            GsonUtils.parseJsonWithGson<BaseResponse<ArrayList<DeviceListItem>>>(
                                jbr.toString(),
                                DeviceRemoveIsEncResponseType().type
                            )
                        } else {
                            // With neither flag set, the untouched response text is parsed
                            // directly.
                            GsonUtils.parseJsonWithGson<BaseResponse<ArrayList<DeviceListItem>>>(
                                resp,
                                DeviceRemovePlainResponseType().type
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Stays -1 when resp cannot be parsed as JSON, for example when the request
                    // itself threw, so the caller treats the result as a failure.
                    var code = -1
                    var jObj:JSONObject = JSONObject()
                    kotlin.runCatching {
                        jObj = JSONObject(resp)
                        code = jObj.optInt("code")

                    }
                    // The message comes from "msg", then "message", then the exception text, then
                    // an empty string.
                    return@withContext BaseResponse<ArrayList<DeviceListItem>>(
                        code,
                        jObj.optString("msg").takeIf { it.isNotEmpty() }
                            ?: jObj.optString("message").takeIf { it.isNotEmpty() }
                            ?: e.message
                            ?: ""
                    )
                }
            }
            activity.hideProgress()
            // Any code other than 1, including the -1 from the catch branch, leaves the list
            // unchanged.
            if (response.code != 1) {
                Toast.error(activity, response.msg ?: "unknown error", LENGTH_LONG).show()
                return@launch
            }
            // Removal happens only when code equals 1; the row is found again by the item used
            // for the request.
            activity.listAdapter?.run {
                // Matching by identity on the activity's current adapter finds the row even if
                // positions shifted during the request; if the item is already gone, pos is -1 and
                // nothing is removed.
                val pos = listData.indexOfFirst { it === item }
                if (pos >= 0) {
                    listData.removeAt(pos)
                    notifyItemRemoved(pos)
                }
            }
        }
    }
}
