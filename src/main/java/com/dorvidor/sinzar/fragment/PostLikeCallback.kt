package com.dorvidor.sinzar.fragment

import com.dorvidor.sinzar.bean.BasePojo
import com.dorvidor.sinzar.http.HttpCallback

/**
 * Answer of likeCommit: the like was already shown on the comment before the request, so the
 * answer changes nothing.
 */
class PostLikeCallback : HttpCallback<String> {
    override fun onSuccess(basePojo: BasePojo<String>) {}

    override fun onError(t: Throwable) {}
}
