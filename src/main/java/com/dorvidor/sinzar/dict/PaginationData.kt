/*
 * Gson maps one page of a paged reply onto this class: counters plus the page's items in data.
 * MainTask reads lastPage to decide whether to request the next page.
 */
package com.dorvidor.sinzar.dict

import com.google.gson.annotations.SerializedName

data class PaginationData<T>(
    /** 总数 */
    var total: Int,
    @SerializedName("per_page")
    /** 每页数量 */
    var perPage: Int,
    /** 当前页码 */
    @SerializedName("current_page")
    var currPage: Int,
    /** 最后页码 */
    @SerializedName("last_page")
    var lastPage: Int,
    /** 数据集合 */
    var data: T?,
)
