/*
 * Copies dictionary entries from a paginated server endpoint into a local ObjectBox box. run
 * blocks overlapping runs with isDbJobRunning, makes sure DictBox is initialized, reads the
 * largest stored id into lastId, then starts reqData at page 1. Each reqData call posts the page
 * number and lastId on an IO coroutine, parses the reply into a page of DbDictModel, stores every
 * entry, and then requests the next page until lastPage. Each path that ends the chain clears the
 * flag, so a later run can start a new sync.
 */
package com.dorvidor.sinzar.dict

import android.content.Context
import android.util.Log
import com.dorvidor.login.LoginConstants
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils
import com.google.gson.reflect.TypeToken
import io.objectbox.Box
import io.objectbox.query.Query
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MainTask {
    /**
     * Largest id in the local box when run last started, sent as the "id" parameter with every
     * page; it is 0 when the box is empty.
     */
    var lastId: Long? = null
    val dictBox: Box<DbDictModel> by lazy { DictBox.get().boxFor(DbDictModel::class.java) }
    /**
     * Set in run and cleared only inside reqData, when the page chain ends or fails; while it is
     * true, further run calls return at once.
     */
    private var isDbJobRunning = false
    var page = 1
    fun run(context: Context) {
        if (isDbJobRunning) return
        isDbJobRunning = true
        // DictBox must exist before dictBox is first read below, because the lazy box is built
        // from DictBox.get().
        if (DictBox.get() == null) DictBox.init(context)
        val start = System.currentTimeMillis()
        // Ascending id order makes the last result the largest id; for example, stored ids 3, 7
        // and 12 give lastId 12.
        val query: Query<DbDictModel> = dictBox.query().order(DbDictModel_.id).build()
        lastId = query.find().lastOrNull()?.id ?: 0
        // The query is closed as soon as lastId has been read.
        query.close()
        Log.d("zuli", "query time: ${System.currentTimeMillis() - start}")
        Log.d("zuli", "lastId: $lastId")
        Log.d("zuli", "count: ${dictBox.count()}")
        reqData(1, context)
    }

    /**
     * Handles one page in a new IO coroutine and, on success, calls itself for the next page, so
     * pages are fetched one after another and in order.
     */
    private fun reqData(page: Int = 1, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                Log.d("zuli", "请求第${page}页")
                val start = System.currentTimeMillis()
                val api = ApiSourceKt.getInstance(context)
                val result = withContext(Dispatchers.IO) {
                    var responseText = ""
                    try {
                        responseText = api.getNetInstance().postAsync(
                            "/api/v1/Dictionary/getAllDict",
                            mutableMapOf("page" to page.toString(), "id" to "${lastId ?: "0"}")
                        ).await()
                        val jsonObject = JSONObject(responseText)
                        // If the data field, decoded when the encryption flag is set, is a JSON
                        // object with a non-blank token and a positive id, the token is stored;
                        // runCatching swallows any failure here and parsing goes on.
                        jsonObject.opt("data")?.let {
                            runCatching {
                                val jsonDataTokenStr = if (jsonObject.optBoolean(LoginConstants.jsonEncPropName)) {
                                    val json = ApiSourceKt.jiemi(jsonObject.optString("data"))
                                    // A decoded value that does not start with '{' skips token
                                    // handling.
                                    if (json[0] != '{') {
                                        return@runCatching
                                    }
                                    JSONObject(json)

                                } else {
                                    it
                                }?.toString()
                                if (jsonDataTokenStr?.get(0) == '{') {
                                    val jsonData = JSONObject(jsonDataTokenStr)
                                    val token = jsonData.optString("token")
                                    if (token.isNullOrBlank()) return@runCatching
                                    val id = jsonData.optInt("id", 0)
                                    if (id > 0) {
                                        LoginConstants.storageToken(api.context, id, token)
                                    }
                                }


                            }
                        }
                        if (PaginationData::class.simpleName.toString() == String::class.simpleName.toString()) {
                            BaseResponse(
                                code = jsonObject.optInt("code"),
                                msg = jsonObject.optString("msg"),
                                data = (jsonObject.opt("data") ?: Any()).toString(),
                                isEnc = jsonObject.optBoolean(LoginConstants.jsonEncPropName, false)
                            )
                        } else {
                            // 是否加密
                            val isEncrypt = jsonObject.has(LoginConstants.jsonEncPropName)
                                    && jsonObject.optBoolean(LoginConstants.jsonEncPropName, false)
                            // When either flag is set, the data string is decoded (by jiemi or by
                            // getPrpCrypt().decrypt) and put back as an object before Gson parses
                            // the whole response; otherwise Gson parses the raw text.
                            if (isEncrypt) {
                                val json = ApiSourceKt.jiemi(jsonObject.optString("data"))
                                jsonObject.put("data", JSONObject(json))
                                GsonUtils.parseJsonWithGson(
                                    jsonObject.toString(),
                                    object : TypeToken<BaseResponse<PaginationData<ArrayList<DbDictModel>>?>>() {}.type
                                )
                            } else if (
                                jsonObject.has("is_enc")
                                && jsonObject.optBoolean("is_enc", false)
                            ) {
                                val json = api.getPrpCrypt().decrypt(jsonObject.optString("data"))
                                jsonObject.put("data", JSONObject(json))
                                GsonUtils.parseJsonWithGson(
                                    jsonObject.toString(),
                                    object : TypeToken<BaseResponse<PaginationData<ArrayList<DbDictModel>>?>>() {}.type
                                )
                            } else {
                                GsonUtils.parseJsonWithGson(
                                    responseText,
                                    object : TypeToken<BaseResponse<PaginationData<ArrayList<DbDictModel>>?>>() {}.type
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any failure turns into a BaseResponse without data. Its code comes from
                        // the response text if that parses, otherwise -1, and its msg falls back
                        // from msg to message to the exception message.
                        var code = -1
                        var jsonObj = JSONObject()
                        runCatching {
                            jsonObj = JSONObject(responseText)
                            code = jsonObj.optInt("code")
                        }
                        BaseResponse(
                            code = code,
                            msg = jsonObj.optString("msg").ifEmpty { jsonObj.optString("message") }.ifEmpty { e.message ?: "" }
                        )
                    }
                } as BaseResponse<PaginationData<ArrayList<DbDictModel>>>?
                if (result?.code != 1 || result.data == null) {
                    // Only code 1 with non-null data continues; for example, the -1 from the catch
                    // path ends the chain here.
                    Log.d("zuli", "第${page}页数据为空, 工作已结束")
                    isDbJobRunning = false
                    return@launch
                }
                val pItem = result.data
                if (pItem?.data.isNullOrEmpty()) {
                    // An empty page also ends the sync, even when lastPage is larger.
                    Log.d("zuli", "第${page}页数据为空, 工作已结束")
                    isDbJobRunning = false
                    return@launch
                }
                pItem!!.data?.apply {
                    forEach {
                        // Each entry is written with its own put call.
                        dictBox.put(it)
                    }
                }
                Log.d("zuli", "完成第${page}页数据插入,耗时：${(System.currentTimeMillis() - start) / 1000}秒")
                // Recursion stops at the server's last page; for example, page 3 of lastPage 3
                // ends the chain and clears the flag.
                if (page < pItem.lastPage) {
                    // The next page runs in a new coroutine while this one finishes, so the flag
                    // stays true from one page to the next.
                    reqData(page + 1, context)
                } else {
                    isDbJobRunning = false
                }
            } catch (e: Throwable) {
                // Any other throwable ends the chain without logging, but still clears the flag so
                // run can start again.
                isDbJobRunning = false
            }
        }
    }
}
