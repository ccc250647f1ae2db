package com.dorvidor.sinzar.fragment

import com.dorvidor.sinzar.bean.BasePojo
import com.dorvidor.sinzar.bean.CommentsBean
import com.dorvidor.sinzar.http.HttpCallback
import com.dorvidor.sinzartv.utils.GsonUtils
import org.json.JSONObject

/**
 * One page of replies to a comment in the short-drama comment sheet: appended to the comment's
 * replies, the comment's reply page advanced, and its row redrawn.
 */
class ChildCommentsCallback(
    private val bean: CommentsBean,
    private val fragment: DuanjuDetailFragment,
    private val position: Int
) : HttpCallback<String> {

    override fun onSuccess(basePojo: BasePojo<String>) {
        if (!fragment.isAdded || fragment.isDetached) return
        if (basePojo.code != 1) return
        val arr = try {
            JSONObject(basePojo.data.toString()).optJSONArray("data")
        } catch (e: Exception) {
            null
        } ?: return
        val list = try {
            GsonUtils.parseJsonArrayWithGson(arr.toString(), CommentsBean::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        if (list.isEmpty()) return
        if (bean.child == null) bean.child = ArrayList()
        bean.child.addAll(list)
        bean.page++
        fragment.mCommentsAdapter.setData(position, bean)
    }

    override fun onError(t: Throwable) {}
}
