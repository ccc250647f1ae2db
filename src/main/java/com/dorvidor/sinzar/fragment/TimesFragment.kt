/*
 * Shows a full-screen vertical card stack of titles for a "time machine" browser, with a tab row
 * and a year-range picker above it, and plays a cached background video for the chosen tab.
 * getRightFilter loads the tabs and the year list. The year list's select listener leads to
 * getItems, which fills the adapter and dataArr page by page, putting older pages in front. Each
 * page selection calls refreshInfo, which binds the info box and its like, share, subscribe or
 * collect, and detail buttons to that item's JSONObject. Those handlers write changes back into
 * the same object, so returning to a page shows the updated state.
 */
package com.dorvidor.sinzar.fragment

import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bytedance.playerkit.player.playback.PlaybackController
import com.bytedance.playerkit.player.playback.VideoLayerHost
import com.bytedance.playerkit.player.source.MediaSource
import com.dorvidor.lang.LangManager
import com.dorvidor.sinzar.App
import com.dorvidor.sinzar.R
import com.dorvidor.sinzar.bean.BasePojo
import com.dorvidor.sinzar.databinding.TimeLytBinding
import com.dorvidor.sinzar.http.HttpCallback
import com.dorvidor.sinzar.utils.Constants
import com.dorvidor.sinzar.utils.SPUtils
import com.dorvidor.sinzar.utils.ShareUtils
import com.dorvidor.sinzartv.utils.MyLogger
import com.dorvidor.utils.DensityUtil
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.weikaiyun.fragmentation.SupportFragment

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

import kotlin.math.pow

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xutils.common.Callback
import org.xutils.common.util.MD5
import org.xutils.http.RequestParams
import org.xutils.x

/**
 * The fields key, page, currentCatId, childId and dataArr are shared by the request callbacks, the
 * pager callback and the download callback. Each of them reads the values current at the moment it
 * runs.
 */
class TimesFragment : BaseFragment() {
    /**
     * Data binding for R.layout.time_lyt. It is null until initView binds it, so every use goes
     * through a safe call.
     */
    var bind: TimeLytBinding? = null
    /**
     * Items in pager order: the oldest loaded page comes first and the first-loaded page comes
     * last. The adapter holds the same array.
     */
    var dataArr: JSONArray? = null
    /**
     * Mirrors the "isFirstEnterTimeMachine" setting. While it is true, the loading indicator is
     * not shown for the tab and list requests.
     */
    var isFirstEnterTimeMachine = false
    var myAdapter: MyAdapter? = null
    /**
     * Declared but not read or written anywhere in this class.
     */
    var requestTime: Long = 0
    var key = ""
    /**
     * Gate for loading more items. The pager callback clears it before calling getItems, and
     * getItems sets it again only when current_page < last_page, so paging stops after the last
     * page.
     */
    var isRequestCalled = true
    /**
     * Stacks every page at the same spot. Scale is 0.9^(-position) with the pivot at the top
     * centre, and translationY cancels the pager's own offset, leaving only a padding-sized step
     * per position. For example, position -1 gives scale 0.9, position 0 gives 1, and position 1
     * gives about 1.11. Only the page at exactly position 0 (scale 1) stays clickable.
     */
    private var pageTransFormer: (page: View, position: Float) -> Unit = { page, position ->
        val padding = DensityUtil.dip2px(context, 4f)
        val v = (0.9.pow(-position.toDouble())).toFloat()
        page.scaleX = v
        page.scaleY = v
        page.translationY = -position * page.height - padding * position
        page.pivotX = page.width / 2f
        page.pivotY = 0f
        page.isClickable = v == 1f

        if (position <= 0f) {
            // For pages at or before the current one: a scale in (0.9, 1] maps linearly to alpha
            // 0.5–1. For example, position -0.5 gives v ≈ 0.949 and alpha ≈ 0.74.
            if (v > 0.9f && v <= 1f) {
                page.alpha = mapValue(v)
            } else if (v < 0.3f) {
                // Fully hidden once 0.9^(-position) drops under 0.3, which happens at roughly
                // position -11.5 and below.
                page.alpha = 0f
            } else {
                // Covers v from 0.3 to 0.9, including position -1 exactly, where v = 0.9 is not
                // above 0.9.
                page.alpha = 0.5f
            }
        } else {
            // Pages after the current one fade out linearly: position 0.5 gives alpha 0.5, and
            // position 1 or beyond gives 0 or less.
            page.alpha = 1 - position
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.time_lyt
    }

    /**
     * Sets up full-screen mode, the intro overlay, the player, the pager and the share dialog,
     * then starts the tab request with the "key" argument if one was given.
     */
    override fun initView(view: View) {
        ImmersionBar.with(_mActivity).apply {
            fitsSystemWindows(false)
            hideBar(BarHide.FLAG_HIDE_BAR)
            fullScreen(true)
            init()
        }
        bind = DataBindingUtil.bind(view)
        bind?.lifecycleOwner = this
        bind?.my = this
        // Picks a drawable named time_machine_title_ plus the current language code, so each
        // language can ship its own title image.
        val titleRes =
            context?.resources?.getIdentifier(
                "time_machine_title_" + LangManager.getInstance().getLang(),
                "drawable",
                context?.getPackageName()
            )
        titleRes?.let { bind?.titleImg?.setImageResource(it) }

        // Defaults to true, so the intro shows until the OK button stores false.
        isFirstEnterTimeMachine =
            SPUtils.getBoolean(context, "Settings", "isFirstEnterTimeMachine", true)
        if (isFirstEnterTimeMachine) {
            bind?.introBox?.visibility = View.VISIBLE
            // The holder and player are wrapped in AtomicReference so the surface callback and the
            // two click handlers share one slot. The handlers read it at click time, so they see
            // any player stored after setup.
            val surfaceHolder = AtomicReference<SurfaceHolder?>(bind?.introPlayer?.holder)
            val player = AtomicReference<MediaPlayer?>(null)
            bind?.introPlayer?.visibility = View.VISIBLE
            // The same callback instance is later passed to removeCallback, so it must be kept in
            // this local.
            val surfaceCall = TimesFragmentIntroSurfaceCallback(
                player,
                this@TimesFragment,
                surfaceHolder
            )
            surfaceHolder.get()?.addCallback(surfaceCall)

            titleRes?.let { bind?.imgIntro?.setImageResource(it) }

            // OK saves the flag as false, so the intro is skipped on later visits. It then stops
            // and releases the intro player and hides the overlay.
            bind?.btnIntroOk?.setOnClickListener {
                isFirstEnterTimeMachine = false
                SPUtils.saveBoolean(
                    context,
                    "Settings",
                    "isFirstEnterTimeMachine",
                    isFirstEnterTimeMachine
                )
                player.get()?.stop()
                player.get()?.release()
                surfaceHolder.get()?.removeCallback(surfaceCall)
                bind?.introBox?.visibility = View.GONE
            }
            // Close releases the intro player and leaves the screen without saving the flag, so
            // the intro shows again on the next visit.
            bind?.btnIntroClose?.setOnClickListener {
                player.get()?.stop()
                player.get()?.release()
                surfaceHolder.get()?.removeCallback(surfaceCall)
                finish()
            }
        } else {
            bind?.introBox?.visibility = View.GONE
        }
        bind?.leftImg?.setOnClickListener { finish() }

        // The label player@ lets the playback listener below reach this view, while `this` inside
        // PlaybackController.apply refers to the controller.
        bind?.player?.apply player@{
            VideoLayerHost(_mActivity).attachToVideoView(this)
            selectDisplayView(0)
            setDisplayMode(4)
            setPlayScene(1)

            PlaybackController().apply {
                addPlaybackListener { e ->
                    val code = e.code()
                    // On event code 2008 the view seeks to 0 and starts again. On 2004 it tags
                    // itself with the current key, which resumeVideo compares against before
                    // restarting.
                    when (code) {
                        2008 -> {
                            this@player.seekTo(0)
                            this@player.startPlayback()
                        }
                        2004 -> {
                            this@player.setTag(this@TimesFragment.key)
                        }
                    }
                }
                bind(this@player)
            }
        }

        // Sizes the status spacer view to the status bar height, because the bar overlaps the
        // content in full-screen mode.
        val params = bind?.status?.layoutParams
        params?.height = getStatusHeight()
        bind?.status?.layoutParams = params

        myAdapter = MyAdapter()
        bind?.pager?.adapter = myAdapter
        myAdapter?.setOnItemClickListener(object : MyAdapter.OnItemClickListener{
            override fun onItemClick(fragment: SupportFragment) {
                goFragment(this@TimesFragment, fragment)
            }
        })
        bind?.pager?.orientation = ViewPager2.ORIENTATION_VERTICAL
        // ViewPager2 calls this transformer for every attached page on each scroll frame.
        bind?.pager?.setPageTransformer { page, position -> pageTransFormer(page, position) }
        bind?.pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Becomes true only when a drag starts, so pages selected in code (setCurrentItem) do
            // not trigger paging.
            var isTouch = false
            override fun onPageSelected(pageIndex: Int) {
                super.onPageSelected(pageIndex)
                MyLogger.printStr("onPageSelected", "pageIndex=$pageIndex")
                // The Elvis operator binds tighter than >, so this reads (length ?: 0) > 0. With
                // no data, index 0 is passed, and refreshInfo then returns because no object
                // exists there.
                val index = if (dataArr?.length() ?: 0 > 0) pageIndex else 0
                refreshInfo(index)
                dataArr?.let {
                    // More items are loaded only once more than 10 are present and the user drags
                    // to index 5 or lower. Older pages are inserted at the front, so the front is
                    // where the stack runs out.
                    if (it.length() > 10) {
                        val isRequest = pageIndex <= 5
                        MyLogger.printStr(
                            "onPageSelected",
                            "   position=" + pageIndex + "&size=" + dataArr?.length() + "  isRequestCalled=" + isRequestCalled + "  isRequest=" + isRequest + "&isTouch=" + isTouch
                        )
                        // All three must hold. Clearing isRequestCalled first keeps repeated
                        // selections from firing overlapping requests before the reply arrives.
                        if (isRequestCalled && isRequest && isTouch) {
                            isRequestCalled = false
                            getItems()
                        }
                        // Reset after every selection in this branch, so the next load needs a
                        // fresh drag.
                        isTouch = false
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    isTouch = true
                }
            }
        })
        //初始化tab和其他
        val keyStr = arguments?.getString("key", "") ?: ""
        // An empty argument produces no query string; otherwise the request becomes
        // ...movieGalleryCat?key=<value>.
        getRightFilter(if (keyStr.isEmpty()) "" else "key=$keyStr")
        shareDialog()
    }

    /**
     * Binds the info box for the item at pageIndex. Values that handlers outside this call need
     * are held in AtomicReference so the listener classes can read them after this method returns.
     */
    private fun refreshInfo(pageIndex: Int) {
        val itemObj = dataArr?.optJSONObject(pageIndex) ?: return
        // Actor cards carry their name on the card itself, so the info box is hidden for that key.
        if (key == "actor") {
            bind?.infoBox?.visibility = View.GONE
        } else {
            bind?.let {
                val name = AtomicReference<String?>(itemObj.optString("name"))
                val cat_name = itemObj.optString("tegs_text")
                var zan = itemObj.optInt("zan_count")
                val subscribe = itemObj.optInt("subscribe_count")
                val share_url = AtomicReference<String?>(itemObj.optString("share_url"))
                val is_yugao = AtomicReference<Int?>(itemObj.optInt("is_yugao"))
                val isCollect = itemObj.optBoolean("is_collect")
                val id = AtomicReference<Int?>(itemObj.optInt("id"))
                val img = itemObj.optString("poster")
                val is_subscribe = itemObj.optInt("is_subscribe")
                val is_toplam = AtomicReference<Int?>(itemObj.optInt("is_toplam"))
                val type = AtomicReference<Int?>(itemObj.optInt("type"))
                val is_zen = AtomicReference<Int?>(itemObj.optInt("is_zen"))
                val itemImg = AtomicReference<String?>(Constants.getUrl(img))
                // Adds a width hint using the correct separator: "a.jpg" becomes "a.jpg?w=300",
                // and "a.jpg?x=1" becomes "a.jpg?x=1&w=300".
                itemImg.set(if (itemImg.get()!!.contains("?")) "${itemImg.get()}&w=300" else "${itemImg.get()}?w=300")
                it.titleTv.text = name.get()
                // When is_yugao is 1, the button works as subscribe and shows the subscriber
                // count. Otherwise it works as collect and shows no count.
                if (is_yugao.get() == 1) {
                    it.kutimanImg.setImageResource(if (is_subscribe == 1) R.drawable.ic_list_added_blue else R.drawable.ic_list_un_collect)
                    it.kutimanNumTv.text = subscribe.toString()
                    it.kutimanTv.text = LangManager.getString(R.string.xiangkan)
                } else {
                    it.kutimanImg.setImageResource(if (isCollect) R.drawable.ic_list_collect else R.drawable.ic_list_un_collect)
                    it.kutimanNumTv.text = ""
                    it.kutimanTv.text =
                        LangManager.getString(if (isCollect) R.string.un_collect_new else R.string.collect_new)
                }
                it.catTv.text = cat_name
                it.infoBox.visibility = View.VISIBLE
                // The like count is hidden when it is zero or negative.
                it.hartTv.visibility = if (zan > 0) View.VISIBLE else View.GONE
                it.hartTv.text = zan.toString()
                it.hartImg.setImageResource(if (is_zen.get() == 1) R.drawable.ic_heart_select else R.drawable.ic_heart_unselect)
                it.hartImg.setColorFilter(
                    ContextCompat.getColor(
                        _mActivity,
                        if (is_zen.get() == 1) R.color.red else R.color.white
                    )
                )

                //分享
                it.shareBtn.setOnClickListener { _ ->
                    movie_id = id.get()!!
                    share_is_toplam = is_toplam.get()!!
                    share_itemType = type.get()!!
                    share_img = itemImg.get()!!
                    share_title = name.get()!!
                    // The shared dialog built by shareDialog() reads these fields when one of its
                    // buttons is pressed, so they must be set before show().
                    shareDialog.show()
                }

                //赞
                it.hartBtn.setOnClickListener { _ ->
                    if (!App.getInstance().isLogin) {
                        // Presumably login() opens the sign-in flow; the like is not applied
                        // without a session.
                        login()
                        return@setOnClickListener
                    }
                    // Re-reads the count from the item object, which the puts below keep up to
                    // date. For example, zan_count 5 with is_zen 0 becomes 6 with is_zen 1, and a
                    // second tap returns it to 5 with is_zen 0.
                    zan = itemObj.optInt("zan_count")
                    if (is_zen.get() == 1) {
                        zan -= 1
                        is_zen.set(0)
                    } else {
                        zan += 1
                        is_zen.set(1)
                    }
                    // Written back to the array before the request so that returning to this page
                    // shows the new state. The UI updates without waiting for the server.
                    dataArr?.optJSONObject(pageIndex)?.put("is_zen", is_zen.get())
                    dataArr?.optJSONObject(pageIndex)?.put("zan_count", zan)
                    it.hartTv.visibility =
                        if (zan > 0) View.VISIBLE else View.GONE
                    it.hartTv.text = zan.toString()
                    it.hartImg.setImageResource(if (is_zen.get() == 1) R.drawable.ic_heart_select else R.drawable.ic_heart_unselect)
                    it.hartImg.setColorFilter(
                        ContextCompat.getColor(
                            _mActivity!!,
                            if (is_zen.get() == 1) R.color.red else R.color.white
                        )
                    )
                    val params: MutableMap<String, Any> =
                        HashMap()
                    params["id"] = id.get()!!
                    // The callback receives the same is_zen reference, page index and binding, so
                    // it can act on this state when the reply arrives.
                    postRequest(
                        "api/UserMovieControl/movieZen",
                        params,
                        TimesFragmentZenToggleCallback(is_zen, this, pageIndex, it)
                    )
                }

                //想看或收藏
                it.kutimanBtn.setOnClickListener { _ ->
                    if (!App.getInstance().isLogin) {
                        login()
                        return@setOnClickListener
                    }
                    // Reads is_subscribe from the array rather than the value captured at bind
                    // time, so repeated taps toggle correctly. The captured value is used only
                    // when no object exists at that index.
                    if (is_yugao.get() == 1) {
                        kutimanClick(dataArr?.optJSONObject(pageIndex)?.optInt("is_subscribe") ?: is_subscribe, pageIndex, it, id.get()!!)
                    } else {
                        // The lambda receives the new collected state and stores it in the array
                        // before updating the icon and label.
                        addCollect(id.get()) { isCollect ->
                            dataArr?.optJSONObject(pageIndex)?.put("is_collect", isCollect)
                            it.kutimanImg.setImageResource(if (isCollect) R.drawable.ic_list_collect else R.drawable.ic_list_un_collect)
                            it.kutimanNumTv.text = ""
                            it.kutimanTv.text =
                                LangManager.getString(if (isCollect) R.string.un_collect_new else R.string.collect_new)
                        }
                    }
                }

                //详情
                it.detailBtn.setOnClickListener { _ ->
                    showInfoDialog(
                        id.get()!!,
                        TimesFragmentRowInfoListener(
                            this,
                            id,
                            is_yugao,
                            pageIndex,
                            it, type, is_toplam, itemImg, name, share_url
                        )
                    )
                }
            }
        }
    }


    /**
     * Toggles subscription for item id. The icon and array are flipped at once, then the server's
     * returned is_subscribe overwrites both. For example, is_subscribe 1 sends action "cancel" and
     * sets 0 locally.
     */
    private fun kutimanClick(is_subscribe: Int, pageIndex: Int, it: TimeLytBinding, id: Int) {
        val status = if (is_subscribe == 1) "cancel" else "add"
        val subscribe = if (is_subscribe == 1) 0 else 1
        dataArr?.optJSONObject(pageIndex)?.put("is_subscribe", subscribe)
        it.kutimanImg.setImageResource(if (subscribe == 1) R.drawable.ic_list_added_blue else R.drawable.ic_list_un_collect)
        val params: MutableMap<String, Any> =
            HashMap()
        params["action"] = status
        params["id"] = id

        postRequest(
            "/api/UserMovieControl/wantToSeeAction",
            params,
            object : HttpCallback<Any?> {
                override fun onSuccess(jsnData: BasePojo<Any?>) {
                    // Only code 1 is treated as success. Any other code leaves the local toggle in
                    // place.
                    if (jsnData.code == 1) {
                        try {
                            val jsonObject =
                                JSONObject(jsnData.data.toString())
                            val isFollow = jsonObject.optBoolean("is_subscribe")
                            dataArr?.optJSONObject(pageIndex)
                                ?.put("is_subscribe", if (isFollow) 1 else 0)
                            it.kutimanImg.setImageResource(if (isFollow) R.drawable.ic_list_added_blue else R.drawable.ic_list_un_collect)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }

                // A failed request only hides the loading indicator. The locally flipped state is
                // kept.
                override fun onError(e: Throwable) {
                    stopLoading()
                }
            })
    }

    /**
     * Stops the background video before popping, so playback does not continue after the fragment
     * leaves the stack.
     */
    private fun finish() {
        bind?.player?.stopPlayback()
        bind?.player?.visibility = View.GONE
        pop()
    }

    /**
     * Id of the year entry to preselect, as a string because it is compared with
     * optInt("id").toString(). Set from a tab's default_child_id; "-1" when absent.
     */
    var childId = "-1"

    /**
     * Requests tabs and year entries for a key. The tab row is built only on the first reply.
     * Later calls from tab selection rebuild only the year list and its preselection.
     */
    private fun getRightFilter(childTag: String?) {
        if (!isFirstEnterTimeMachine) startLoading()
        // The !! means callers must pass a non-null string. Both call sites pass "" or "key=...".
        val tagValue = if (childTag!!.isNotEmpty()) "?$childTag" else ""
        getRequest("/api/MovieTimeMachine/movieGalleryCat$tagValue") { jsnData ->
            stopLoading()
            if (jsnData.code == 1) {
                val timesData = JSONObject(jsnData.data.toString())
                // childCont is used as the "tabs already built" test, so a tab switch that calls
                // back here does not rebuild the tabs.
                if (bind?.tabView?.childCont == 0) {
                    //初始化tab按钮
                    val arr = timesData.optJSONArray("tabs")
                    val tabList: MutableList<String> = ArrayList()
                    var index = 0
                    val size = if (arr != null) arr.length() else 0
                    for (i in 0 until size) {
                        val tab = arr?.optJSONObject(i)
                        // The server may send is_default as 1 or true, so both are accepted. If
                        // several tabs are marked default, the last one sets key, childId, the
                        // video and the selected index.
                        if (tab?.optInt("is_default") == 1 || tab?.optBoolean("is_default") == true) {
                            childId = tab?.optString("default_child_id", "-1") ?: "-1"
                            key = tab?.optString("key").toString()
                            val url = tab?.optString("video_path")
                            download(Constants.getUrl(url.toString()), key)
                            val bgImg = tab?.optString("poster_path")
                            bind?.bgImg?.let { Glide.with(it).load(bgImg.toString()).into(it) }
                            index = i
                        }
                        tabList.add(tab?.optString("title").toString())
                    }
                    // The tab row keeps its space but is hidden when only one tab exists.
                    bind?.tabView?.visibility =
                        if (tabList.size > 1) View.VISIBLE else View.INVISIBLE
                    bind?.tabView?.setItemList(tabList)
                    bind?.tabView?.setSelectTab(index, false)
                    // On selection, key and childId are updated before getRightFilter runs,
                    // because that request and the download both read them.
                    bind?.tabView?.setOnTabSelectListener { index ->
                        val bgImg = arr?.optJSONObject(index)?.optString("poster_path")
                        val imgUrl = Constants.getUrl(bgImg)
                        bind?.bgImg?.let { Glide.with(it).load(imgUrl).into(it) }
                        key = arr?.optJSONObject(index)?.optString("key").toString()
                        childId = arr?.optJSONObject(index)?.optString("default_child_id", "-1")
                            ?: "-1"
                        getRightFilter("key=$key")
                        val url = arr?.optJSONObject(index)?.optString("video_path")
                        download(Constants.getUrl(url.toString()), key)
                    }
                }
                val list = AtomicReference<JSONArray?>(timesData.optJSONArray("list"))
                val timesList = AtomicReference<ArrayList<String>?>(ArrayList())
                val childSize = list.get()?.length() ?: 0
                // Defaults to the last reversed slot, which is the first server entry, when no id
                // matches childId. With an empty list it becomes -1.
                var childIndex = childSize - 1
                var j = childSize - 1
                // Walks the server list backwards, so the picker shows it reversed. For ids
                // [10,20,30] with childId "20", the names come out 30,20,10 and childIndex = 2-1 =
                // 1.
                while (j >= 0) {
                    val optJSONObject = list.get()?.optJSONObject(j)
                    if (optJSONObject != null) {
                        if (optJSONObject.optInt("id").toString() == childId) childIndex =
                            (childSize - 1) - j
                        timesList.get()?.add(optJSONObject.optString("name").toString())
                    }
                    --j
                }
                MyLogger.printStr(
                    "childIndex",
                    "childIndex=$childIndex  childSize=" + childSize + "  childId=" + childId + "   timesList.size=" + timesList.get()?.size
                )
                bind?.yearRangeView?.setList(timesList.get()!!)
                bind?.yearRangeView?.setOnSelectListener(
                    TimesFragmentYearRangeSelectListener(this, list, timesList)
                )
                // Selection is posted 50 ms later rather than called directly. The true argument
                // is passed to selectIndex as given.
                bind?.yearRangeView?.postDelayed({
                    bind?.yearRangeView?.selectIndex(childIndex, true)
                }, 50)
                MyLogger.printJson("Times", jsnData.data.toString())
            }
        }
    }

    /**
     * Next page number to request. It advances only when a reply holds items.
     */
    var page = 1
    var currentCatId = -1
    /**
     * Loads one page for the current key and currentCatId. Page 1 replaces everything; later pages
     * are put in front of the existing items.
     */
    internal fun getItems() {
        // The loading indicator is shown only for page 1, and not while the intro is up.
        if (page == 1 && !isFirstEnterTimeMachine) startLoading()
        val url = "/api/MovieTimeMachine/movieGalleryList?key=" + key + "&value=" + currentCatId + "&page=" + page
        getRequest(url) { jsnData ->
            stopLoading()
            if (jsnData.code == 1) {
                val data = JSONObject(jsnData.data.toString())
                MyLogger.printJson("bigData", data.toString())
                val arr = data.optJSONArray("data")
                if (arr != null) {
                    if (page == 1) {
                        dataArr = arr
                        myAdapter?.setNewItems(arr, key)
                        if (arr.length() > 0) {
                            // Keeps every loaded page attached so the transformer can draw the
                            // whole stack, not just neighbours.
                            bind?.pager?.offscreenPageLimit = arr.length()
                        }
                        // Starts on the last item, the end of the stack farthest from where more
                        // pages are requested.
                        bind?.pager?.setCurrentItem(arr.length() - 1, true)
                        // Posted so the transform runs after the new pages are laid out.
                        bind?.pager?.post { bind?.pager?.requestTransform() }
                        refreshInfo(arr.length() - 1)
                    } else {
                        // Builds a new array with the fetched items first, then the existing ones.
                        val new = JSONArray()
                        for (i in 0 until arr.length()) {
                            new.put(arr.optJSONObject(i))
                        }
                        if (dataArr != null) {
                            for (i in 0 until dataArr!!.length()) {
                                new.put(dataArr!!.optJSONObject(i))
                            }
                            dataArr = new
                            // Shifts the current position by the number of inserted items so the
                            // same card stays on screen. For example, item 3 with 10 new items
                            // becomes 13.
                            var runningIndex = bind?.pager?.currentItem ?: 0
                            if (arr.length() > 0) {
                                runningIndex = runningIndex + arr.length()
                            }
                            myAdapter?.addItems(new)
                            bind?.pager?.setCurrentItem(runningIndex, false)
                            bind?.pager?.post { bind?.pager?.requestTransform() }
                        }
                    }
                    if (arr.length() > 0) page++
                }
                // Re-arms paging only while more pages exist.
                if (data.optInt("current_page") < data.optInt("last_page")) {
                    isRequestCalled = true
                }
            }
        }
    }

    /**
     * Caches the tab video under files/timeMachine/<dwKey>/ as MD5(url) plus the url's extension.
     * For example, ".../v.mp4" is stored as <md5>.mp4. A cached file plays at once; otherwise
     * playback pauses while the file downloads.
     */
    fun download(url: String, dwKey: String) {
        val filePath = context?.getFilesDir()?.getAbsolutePath()
        val filePathFile = File("$filePath/timeMachine/$dwKey")
        if (!filePathFile.exists()) {
            filePathFile.mkdirs()
        }
        // Hashing the url gives each distinct url its own stable file name inside the key folder.
        val md5Name = MD5.md5(url)
        val lastName = url.substring(url.lastIndexOf("."))
        val name = md5Name + lastName
        MyLogger.printStr("TimeDownload", "url=" + url)
        val file = File(filePathFile.absolutePath + File.separator + name)
        // Plays only if the tab has not changed since this call, so a stale key's video is not
        // started.
        if (file.exists() && key == dwKey) {
            file.absolutePath?.let {
                playVideo(it)
            }
        } else {
            // Hides the player while downloading, so the previous tab's video does not stay
            // visible.
            pauseVideo()
            val params = RequestParams(url)
            params.saveFilePath = file.absolutePath
            x.http().get(
                params,
                object : Callback.ProgressCallback<File?> {
                    override fun onSuccess(result: File?) {
                        MyLogger.printStr("TimeDownload", "onSuccess=$result")
                        // key is checked again at completion: if the user switched tabs during the
                        // download, the file is kept but not played.
                        if (result?.exists() == true && key == dwKey) {
                            result?.absolutePath?.let {
                                playVideo(it)
                            }
                        }
                    }

                    override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                        MyLogger.printStr("TimeDownload", "onError=" + ex?.message)
                    }

                    override fun onCancelled(cex: Callback.CancelledException?) {
                        MyLogger.printStr("TimeDownload", "onCancelled=" + cex?.message)
                    }

                    override fun onFinished() {
                        MyLogger.printStr("TimeDownload", "onFinished")
                    }

                    override fun onWaiting() {
                        MyLogger.printStr("TimeDownload", "onWaiting")
                    }

                    override fun onStarted() {
                        MyLogger.printStr("TimeDownload", "onStarted")
                    }

                    override fun onLoading(total: Long, current: Long, isDownloading: Boolean) {
                        // Percentage with a guard against an unknown total. For example, 50 of 200
                        // gives 25, and a total of 0 gives 0.
                        MyLogger.printStr("TimeDownload", "progress=" + (if (total > 0) current * 100 / total else 0))
                    }
                })
        }
    }


    /**
     * Replaces the player's source with the local file, pausing first, then starts it.
     */
    fun playVideo(url: String) {
        bind?.let {
            it.player.pausePlayback()
            it.player.visibility = View.VISIBLE
            val source = MediaSource.createUrlSource("intro", url)
            it.player.bindDataSource(source)
            it.player.startPlayback()
        }
    }

    /**
     * Restarts only when the player's tag (set on event 2004) matches the current key, so a video
     * from a previous tab is not resumed.
     */
    fun resumeVideo() {
        bind?.let {
            if (it.player.tag == key) {
                it.player.visibility = View.VISIBLE
                it.player.startPlayback()
            }
        }
    }

    /**
     * Used on pause and before a download. It keeps the source bound so resumeVideo can continue.
     */
    private fun pauseVideo() {
        bind?.let {
            it.player.pausePlayback()
            it.player.visibility = View.GONE
        }
    }

    /**
     * Called from onDestroyView, where the binding is about to become unusable.
     */
    private fun stopVideo() {
        bind?.let {
            it.player.stopPlayback()
            it.player.visibility = View.GONE
        }
    }

    /**
     * Builds the share sheet once. Its buttons read movie_id and the other share fields set by
     * refreshInfo's share handler at press time. The type string is "short" for type 5, then
     * depends on is_toplam, otherwise "movie".
     */
    private fun shareDialog() {
        shareDialog = QMUIBottomSheet(_mActivity!!)
        shareDialog.rootView.setBackgroundColor(Color.TRANSPARENT)
        val view = LayoutInflater.from(_mActivity).inflate(R.layout.share_dialog, null)
        val title = view.findViewById<TextView>(R.id.TitleTv)
        title.text = LangManager.getString(R.string.share)
        val qitaBtn = view.findViewById<View>(R.id.qitaBtn)
        qitaBtn.visibility = View.GONE
        val closeImg = view.findViewById<View>(R.id.closeImg)
        closeImg.setOnClickListener { shareDialog.dismiss() }
        val circleBtn = view.findViewById<View>(R.id.circleBtn)
        circleBtn.setOnClickListener {
            // This button sends "collection" for is_toplam 1, while the wechatBtn handler below
            // sends "toplam" for the same case.
            sharePic(
                movie_id.toString(),
                if (share_itemType == 5) "short" else if (share_is_toplam == 1) "collection" else "movie"
            )
            shareDialog.dismiss()
        }
        val wechatBtn = view.findViewById<View>(R.id.wechatBtn)
        // Converts the stored poster path to a full URL at press time. The !! requires
        // Constants.getUrl to return non-null.
        wechatBtn.setOnClickListener {
            val img = Constants.getUrl(share_img)
            ShareUtils.shareMini(
                _mActivity,
                img!!,
                share_title,
                movie_id.toString(),
                if (share_itemType == 5) "short" else if (share_is_toplam == 1) "toplam" else "movie"
            )
            shareDialog.dismiss()
        }
        shareDialog.addContentView(view)
    }
    /**
     * Values of -1 and "" mean the share button has not been pressed yet.
     */
    private var movie_id = -1
    private var share_is_toplam = -1
    private var share_itemType = -1
    private var share_img = ""
    private var share_title = ""

    /**
     * Reapplies the status bar style and re-runs the page transform each time the fragment becomes
     * visible again.
     */
    override fun onVisible() {
        super.onVisible()
        statusTranslutWhite()
        bind?.pager?.post { bind?.pager?.requestTransform() }
    }

    /**
     * Resume and pause are paired with the fragment lifecycle so the background video runs only
     * while the screen is active.
     */
    override fun onResume() {
        super.onResume()
        resumeVideo()
    }

    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopVideo()
    }

    /**
     * Routes the back key through finish() so playback stops before the fragment is popped.
     * Returning true consumes the event.
     */
    override fun onBackPressedSupport(): Boolean {
        finish()
        return true
    }

    override fun initData() {}
    /**
     * Binds the cards from a JSONArray and, on a tap, builds the target fragment from the current
     * key and the item's type and is_toplam. It hands that fragment to the listener set by the
     * host.
     */
    class MyAdapter : RecyclerView.Adapter<MyAdapter.MyHolder>() {
        var data = JSONArray()
        var key = ""
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.times_item, parent, false)
            return MyHolder(view)
        }

        override fun onBindViewHolder(holder: MyHolder, i: Int) {
            // Guards against positions past the end of the array.
            if (i < data.length()) {
                // Stores the adapter position on the card view.
                holder.itemView.tag = i
                val item = data.optJSONObject(i)
                val img = item?.optString("poster")
                val type = item?.optInt("type") ?: 1
                // Name and badge are shown only for the actor key. The other keys show the poster
                // alone.
                holder.nameTv.text = if (key == "actor") item.optString("name") else ""
                holder.masik.visibility = if (key == "actor") View.VISIBLE else View.GONE
                holder.itemView.setOnClickListener {
                    val itemId = item.optInt("id")
                    val is_toplam = item.optInt("is_toplam")
                    var fragment: SupportFragment? = null
                    // The actor key opens StudioFragment. Otherwise, type 5 opens
                    // DuanjuDetailFragment under "param", is_toplam 1 opens CollectionFragment,
                    // and anything else opens DetailFragment. The last two take "id".
                    when (key) {
                        "actor" -> {
                            fragment = StudioFragment()
                            val bundle = Bundle()
                            bundle.putString("type", "actor")
                            bundle.putString("id", itemId.toString())
                            fragment.setArguments(bundle)
                        }
                        else -> {
                            when (type) {
                                5 -> {
                                    fragment = DuanjuDetailFragment()
                                    val bundle = Bundle()
                                    bundle.putString("param", itemId.toString())
                                    fragment.setArguments(bundle)
                                }
                                else -> {
                                    if (is_toplam == 1) {
                                        fragment = CollectionFragment()
                                        val bundle = Bundle()
                                        bundle.putString("id", itemId.toString())
                                        fragment.setArguments(bundle)
                                    } else {
                                        fragment = DetailFragment()
                                        val bundle = Bundle()
                                        bundle.putString("id", itemId.toString())
                                        fragment.setArguments(bundle)
                                    }
                                }
                            }
                        }
                    }
                    itemClick?.onItemClick(fragment!!)
                }
                var itemImg = Constants.getUrl(img)
                // Requests a 600-wide image, twice the info box's 300, using ? or & as the URL
                // already requires.
                itemImg = if (itemImg!!.contains("?")) "$itemImg&w=600" else "$itemImg?w=600"
                Glide.with(holder.img).load(itemImg).placeholder(R.mipmap.place_holder)
                    .into(holder.img)
            }
        }

        override fun getItemCount(): Int {
            return data.length()
        }

        /**
         * Replaces both data and key; the key decides the card layout and click targets.
         */
        fun setNewItems(arr: JSONArray, key: String) {
            this.data = arr
            this.key = key
            notifyDataSetChanged()
        }

        /**
         * Expects the full merged array from getItems, not just the new items, and keeps the
         * current key.
         */
        fun addItems(arr: JSONArray) {
            this.data = arr
            notifyDataSetChanged()
        }


        /**
         * Looks up the three card views once per holder so binding does not search the view tree
         * again.
         */
        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(
            itemView
        ) {
            var img: ImageView
            var masik: ImageView
            var nameTv: TextView

            init {
                img = itemView.findViewById<ImageView>(R.id.img)
                masik = itemView.findViewById<ImageView>(R.id.masik)
                nameTv = itemView.findViewById<TextView>(R.id.nameTv)
            }
        }
        /**
         * Set by the host fragment. Clicks do nothing until it is set.
         */
        private var itemClick : OnItemClickListener? = null
        fun setOnItemClickListener(itemClick : OnItemClickListener){
            this.itemClick = itemClick
        }
        interface OnItemClickListener{
            fun onItemClick(fragment: SupportFragment)
        }
    }

    /**
     * Maps [0.9, 1.0] linearly onto [0.5, 1.0] for the page alpha. For example, 0.9 gives 0.5,
     * 0.95 gives 0.75, and 1.0 gives 1.0. Inputs outside the range are not clamped.
     */
    fun mapValue(value: Float): Float {
        val fromLow = 0.9f
        val fromHigh = 1.0f

        // 目标区间的新的最小值和最大值
        val toLow = 0.5f
        val toHigh = 1.0f

        // 将原始值映射到目标区间的新的范围
        return (value - fromLow) / (fromHigh - fromLow) * (toHigh - toLow) + toLow
    }
}
