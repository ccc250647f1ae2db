/*
 * Runs a vertically paged episode player in which each page of the RecyclerView is one episode,
 * with bottom sheets for the kisim list, comments and settings, plus copy and report dialogs.
 * initView binds the layout, builds the three bottom sheets and then calls initData, whose detail
 * response fills MyAdapter with the episode array and posts playVideo for the episode to resume.
 * ViewPagerLayoutManager callbacks release the page that scrolled away and post playVideo for the
 * newly selected one, so playback follows the visible page. ExoPlayer instances are cached per
 * episode number in playerMap, and the player property resolves through currentPosition, so
 * currentPosition has to be updated before any call that reads or assigns player.
 */
package com.dorvidor.sinzar.fragment

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.DefaultHlsDataSourceFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.DefaultCompositeSequenceableLoaderFactory
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorvidor.base.FontCache
import com.dorvidor.lang.LangManager
import com.dorvidor.sinzar.App
import com.dorvidor.sinzar.R
import com.dorvidor.sinzar.adapter.CommentsAdapter
import com.dorvidor.sinzar.bean.BasePojo
import com.dorvidor.sinzar.bean.CommentsBean
import com.dorvidor.sinzar.bean.KisimBean
import com.dorvidor.sinzar.databinding.DetailCopyLytBinding
import com.dorvidor.sinzar.databinding.DuanjuCommentsDialogUiBinding
import com.dorvidor.sinzar.databinding.DuanjuControllerBinding
import com.dorvidor.sinzar.databinding.DuanjuDetailActivityBinding
import com.dorvidor.sinzar.databinding.DuanjuKisimDialogUiBinding
import com.dorvidor.sinzar.databinding.DuanjuPagerItemBinding
import com.dorvidor.sinzar.databinding.DuanjuSettingsDialogUiBinding
import com.dorvidor.sinzar.dlna.dialog.DlnaSearchDialog
import com.dorvidor.sinzar.http.HttpCallback
import com.dorvidor.sinzar.http.RetrofitHelper
import com.dorvidor.sinzar.http.StringCallback
import com.dorvidor.sinzar.manager.ScrollSpeedLinearLayoutManger
import com.dorvidor.sinzar.utils.Constants
import com.dorvidor.sinzar.utils.GlideUtils
import com.dorvidor.sinzartv.utils.GsonUtils
import com.dorvidor.sinzar.utils.KeyboardUtil
import com.dorvidor.sinzar.utils.LoadingUtils
import com.dorvidor.sinzar.utils.SPUtils
import com.dorvidor.sinzar.utils.ShareUtils
import com.dorvidor.sinzar.view.TabScrollSlider
import com.dorvidor.sinzar.viewpagermanager.OnViewPagerListener
import com.dorvidor.sinzar.viewpagermanager.ViewPagerLayoutManager
import com.dorvidor.sinzartv.utils.MyLogger
import com.dorvidor.utils.DensityUtil
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.layout.QMUIPriorityLinearLayout
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.weikaiyun.fragmentation.SupportHelper

import io.reactivex.disposables.Disposable

import java.util.TreeMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds all player, dialog and comment state for one opened title. pageId, pageType, title,
 * share_url and v_pos are copied from the detail response in initData and reused by the later
 * requests for URLs, comments, reports, sharing and playback history.
 */
class DuanjuDetailFragment : BaseFragment() {

    lateinit var binding: DuanjuDetailActivityBinding
    /**
     * Vertical paging manager whose release and select callbacks drive playback; its child order
     * decides which child index playVideo and releaseVideo receive.
     */
    internal lateinit var mLayoutManager: ViewPagerLayoutManager
    /**
     * Page adapter that also stores title-wide counters (collect, comments, episode totals) which
     * playVideo copies into each new controller.
     */
    internal lateinit var mAdapter: MyAdapter
    /**
     * Each of these bindings is null until its init*Dialog method inflates it, and the detail
     * response dereferences kisimDialogBinding with !!, so initKisimDialog has to run before
     * initData.
     */
    private var duanjuSettingsDialogBinding: DuanjuSettingsDialogUiBinding? = null
    private var kisimDialogBinding: DuanjuKisimDialogUiBinding? = null
    /**
     * Assigned only inside the detail response. playVideo calls notifyDataSetChanged on it, and
     * the first playVideo is posted from that same callback, so it runs after this assignment.
     */
    lateinit var kisimAdapter: BaseQuickAdapter<KisimBean, BaseViewHolder>
    private var commentsDialogBinding: DuanjuCommentsDialogUiBinding? = null

    /**
     * Created lazily on the first cast tap and kept for the fragment's life; onStart and onStop
     * forward to it only once it exists.
     */
    var dlnaSearchDialog: DlnaSearchDialog? = null
    /**
     * Title id from the detail response, used in the URL, comment, report, share and history
     * requests.
     */
    var pageId: String = ""
    var pageType = "5"
    /**
     * Interval in milliseconds returned by the history endpoint; 0 when the reply is missing, is
     * not code 200, or cannot be parsed.
     */
    var recentInterval: Long = 0

    private var TAG = "DuanjuDetailFragment"
    /**
     * Handle of the latest episode URL request; getCurrentUrl disposes it before starting a new
     * one and onDestroy disposes it too.
     */
    private var videoUrlRequest: Disposable? = null
    var share_url = ""
    var v_pos = ""
    var title = ""
    var exoWidth = 0

    var exoHeight = 0

    var exoListener: Player.Listener? = null

    /**
     * Child index (0 or 1) of the page most recently released by onPageRelease.
     */
    private var destoryPosition = -1

    /**
     * Main-thread handler for both delayed play calls; removeCallbacks(postRun) cancels only the
     * page-change play, not the lambda posted by initData.
     */
    var postHandler = Handler(Looper.getMainLooper())
    // the selected episode's page: after a move back the page above it is still laid out as child 0
    var postRun = Runnable {
        playVideo(binding.mRec.indexOfChild(mLayoutManager.findViewByPosition(currentPosition)))
    }
    /**
     * Stored playback position per episode number, read and written through playPosition.
     */
    private var playerPositionMap: MutableMap<Int, Long> = mutableMapOf()
    /**
     * Position for the current page's episode, keyed by getCurSet(currentPosition); 0 when nothing
     * has been stored for that episode.
     */
    var playPosition: Long
        get() {
            return playerPositionMap[mAdapter.getCurSet(currentPosition)] ?: 0
        }
        set(value) {
            playerPositionMap[mAdapter.getCurSet(currentPosition)] = value
        }
    /**
     * Players keyed by episode number (the item's "index"), not by page position, so returning to
     * an earlier episode reuses its prepared player.
     */
    private var playerMap: MutableMap<Int, ExoPlayer> = mutableMapOf()
    /**
     * Looks up or stores the player for the current page's episode. The setter goes through
     * putPlayer and so may evict an older player; assigning null throws on the !!.
     */
    var player: ExoPlayer?
        get() {
            val curSet = mAdapter.getCurSet(currentPosition)
            return playerMap[curSet]
        }
        set(value) {
            val curSet = mAdapter.getCurSet(currentPosition)
            putPlayer(curSet, value!!)
        }
    /**
     * Selectable playback speeds; speedNum indexes this array, and the start index 3 gives 1x.
     */
    private var speedArr: Array<Float> = arrayOf(0.5f, 0.67f, 0.8f, 1f, 1.25f, 1.5f, 2f)
    private var speedNum = 3
    /**
     * True only while a long press has forced 2.5x, so that lifting the finger restores
     * speedArr[speedNum] and not some other speed.
     */
    private var isSpeedLongPress: Boolean = false
    /**
     * Persisted auto-advance switch, loaded from SPUtils in initSettingsDialog.
     */
    internal var autoNext = true
    /**
     * Reply target chosen in the comments list: row position, comment id and type. postComment
     * uses these only while isChaildCommet is true.
     */
    private var childCommentPosition = 0
    private var childCommentId = 0
    private var childCommentType = 0
    private var childCommentHint = ""
    /**
     * Reply mode flag; set by a reply tap, cleared when the keyboard hides with an empty field. It
     * decides whether postComment sends commit_id or movie_id and set_index.
     */
    private var isChaildCommet = false
    /**
     * Next comments page to request; reset to 1 on pull-to-refresh and advanced only after a
     * non-empty page.
     */
    var commentsPage = 1
    internal var kisimDialog: QMUIBottomSheet? = null
    private var commentsDialog: QMUIBottomSheet? = null
    private var settingsDialog: QMUIBottomSheet? = null
    private var reportDialog: QMUIDialog? = null
    private var reportDialogTitleTv: TextView? = null
    private var reportItemBox: LinearLayout? = null
    private var bufferTag = "BUFFER_PLAYER::"
    private var bufferCount = 0
    private var maxBufferCount = 2
    lateinit var mCommentsAdapter: CommentsAdapter
    /**
     * Adapter position of the selected page; every getCurSet(currentPosition) call and the player
     * property depend on it.
     */
    internal var currentPosition = 0
    override fun getLayoutId(): Int {
        return R.layout.duanju_detail_activity
    }


    /**
     * Setup order matters: the title bar is pushed below the status bar, paging and adapter are
     * wired, the three sheets are built, and only then does initData start the request whose
     * callback fills those sheets.
     */
    override fun initView(view: View) {
        binding = DataBindingUtil.bind(view)!!
        val layoutParams = binding.titleBox.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = getStatusHeight()
        mLayoutManager = this.let { ViewPagerLayoutManager(_mActivity, OrientationHelper.VERTICAL) }
        mAdapter = MyAdapter(getNavigationBarHeight())
        binding.mRec.layoutManager = mLayoutManager
        binding.mRec.adapter = mAdapter
        initListener()
        initSettingsDialog()
        initKisimDialog()
        initCommentsDialog()
        initData()
    }

    /**
     * Loads the title details, fills the adapter and kisim sheet, then starts playback at the
     * saved episode. A loading overlay stays up until the request succeeds or fails.
     */
    override fun initData() {
        LoadingUtils.getInstance(_mActivity).startLoading()
        // The "param" argument takes priority and "id" is the fallback; either may be a bare id or
        // an already-built query.
        var id = arguments?.getString("param") ?: ""
        if (id.isEmpty()) id = arguments?.getString("id") ?: ""
        // A value with no '=' is wrapped as a query, e.g. "42" becomes "id=42", while "id=42&x=1"
        // is passed on as is.
        var idStr = if (!id.contains("="))"id=$id" else id
        RetrofitHelper.getInstance()
            .getRequest("/api/MovieController/getShortDetail?$idStr", object : HttpCallback<String> {
                override fun onSuccess(jsnData: BasePojo<String>) {
                    LoadingUtils.getInstance(_mActivity).stopLoading()
                    // an answer that comes after the page was closed finds no page to fill (its posted play crashed the app)
                    if (!isAdded) return
                    // Only code 1 is handled; any other code leaves the loading overlay closed and
                    // the pages empty.
                    if (jsnData.code == 1) {
                        val jsonObject = JSONObject(jsnData.data.toString())
                        MyLogger.printJson(TAG, jsonObject.toString())
                        pageId = jsonObject.optString("id")
                        pageType = jsonObject.optString("type")
                        title = jsonObject.optString("name")
                        val collectCount = jsonObject.optInt("collect_count")
                        val isCollect = jsonObject.optBoolean("is_collect")
                        // Collect and comment counters are stored on the adapter so that every
                        // controller built later by playVideo shows them.
                        mAdapter.setHeart(isCollect, collectCount)
                        val commit = jsonObject.optJSONObject("commit")
                        if (commit == null) {
                            mAdapter.setComments(false, 0)
                        } else {
                            mAdapter.setComments(
                                commit.optBoolean("enabled"),
                                commit.optInt("count")
                            )
                        }
                        val maxSet = jsonObject.optInt("max_set")//总共多少集
                        val curSet = jsonObject.optInt("cur_set")//更新了多少集
                        mAdapter.setMaxCurSet(curSet, maxSet)
                        share_url = jsonObject.optString("share_url")
                        v_pos = jsonObject.optString("v_pos")
                        mAdapter.setPoster(v_pos)
                        // With no episodes the screen closes itself and shows a toast. Returning
                        // here also means kisimAdapter is never assigned.
                        val arr = jsonObject.optJSONArray("set_list") ?: JSONArray()
                        if (arr.length() == 0) {
                            pop()
                            MyToast("\u6c92\u6709\u4e0a\u67b6\u5185\u5bb9\uff01")
                            return
                        }
                        mAdapter.setItems(arr)
                        binding.titleTv.text = title
                        // Resume point: currentPosition becomes the last page whose "index" equals
                        // set_index. With no match it stays at 0; e.g. set_index 3 over indices
                        // 1,2,3 gives position 2.
                        val recentPlay = jsonObject.optJSONObject("recent_play")
                        if (recentPlay != null) {
                            val set_index = recentPlay.optInt("set_index")
                            for (i in 0 until arr.length()) {
                                if (arr.optJSONObject(i).optInt("index") == set_index) {
                                    currentPosition = i
                                }
                            }
                        }
                        // The target page is laid out as the first child, so the delayed call
                        // plays child 0; the 10 ms delay lets the layout settle first.
                        mLayoutManager.scrollToPositionWithOffset(currentPosition, 0)
                        postHandler.postDelayed({
                            playVideo(0)
                        }, 10)
                        // Title bar label showing the current episode number in parentheses;
                        // playVideo refreshes it on each page change.
                        binding.kisimTv.text = "(${mAdapter.getCurSet(currentPosition)}${LangManager.getString(R.string._kisim)})"

                        // The full episode list as KisimBean, used directly for short titles and
                        // sliced into pages by getKisimList otherwise.
                        val all = GsonUtils.parseJsonArrayWithGson(arr.toString(), KisimBean::class.java) ?: ArrayList()
                        var list = ArrayList<KisimBean>()
                        var range = ArrayList<String>()
                        val total = all.size
                        // episodes are paged by 49; the filter tab only shows when there is more than one page
                        if (total < 50) {
                            list = all.toMutableList() as ArrayList<KisimBean>
                            kisimDialogBinding!!.kisimFilterTab.visibility = View.GONE
                        }else {
                            // Builds one label per block of 49, e.g. 120 episodes give "1 ~ 49",
                            // "50 ~ 98" and "99 ~ 120"; the last block is clipped to total.
                            for (i in 0 until total) {
                                var start = 0
                                var over = 0
                                if (i % 49 == 0) {
                                    start = i
                                    over = i + 49
                                    if (over > total) {
                                        over = total
                                    }
                                    range.add("${start + 1} ~ $over")
                                }
                            }
                            kisimDialogBinding!!.kisimFilterTab.visibility = View.VISIBLE
                            kisimDialogBinding!!.kisimFilterTab.setTypeFace(
                                FontCache.getInstance().getTypeface(
                                    getString(
                                        R.string.font_name_san
                                    )
                                )
                            )
                            kisimDialogBinding!!.kisimFilterTab.setUIType(TabScrollSlider.UITYPE.Line)
                            kisimDialogBinding!!.kisimFilterTab.setSupportDirection(false)
                            kisimDialogBinding!!.kisimFilterTab.setList(range, -1)
                            // Picking a tab swaps the grid to that block by parsing the tab's own
                            // label back into bounds.
                            kisimDialogBinding!!.kisimFilterTab.setOnTabSelectListener { position ->
                                kisimAdapter.setNewInstance(getKisimList(range[position], all))
                            }
                            // When the sheet opens it jumps to the block holding the current page,
                            // e.g. currentPosition 60 gives block 1, "50 ~ 98".
                            kisimDialog?.setOnShowListener {
                                val page = currentPosition / 49
                                kisimDialogBinding!!.kisimFilterTab.setSelectItem(page)
                                kisimAdapter.setNewInstance(getKisimList(range[page], all))
                            }
                        }





                        kisimDialogBinding!!.kisimTv.text = "$maxSet ${LangManager.getString(R.string.kisim)}"
                        // The refresh row is hidden once the updated count equals the total count
                        // and shown otherwise.
                        kisimDialogBinding!!.refrehKisimBox.visibility = if (maxSet==curSet)View.GONE else View.VISIBLE
                        val lang = LangManager.getInstance().lang
                        // Seven columns per row; KisimAdapter receives the fragment and the
                        // language used by vipImgInfo for its badges.
                        kisimDialogBinding!!.mRec.layoutManager = GridLayoutManager(_mActivity,7)
                        kisimAdapter = KisimAdapter(list,this@DuanjuDetailFragment,lang)
                        kisimDialogBinding!!.mRec.addItemDecoration(KisimItemDecoration(this@DuanjuDetailFragment))
                        kisimDialogBinding!!.mRec.adapter = kisimAdapter
                    }
                }

                // On failure only the overlay is closed; no pages are set, so nothing plays.
                override fun onError(e: Throwable) {
                    LoadingUtils.getInstance(_mActivity).stopLoading()
                }
            })
    }

    /**
     * Turns a label such as "50 ~ 98" into subList(49, 98), i.e. the 50th through the 98th
     * episodes; the range is a view over kisimFullList.
     */
    private fun getKisimList(rangeLabel: String, kisimFullList: List<KisimBean>): MutableList<KisimBean> {
        val pageRange = rangeLabel.split(" ~ ")
        return kisimFullList.subList(pageRange[0].toInt() - 1, pageRange[1].toInt()) as MutableList<KisimBean>
    }

    /**
     * Picks the corner badge for an episode cell. A positive vip_price takes precedence with a
     * per-language "ic_3rdparty_" drawable; otherwise require_vip shows the VIP icon when the VIP
     * feature is on; otherwise a yugao episode gets a per-language "ic_yugao_" drawable.
     */
    internal fun vipImgInfo(vipImg: ImageView, bean: KisimBean, lang: String) {
        if (bean.vip_price.toFloat() > 0) {
            vipImg.visibility = View.VISIBLE
            vipImg.setImageResource(resources.getIdentifier("ic_3rdparty_$lang", "drawable", _mActivity.packageName))
        } else {
            if (Constants.VIP_ENABLED == 1) {
                if (bean.require_vip == 1) {
                    vipImg.visibility = View.VISIBLE
                    vipImg.setImageResource(R.drawable.ic_vip_v)
                } else {
                    if (bean.yugao == 1) {
                        vipImg.setImageResource(resources.getIdentifier("ic_yugao_$lang", "drawable", _mActivity.packageName))
                    }
                    // INVISIBLE rather than GONE keeps the badge's space, so cells line up whether
                    // or not they carry a badge.
                    vipImg.visibility = if (bean.yugao == 1) View.VISIBLE else View.INVISIBLE
                }
            } else {
                if (bean.yugao == 1) {
                    vipImg.setImageResource(
                        resources.getIdentifier("ic_yugao_$lang", "drawable", _mActivity.packageName)
                    )
                }
                vipImg.visibility = if (bean.yugao == 1) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Wires the back button and the paging callbacks that move playback from page to page.
     */
    private fun initListener() {
        binding.btnBack.setOnClickListener {
            pop()
        }
        mLayoutManager.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {}
            // Maps the release direction to a child index: moving forward releases child 0 (the
            // page above), moving back releases child 1. Any queued postRun is cancelled first so
            // it cannot start a page that is being released.
            override fun onPageRelease(isNext: Boolean, position: Int) {
                Log.e(TAG, "释放位置:$position 下一页:$isNext")
                var index = 0
                if (isNext) {
                    index = 0
                } else index = 1
                postHandler.removeCallbacks(postRun)
                destoryPosition = index
                releaseVideo(index)
            }

            // Repeated selection of the same page is ignored so that playback is not restarted;
            // otherwise currentPosition moves first, because postRun and the player property read
            // it.
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                Log.e(TAG, "选中位置:$position  是否是滑动到底部:$isBottom")
                postHandler.removeCallbacks(postRun)
                if (currentPosition == position) return
                currentPosition = position
                postHandler.postDelayed(postRun, 10)
            }
        })
    }

    /**
     * Builds a fresh controller for the page at the given child index and starts its episode,
     * reusing a cached player or requesting a URL and creating one. The kisim grid is redrawn
     * first because KisimAdapter is given this fragment.
     */
    internal fun playVideo(position: Int) {
        kisimAdapter.notifyDataSetChanged()
        binding.kisimTv.text = "(${mAdapter.getCurSet(currentPosition)}${LangManager.getString(R.string._kisim)})"
        // position is the page's child index. If it has not been laid out yet, nothing plays.
        val itemView = binding.mRec.getChildAt(position)
        if (itemView == null) return
        val videoBox = itemView.findViewById<FrameLayout>(R.id.videoBox)
        val imgThumb = itemView.findViewById<AppCompatImageView>(R.id.img_thumb)
        val lottieLoading = itemView.findViewById<LottieAnimationView>(R.id.lottieLoading)
        // A new PlayerView is inflated on every call. Any old one in the box is first detached
        // from its player and removed, so a page never holds two player views.
        val videoView = LayoutInflater.from(_mActivity).inflate(R.layout.duanju_player, videoBox, false) as PlayerView
        videoBox.findViewById<PlayerView>(R.id.videoView)?.let { it.player = null; videoBox.removeView(it) }
        videoBox.addView(videoView)
        val tipsTv = videoView.findViewById<TextView>(R.id.tipsTv)
        val settingMark = videoView.findViewById<AppCompatImageView>(R.id.btnSettings)
        settingMark.setOnClickListener {
            settingsDialog?.show()
        }
        val exo_bottom_bar = videoView.findViewById<View>(R.id.bottomBar)
        var bottomBarParams = exo_bottom_bar.layoutParams as ViewGroup.MarginLayoutParams
        // Bottom bar is lifted by the navigation bar height plus 16 dp so that the controls stay
        // clear of the system buttons.
        bottomBarParams.bottomMargin = getNavigationBarHeight() + DensityUtil.dip2px(_mActivity, 16f)


        val controllerBox = videoView.findViewById<View>(R.id.controllerBox)
        // The controller is bound from the freshly inflated view, so its listeners and counters
        // have to be set here on each call.
        val controllerBinding: DuanjuControllerBinding = DataBindingUtil.bind(controllerBox)!!
        // Heart tint mirrors the adapter's collect state: red when collected, white otherwise.
        controllerBinding.imgCollect.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                when (mAdapter.isCollect) {
                    true -> R.color.red
                    false -> R.color.white
                }
            )
        )
        // Taps go through Media3's Util.handlePlayPauseButtonAction, which plays or pauses and
        // also handles an idle or ended player.
        val gestureDetector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                Util.handlePlayPauseButtonAction(player)
                return true
            }

            // Holding a finger down forces 2.5x and shows the tip, and isSpeedLongPress records
            // that the speed has to be restored.
            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                tipsTv.text = String.format(LangManager.getString(R.string.formatKuaijin), "2.5x")
                tipsTv.visibility = View.VISIBLE
                isSpeedLongPress = true
                player?.setPlaybackSpeed(2.5f)
            }
        })

        // Up or cancel after a long press hides the tip and restores the speed chosen in settings.
        // The event still goes to the detector afterwards, so tap handling is unaffected.
        videoView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    if (isSpeedLongPress) {
                        tipsTv.visibility = View.GONE
                        isSpeedLongPress = false
                        player?.setPlaybackSpeed(speedArr[speedNum])
                    }
                }
                return gestureDetector.onTouchEvent(event)
            }
        })
        controllerBinding.imgComments.setOnClickListener {
            commentsDialog?.show()
        }
        controllerBinding.imgKisim.setOnClickListener {
            kisimDialog?.show()
        }

        controllerBinding.imgShare.setOnClickListener {
            // Share choice 1 sends the poster image and 2 sends the mini share; any other index
            // does nothing.
            showShareDialog { position: Int ->
                when (position) {
                    1 -> sharePic()
                    2 -> shareMini()
                }
            }
        }

        controllerBinding.imgCollect.setOnClickListener {
            // The new count is derived from the adapter's stored count, e.g. 10 becomes 11 on add
            // and 9 on remove, then saved back with setHeart so pages built later show it.
            addCollect(pageId) { isAdd: Boolean ->
                var count = mAdapter.collectCount
                if (isAdd) count++ else count--
                controllerBinding.tvCollect.text = count.toString()
                controllerBinding.imgCollect.setColorFilter(
                    ContextCompat.getColor(
                        _mActivity,
                        when (isAdd) {
                            true -> R.color.red
                            false -> R.color.white
                        }
                    )
                )
                mAdapter.setHeart(isAdd, count)
            }
        }
        controllerBinding.tvSet.text = "${mAdapter.maxSet} ${LangManager.getString(R.string.kisim)}"
        controllerBinding.tvCollect.text = mAdapter.collectCount.toString()
        controllerBinding.tvComments.text = mAdapter.commentsCount.toString()
        // Comment icon and count are shown only when the detail response enabled comments.
        if (mAdapter.commentsEnabled) {
            controllerBinding.tvComments.visibility = View.VISIBLE
            controllerBinding.imgComments.visibility = View.VISIBLE
        } else {
            controllerBinding.tvComments.visibility = View.GONE
            controllerBinding.imgComments.visibility = View.GONE
        }

        val exoPlayPause = controllerBinding.exoPlayPause
        videoView.requestFocus()
        lottieLoading.visibility = View.VISIBLE
        lottieLoading.playAnimation()
        controllerBinding.btnPlay.setOnClickListener {
            Util.handlePlayPauseButtonAction(player)
        }


        // A cached player for this episode is attached and resumed directly. One whose position
        // has reached its duration is rewound to 0 so that play starts over.
        if (player != null) {
            setPlayerViewListener(videoView, lottieLoading, controllerBinding, exoPlayPause, imgThumb)
            MyLogger.printStr("MMMMMMMMMMM", "currentPosition=${player?.currentPosition},duration=${player?.duration}")
            if (player != null && player!!.currentPosition >= player!!.duration) {
                player!!.seekTo(0)
            }
            player?.play()
            return
        }
        // The episode is captured now because the URL arrives later; if the user has paged to
        // another episode by then, the reply is dropped.
        val requestSet = mAdapter.getCurSet(currentPosition)
        getCurrentUrl(call = object : UrlCall {
            override fun call(url: String) {
                if (mAdapter.getCurSet(currentPosition) != requestSet) return
                // Assigning through the property stores the new player in playerMap under the
                // current episode via putPlayer.
                if (player == null) player = createPlayer()
                val _player = player ?: return
                setPlayerViewListener(videoView, lottieLoading, controllerBinding, exoPlayPause, imgThumb)
                val currentMediaSource = createMediaSource(url)
                _player.setMediaSource(currentMediaSource)
                _player.prepare()
                _player.play()
            }
        })
    }

    /**
     * handleAudioFocus true lets ExoPlayer request audio focus and react to losing it.
     */
    private fun createPlayer(): ExoPlayer {
        val exoPlayer = ExoPlayer.Builder(_mActivity)
            .build()
        exoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true)
        return exoPlayer
    }

    /**
     * Attaches the current player to the view and registers a new PlayerViewListener. Only the
     * latest listener is kept in exoListener, which is the one releaseVideo and allPlayerRelease
     * remove.
     */
    private fun setPlayerViewListener(
        videoView: PlayerView,
        lottieLoading: LottieAnimationView,
        controllerBinding: DuanjuControllerBinding,
        exoPlayPause: AppCompatImageView,
        imgThumb: AppCompatImageView
    ) {
        videoView.player = player
        exoListener = PlayerViewListener(controllerBinding, exoPlayPause, videoView, this, lottieLoading, imgThumb)
        player?.addListener(exoListener!!)
    }

    /**
     * The episode number becomes the media id. URLs containing ".m3u8" use an HLS source with
     * chunkless preparation, which prepares from the playlist without first loading segments where
     * it can; all other URLs go to DefaultMediaSourceFactory.
     */
    private fun createMediaSource(url: String): MediaSource {
        val tag = mAdapter.getCurSet(currentPosition).toString()
        val mediaItem = MediaItem.Builder().setMediaId(tag).setUri(url).build()
        return if (url.contains(".m3u8")) {
            HlsMediaSource.Factory(DefaultHlsDataSourceFactory(DefaultDataSource.Factory(_mActivity)))
                .setAllowChunklessPreparation(true)
                .setCompositeSequenceableLoaderFactory(DefaultCompositeSequenceableLoaderFactory())
                .createMediaSource(mediaItem)
        } else {
            DefaultMediaSourceFactory(_mActivity).createMediaSource(mediaItem)
        }
    }

    /**
     * Smooth-scrolls the pager to the given adapter position with ItemSmoothScroller; the
     * selection callback then plays it.
     */
    internal fun scrollToItem(currentRowIndex: Int) {
        val smoothScroller = ItemSmoothScroller(_mActivity)
        smoothScroller.targetPosition = currentRowIndex
        mLayoutManager.startSmoothScroll(smoothScroller)
    }

    /**
     * Stops the page at the given child index: shows its thumbnail again, pauses and detaches the
     * player and removes the listener. The player is paused, not released, so it stays in
     * playerMap for reuse.
     */
    internal fun releaseVideo(index: Int) {
        val view = binding.mRec.getChildAt(index) ?: return
        val imgThumb = view.findViewById<AppCompatImageView>(R.id.img_thumb)
        val videoBox = view.findViewById<FrameLayout>(R.id.videoBox)
        val playerView = videoBox.findViewById<PlayerView>(R.id.videoView)
        if (playerView != null) {
            val controllerBox = playerView.findViewById<View>(R.id.controllerBox)
            val controllerBinding: DuanjuControllerBinding = DataBindingUtil.bind(controllerBox)!!
            val exoPlayPause = controllerBinding.exoPlayPause
            imgThumb.visibility = View.VISIBLE
            playerView.onPause()
            if (exoListener != null) player?.removeListener(exoListener!!)
            player?.pause()
            playerView.player = null
            // Thumbnail fades back to full opacity while the play/pause icon fades out.
            imgThumb.animate().alpha(1f).start()
            exoPlayPause.animate().alpha(0f).start()
        }

    }

    /**
     * Pauses only the current page, looked up by adapter position; nothing happens if that page
     * has no player view.
     */
    internal fun pauseVideo() {
        val view = mLayoutManager.findViewByPosition(currentPosition) ?: return
        val videoBox = view.findViewById<FrameLayout>(R.id.videoBox)
        val playerView = videoBox.findViewById<PlayerView>(R.id.videoView)
        if (playerView != null) {
            playerView.onPause()
            player?.pause()
        }
    }

    /**
     * Resumes the current page; a positive p seeks to p milliseconds first, and the default -1
     * resumes in place.
     */
    internal fun resumeVideo(p: Int = -1) {
        val view = mLayoutManager.findViewByPosition(currentPosition) ?: return
        val videoBox = view.findViewById<FrameLayout>(R.id.videoBox)
        val playerView = videoBox.findViewById<PlayerView>(R.id.videoView)
        if (playerView != null) {
            playerView.onResume()
            if (p > 0) player?.seekTo(p * 1L)
            player?.play()
        }
    }

    private fun bufferUrl() {
        if (bufferCount >= maxBufferCount) {
            bufferCount = 0
            return
        }
        if (currentPosition + bufferCount >= mAdapter.mCurSet) {
            bufferCount = 0
            return
        }
        val curSet = mAdapter.getCurSet(currentPosition + bufferCount)
        if (playerMap.containsKey(curSet)) {
            bufferCount++
            bufferUrl()
            return
        }

        getCurrentUrl(curSet, object : UrlCall {
            override fun call(url: String) {
                val p = createPlayer()
                val currentMediaSource = createMediaSource(url)
                p.setMediaSource(currentMediaSource)
                p.prepare()
                if (bufferCount == 0) {
                    player = p
                    playVideo(0)
                } else putPlayer(curSet, p)
                bufferCount++
                bufferUrl()
            }
        })
    }

    /**
     * Keeps at most six players: when the map already holds more than five, the first entry in
     * insertion order is removed and released before the new one is stored, e.g. episodes 1 to 6
     * cached and 7 added drops 1.
     */
    private fun putPlayer(key: Int, value: ExoPlayer) {
        if (playerMap.size > 5) {
            var iterator: Iterator<Map.Entry<Int, ExoPlayer>> = playerMap.iterator()
            if (iterator.hasNext()) {
                val next = iterator.next()
                val remove = playerMap.remove(next.key)
                remove?.release()
            }
        }
        playerMap[key] = value
        if (key - 1 != currentPosition) MyLogger.printStr(bufferTag, "putPlayer.key=$key")
    }

    /**
     * Last history action sent by requestRecent; repeating the same action is skipped.
     */
    var currentRecentAction = -1
    /**
     * Requests the play URL for an episode (current one by default). The query carries movie id
     * and episode number and is passed with the user id, or an empty id when logged out, through
     * Constants.yiqi_rlP.
     */
    private fun getCurrentUrl(curSet: Int = mAdapter.getCurSet(currentPosition), call: UrlCall? = null) {
        val arg =
            "/api/MovieController/getUrlV4?movie_id=$pageId&set_index=$curSet"
        val uid = if (App.instance.user_2 != null) App.instance.user_2!!.id.toString() else ""
        val url = Constants.yiqi_rlP(arg, pageId, uid)
        // Only the newest URL request stays live; VideoUrlCallback hands back its Disposable
        // through the lambda so that the next call can cancel it.
        videoUrlRequest?.dispose()
        RetrofitHelper.getInstance().getRequest(url, VideoUrlCallback(curSet, call) { videoUrlRequest = it })

    }


    /**
     * Builds the settings sheet: auto-advance switch, playback speed, casting and reporting the
     * episode.
     */
    fun initSettingsDialog() {
        val inflater = LayoutInflater.from(_mActivity)
        duanjuSettingsDialogBinding = DataBindingUtil.inflate(inflater, R.layout.duanju_settings_dialog_ui, null, false)
        settingsDialog = QMUIBottomSheet(_mActivity)
        settingsDialog!!.rootView.removeAllViews()
        settingsDialog!!.rootView.setBackgroundColor(Color.TRANSPARENT) // 动态修改透明度
        settingsDialog!!.addContentView(duanjuSettingsDialogBinding!!.root)
        duanjuSettingsDialogBinding!!.closeTv.setOnClickListener {
            settingsDialog?.dismiss()
        }
        // The switch state persists under the "Settings" store as "autoNextDuanju" and defaults to
        // on.
        autoNext = SPUtils.getBoolean(_mActivity, "Settings", "autoNextDuanju", true)
        duanjuSettingsDialogBinding!!.switchAutoSkip.setChecked(autoNext)
        duanjuSettingsDialogBinding!!.switchAutoSkip.setOnCheckedChangeListener { buttonView, isChecked ->
            autoNext = isChecked
            SPUtils.saveBoolean(_mActivity, "Settings", "autoNextDuanju", autoNext)
        }
        duanjuSettingsDialogBinding!!.speedTv.text = "${LangManager.getString(R.string.duanju_speed)}(${speedArr[speedNum]}X)"
        // Speed steps are clamped to the array, e.g. at 2x (index 6) pressing add stays at 2x. The
        // new speed applies to the current player at once.
        duanjuSettingsDialogBinding!!.btnSpeedAdd.setOnClickListener {
            speedNum++
            if (speedNum >= speedArr.size) speedNum = speedArr.size - 1
            duanjuSettingsDialogBinding!!.speedTv.text = "${LangManager.getString(R.string.duanju_speed)}(${speedArr[speedNum]}X)"
            player?.setPlaybackSpeed(speedArr[speedNum])
        }
        duanjuSettingsDialogBinding!!.btnSpeedMinus.setOnClickListener {
            speedNum--
            if (speedNum <= 0) speedNum = 0
            duanjuSettingsDialogBinding!!.speedTv.text = "${LangManager.getString(R.string.duanju_speed)}(${speedArr[speedNum]}X)"
            player?.setPlaybackSpeed(speedArr[speedNum])
        }
        // The cast dialog is created and started once, then reused by later taps.
        duanjuSettingsDialogBinding!!.btnTouping.setOnClickListener {
            settingsDialog?.dismiss()
            if (dlnaSearchDialog == null) {
                dlnaSearchDialog = DlnaSearchDialog(requireContext())
                dlnaSearchDialog!!.onstart()
                dlnaSearchDialog!!.setOnToupingCallListener(ToupingListener(this))
            }
            // A non-VIP user on a VIP episode is sent to login when logged out (which ends the
            // tap), or, when logged in, the video is paused and VipFragment is opened.
            if (goVip()) {
                if (!App.instance.isLogin) {
                    login()
                    return@setOnClickListener
                }
                pauseVideo()
                goFragment(
                    findFragment(BigFragment::class.java),
                    VipFragment()
                )
            }

            // If casting is already running its controller is shown instead of a new device
            // search.
            if (dlnaSearchDialog!!.isTouping) {
                dlnaSearchDialog!!.showController()
                return@setOnClickListener
            }
            dlnaSearchDialog!!.show()
        }
        // Episode reports use report type 2; postReport then sends episode number and movie id
        // instead of a comment id.
        duanjuSettingsDialogBinding!!.btnTousu.setOnClickListener {
            settingsDialog?.dismiss()
            initReportDialog()
            requestReport(2)
            reportDialogTitleTv?.text = LangManager.getString(R.string.jubaoContent)
            reportDialog?.show()
        }
    }

    /**
     * Builds the kisim bottom sheet shell; its list, tabs and header are filled later by the
     * detail response.
     */
    fun initKisimDialog() {
        val inflater = LayoutInflater.from(_mActivity)
        kisimDialogBinding = DataBindingUtil.inflate(inflater, R.layout.duanju_kisim_dialog_ui, null, false)
        kisimDialog = QMUIBottomSheet(_mActivity)
        kisimDialog!!.rootView.removeAllViews()
        kisimDialog!!.rootView.setBackgroundColor(Color.TRANSPARENT) // 动态修改透明度
        kisimDialog!!.addContentView(kisimDialogBinding!!.root)
        kisimDialogBinding!!.closeTv.setOnClickListener {
            kisimDialog?.dismiss()
        }

    }

    /**
     * Builds the full-height comments sheet with input, paged list, reply, like, delete, copy and
     * report handling.
     */
    fun initCommentsDialog() {
        val inflater = LayoutInflater.from(_mActivity)
        commentsDialogBinding = DataBindingUtil.inflate(inflater, R.layout.duanju_comments_dialog_ui, null, false)
        commentsDialog = QMUIBottomSheet(_mActivity)
        // The window is set to full height so that the list and the input box have room above the
        // keyboard.
        val window: Window? = commentsDialog!!.window
        window?.attributes?.apply {
            this.height = WindowManager.LayoutParams.MATCH_PARENT

        }

        commentsDialog!!.rootView.removeAllViews()
        commentsDialog!!.rootView.setBackgroundColor(Color.TRANSPARENT) // 动态修改透明度
        commentsDialog!!.addContentView(commentsDialogBinding!!.root, QMUIPriorityLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        commentsDialogBinding!!.closeTv.setOnClickListener {
            commentsDialog?.dismiss()
        }
        commentsDialogBinding!!.commentsEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Send icon turns green when the field has text and gray when it is empty.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (commentsDialogBinding!!.commentsEdt.text.toString().length > 0) {
                    commentsDialogBinding!!.commentsSendImg.setColorFilter(
                        ContextCompat.getColor(
                            _mActivity,
                            R.color.green_2FC122
                        )
                    )
                } else commentsDialogBinding!!.commentsSendImg.setColorFilter(
                    ContextCompat.getColor(
                        _mActivity,
                        R.color.detail_gray_8B8B8B
                    )
                )
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Text is trimmed of every character up to a space (spaces and control characters); blank
        // input sends nothing.
        commentsDialogBinding!!.commentsSendImg.setOnClickListener { v ->
            var text = commentsDialogBinding!!.commentsEdt.text.toString()
            val trim = text.trim { it <= ' ' }
            if (trim.isEmpty()) return@setOnClickListener
            postComment(childCommentPosition, childCommentId, trim)
        }

        val smoothManger = ScrollSpeedLinearLayoutManger(_mActivity)
        commentsDialogBinding!!.commentsRecycle.layoutManager = smoothManger
        mCommentsAdapter = CommentsAdapter(mutableListOf())
        commentsDialogBinding!!.commentsRecycle.adapter = mCommentsAdapter
        // When the adapter asks to move, the scroll height is set from the item's callHeight and
        // the scroll is posted so that it runs after the pending layout.
        mCommentsAdapter.setOnScrollMoveListener { isMove, position ->
            if (isMove) {
                smoothManger.setScrollHeight(mCommentsAdapter.data[position].callHeight)
                commentsDialogBinding!!.commentsRecycle.post {
                    commentsDialogBinding!!.commentsRecycle.smoothScrollToPosition(position)
                }
            }
        }
        // "More" under a comment loads its next page of replies.
        mCommentsAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.moreCommentsBox -> {
                    val item = mCommentsAdapter.data[position]
                    requestHttpCommentsChild(position, item)
                }
            }
        }
        mCommentsAdapter.setChildClickListener(object : CommentsAdapter.ChildClickListener {
            // Enters reply mode for the chosen comment: stores target and hint, clears the field
            // and opens the keyboard; the hint itself is applied when the keyboard appears.
            override fun callClick(type: Int, position: Int, cid: Int, userName: String) {
                childCommentPosition = position
                childCommentId = cid
                childCommentType = type
                childCommentHint = "${LangManager.getString(R.string.huifu)} @$userName"
                isChaildCommet = true
                commentsDialogBinding!!.commentsEdt.setText("")
                showSoftInput(commentsDialogBinding!!.commentsEdt)
            }

            // Type 0 deletes the top-level comment, any other type deletes the child at
            // childIndex.
            override fun delClick(type: Int, position: Int, childIndex: Int, id: Int) {
                val item = mCommentsAdapter.data[position]
                val deleteId = if (type == 0) item.id
                else item.child[childIndex].id
                delComment(deleteId, position, childIndex, type)
            }

            // Updates the like counter and state locally before the request. A top-level like uses
            // type 2 when commentsType is 1 and 1 otherwise, while child likes always send 1; the
            // request uses the id passed in by the adapter.
            override fun likeClick(type: Int, position: Int, childIndex: Int, id: Int) {
                val item = mCommentsAdapter.data[position]
                var likeType = 1
                if (type == 0) {
                    if (item.is_like) item.zan = item.zan - 1
                    else item.zan = item.zan + 1
                    likeType = if (item.commentsType == 1) 2 else 1
                    item.is_like = !item.is_like
                } else kotlin.runCatching {
                    val childItem = item.child[childIndex]
                    if (childItem.is_like) childItem.zan = childItem.zan - 1
                    else childItem.zan = childItem.zan + 1
                    childItem.is_like = !childItem.is_like
                }
                mCommentsAdapter.notifyItemChanged(position)
                //赞好踩
                postLike(id, likeType)
            }
        })
        // Long press stores which comment was pressed and opens the copy dialog. Comments flagged
        // isTest show delete in place of report; postComment sets that flag on the user's own new
        // comments.
        mCommentsAdapter.setChildLongClickListener { type, position, childIndex, _, _ ->
            currentCopyDialogType = type
            currentCopyDialogPosition = position
            currentCopyDialogChildPosition = childIndex
            val item = mCommentsAdapter.data[position]
            var isTest = if (type == 0) item.isTest
            else item.child[childIndex].isTest
            initCopyDialog()
            if (isTest) {
                copyDialogBinding.delLine.visibility = View.VISIBLE
                copyDialogBinding.delBg.visibility = View.VISIBLE
                copyDialogBinding.reportBg.visibility = View.GONE
            } else {
                copyDialogBinding.delLine.visibility = View.GONE
                copyDialogBinding.delBg.visibility = View.GONE
                copyDialogBinding.reportBg.visibility = View.VISIBLE
            }
            copyDialog?.show()
        }

        // Spacer below the input matches the navigation bar height, and a 30 dp footer keeps the
        // last comment clear of the input.
        commentsDialogBinding!!.keyBoardView.layoutParams.height = getNavigationBarHeight()
        val footerView = View(_mActivity)
        footerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(_mActivity, 30f))
        mCommentsAdapter.setFooterView(footerView)
        // Pull-to-refresh restarts at page 1; load-more requests whatever page commentsPage points
        // to.
        commentsDialogBinding!!.commentsRefresh.setOnRefreshListener {
            commentsPage = 1
            requestHttpComments()
        }
        commentsDialogBinding!!.commentsRefresh.setOnLoadMoreListener {
            requestHttpComments()
        }

        // Loads automatically only while commentsPage is 1, so reopening after a successful load
        // keeps the list; the title shows the count in parentheses unless it is 0.
        commentsDialog?.setOnShowListener {
            if (commentsPage == 1) {
                if (mAdapter.commentsCount == 0) commentsDialogBinding!!.titleTv.text =
                    LangManager.getString(R.string.inkas) else commentsDialogBinding!!.titleTv.text =
                    "${LangManager.getString(R.string.inkas)}(${mAdapter.commentsCount})"
                commentsDialogBinding!!.commentsRefresh.autoRefresh()
            }
        }
        KeyboardUtil(_mActivity).setOnKeyboardChangeListener(object : KeyboardUtil.KeyboardChangeListener {
            override fun onKeyboardShow(keyboardHight: Int) {
                // Keyboard callbacks can arrive after the fragment is detached, when the binding
                // is no longer wanted, so they return early.
                if (isDetached) return
                if (commentsDialogBinding!!.keyBoardView.height != keyboardHight + DensityUtil.dip2px(_mActivity, 100f) && isChaildCommet) commentsDialogBinding!!.commentsEdt.setHint(
                    childCommentHint
                )
            }

            // Leaving the keyboard with an empty field ends reply mode and restores the default
            // hint; with text typed, reply mode stays.
            override fun onKeyboardHide() {
                if (isDetached) return
                if (!isChaildCommet) return
                if (TextUtils.isEmpty(commentsDialogBinding!!.commentsEdt.text.toString().trim())) {
                    isChaildCommet = false
                    commentsDialogBinding!!.commentsEdt.setHint(LangManager.getString(R.string.shurupinglun))
                }
            }
        })
    }

    /**
     * Posts a new comment or a reply, tagged with the playback time in whole seconds.
     */
    private fun postComment(position: Int, comment_id: Int, content: String) {
        MyLogger.printStr("LOADING:::", "startLoading.postComment2")
        LoadingUtils.getInstance(_mActivity).startLoading()
        var params: MutableMap<String, Any> = HashMap()
        params["content"] = content
        // Playback time in seconds, e.g. 83500 ms gives 83; no player or position 0 sends 0.
        var curTime = player?.currentPosition ?: 0L
        if (curTime != 0L) curTime /= 1000
        params["cur_time"] = if (curTime != 0L) curTime.toInt() else 0 //开始时间多少秒

        // A reply only needs the parent comment id; a top-level comment needs the title and
        // episode number.
        if (isChaildCommet) {
            params["commit_id"] = comment_id
        } else {
            params["movie_id"] = pageId
            params["set_index"] = mAdapter.getCurSet(currentPosition)
        }
        RetrofitHelper.getInstance().post(
            "/api/MovieController/sendCommit",
            params,
            object : HttpCallback<String> {
                override fun onSuccess(jsnData: BasePojo<String>) {
                    LoadingUtils.getInstance(_mActivity).stopLoading()
                    if (jsnData.code == 1) {
                        var commentJson: JSONObject? = null
                        try {
                            commentJson = JSONObject(jsnData.data.toString())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        if (commentJson == null) return
                        val bean: CommentsBean = GsonUtils.parseJsonWithGson(
                            commentJson.toString(), CommentsBean::class.java
                        ) ?: return
                        // A new top-level comment goes to the top of the list. An empty list uses
                        // addData so that the adapter replaces its empty view; otherwise the row
                        // is inserted at 0 and the list scrolled there after layout.
                        if (!isChaildCommet) {
                            val data = mCommentsAdapter.data
                            if (data.size == 0) mCommentsAdapter.addData(bean)
                            else {
                                data.add(0, bean)
                                mCommentsAdapter.notifyItemInserted(0)
                                commentsDialogBinding!!.commentsRecycle.post {
                                    commentsDialogBinding!!.commentsRecycle.scrollToPosition(0)
                                }
                            }
                        } else {
                            // A reply is prepended to the parent's children. A replay_count of -1
                            // becomes 1, any other value grows by one, e.g. 3 becomes 4.
                            val item = mCommentsAdapter.data[position]
                            var childList = item.child
                            if (childList == null) {
                                childList = mutableListOf()
                                childList.add(bean)
                            } else childList.add(0, bean)
                            if (item.replay_count == -1)item.replay_count = 1
                            else item.replay_count = item.replay_count + 1
                            item.child = childList
                            mCommentsAdapter.setData(position, item)
                        }
                        SupportHelper.hideSoftInput(commentsDialogBinding!!.commentsEdt)
                        commentsDialogBinding!!.commentsEdt.setText("")
                        MyLogger.printJson("Comments::", "bean.isTest=" + bean.isTest)
                        // The flag is set on the same object that was just added to the list, so a
                        // long press on the user's own new comment offers delete.
                        bean.isTest = true
                    }
                }

                override fun onError(e: Throwable) {
                    LoadingUtils.getInstance(_mActivity).stopLoading()
                }
            })
    }

    /**
     * Deletes a comment on the server and then from the list: type 0 removes the whole row, other
     * types remove one child and lower replay_count by one.
     */
    private fun delComment(comment_id: Int, bigIndex: Int, childIndex: Int, type: Int) {
        MyLogger.printStr("LOADING:::", "startLoading.delComment")
        LoadingUtils.getInstance(_mActivity).startLoading()
        RetrofitHelper.getInstance().getRequest(
            "/api/MovieController/deleteCommit?commit_id=$comment_id",
            object : HttpCallback<String> {
                override fun onSuccess(jsnData: BasePojo<String>) {
                    LoadingUtils.getInstance(_mActivity).stopLoading()
                    if (jsnData.code == 1) {
                        MyToast(2)
                        if (type == 0) mCommentsAdapter.remove(bigIndex)
                        else {
                            val mainComment = mCommentsAdapter.data[bigIndex]
                            mainComment.replay_count  = mainComment.replay_count - 1
                            mainComment.child.removeAt(childIndex)
                            mCommentsAdapter.setData(bigIndex, mainComment)
                        }
                    }
                }
                override fun onError(e: Throwable) {
                    LoadingUtils.getInstance(_mActivity).stopLoading()
                }
            })
    }

    /**
     * Sends a like or unlike without waiting for the result; the local counter was already changed
     * by likeClick.
     */
    private fun postLike(comment_id: Int, type: Int) {
        RetrofitHelper.getInstance().getRequest(
            "/api/MovieController/likeCommit?commit_id=$comment_id&type=$type",
            PostLikeCallback()
        )
    }

    /**
     * Copy dialog and the target comment it acts on; the three positions are written by the
     * long-press listener before the dialog opens.
     */
    var copyDialog: QMUIDialog? = null
    lateinit var copyDialogBinding: DetailCopyLytBinding
    private var currentCopyDialogType = 0
    private var currentCopyDialogPosition = 0
    private var currentCopyDialogChildPosition = 0
    /**
     * Created once and reused. Each action reads currentCopyDialog* at click time, so it always
     * acts on the comment most recently long-pressed.
     */
    private fun initCopyDialog() {
        if (copyDialog == null) {
            copyDialog = QMUIDialog(_mActivity)
            copyDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.detail_copy_lyt, null, false)
            copyDialog!!.addContentView(copyDialogBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            copyDialogBinding.copyBg.setOnClickListener {
                copyDialog!!.dismiss()
                val comment = mCommentsAdapter.data[currentCopyDialogPosition]
                val copyText = if (currentCopyDialogType == 0) {
                    comment.content
                } else comment.child[currentCopyDialogChildPosition].content
                copy(copyText)
                MyToast(1)

            }
            // Comment reports use report type 1, which makes postReport look up the pressed
            // comment's id.
            copyDialogBinding.reportBg.setOnClickListener {
                copyDialog!!.dismiss()
                initReportDialog()
                requestReport(1)
                reportDialogTitleTv?.text = LangManager.getString(R.string.jubaopinglun)
                reportDialog?.show()
            }
            copyDialogBinding.delBg.setOnClickListener {
                copyDialog!!.dismiss()
                val item = mCommentsAdapter.data[currentCopyDialogPosition]
                val delId = if (currentCopyDialogType == 0) {
                    item.id
                } else {
                    item.child[currentCopyDialogChildPosition].id
                }
                delComment(delId,currentCopyDialogPosition,currentCopyDialogChildPosition,currentCopyDialogType)
            }
        }
    }

    /**
     * Set once any reason list has been loaded.
     */
    var isRequesdReport = false

    /**
     * Creates the report dialog once and keeps handles to its title and reason container for
     * requestReport.
     */
    private fun initReportDialog() {
        if (reportDialog == null) {
            reportDialog = QMUIDialog(_mActivity)
            val view = LayoutInflater.from(_mActivity).inflate(R.layout.detail_report_lyt, null)
            reportItemBox = view.findViewById(R.id.reportBox)
            reportDialogTitleTv = view.findViewById(R.id.titleTv)
            reportDialogTitleTv?.text = LangManager.getString(R.string.jubaopinglun)
            reportDialog?.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Loads the report reasons for a type and rebuilds the dialog's list. Each row reports with
     * the same type, and a 0.5 dp black divider goes between rows only, e.g. three reasons give
     * three rows and two dividers.
     */
    private fun requestReport(type: Int) {
        RetrofitHelper.getInstance().getRequest(
            "/api/CommonControl/getReportList?type=$type",
            object : HttpCallback<String> {
                override fun onSuccess(jsnData: BasePojo<String>) {
                    if (jsnData.code == 1) {
                        try {
                            val arr = JSONArray(jsnData.data.toString())
                            isRequesdReport = true
                            reportItemBox!!.removeAllViews()
                            for (i in 0 until arr.length()) {
                                val reportBean = arr.optJSONObject(i)
                                val reportId = reportBean.optString("id")
                                val reportName = reportBean.optString("name")
                                val itemView = LayoutInflater.from(_mActivity).inflate(R.layout.repot_item_lyt, reportItemBox, false)
                                val tv: TextView = itemView.findViewById(R.id.tv)
                                tv.text = reportName
                                itemView.setOnClickListener { v ->
                                    reportDialog!!.dismiss()
                                    postReport(reportId, type)
                                }
                                reportItemBox!!.addView(itemView)
                                if (i < arr.length() - 1) {
                                    val view = View(_mActivity)
                                    view.layoutParams =
                                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(requireContext(), 0.5f))
                                    view.setBackgroundColor(Color.BLACK)
                                    reportItemBox!!.addView(view)
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onError(e: Throwable) {}
            })
    }

    /**
     * Sends the chosen reason: type 1 reports the long-pressed comment (or its child), any other
     * type reports the current episode by number and movie id.
     */
    private fun postReport(id: String, type: Int) {
        MyLogger.printStr("LOADING:::", "startLoading.postReport")
        LoadingUtils.getInstance(_mActivity).startLoading()
        var arg = ""
        if (type == 1) {
            val comment = mCommentsAdapter.data[currentCopyDialogPosition]
            val commentId = if (currentCopyDialogType == 0) comment.id else comment.child[currentCopyDialogChildPosition].id
            arg = "/api/MovieController/reportMovie?commit_id=$commentId&report_id=$id"
        } else arg = "/api/MovieController/reportMovie?si=${mAdapter.getCurSet(currentPosition)}&mid=$pageId&report_id=$id"
        RetrofitHelper.getInstance().getRequest(
            arg,
            object : HttpCallback<String> {
                override fun onSuccess(jsnData: BasePojo<String>) {
                    LoadingUtils.getInstance(_mActivity).stopLoading()
                    // The toast follows any successful response, whatever its code.
                    MyToast(3)
                }

                override fun onError(e: Throwable) {
                    LoadingUtils.getInstance(_mActivity).stopLoading()
                }
            })
    }

    /**
     * Loads one page of comments. Page 1 re-enables load-more, replaces the list and puts the
     * "top" comments first; later pages are appended.
     */
    private fun requestHttpComments() {
        if (commentsPage == 1) commentsDialogBinding!!.commentsRefresh.setEnableLoadMore(true)
        RetrofitHelper.getInstance().getRequest(
            "api/MovieController/getCommentsV3?movie_id=$pageId&page=$commentsPage",
            object : HttpCallback<String> {
                override fun onSuccess(jsnData: BasePojo<String>) {
                    commentsDialogBinding!!.commentsRefresh.finishRefresh()
                    commentsDialogBinding!!.commentsRefresh.finishLoadMore()
                    if (jsnData.code == 1) {
                        var commentsData: JSONObject? = null
                        try {
                            commentsData = JSONObject(jsnData.data.toString())
                            MyLogger.printJson("Comments::", commentsData.toString())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        if (commentsData == null) return
                        MyLogger.printJson(commentsData.toString())
                        val commentsPaging = commentsData.optJSONObject("comments")
                        // Load-more is switched off once current_page reaches last_page.
                        if (commentsPaging.optInt("current_page") >= commentsPaging.optInt("last_page")) {
                            commentsDialogBinding!!.commentsRefresh.setEnableLoadMore(
                                false
                            )
                        }
                        val dataArr = commentsPaging.optJSONArray("data")
                        val commentTop: List<CommentsBean>? = if (commentsPage == 1) GsonUtils.parseJsonArrayWithGson(
                            commentsData.optJSONArray("top").toString(), CommentsBean::class.java
                        ) else null
                        var commentBeans = try {
                            GsonUtils.parseJsonArrayWithGson(dataArr.toString(), CommentsBean::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        // If the page cannot be parsed the empty view is shown and the page
                        // counter stays where it was.
                        if (commentBeans == null) {
                            val emptyView =
                                LayoutInflater.from(_mActivity).inflate(R.layout.detail_empty_comments_lyt, null)
                            mCommentsAdapter.setEmptyView(emptyView)
                            return
                        }
                        if (commentTop != null) commentBeans.addAll(0, commentTop)
                        if (commentsPage == 1) {
                            if (commentBeans.isEmpty()) {
                                val emptyView =
                                    LayoutInflater.from(_mActivity).inflate(R.layout.detail_empty_comments_lyt, null)
                                mCommentsAdapter.setEmptyView(emptyView)
                            }
                            mCommentsAdapter.setNewInstance(commentBeans)
                        } else {
                            mCommentsAdapter.addData(commentBeans)
                        }
                        // The page counter advances only when the page had items, e.g. page 1 with
                        // 20 comments moves to page 2.
                        if (commentBeans.size > 0)commentsPage++
                    }
                }

                override fun onError(e: Throwable) {
                    commentsDialogBinding!!.commentsRefresh.finishRefresh()
                    commentsDialogBinding!!.commentsRefresh.finishLoadMore()
                }
            })
    }

    /**
     * Requests the next block of replies using the page stored on the bean; ChildCommentsCallback
     * receives the row position to update.
     */
    private fun requestHttpCommentsChild(position: Int, bean: CommentsBean) {
        RetrofitHelper.getInstance().getRequest(
            "/api/MovieController/getChildComments?comment_id=" + bean.id + "&page=" + bean.page,
            ChildCommentsCallback(bean, this, position)
        )
    }

    /**
     * Shares the episode poster image: checks that App.instance.api reports its app as installed,
     * fetches the poster URL for the current episode, and hands the loaded bitmap to
     * SharePicTarget.
     */
    fun sharePic() {
        val api = App.instance.api
        if (!api!!.isWXAppInstalled) {
            App.instance.showNotInstallWechat(_mActivity)
            return
        }
        LoadingUtils.getInstance(_mActivity).startLoading()
        RetrofitHelper.getInstance()
            .getRequest("api/MovieController/getMovieByQrPoster?movie_id=$pageId&set_index=${mAdapter.getCurSet(currentPosition)}&page_type=short",
            object : HttpCallback<String> {
                override fun onSuccess(jsnData: BasePojo<String>) {
                    LoadingUtils.getInstance(_mActivity).stopLoading()
                    if (jsnData.code == 1) {
                        var poster: JSONObject? = null
                        try {
                            poster = JSONObject(jsnData.data.toString())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        if (poster == null) return
                        val url = poster.optString("url")
                        Glide.with(_mActivity)
                            .asBitmap()
                            .load(Constants.getUrl(url))
                            .into(SharePicTarget(this@DuanjuDetailFragment))
                    }
                }

                override fun onError(e: Throwable) {
                    LoadingUtils.getInstance(_mActivity).stopLoading()
                }
            })
    }

    /**
     * Shares using the title, pageId and the v_pos image, after the same installed-app check.
     */
    private fun shareMini() {
        val api = App.instance.api
        if (!api!!.isWXAppInstalled) {
            App.instance.showNotInstallWechat(_mActivity)
            return
        }
        val imgUrl = Constants.getUrl(v_pos)
        ShareUtils.requestShare(_mActivity, title, pageId, "short", imgUrl)
    }

    /**
     * Reports playback progress for history, only for a logged-in user and only when the player
     * knows a positive content duration.
     */
    internal fun requestRecent(action: Int) {
        if (!App.instance.isLogin) return
        if (currentRecentAction == action) return
        if ((player?.contentDuration ?: 0) <= 0) return
        var currentPlayPosition = 0L
        // Actions 4 and 5 always send position 0; all other actions send the player's current
        // position.
        if (action != 4 && action != 5) {
            if (player != null) currentPlayPosition = player!!.currentPosition
        }
        currentRecentAction = action
        // TreeMap keeps the keys sorted, so the sign is built over the parameters in key order,
        // and sign is added after it is computed.
        val map: MutableMap<String, String> = TreeMap<String, String>()
        map["userId"] = App.instance.user_2!!.id.toString()
        map["movieId"] = pageId
        map["setIndex"] = mAdapter.getCurSet(currentPosition).toString()
        map["movieType"] = pageType
        map["resolution"] = "1080p"
        // Seconds are truncated, e.g. 95400 ms gives duration 95.
        val duration = player?.contentDuration ?: 1
        map["duration"] = (duration / 1000).toString()
        var curSec = 0L
        try {
            curSec = currentPlayPosition / 1000L
        } catch (e: Exception) {
        }
        map["curSec"] = curSec.toString()
        map["action"] = action.toString()
        map["terminal"] = "Android"
        map["appId"] = Constants.RECENT_ID
        map["timestamp"] = Constants.getServerTime().toString()
        val sign = Constants.makeRecentSign(map)
        map["sign"] = sign
        RetrofitHelper.getInstance().requestRecent(
            2, "/api/v1/playing/", map, object : StringCallback() {
                override fun onSuccess(jsnData: String) {
                    try {
                        val response = JSONObject(jsnData)
                        // A code-200 reply's interval is in seconds and is stored as milliseconds,
                        // e.g. 30 gives 30000.
                        if (response.optInt("code") == 200) {
                            recentInterval = response.optInt("interval", 0) * 1000L
                        } else {
                            recentInterval = 0
                        }
                    } catch (e: JSONException) {
                        recentInterval = 0
                    }
                }

                override fun onError(e: Throwable) {}
            })
    }

    // true when the current episode needs VIP and the user is not a VIP
    internal fun goVip(): Boolean {
        val isVip = App.instance.user_2?.isVip ?: false
        if (!mAdapter.isVip(currentPosition)) return false
        return !isVip
    }

    /**
     * Pager adapter whose pages show only the poster thumbnail; playVideo adds the player view
     * into a page afterwards. It also stores title-wide counters that the fragment reads for each
     * controller.
     */
    class MyAdapter() : RecyclerView.Adapter<MyAdapter.ViewHolder>() {

        lateinit var context: Context
        private lateinit var items: JSONArray
        /**
         * Navigation bar height given by the fragment, used to lift each page's bottom bar.
         */
        var navigationBarHeight = 0
        private var poster = ""
        var isCollect = false
        var collectCount = 0
        var commentsEnabled = false
        var commentsCount = 0
        /**
         * Updated episode count (cur_set) and total (max_set) from the detail response.
         */
        var mCurSet = 0
        var maxSet = 0
        constructor(navigationBarHeight: Int) : this() {
            this.navigationBarHeight = navigationBarHeight
        }
        inner class ViewHolder(binding: DuanjuPagerItemBinding) : RecyclerView.ViewHolder(binding.rootView) {
            var imgThumb: AppCompatImageView = binding.imgThumb
            var bottomBar: View = binding.bottomView

        }

        /**
         * Context is taken from the parent here because onBindViewHolder needs it for the dp
         * conversion.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            context = parent.context
            val binding: DuanjuPagerItemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.duanju_pager_item, parent, false)
            return ViewHolder(binding)
        }

        /**
         * Every page gets the same poster; the bottom margin is navigation bar height plus 16 dp.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            MyLogger.printStr("DuanjuDetailActivity", position.toString())
            GlideUtils.load(holder.imgThumb, poster)
            val bottomBarParams = holder.bottomBar.layoutParams as ViewGroup.MarginLayoutParams
            bottomBarParams.bottomMargin = navigationBarHeight + DensityUtil.dip2px(context, 16f)
        }


        /**
         * Before setItems the lateinit items throws, which is caught and reported as 0 pages.
         */
        override fun getItemCount(): Int {
            return try {
                items.length()
            } catch (e: Exception) {
                0
            }
        }

        fun setHeart(isCollect: Boolean, collectCount: Int) {
            this.isCollect = isCollect
            this.collectCount = collectCount
        }

        fun setComments(enabled: Boolean, count: Int) {
            commentsEnabled = enabled
            commentsCount = count
        }


        /**
         * Returns the item's "index" (episode number). Any failure, such as items not set yet or a
         * position past the end, gives 1.
         */
        fun getCurSet(position: Int): Int {
            return try {
                items.optJSONObject(position).optInt("index")
            } catch (e: Exception) {
                1
            }
        }

        /**
         * False whenever the VIP feature is off; otherwise true when require_vip is 1, and false
         * on any lookup failure.
         */
        fun isVip(position: Int): Boolean {
            if (Constants.VIP_ENABLED != 1) return false
            return try {
                items.optJSONObject(position).optInt("require_vip") == 1
            } catch (e: Exception) {
                false
            }
        }

        fun setMaxCurSet(curSet: Int, maxSet: Int) {
            mCurSet = curSet
            this.maxSet = maxSet
        }

        fun setPoster(poster: String) {
            this.poster = poster
        }

        /**
         * Replaces the whole page list and rebinds every page.
         */
        fun setItems(items: JSONArray) {
            this.items = items
            notifyDataSetChanged()
        }

    }


    /**
     * Start and stop are forwarded to the cast dialog once it exists.
     */
    override fun onStart() {
        super.onStart()
        dlnaSearchDialog?.onstart()
    }

    override fun onStop() {
        super.onStop()
        dlnaSearchDialog?.onstop()
    }

    /**
     * Each time the fragment is shown, the status bar is made transparent with light icons and the
     * navigation bar is recoloured.
     */
    override fun onVisible() {
        super.onVisible()
        ImmersionBar.with(_mActivity)
            .fitsSystemWindows(false)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .statusBarColor(R.color.qmui_config_color_transparent)
            .statusBarDarkFont(false)
            .fullScreen(false)
            .navigationBarColor(R.color.nav_color)
            .transparentNavigationBar()
            .init()
    }

    /**
     * Leaving the screen pauses the current page's player.
     */
    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    /**
     * Pauses and releases every cached player; the map keeps its entries after this, so it is
     * meant for teardown.
     */
    fun allPlayerRelease() {
        playerMap.forEach {
            if (exoListener != null) player?.removeListener(exoListener!!)
            it.value.pause()
            it.value.release()
        }
        if (exoListener != null)player?.removeListener(exoListener!!)
    }


    /**
     * Cancels any URL request and releases players, then sends history action 4.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoUrlRequest?.dispose()
        allPlayerRelease()
        requestRecent(4)
    }

    /**
     * Single callback through which getCurrentUrl delivers a resolved play URL.
     */
    internal interface UrlCall {
        fun call(url: String)
    }
}
