/*
 * Shows a dialog that lists DLNA renderers found over UPnP, casts a fetched play URL to the chosen
 * one, and then opens a full-screen remote-control dialog for that cast. onstart binds
 * ClingUpnpService. When it connects, ClingManager receives the service, the device listener is
 * registered, initService wires the ScreenCosting and device-list callbacks, and a search starts.
 * Tapping a device stores it and asks the host through ToupingCallListener.startTouping; the
 * host's answer leads to touping, then getToupingUrl, then ScreenCosting.play. playSuccess starts
 * polling, hides this list and shows the controller; position and transport polls drive the seek
 * bar and stop the cast. onstop undoes the binding.
 */
package com.dorvidor.sinzar.dlna.dialog

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.dorvidor.lang.LangManager
import com.dorvidor.sinzar.R
import com.dorvidor.sinzar.bean.BasePojo
import com.dorvidor.sinzar.databinding.DlnaControllDialogBinding
import com.dorvidor.sinzar.databinding.DlnaListDialogBinding
import com.dorvidor.sinzar.dlna.DeviceSearchListener
import com.dorvidor.sinzar.dlna.ScreenCosting
import com.dorvidor.sinzar.dlna.ThreadUtils
import com.dorvidor.sinzar.dlna.callback.DLNAOptionListener
import com.dorvidor.sinzar.dlna.callback.DeviceListChangedListener
import com.dorvidor.sinzar.dlna.domain.ClingDevice
import com.dorvidor.sinzar.dlna.domain.Config
import com.dorvidor.sinzar.dlna.domain.IDevice
import com.dorvidor.sinzar.dlna.manager.ClingManager
import com.dorvidor.sinzar.dlna.manager.DeviceManager
import com.dorvidor.sinzar.dlna.service.ClingUpnpService
import com.dorvidor.sinzar.http.HttpCallback
import com.dorvidor.sinzar.http.RetrofitHelper
import com.dorvidor.sinzar.player.utilis.TimeFormater
import com.dorvidor.sinzar.utils.Constants
import com.dorvidor.sinzar.utils.LoadingUtils
import com.dorvidor.sinzartv.utils.MyLogger
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import org.fourthline.cling.support.model.TransportState
import org.json.JSONException
import org.json.JSONObject

class DlnaSearchDialog : QMUIDialog {
    /**
     * Remote-control dialog, built once by initDlnaControll on the first successful cast; until
     * then it is null, so showController and hidenController do nothing.
     */
    private var dlnaControllDialog: QMUIDialog? = null
    private lateinit var binding: DlnaListDialogBinding
    /**
     * Milliseconds. touping sets it as the resume point, the first position report seeks to it,
     * and every later report overwrites it with the current position.
     */
    var currentPlayPosition = 0
    /**
     * Hold flags read by the repeating volume runnables; ACTION_DOWN sets them and ACTION_UP or
     * ACTION_CANCEL clears them.
     */
    var isAddVolume = false
    var isReductVolume = false
    private var dialogShowListener: DialogShowListener? = null
    /**
     * Reset to true on each playSuccess so that only the first position report with a non-zero
     * duration seeks to currentPlayPosition.
     */
    var isFristDlnaPlay = true
    /**
     * True from playSuccess until stopTouping; while it is true, a failed URL fetch keeps the
     * current device and its tick.
     */
    var isTouping = false
    /**
     * Device picked in the list. Rows are matched to it by friendlyName to keep the tick after a
     * refresh, and it is cleared on failure or stop.
     */
    private var clingDevice: ClingDevice? = null
    private var toupingCallListener: ToupingCallListener? = null
    lateinit var controllerBinding: DlnaControllDialogBinding
    var mScreenCostingView: ScreenCosting? = null
    /**
     * Volume last sent to the renderer; dlnaAddVolume and dlnaReduceVolume keep it within 0..100
     * in steps of 6.
     */
    var currentDlnaVolume = 0
    /**
     * Muting sends 0 without changing currentDlnaVolume, so unmuting restores the earlier level.
     */
    var isDlnaMute = false
    /**
     * Set from the transport-state poll; the play button pauses when true and plays otherwise.
     */
    private var isLinkPlaying = false
    /**
     * The single visible selection tick; every selection hides this one before showing the new
     * one, so at most one row shows a tick.
     */
    private var oldSelectImg: ImageView? = null

    interface DialogShowListener {
        fun showListener()
        fun dismissListener(controllerDismiss: Boolean)
    }
    /**
     * Content type passed to touping; 1 or 15 hides dlnaKisimBtn in the controller, and the
     * two-argument touping reuses the last value.
     */
    var pageType = 1
    var pageIndex = 1
    var isBack15 = false
    var isNext15 = false
    var pageId: String = ""
    var dlnaQuality: String = ""
    private var mCostingDeviceManager: ClingManager? = null
    internal var DLNA_TAG = "DLNA_TAG"
    /**
     * Registered on the registry when the service connects and removed in unBindAliyunTouping.
     */
    private val mDeviceSearchListener = DeviceSearchListener()
    /**
     * Assigned in onServiceConnected before initService installs the listeners that write to it;
     * every add, remove and copy locks on it.
     */
    @Volatile
    lateinit var deviceList: ArrayList<ClingDevice>
    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // Order matters: deviceList must exist before initService registers callbacks that add
            // to it, and searchDevices needs the manager that was just configured.
            run {
                val localBinder = iBinder as ClingUpnpService.LocalBinder
                val upnpService = localBinder.service
                Log.d(DLNA_TAG, "onServiceConnected=$upnpService")
                mCostingDeviceManager = ClingManager.getInstance()
                val manager = mCostingDeviceManager
                if (null != manager) {
                    manager.setUpnpService(upnpService)
                    manager.registry.addListener(mDeviceSearchListener)
                    manager.setDeviceManager(DeviceManager())
                }
                deviceList = ArrayList()
                initService()
                searchDevices()
            }
        }

        // Only clears the service reference; the registry listener and deviceList are left in
        // place.
        override fun onServiceDisconnected(componentName: ComponentName) {
            Log.d(DLNA_TAG, "onServiceDisconnected")
            mCostingDeviceManager?.setUpnpService(null)
        }
    }
    /**
     * onstart and onstop must be called in pairs, because unbindService is only valid for a
     * connection that was bound.
     */
    fun onstart() {
        bindAliyunTouping()
    }

    fun onstop() {
        unBindAliyunTouping()
    }
    interface ToupingCallListener {
        fun playSuccess()
        fun playFail()
        fun playUpdate(p: Int, d: Int)
        fun startTouping(startToupingCall: StartToupingCall)
        fun shangyiji()
        fun xiayiji()
        fun toupingStop()
        interface StartToupingCall {
            fun callVideoInfo(id: String, index: Int, type: Int, currentPosition: Int)
        }
    }
    fun setOnToupingCallListener(listener: ToupingCallListener) {
        this.toupingCallListener = listener
    }
    private fun bindAliyunTouping() {
        Log.d(DLNA_TAG, "bindAliyunTouping")
        val intent = Intent(
            context,
            ClingUpnpService::class.java
        )
        // BIND_AUTO_CREATE starts the service if it is not running; the result arrives later in
        // mServiceConnection.
        context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun unBindAliyunTouping() {
        Log.d(DLNA_TAG, "unBindAliyunTouping")
        context.unbindService(mServiceConnection)
        // Detaching the listener stops further device callbacks into this dialog.
        mCostingDeviceManager?.let { it.registry.removeListener(mDeviceSearchListener) }
    }
    /**
     * Resets the list to just the local-device row and starts a search. notifyDlnaList hides the
     * loading view again, and rows are added as devices report in. Reads binding, so onCreate must
     * already have run.
     */
    fun searchDevices() {
        binding.loadingView.visibility = View.VISIBLE
        binding.refreshImg.visibility = View.GONE
        notifyDlnaList(true)
        mCostingDeviceManager?.searchDevices()
    }
    constructor(context: Context) : super(context)
    constructor(context: Context, styleRes: Int) : super(context, styleRes)
    private interface ToupingCall {
        fun success(url: String)
        fun fail()
    }
    private interface UrlCall {
        fun call(url: String?)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list views are inflated here; searchDevices and notifyDlnaList read binding and
        // depend on this.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dlna_list_dialog,
                null,
                false)
        setContentView(binding.root)
        // Refresh searches again without clearing rows; the loading view stays visible until the
        // next device notification rebuilds the list.
        binding.refreshImg.setOnClickListener {
            binding.loadingView.visibility = View.VISIBLE
            binding.refreshImg.visibility = View.GONE
            mCostingDeviceManager!!.searchDevices()
        }
        // Goes through the override below, so showing the dialog also triggers searchDevices after
        // the host's showListener.
        setOnShowListener { it ->
            dialogShowListener?.showListener()
        }
        setOnDismissListener { it ->
            dialogShowListener?.dismissListener(false)
        }
    }

    /**
     * Wraps any listener so that every show runs it first and then searchDevices.
     */
    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        super.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(dialog: DialogInterface?) {
                listener?.onShow(dialog)
                searchDevices()
            }

        })
    }

    /**
     * Plain pass-through wrapper around the caller's listener.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                listener?.onDismiss(dialog)
            }

        })
    }

    /**
     * Runs on every service connection and creates a new ScreenCosting. If the previous instance
     * was polling, the poll is stopped here and restarted on the new instance at the end.
     */
    private fun initService() {
        val wasPolling = mScreenCostingView?.isStartScheduledTask() == true
        mScreenCostingView?.stopScheduledTask()
        mScreenCostingView = ScreenCosting(context)
        mScreenCostingView!!.setOnOutDLNAPlayerList(object : DLNAOptionListener {
            override fun playSuccess() {
                isTouping = true
                isFristDlnaPlay = true
                // The UI hand-off runs only when polling is off. touping stops polling before
                // play, so a new cast redoes it, while play from the controller's play button
                // while polling continues does not dismiss or show anything again.
                if (mScreenCostingView?.isStartScheduledTask() == false) {
                    mScreenCostingView?.startScheduledTask()
                    ThreadUtils.runOnUiThread {
                            if (null != toupingCallListener) {
                                toupingCallListener?.playSuccess()
                            }
                            dismiss()
                            LoadingUtils.getInstance(context).stopLoading()
                            initDlnaControll()
                            dlnaControllDialog?.show()
                    }
                }
                Log.e(DLNA_TAG,"开始投屏playSuccess="+ mScreenCostingView?.isStartScheduledTask())
            }

            override fun playFailed(paramString: String) {
                // Clearing the device and the tick makes a failed cast leave nothing selected; an
                // empty message skips the toast.
                clingDevice = null
                ThreadUtils.runOnUiThread {
                        if (null != toupingCallListener) {
                            toupingCallListener?.playFail()
                        }
                        LoadingUtils.getInstance(context).stopLoading()
                        oldSelectImg?.visibility = View.GONE
                        if (paramString.isNotEmpty()) {
                            Toast.makeText(context, "投屏失败：[$paramString]", Toast.LENGTH_SHORT).show()
                        }
                    MyLogger.printStr(DLNA_TAG, "cast-onFailed=$paramString")
                }
            }

            override fun play() {
                Log.e(DLNA_TAG,"开始投屏play")
            }
        })
        mDeviceSearchListener.setOnDeviceListChangedListener(object : DeviceListChangedListener {
            override fun onDeviceAdded(dev: IDevice<*>?) {
                if (dev != null) {
                    // Callbacks may arrive off the UI thread, so the list is changed under its
                    // lock and the redraw is posted to the UI thread.
                    synchronized(deviceList) { deviceList.add(dev as ClingDevice) }
                    ThreadUtils.runOnUiThread {
                            notifyDlnaList(false)
                    }
                }
            }

            override fun onDeviceRemoved(dev: IDevice<*>?) {
                if (dev != null) {
                    synchronized(deviceList) { deviceList.remove(dev as ClingDevice) }
                    ThreadUtils.runOnUiThread {
                            notifyDlnaList(false)
                    }
                }
            }
        })
        // p and d are milliseconds; d == 0 is ignored. The seek bar works in seconds: p=83500 and
        // d=3600000 give max 3600 and progress 83.
        mScreenCostingView?.setOnGetPositionInfoListener { p, d ->
            if (d == 0) return@setOnGetPositionInfoListener
            ThreadUtils.runOnUiThread {
                if (null != toupingCallListener) {
                    toupingCallListener?.playUpdate(p, d)
                }

                // controllerBinding is lateinit and only set by initDlnaControll, so reports that
                // arrive before the controller exists land in the empty catch.
                try {
                    controllerBinding.seek.max = d / 1000
                    controllerBinding.seek.progress = p / 1000
                    controllerBinding.leftTimeTv.text = TimeFormater.formatMs(p)
                    controllerBinding.rightTimeTv.text = TimeFormater.formatMs(d)
                } catch (e: Exception) {

                }
                if (isFristDlnaPlay) {
                    isFristDlnaPlay = false
                    mScreenCostingView!!.seek(currentPlayPosition)
                }
                currentPlayPosition = p
            }
        }
        // Only STOPPED ends the cast; any other non-PLAYING state, such as paused, just clears
        // isLinkPlaying.
        mScreenCostingView?.setOnGetTransportInfoListener({
            if (it != null) {
                when (it.currentTransportState) {
                    TransportState.PLAYING -> {
                        isLinkPlaying = true
                    }
                    else -> {
                        isLinkPlaying = false
                        if (it.currentTransportState === TransportState.STOPPED) {
                            stopTouping()
                        }
                    }
                }
            }
        })
        if (wasPolling) {
            mScreenCostingView?.startScheduledTask()
        }
    }
    /**
     * Shared teardown for the close button, the local-device row and a STOPPED transport state. It
     * clears state, exits the renderer session, stops polling, hides the controller and tells the
     * host.
     */
    fun stopTouping() {
        isTouping = false
        clingDevice = null
        mScreenCostingView?.exit()
        mScreenCostingView?.stopScheduledTask()
        dlnaControllDialog?.dismiss()
        if (toupingCallListener != null) {
            toupingCallListener!!.toupingStop()
        }
    }

    /**
     * With isLocal true, it rebuilds the box with one "this device" row and marks it selected.
     * Otherwise it keeps child 0 and rebuilds the rows after it from a copy of deviceList.
     */
    private fun notifyDlnaList(isLocal: Boolean) {
        binding.loadingView.visibility = View.GONE
        binding.refreshImg.visibility = View.GONE
        if (isLocal) {
            binding.dlnaBox.removeAllViews()
            val dlnaItemView = LayoutInflater.from(context).inflate(R.layout.dlna_list_item, binding.dlnaBox, false)
            val selectImg = dlnaItemView.findViewById<ImageView>(R.id.select_img)
            dlnaItemView.findViewById<TextView>(R.id.tv).text = LangManager.getString(R.string.ci_shebei)
            // Choosing the local row closes the list and ends any running cast.
            dlnaItemView.setOnClickListener {
                oldSelectImg?.visibility = View.GONE
                dismiss()
                oldSelectImg = selectImg
                selectImg.visibility = View.VISIBLE
                stopTouping()
            }
            oldSelectImg?.visibility = View.GONE
            oldSelectImg = selectImg
            selectImg.visibility = View.VISIBLE
            binding.dlnaBox.addView(dlnaItemView)
            return
        }
        // Child 0 is treated as the local row added by an earlier isLocal call, so only the device
        // rows after it are replaced.
        if (binding.dlnaBox.childCount > 1) {
            binding.dlnaBox.removeViews(1, binding.dlnaBox.childCount - 1)
        }
        // The copy is taken under the lock, so the loop below is not affected by adds or removes
        // arriving on other threads.
        val devices = synchronized(deviceList) { ArrayList(deviceList) }
        for (i in 0 until devices.size) {
            val bean = devices[i]
            val dlnaItemView = LayoutInflater.from(context).inflate(R.layout.dlna_list_item, binding.dlnaBox, false)
            dlnaItemView.findViewById<ImageView>(R.id.img).setImageResource(R.drawable.ic_play_tv)
            val selectImg = dlnaItemView.findViewById<ImageView>(R.id.select_img)
            dlnaItemView.findViewById<TextView>(R.id.tv).text = bean.device.details.friendlyName
            // If two devices share the selected friendlyName, each gets the tick in turn, and the
            // last match keeps it.
            if (null != clingDevice) {
                if (clingDevice!!.device.details.friendlyName == bean.device.details.friendlyName) {
                    oldSelectImg?.visibility = View.GONE
                    oldSelectImg = selectImg
                    selectImg.visibility = View.VISIBLE
                }
            }
            // Tapping only records the device; casting starts when the host answers the
            // DlnaSearchDialogStartToupingCall passed to startTouping.
            dlnaItemView.setOnClickListener {
                oldSelectImg?.visibility = View.GONE
                oldSelectImg = selectImg
                selectImg.visibility = View.VISIBLE
                clingDevice = bean
                toupingCallListener?.startTouping(DlnaSearchDialogStartToupingCall(this@DlnaSearchDialog))
            }
            binding.dlnaBox.addView(dlnaItemView)
        }
    }

    //开始投屏
    internal fun touping(pageId: String, index: Int, type: Int, currentPosition: Int) {
        // Records the page state so the controller can read pageType and playback can resume at
        // currentPosition after playSuccess.
        this.pageId = pageId
        pageType = type
        pageIndex = index
        currentPlayPosition = currentPosition
        getToupingUrl(pageId, index, object : ToupingCall {
            override fun success(url: String) {
                // A URL with no selected device is dropped. Otherwise the device and the global
                // Config.DLNA_URL are set before play.
                if (null != clingDevice && null != clingDevice!!.device) {
                    mCostingDeviceManager?.setSelectedDevice(clingDevice)
                    Config.DLNA_URL = url

                    // Polling is stopped before stop and play so that the next playSuccess sees it
                    // off and rebuilds the controller; the loading shown here ends in playSuccess
                    // or playFailed.
                    mScreenCostingView?.stopScheduledTask()
                    mScreenCostingView?.stop()
                    mScreenCostingView?.play()
                    LoadingUtils.getInstance(context).startLoading()
                }
            }

            override fun fail() {
                ThreadUtils.runOnUiThread {
                    // During an active cast the current device stays selected; before a cast, the
                    // failed pick is cleared.
                    if (!isTouping) {
                        clingDevice = null
                        oldSelectImg?.visibility = View.GONE
                    }
                    Toast.makeText(context, "投屏失败", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun initDlnaControll() {
        // The controller dialog and its listeners are built once; later calls only refresh the
        // quality label and the episode button.
        if (dlnaControllDialog == null) {
            dlnaControllDialog = QMUIDialog(context)
            controllerBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.dlna_controll_dialog,
                    null,
                    false)
            // These touch listeners return false, so the click listeners below still fire; they
            // flash dlnaTopImg and drive hold-to-repeat volume.
            setOnTouchDlna(controllerBinding.volumeJia)
            setOnTouchDlna(controllerBinding.volumeJia1)
            setOnTouchDlna(controllerBinding.volumeJian)
            setOnTouchDlna(controllerBinding.volumeJian1)
            setOnTouchDlna(controllerBinding.backImg)
            setOnTouchDlna(controllerBinding.closeImg)
            setOnTouchDlna(controllerBinding.dlnaListImg)
            setOnTouchDlna(controllerBinding.muteImg)
            setOnTouchDlna(controllerBinding.playStateImg)
            setOnTouchDlna(controllerBinding.back15Img)
            setOnTouchDlna(controllerBinding.next15Img)
            setOnTouchDlna(controllerBinding.shangyijiImg)
            setOnTouchDlna(controllerBinding.xiayijiImg)
            setOnTouchDlna(controllerBinding.qualityBtn)
            controllerBinding.muteImg.setOnClickListener {
                isDlnaMute = !isDlnaMute
                mScreenCostingView!!.setVolume(if (isDlnaMute) 0 else currentDlnaVolume)

            }
            controllerBinding.seek.setOnSeekBarChangeListener(mProgressChangeListener)
            controllerBinding.shangyijiImg.setOnClickListener {
                if (toupingCallListener != null){
                    toupingCallListener!!.shangyiji()
                }
            }
            controllerBinding.xiayijiImg.setOnClickListener {
                if (toupingCallListener != null){
                    toupingCallListener!!.xiayiji()
                }
            }
            controllerBinding.playStateImg.setOnClickListener {
                MyLogger.printStr("playStateImg=$isLinkPlaying")
                // isLinkPlaying comes from the last transport poll, so a tap just after a state
                // change acts on the previous state.
                if (isLinkPlaying) {
                    mScreenCostingView!!.pause()
                } else {
                    mScreenCostingView!!.play()
                }

            }
            // Shows the device list again over the controller, which also starts a new search.
            controllerBinding.dlnaListImg.setOnClickListener {
                show()
            }
            // Only hides the controller; the cast keeps running, and showController brings it
            // back.
            controllerBinding.backImg.setOnClickListener{
                dlnaControllDialog?.dismiss()
            }
            controllerBinding.qualityBtn.setOnClickListener {

            }
            controllerBinding.back15Img.setOnClickListener {
                dlnaNextBack15(false)
            }
            controllerBinding.next15Img.setOnClickListener {
                dlnaNextBack15(true)
            }
            controllerBinding.closeImg.setOnClickListener {
                stopTouping()
            }
            // The controller cannot be dismissed by a tap outside or by back, so backImg, closeImg
            // or hidenController are the ways it closes.
            dlnaControllDialog?.run {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                addContentView(controllerBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                val params = dlnaControllDialog!!.window!!.attributes
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                dlnaControllDialog!!.window!!.attributes = params
            }
            // Every show asks the renderer for its volume through DlnaSearchDialogVolumeCallback.
            dlnaControllDialog!!.setOnShowListener {
                dialogShowListener?.showListener()
                mScreenCostingView!!.getVolume(DlnaSearchDialogVolumeCallback(this@DlnaSearchDialog))
            }
            dlnaControllDialog!!.setOnDismissListener {
                dialogShowListener?.dismissListener(true)
            }
        }

        // Re-run on every playSuccess, so these views follow the latest pageType and the quality
        // from the latest URL fetch.
        if (pageType == 1 || pageType == 15) {
            controllerBinding.dlnaKisimBtn.visibility = View.GONE
        } else {
            controllerBinding.dlnaKisimBtn.visibility = View.VISIBLE
        }
        controllerBinding.qualityTv.text = dlnaQuality

    }

    /**
     * Also unmutes. Example: at 4, it goes to -2, is clamped to 0, and 0 is sent.
     */
    private fun dlnaReduceVolume() {
        isDlnaMute = false
        currentDlnaVolume -= 6

        if (currentDlnaVolume < 0) {
            currentDlnaVolume = 0
        }
        mScreenCostingView!!.setVolume(currentDlnaVolume)
        MyLogger.printStr(DLNA_TAG, "minusVolumn=$currentDlnaVolume")
    }

    /**
     * Also unmutes. Example: at 98, it goes to 104, is clamped to 100, and 100 is sent.
     */
    private fun dlnaAddVolume() {
        isDlnaMute = false
        currentDlnaVolume += 6
        if (currentDlnaVolume >= 100) {
            currentDlnaVolume = 100
        }
        mScreenCostingView!!.setVolume(currentDlnaVolume)
        MyLogger.printStr(DLNA_TAG, "ADDVolumn=$currentDlnaVolume")
    }

    private fun dlnaNextBack15(isNext: Boolean) {
        // mcurrentPosition is treated as seconds because it is multiplied by 1000 for seek. At 10,
        // back gives -5, clamped to 0; forward is not capped at the duration.
        var position = mScreenCostingView!!.mcurrentPosition
        MyLogger.printStr(DLNA_TAG, "p=$position")
        if (isNext) {
            position += 15
        } else {
            position -= 15
            if (position < 0) {
                position = 0
            }
        }
        mScreenCostingView!!.seek(position * 1000)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setOnTouchDlna(view: View) {
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Every controller button lights the top bar green while pressed and turns it
                // black on release.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    controllerBinding.dlnaTopImg.setBackgroundColor(Color.GREEN)
                } else if (event.action == MotionEvent.ACTION_UP) {
                    controllerBinding.dlnaTopImg.setBackgroundColor(Color.BLACK)
                }
                when (view.id) {
                    // Down posts the runnable at once, so the first step happens immediately and
                    // then every 500 ms until up or cancel clears the flag.
                    R.id.volume_jia, R.id.volume_jia_1 -> when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            isAddVolume = true
                            volumeAddHandler.post(volumeAddRunnable)
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            isAddVolume = false
                            volumeAddHandler.removeCallbacks(volumeAddRunnable)
                        }
                    }
                    R.id.volume_jian, R.id.volume_jian_1 -> when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            isReductVolume = true
                            volumeReductHandler.post(volumeReductRunnable)
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            isReductVolume = false
                            volumeReductHandler.removeCallbacks(volumeReductRunnable)
                        }
                    }
                }
                // Returning false leaves the event to the view, so clicks are still delivered.
                return false
            }
        })
    }

    private fun getToupingUrl(pageId: String, index: Int, toupingCall: ToupingCall?) {
        LoadingUtils.getInstance(context).startLoading()
        // The request URL is built by Constants.rlP from the movie id and episode index;
        // projection=1 goes with it.
        val url = Constants.rlP("/api/MovieController/getUrlV4?" +
                "movie_id=$pageId" +
                "&set_index=$index&projection=1", pageId)
        RetrofitHelper.getInstance().getRequest(url, object : HttpCallback<String> {
            override fun onSuccess(jsnData: BasePojo<String>) {
                LoadingUtils.getInstance(context).stopLoading()
                MyLogger.printJson("Touping:::", jsnData.data.toString())
                // A body that is not a JSON object leaves jsonObject null and is reported as fail.
                var jsonObject: JSONObject? = null
                try {
                    jsonObject = JSONObject(jsnData.data.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                if (jsonObject == null) {
                    toupingCall?.fail()
                    return
                }
                if (toupingCall != null) {
                    // optString gives an empty string when "url" is missing, and that value still
                    // goes to success. quality is stored first so the controller can show it.
                    val playUrl = jsonObject.optString("url")
                    dlnaQuality = jsonObject.optString("quality")
                    toupingCall.success(playUrl)
                }
            }

            override fun onError(e: Throwable) {
                LoadingUtils.getInstance(context).stopLoading()
                toupingCall?.fail()
            }
        })
    }

    fun showController() {
        dlnaControllDialog?.show()
    }
    fun hidenController() {
        dlnaControllDialog?.dismiss()
    }

    /**
     * Starts from position 0 and reuses the last pageType.
     */
    fun touping(pageId: String, index: Int) {
        MyLogger.printStr(DLNA_TAG, "pageId=$pageId,clingDevice=$clingDevice")
        this.pageId = pageId
        pageIndex = index
        touping(pageId, index, pageType, 0)
    }

    private val mProgressChangeListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        // Seeks only when the thumb is released; progress is in seconds, so 83 sends 83000 ms.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            val progress = seekBar.progress
            when (seekBar.id) {
                R.id.seek -> {
                    MyLogger.printStr(DLNA_TAG, "onStopTrackingTouch.progress=$progress")
                    mScreenCostingView!!.seek(progress * 1000)
                }
            }
        }
    }
    /**
     * Reposts itself every 500 ms while the button is held; holding for about 1.2 s gives steps at
     * 0, 500 and 1000 ms, or 18 volume points.
     */
    var volumeAddRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isAddVolume) {
                dlnaAddVolume()
                volumeAddHandler.postDelayed(this, 500)
            } else {
                volumeAddHandler.removeCallbacks(this)
            }
        }
    }
    var volumeReductRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isReductVolume) {
                dlnaReduceVolume()
                volumeReductHandler.postDelayed(this, 500)
            } else {
                volumeReductHandler.removeCallbacks(this)
            }
        }
    }
    /**
     * Handler() binds to the Looper of the thread that creates the dialog, so the volume runnables
     * run on that thread.
     */
    var volumeAddHandler = Handler()
    var volumeReductHandler = Handler()
    /**
     * The listener hears shows and dismissals of both dialogs; dismissListener gets true for the
     * controller and false for this list.
     */
    fun setMyDialogShowListener(listener: DialogShowListener) {
        this.dialogShowListener = listener
    }
}
