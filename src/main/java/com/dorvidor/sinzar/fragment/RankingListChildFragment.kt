/*
 * Shows one ranking tab. It reads a tab model from its arguments, requests paged group details
 * from the server, and fills a list whose header shows a poster, a title image and a description
 * that can be collapsed and read aloud. initView binds the views, sets up the state layout,
 * adapter and scroll listener, then calls initData, which shows loading and requests page 1; each
 * load-more requests the next page. Every response can rebuild the header through initTopInfo,
 * then either replaces the list (page 1) or appends to it (later pages). Scrolling turns into a
 * 0..1 toolbar alpha, which is sent to the listener only while the fragment is resumed.
 */
package com.dorvidor.sinzar.fragment

import android.graphics.Color
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorvidor.lang.LangManager
import com.dorvidor.sinzar.R
import com.dorvidor.sinzar.bean.BasePojo
import com.dorvidor.sinzar.databinding.FragmentRankingListChildBinding
import com.dorvidor.sinzar.databinding.ListHeaderRankingList2Binding
import com.dorvidor.sinzar.databinding.ListItemRankingList2Binding
import com.dorvidor.sinzar.http.HttpCallback
import com.dorvidor.sinzar.http.RetrofitHelper
import com.dorvidor.sinzar.utils.Constants
import com.dorvidor.sinzar.utils.GlideUtils
import com.dorvidor.sinzar.utils.RecycleViewUtils
import com.dorvidor.sinzar.utils.VoicePlayUtil
import com.dorvidor.utils.DensityUtil
import com.github.florent37.viewanimator.ViewAnimator
import com.google.gson.Gson
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

class RankingListChildFragment : BaseFragment() {

    companion object {
        /**
         * Argument key for the Serializable TabModel that onCreate reads.
         */
        const val BUNDLE_KEY_ITEM_DATA = "bk_item_data"
    }

    /**
     * Null when the argument is missing or is not a TabModel; initView then shows the empty view,
     * and req does nothing.
     */
    private var tabModel: RankingListFragment2.TabModel? = null
    var binding: FragmentRankingListChildBinding? = null
    /**
     * Holds the last requested page: req sets it, load-more pre-increments it, and showReqError
     * rolls it back when a later page fails.
     */
    private var page: Int = 1
    var listAdapter: ListAdapter? = null
    /**
     * The last parsed detail block; initTopInfo reads its detail text to decide whether the
     * description box is shown.
     */
    var detailModel: RankingListFragment2.DetailModel? = null
    var recycleViewUtils: RecycleViewUtils? = null
    /**
     * Always clamped to the range 0..1 by the scroll listener.
     */
    var toolbarAlpha = 0f
    var toolbarAlphaListener: NewKinoFragment.OnToolbarAlphaListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null instead of throwing when the argument is absent or has another
        // type.
        tabModel = (arguments?.getSerializable(BUNDLE_KEY_ITEM_DATA) as? RankingListFragment2.TabModel)
    }

    override fun getLayoutId(): Int = R.layout.fragment_ranking_list_child

    override fun initView(view: View) {
        binding = FragmentRankingListChildBinding.bind(mainView)
        if (tabModel == null) {
            // Without a tab model there is nothing to request, so setup stops at the empty view
            // and initData is not called from here.
            binding!!.stateLayout.showEmptyView()
            return
        }

        binding!!.stateLayout.bindSuccessView(binding!!.refreshView)
        // A reload always restarts at page 1, which also resets the page counter through req.
        binding!!.stateLayout.setOnReloadListener {
            if (tabModel == null) {
                return@setOnReloadListener
            }
            req(1)
        }

        binding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // The adapter starts with one blank ListItemModel; convert makes rows without a name
            // fully transparent, so this row shows no content until page 1 replaces it.
            listAdapter = ListAdapter(mutableListOf(RankingListFragment2.ListItemModel()))
            listAdapter!!.adapterAnimation = SlideInBottomAnimation()

            listAdapter!!.setOnItemClickListener { adapter, view, position ->
                val itemRef = AtomicReference<RankingListFragment2.ListItemModel?>()
                val itemData = listAdapter?.data?.get(position) ?: return@setOnItemClickListener
                itemRef.set(itemData)
                showInfoDialog(
                    itemRef.get()!!.id, RankingListChildFragmentItemInfoListener(
                        itemRef,
                        this@RankingListChildFragment,
                        position
                    )
                )
            }
            recyclerView.adapter = listAdapter

            // 300dp in pixels. If scrollY is half of this, the alpha is 0.5; anything beyond
            // clamps to 1, and a negative scroll clamps to 0.
            val dp300 = DensityUtil.dip2px(300f)
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Created on the first scroll callback and reused on every later one.
                    if (null == recycleViewUtils) {
                        recycleViewUtils = RecycleViewUtils()
                            .with(recyclerView)
                    }
                    // Toolbar fades in over the first 300dp of scrolling
                    toolbarAlpha = min(
                        1f,
                        max(((recycleViewUtils?.scrollY ?: 0).toFloat() / dp300), 0f)
                    )
                    Log.d("zuli",lifecycle.currentState.toString());
                    // The alpha is still recorded while the fragment is not resumed, but only a
                    // resumed fragment pushes it to the listener.
                    if (lifecycle.currentState != Lifecycle.State.RESUMED) {
                        return
                    }
                    if (null != toolbarAlphaListener) {
                        toolbarAlphaListener!!.alpha(toolbarAlpha)
                    }
                }
            })
        }
        initData()
    }

    override fun initData() {
        if (binding == null) {
            return
        }
        // The loading view stays up until req's callback shows success or error for page 1.
        binding!!.stateLayout.showLoadingView()
        req(1)
        binding?.refreshView?.setOnLoadMoreListener {
            // The page counter grows here; req stores the requested page, so reloads that call
            // req(1) reset it.
            req(++page)
        }
    }

    private fun req(page: Int) {
        if (tabModel == null) {
            return
        }
        // Storing the requested page is what lets a reload reset the counter and lets showReqError
        // roll it back.
        this.page = page
        RetrofitHelper.getInstance().post(
            "/api/MovieGroup/getGroupDetail",
            mutableMapOf<String, Any>(
                "id" to tabModel!!.id.toString(),
                "page" to page
            ),
            object : HttpCallback<Any> {
                override fun onSuccess(jsnData: BasePojo<Any>) {
                    // The response can arrive after the fragment is detached; it is dropped so no
                    // view or context is touched.
                    if (!isAdded || isDetached) {
                        return
                    }
                    if (context == null) {
                        return
                    }
                    // Only code 1 is treated as success; every other code goes to showReqError.
                    if (jsnData.code == 1) {
                        val rootJson = try {
                            // The payload is stringified and parsed again; a parse failure shows
                            // the error view, whatever the page.
                            JSONObject(jsnData.data.toString())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            null
                        }
                        if (rootJson == null) {
                            binding?.stateLayout?.showErrorView()
                            return
                        }
                        // Success is shown before the detail check, so on page 1 a missing detail
                        // block turns it into the error view right after.
                        if (page == 1) {
                            binding?.stateLayout?.showSuccessView()
                        }
                        val detailJson = rootJson.optJSONObject("detail")
                        if (detailJson != null) {
                            // Any response that carries a detail block rebuilds the header, later
                            // pages included.
                            detailModel = Gson().fromJson(
                                detailJson.toString(),
                                RankingListChildFragmentDetailModelType().type
                            )
                            initTopInfo(detailModel)
                        }
                        // Later pages without a detail block still go on to append their movies.
                        if (detailJson == null && page == 1) {
                            binding?.stateLayout?.showErrorView()
                            return
                        }

                        val pageData = rootJson.optJSONObject("movies")
                        // With no movies object, both values default to 1, so loading ends.
                        // Example: current_page 3 and last_page 3 give setNoMoreData(true); 2 and
                        // 5 give false.
                        val currentPage = pageData?.optInt("current_page", 1) ?: 1
                        val lastPage = pageData?.optInt("last_page", 1) ?: 1
                        // Load-more is finished before the empty check, so the footer stops even
                        // when the page is empty.
                        binding?.refreshView?.finishLoadMore()
                        binding?.refreshView?.setNoMoreData(currentPage >= lastPage)
                        val items = pageData?.optJSONArray("data")
                        val listType = RankingListChildFragmentItemListType()
                        val itemData: ArrayList<RankingListFragment2.ListItemModel>? =
                            Gson().fromJson(items?.toString() ?: "[]", listType.type)
                        val itemsRef = AtomicReference(itemData)
                        // An empty page leaves the adapter untouched, so page 1 keeps the blank
                        // row, and the finish block is not launched.
                        if (itemData.isNullOrEmpty()) {
                            return
                        }
                        // Later pages append; page 1 replaces the whole list, blank row included.
                        if (page > 1) {
                            listAdapter?.addData(itemData)
                        } else {
                            listAdapter?.setNewInstance(itemData)
                        }

                        // Runs the page-finish block in a new main-thread coroutine, given this
                        // fragment, the page and the parsed items.
                        MainScope().launch(
                            block = RankingListChildFragmentPageLoadFinish(
                                this@RankingListChildFragment,
                                page,
                                itemsRef
                            )
                        )
                    } else {
                        showReqError(page)
                    }
                }

                override fun onError(e: Throwable) {
                    showReqError(page)
                }

            })
    }

    /**
     * A failed load-more moves page back by one so the next load-more asks again. Example: req(3)
     * fails, page becomes 2, and the next ++page gives 3. A failed page 1 shows the error view,
     * whose reload calls req(1).
     */
    private fun showReqError(page: Int) {
        if (page > 1) {
            this.page = page - 1
            binding?.refreshView?.finishLoadMore()
        } else {
            binding?.stateLayout?.showErrorView()
        }
    }

    /**
     * True while the description is expanded; showHideDesc flips it.
     */
    var isDescShow = false
    /**
     * Starts at -1; showHideDesc uses it as the expanded height.
     */
    var bookDesTvHeight: Int = -1
    /**
     * Set while a height animation runs, so a second click cannot start overlapping animations.
     */
    private var isDescAnim:Boolean =false

    private fun showHideDesc(binding: ListHeaderRankingList2Binding?) {
        if(isDescAnim){
            return;
        }
        isDescAnim = true
        // Expanded goes to collapsed: height goes from bookDesTvHeight down to 100dp, and the
        // arrow turns from 90 to -90 degrees.
        if (isDescShow) {
            ViewAnimator.animate(binding?.infoDownStateImg)
                .duration(300)
                .rotation(90f, -90f)
                .start()
            ViewAnimator.animate(binding?.infoBottomTv)
                .duration(300)
                .height(
                    bookDesTvHeight.toFloat(),
                    com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(100f).toFloat()
                )
                .start()
                .onStop {
                    isDescAnim = false
                }
        } else {
            // Collapsed goes to expanded: the same animation run in reverse.
            ViewAnimator.animate(binding?.infoDownStateImg)
                .duration(300)
                .rotation(-90f, 90f)
                .start()
            ViewAnimator.animate(binding?.infoBottomTv)
                .duration(300)
                .height(
                    com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(100f).toFloat(),
                    bookDesTvHeight.toFloat()
                )
                .start()
                .onStop {
                    isDescAnim = false
                }
        }
        // The state flips as soon as the animation starts, not when it stops.
        isDescShow = !isDescShow
    }

    /**
     * Builds a new header for the detail block and swaps it in for the old one.
     */
    private fun initTopInfo(detail: RankingListFragment2.DetailModel?) {
        if (detail == null) {
            return
        }
        if (binding == null) {
            return
        }
        // The header is a fresh view built on every response that carries a detail block, and it
        // replaces any header added before.
        val binding =
            ListHeaderRankingList2Binding.inflate(layoutInflater, this.binding!!.refreshView, false)
        // Visibility depends on the detailModel field, not the parameter; req sets that field just
        // before calling this method.
        binding.descInfoBox.visibility =
            if (detailModel?.detail?.isNotEmpty() == true) View.VISIBLE else View.GONE
        Glide.with(requireContext())
            .load(Constants.getUrl(detail.vPosClear))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.posterIv)
        GlideUtils.load(binding.titleImg, detail.textPng)
        if (binding.descInfoBox.visibility == View.VISIBLE) {
            binding.descBox.layoutDirection = LangManager.getInstance().diraction
            binding.infoBottomTv.textDirection = LangManager.getInstance().textDirection
            binding.descBox.visibility = View.VISIBLE
            // Indent the description with two ideographic spaces
            binding.infoBottomTv.text = "\u3000\u3000 ${detail.detail}"
            // After layout, this listener takes the laid-out text view and this fragment.
            binding.infoBottomTv.viewTreeObserver.addOnGlobalLayoutListener(
                RankingListChildFragmentDescCollapseListener(
                    binding,
                    this
                )
            )
            // Toggles speech. While playing, a tap destroys the player and swaps the animation for
            // the static icon; otherwise it starts loading and plays the text with a listener that
            // updates this header.
            binding.ttsPlay.setOnClickListener {
                if (VoicePlayUtil.getInstance().isPlaying) {
                    VoicePlayUtil.getInstance().destroy()
                    binding.ttsPlayLottie.visibility = View.GONE
                    binding.ttsPlayImg.visibility = View.VISIBLE
                    binding.ttsPlayLottie.cancelAnimation()
                } else {
                    startLoading()
                    VoicePlayUtil.getInstance().playVoice(
                        detail.detail,
                        RankingListChildFragmentTtsPlayListener(
                            this,
                            binding
                        )
                    )
                }
            }
            binding.infoDownStateImg.setOnClickListener {
                showHideDesc(binding)
            }
            binding.infoBottomTv.setOnClickListener {
                showHideDesc(binding)
            }
        }
        // Removing first keeps at most one header in the list.
        listAdapter?.removeAllHeaderView()
        listAdapter?.addHeaderView(binding.root)
    }

    override fun onInvisible() {
        // Speech stops when the fragment becomes invisible.
        if (VoicePlayUtil.getInstance().isPlaying) {
            VoicePlayUtil.getInstance().stop()
        }
        super.onInvisible()

    }

    override fun onResume() {
        super.onResume()
        Log.d("zuli","onResume")
    }

    inner class ListAdapter(listData: MutableList<RankingListFragment2.ListItemModel>) :
        BaseQuickAdapter<RankingListFragment2.ListItemModel, BaseViewHolder>(
            R.layout.list_item_ranking_list2,
            listData
        ) {

        override fun convert(holder: BaseViewHolder, itemModel: RankingListFragment2.ListItemModel) {
            val binding = ListItemRankingList2Binding.bind(holder.itemView)
            binding.infoLayout.layoutDirection = LangManager.getInstance().diraction
            // Names are limited to one line only in left-to-right layouts.
            if (!LangManager.getInstance().isRtl) {
                binding.nameTv.setMaxLines(1)
            }
            // Blank rows are hidden; alpha is set back to 1 for real rows because views are
            // recycled.
            if (itemModel.name.isNullOrEmpty()) {
                binding.root.alpha = 0f
                return
            }
            binding.root.alpha = 1f
            GlideUtils.load(binding.posterIv, itemModel.vPos)
            binding.nameTv.text = itemModel.name
            binding.descTv.text = itemModel.detail
            binding.scoreTv.text = itemModel.score
            binding.ratingBar.stepSize = 0.5f
            // Half-step stars from the score string. Example: "7.6" rounds to 8, which gives a
            // rating of 4.0; a null score counts as "0".
            binding.ratingBar.rating = round((itemModel.score ?: "0").toFloat()) / 2f

            // Subtracting the header count gives a zero-based rank. Example: with one header,
            // adapter position 1 gives position 0, shown as badge "1".
            val position = holder.bindingAdapterPosition - headerLayoutCount
            binding.badgeTv.text = "${position + 1}"
            binding.badgeTv.backgroundTintList = ColorStateList.valueOf(getBadgeTint(position))
            binding.valueTv.text = itemModel.highlightText ?: ""
        }

        /**
         * The first three ranks each get their own tint; every later rank shares one.
         */
        private fun getBadgeTint(position: Int): Int {
            return when (position) {
                0 -> Color.parseColor("#FE6362")
                1 -> Color.parseColor("#FF8F63")
                2 -> Color.parseColor("#FFC262")
                else -> Color.parseColor("#99D8F6")
            }
        }
    }
}
