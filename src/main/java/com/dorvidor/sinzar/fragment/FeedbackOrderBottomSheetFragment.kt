/*
 * Shows a bottom sheet that lists the user's VIP orders, loading them from the server one page at
 * a time, and lets the user pick one. initView sets up the list and its scroll listener, then asks
 * for page 1. req fetches a page, parses its "data" array into OrderItem objects and appends them
 * to ListAdapter. The fields page, reqSending and finishLoadMore are shared by the scroll listener
 * and the network callback, so only one request runs at a time and paging stops after an empty
 * later page. The adapter keeps the chosen order, and the submit button reads it and passes it to
 * onOrderSelectedListener, if one is set.
 */
package com.dorvidor.sinzar.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorvidor.lang.LangManager
import com.dorvidor.sinzar.R
import com.dorvidor.sinzar.bean.BasePojo
import com.dorvidor.sinzar.databinding.FragmentBottomSheetFeedbackOrderBinding
import com.dorvidor.sinzar.databinding.ListItemFeedbackOrderBinding
import com.dorvidor.sinzar.http.HttpCallback
import com.dorvidor.sinzar.http.RetrofitHelper
import com.dorvidor.sinzartv.utils.GsonUtils
import com.dorvidor.sinzartv.utils.MyLogger
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.text.SimpleDateFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

class FeedbackOrderBottomSheetFragment : BottomSheetBaseFragment<FragmentBottomSheetFeedbackOrderBinding>() {
    companion object {
        fun newInstance(): FeedbackOrderBottomSheetFragment {
            return FeedbackOrderBottomSheetFragment()
        }
    }

    /**
     * Called at most once per submit, and only when a row has been tapped.
     */
    var onOrderSelectedListener: OnOrderSelectedListener? = null
    private var listAdapter = ListAdapter(mutableListOf())
    /**
     * Once true, req ignores any page above 1, but page 1 is still allowed through.
     */
    private var finishLoadMore = false
    /**
     * Stops overlapping requests; it is cleared in both onSuccess and onError.
     */
    private var reqSending = false
    /**
     * Holds the page last requested, not the page last loaded, because req sets it before sending.
     * While page 2 is in flight, a scroll asks for page 3, which reqSending rejects.
     */
    private var page = 1

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBottomSheetFeedbackOrderBinding {
        return FragmentBottomSheetFeedbackOrderBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = listAdapter
            recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The bottom counts as reached when the first visible position plus the
                    // visible child count is at least the item count. For example, 20 items, first
                    // visible 14 and 6 children gives 20 >= 20. This runs on every scroll event,
                    // so repeated calls are filtered inside req.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val totalItemCount = layoutManager.itemCount
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    val visibleItemCount = layoutManager.childCount
                    if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                        req(page + 1)
                    }
                }
            })
            req(1)
            btnSubmit.setOnClickListener {
                dismiss()
                // The dialog closes whether or not anything was chosen; when no row was ever
                // tapped, nothing is selected and the listener is not called.
                val item = listAdapter?.selectedItem ?: return@setOnClickListener
                onOrderSelectedListener?.onOrderSelected(item)
            }
        }
    }

    private fun req(page: Int) {
        if (page > 1 && finishLoadMore) return
        if (reqSending) return
        this.page = page
        reqSending = true
        RetrofitHelper.getInstance().getRequest("/api/UserCenter/vipOrderList?page=$page", object: HttpCallback<Any> {
            override fun onSuccess(jsnData: BasePojo<Any>) {
                reqSending = false
                // reqSending is reset before this check, so a response that arrives after the
                // fragment is gone still frees later requests.
                if (!isAdded || isDetached) return
                // Any code other than 1 shows the server's message and closes the sheet.
                if (jsnData.code != 1) {
                    Toast.makeText(context, jsnData.msg, Toast.LENGTH_LONG).show()
                    dismiss()
                    return
                }
                MyLogger.printJson(jsnData.data.toString())
                binding.loadingView.visibility = View.GONE
                // An empty first page shows the no-data view; a missing data field on a later page
                // stops paging.
                if (jsnData.data == null) {
                    if (page == 1) binding.tvNoData.visibility = View.VISIBLE else finishLoadMore = true
                    return
                }
                // The payload arrives untyped, so it is turned back into text and parsed as an
                // object expected to hold a "data" array.
                val _jsnData = JSONObject(jsnData.data.toString())
                // A missing array shows the no-data view whatever page was asked for.
                if (_jsnData.optJSONArray("data") == null) {
                    binding.tvNoData.visibility = View.VISIBLE
                    return
                }
                val dataList = GsonUtils.parseJsonArrayWithGson(_jsnData.optJSONArray("data").toString(), OrderItem::class.java)

                // An empty later page ends paging. An empty first page falls through to the
                // no-data check below.
                if (page > 1 && (dataList == null || dataList.isEmpty())) {
                    finishLoadMore = true
                    return
                }
                if (dataList == null || dataList.isEmpty()) {
                    binding.tvNoData.visibility = View.VISIBLE
                    return
                }
                // New rows are appended and only that range is notified. For example, 20 existing
                // rows plus 10 new ones inserts at 20 with a count of 10.
                val dataPos = listAdapter?.data?.size ?: 0
                listAdapter?.data?.addAll(dataList)
                listAdapter?.notifyItemRangeInserted(dataPos, dataList.size)
                // After a later page, the list scrolls down 300 pixels after a short delay to
                // reveal the new rows. It checks first that the fragment is still attached.
                if (page > 1) {
                    val scope = CoroutineScope(Dispatchers.Main)
                    scope.launch {
                        delay(400)
                        if (!isAdded || isDetached) return@launch
                        binding.recyclerView.smoothScrollBy(0, 300)
                    }
                }

            }

            // Any transport failure closes the sheet.
            override fun onError(e: Throwable?) {
                reqSending = false
                e?.printStackTrace()
                dismiss()
            }
        })
    }

    inner class ListAdapter(var data: MutableList<OrderItem>) : RecyclerView.Adapter<ListItemHolder>() {
        /**
         * The radio of the selected row, if it is bound to a view, so that it can be unchecked
         * when another row is tapped.
         */
        var lastSelectedView: RadioButton? = null
        var selectedItem: OrderItem? = null

        /**
         * Builds a key for comparing orders: the order number, or else id and type with literal
         * braces. For example, id 7 and type 2 with no order number give "7_{2}".
         */
        private fun keyOf(item: OrderItem): String = item.orderNo ?: "${item.id}_{${item.type}}"

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ListItemHolder {
            val binding = ListItemFeedbackOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ListItemHolder(binding)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        @SuppressLint("SimpleDateFormat")
        override fun onBindViewHolder(holder: ListItemHolder,    @SuppressLint("RecyclerView") position: Int) {
            val item = data[position]
            holder.itemBinding.apply {
                tvName.text = "${item.day} ${LangManager.getString(R.string.day)}"
                tvOrderNo.text = item.orderNo
                tvPrice.text = "${item.paidAmount.toString()}"
                tvTime.textDirection = View.TEXT_DIRECTION_LTR
                try {
                    // createTime is read as compact digits and rewritten with separators. A null
                    // or unparsable value throws, and the raw text is shown instead.
                    tvTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(SimpleDateFormat("yyyyMMddHHmmss").parse(item.createTime))
                } catch (_: Exception) {
                    tvTime.text = item.createTime
                }
                // A null or blank amount hides both the price and its prefix label.
                tvPrice.visibility = if (item.paidAmount.isNullOrBlank()) View.GONE else View.VISIBLE
                tvPricePre.visibility = if (item.paidAmount.isNullOrBlank()) View.GONE else View.VISIBLE
            }
            // A recycled holder may now show a different order, so its checked state is
            // recomputed from the selected order on every bind.
            val lastCheckedTag = selectedItem?.let { keyOf(it) }
            val btnTag = keyOf(item)
            holder.itemBinding.btnRadio.isChecked = lastCheckedTag == btnTag
            if (lastCheckedTag == btnTag) {
                lastSelectedView = holder.itemBinding.btnRadio
            }
            // The radio ignores direct taps, so every tap goes to the row's click listener below.
            holder.itemBinding.btnRadio.isClickable = false
            holder.itemBinding.root.setOnClickListener {
                // Unchecks the previously selected radio first, so only one row shows as checked.
                lastSelectedView?.isChecked = false
                holder.itemBinding.btnRadio.apply {
                    isChecked = true
                    // Orders without an order number are keyed by id and pay type
                    val tag = item.orderNo ?: "${item.id}_{${item.type}}"
                    setTag(R.id.text, tag)
                    setTag(R.id.value, item)
                    lastSelectedView = this
                    selectedItem = item
                }
            }
        }
    }

    inner class ListItemHolder(var itemBinding: ListItemFeedbackOrderBinding) : RecyclerView.ViewHolder(itemBinding.root)

    interface OnOrderSelectedListener {
        fun onOrderSelected(orderItem: OrderItem)
    }

    /**
     * Gson fills these fields from the server's JSON keys through the SerializedName mappings. The
     * class is Serializable, so an instance can be passed between components.
     */
    class OrderItem : Serializable {
        var id: Int? = null
        @SerializedName("paid_amount")
        var paidAmount: String? = ""
        @SerializedName("out_trade_no")
        var orderNo: String? = null
        @SerializedName("pay_time")
        var createTime: String? = null
        @SerializedName("buy_type")
        var filterType: Any? = null
        var price: String? = null
        @SerializedName("pay_type")
        var type: Any? = null
        var day: Int? = null
    }
}
