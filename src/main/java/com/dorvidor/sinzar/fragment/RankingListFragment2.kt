/*
 * Shows a tabbed ranking screen: it loads a list of groups from the server, builds one child page
 * per group in a ViewPager2, and links the pages to a tab strip. The fragment keeps shared state
 * for the pages: the selected position, a weak map from position to child fragment, and the
 * current child's detail model, which the share menu uses. Page selection schedules a 200 ms
 * delayed fade that matches the toolbar blur and title to the new child's reported alpha. Between
 * swipes, children push their alpha directly. initView binds the views and calls initData, and
 * onDestroy cancels pending fades and detaches the pager hooks.
 */
package com.dorvidor.sinzar.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorvidor.lang.LangManager
import com.dorvidor.sinzar.R
import com.dorvidor.sinzar.bean.BasePojo
import com.dorvidor.sinzar.databinding.FragmentRankingList2Binding
import com.dorvidor.sinzar.databinding.PopupShareBinding
import com.dorvidor.sinzar.http.HttpCallback
import com.dorvidor.sinzar.http.RetrofitHelper
import com.dorvidor.sinzar.utils.ShareUtils
import com.dorvidor.utils.DensityUtil
import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.statusBarHeight
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import java.io.Serializable
import java.lang.ref.WeakReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException

/**
 * 排行榜第二版界面
 */
class RankingListFragment2 : BaseFragment() {
    /**
     * Share data for the selected page; set on each page selection from the child and, if still
     * null, fetched again when the menu is tapped.
     */
    var detailModel: DetailModel? = null
    /**
     * Selected pager position, also the key into fragmentListMap; initData resets it to 0 when a
     * reload returns fewer tabs.
     */
    var currentIndex: Int = 0
    var binding: FragmentRankingList2Binding? = null
    private var mediator: TabLayoutMediator? = null
    /**
     * Children are held weakly, so every read goes through get() and can yield null once a child
     * is collected.
     */
    private var fragmentListMap: MutableMap<Int, WeakReference<RankingListChildFragment>>? = null
    private var pagerAdapter: MyPagerAdapter? = null
    private var alphaAnimator: ViewAnimator? = null
    /**
     * Handler and runnable used to delay initAlpha after a page change; onPageSelected removes the
     * pending runnable before it posts a new one.
     */
    var alphaHandler = Handler(Looper.getMainLooper())
    var alphaRun = Runnable {
        initAlpha()
    }
    /**
     * Latest ViewPager2 scroll state; a child's alpha report is applied only while this is idle.
     */
    private var pagerState = ViewPager2.SCROLL_STATE_IDLE

    override fun getLayoutId() = R.layout.fragment_ranking_list2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("tester","onCreate")
    }

    override fun onVisible() {
        super.onVisible()
        initImmersionBar()
    }

    /**
     * Runs from initView and on every onVisible; the toolbar height becomes action bar size plus
     * status bar height (for example 56 + 24 = 80 px), and the bottom padding of the root matches
     * the navigation bar height.
     */
    private fun initImmersionBar() {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.transparentBar() //透明状态栏和导航栏
        //调整标题栏高度以适配状态栏
        binding?.run {
            val p = toolBar.layoutParams
            p.height = getActionBarSize(context) + statusBarHeight
            toolBar.layoutParams = p
            //调整底部边距
            root.setPadding(
                root.paddingLeft,
                root.paddingTop,
                root.paddingRight,
                getNavigationBarHeight()
            )
        }
        //必须调用该方法
        immersionBar.init()
    }

    override fun initView(view: View?) {
        // Binds to mainView rather than the view parameter.
        binding = FragmentRankingList2Binding.bind(mainView)
        // The toolbar is forced to LTR while the tab strip and pager follow the language
        // direction.
        binding!!.toolBar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
        binding!!.tableLayout.setLayoutDirection(LangManager.getInstance().getDiraction())
        initImmersionBar()
        binding!!.backIv.setOnClickListener {
            pop()
        }

        //分享菜单
        binding!!.menuIv.setOnClickListener {
            if (pagerAdapter?.itemCount == 0) {
                //没数据禁止点击
                return@setOnClickListener
            }

            // Before any page selection, detailModel can still be null, so it is taken from the
            // current child; if that child has none yet, the tap is ignored.
            if (detailModel == null) {
                detailModel = fragmentListMap?.get(currentIndex)?.get()?.detailModel
            }
            if (detailModel == null) return@setOnClickListener
            val popupShareBinding = PopupShareBinding.inflate(layoutInflater)
            val dip2px = DensityUtil.dip2px(requireContext(), 16f)
            val dip2px2 = DensityUtil.dip2px(requireContext(), 120f)
            val popup =
                QMUIPopups.popup(requireContext()).view(popupShareBinding.root)
                    .borderWidth(0).bgColor(Color.parseColor("#1C1C1E"))
                    .borderColor(Color.parseColor("#1C1C1E")).arrow(false) // 不显示箭头
                    .dimAmount(0.5f)
                    .edgeProtection(dip2px2, 0, dip2px, 0).show(it)
            // Dismisses the popup, then shares the cleared position, name and id as a string; a
            // null id becomes the text "null".
            popupShareBinding.wechatBtn.setOnClickListener {
                popup.dismiss()
                ShareUtils.shareMini(
                    _mActivity,
                    detailModel?.vPosClear,
                    detailModel?.name,
                    detailModel?.id.toString(), false
                )
            }
            // Passes the id as text, or null when detailModel is null, together with the fixed
            // "movie_group" kind.
            popupShareBinding.wechatTimelineBtn.setOnClickListener {
                popup.dismiss()
                sharePic(
                    detailModel?.id?.toString(), "movie_group"
                )
            }
        }
        // A reload from the error state runs the whole request again.
        binding!!.stateLayout.setOnReloadListener {
            initData()
        }
        initData()
    }

    /**
     * On selection, updates the index and share model, cancels any pending or running fade, and
     * posts a new one 200 ms later, so quick successive swipes fade only for the last page.
     */
    private var onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            currentIndex = position
            detailModel = fragmentListMap?.get(currentIndex)?.get()?.detailModel
            alphaHandler.removeCallbacks(alphaRun)
            alphaAnimator?.cancel()
            alphaHandler.postDelayed(alphaRun, 200)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            pagerState = state
        }
    }

    /**
     * Fades blurView and titleTv together from blurView's current alpha to the child's
     * toolbarAlpha (0 if the child is gone); for example, 1.0 to 0.3 takes 400 ms.
     */
    private fun initAlpha() {
        if (fragmentListMap.isNullOrEmpty()
                .not() && binding != null
        ) {
            alphaAnimator?.cancel()
            val currentFragment = fragmentListMap?.get(currentIndex)?.get()
            val alpha = currentFragment?.toolbarAlpha ?: 0f
            alphaAnimator = ViewAnimator.animate(
                binding!!.blurView, binding!!.titleTv
            )
                .alpha(binding!!.blurView.alpha, alpha).duration(400)
                .start()
        }
    }

    /**
     * Shows loading, requests the group list, and on success turns the data into tabs, the pager
     * and the mediator; a server error pops this fragment.
     */
    override fun initData() {
        startLoading()
        RetrofitHelper.getInstance()
            .getRequest("api/MovieGroup/getGroupList", object : HttpCallback<Any> {
                override fun onSuccess(jsnData: BasePojo<Any>) {
                    // The callback can arrive after the fragment has left its activity, so nothing
                    // is touched then.
                    if (!isAdded || isDetached)return
                    stopLoading()
                    // Any code other than 1 counts as failure and shows the reload view.
                    if (jsnData.code != 1) {
                        binding?.stateLayout?.showErrorView()
                        return
                    }
                    var tabsJson: JSONArray? = null
                    try {
                        // The data object is parsed again from its string form; text that isn't a
                        // JSON array leaves tabsJson null and shows the error view.
                        tabsJson = JSONArray(jsnData.data.toString())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    if (tabsJson == null) {
                        binding?.stateLayout?.showErrorView()
                        return
                    }
                    var listData = Gson().fromJson(
                        tabsJson.toString(), RankingListFragment2TabListType().type
                    ) as List<TabModel>?
                    listData = listData ?: mutableListOf()
                    if (listData.isEmpty()) {
                        binding?.stateLayout?.showErrorView()
                        return
                    }
                    // Example: index 3 was selected, and a reload returns 2 tabs, so the index
                    // becomes 0.
                    if (currentIndex >= listData.size) currentIndex = 0
                    //如果数据只有1组,就显示标题,否则显示切换菜单
                    binding?.run {
                        // Example: 3 tabs show the strip and hide the title; a single tab hides
                        // the strip and shows its name as the title.
                        tabLayoutBox.visibility =
                            if (listData.size > 1) View.VISIBLE else View.GONE
                        //如果显示菜单,标题隐藏
                        titleTv.visibility =
                            if (tabLayoutBox.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                        viewPager.setOffscreenPageLimit(1)
                        viewPager.setLayoutDirection(LangManager.getInstance().getDiraction())
                        viewPager.adapter = MyPagerAdapter(listData)
                        viewPager.registerOnPageChangeCallback(onPageChangeCallback)
                        // Example: argument "7" with tab ids 3, 7, 9 gives index 1; a non-numeric
                        // argument throws inside runCatching and leaves the index unchanged.
                        kotlin.runCatching {
                            //根据传入的id定位当前页
                            val index = listData.indexOfFirst {
                                it.id ==
                                        arguments?.getString("id")?.toInt()
                            }
                            if (index >= 0) currentIndex = index
                        }
                        // Without an "id" argument (a drawer playlist), or with one that matches no
                        // tab, currentIndex keeps its previous value, reset to 0 above when out of range.
                        titleTv.text = listData[currentIndex].name
                        // Jumps without animation before the mediator attaches, so the tab strip
                        // starts at the same page.
                        viewPager.setCurrentItem(currentIndex, false)
                        tableLayout.setLayoutDirection(LangManager.getInstance().getDiraction())
                        // Each tab shows its group's short name.
                        mediator = TabLayoutMediator(
                            tableLayout, viewPager, { tab: TabLayout.Tab, i: Int ->
                                tab.text = listData[i].shortName
                            }).apply {
                            attach()
                        }
                        // Starts RankingListFragment2CenterCurrentTab on the main scope with this
                        // fragment and the binding.
                        MainScope().launch(block = RankingListFragment2CenterCurrentTab(this@RankingListFragment2, this))
                    }
                    return
                }

                override fun onError(e: Throwable?) {
                    pop()
                }
            })
    }

    /**
     * Pages are backed by the loaded tab list and by this fragment's child manager and lifecycle.
     */
    inner class MyPagerAdapter(var listData: List<TabModel>) : FragmentStateAdapter(
        childFragmentManager, lifecycle
    ) {
        override fun getItemCount(): Int {
            return listData.size
        }

        override fun createFragment(position: Int): Fragment {
            // Reuses a weakly held child that is still alive; otherwise it builds a new child and
            // records it under its position.
            var fragment = fragmentListMap?.get(position)?.get()
            if (fragment == null) {
                val model = listData[position]
                fragment = RankingListChildFragment()
                // A child reports its alpha here; the toolbar is changed directly only when the
                // pager is idle, which cancels any running fade.
                fragment.toolbarAlphaListener = NewKinoFragment.OnToolbarAlphaListener {
                    //仅在页面静止时同步标题栏透明度
                    if (pagerState == ViewPager2.SCROLL_STATE_IDLE) {
                        alphaAnimator?.cancel()
                        binding?.blurView?.alpha = it
                        binding?.titleTv?.alpha = it
                    }
                }

                val args = Bundle()
                // The tab model goes to the child under "bk_item_data".
                args.putSerializable("bk_item_data", model)
                fragment.setArguments(args)
                if (fragmentListMap == null) {
                    fragmentListMap = mutableMapOf()
                }
                fragmentListMap!![position] = WeakReference(fragment)
            }
            // The returned child is the one just stored or reused under this position.
            return fragmentListMap!![position]!!.get()!!
        }
    }

    /**
     * Stops the delayed fade and the animation and detaches the mediator and page callback before
     * the parent teardown.
     */
    override fun onDestroy() {
        alphaHandler.removeCallbacks(alphaRun)
        alphaAnimator?.cancel()
        mediator?.detach()
        binding?.viewPager?.unregisterOnPageChangeCallback(onPageChangeCallback)
        super.onDestroy()
    }

    /**
     * One group from the list; id is matched against the "id" argument, name fills the title and
     * shortName comes from the "short_name" key.
     */
    inner class TabModel : Serializable {
        var id: Int? = null
        var name: String? = null

        @SerializedName("short_name")
        var shortName: String? = null
    }

    /**
     * Gson model for a ranking entry, with snake_case keys mapped by SerializedName; isToplam and
     * shareUrl have private setters, so only reflection such as Gson's can fill them.
     */
    class ListItemModel : Serializable {
        var id: Int = 0
        var name: String? = null

        @SerializedName("v_pos")
        var vPos: String? = null

        @SerializedName("is_collect")
        var isCollect: Boolean = false

        @SerializedName("is_toplam")
        var isToplam: Int = 0
            private set
        var score: String? = null

        @SerializedName("share_url")
        var shareUrl: String? = null
            private set
        var type: Int = 0

        @SerializedName("highlight_text")
        var highlightText: String? = null
        var detail: String = ""
    }

    /**
     * Share payload taken from a child page: id, name, and the "v_pos_clear" value that is passed
     * to the mini-program share.
     */
    class DetailModel : Serializable {
        var id: Int = 0
        var name: String? = null
        var detail: String? = null

        @SerializedName("v_pos_clear")
        var vPosClear: String? = null

        @SerializedName("text_png")
        var textPng: String? = null
    }
}
