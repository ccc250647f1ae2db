/*
 * Runs a network diagnostic against the hosts of the app's base and CDN URLs and streams the
 * results into a text view. When the view is created, initView derives bare host names, shows a
 * Wi-Fi or cellular icon, requests the client IP info and wires the buttons. The go and retry
 * buttons call start, which shows progress and passes a host iterator to startWithUrl.
 * startWithUrl chains five probes through their completion callbacks, then moves to the next host
 * or calls done. onDestroyView bumps runId so a chain that finishes after the view is gone stops
 * there.
 */
package com.dorvidor.netdiag.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.dorvidor.base.FontCache
import com.dorvidor.constants.GlobalConstants
import com.dorvidor.dict.netdiag.R
import com.dorvidor.dict.netdiag.databinding.FragmentNetTestStep1Binding
import com.dorvidor.sinzartv.utils.MyLogger
import com.github.florent37.viewanimator.AnimationListener
import com.github.florent37.viewanimator.ViewAnimator
import com.qiniu.android.netdiag.HttpPing
import com.qiniu.android.netdiag.NsLookup
import com.qiniu.android.netdiag.Ping
import com.qiniu.android.netdiag.TcpPing
import com.qiniu.android.netdiag.TraceRoute
import com.weikaiyun.fragmentation.SupportFragment

import kotlinx.coroutines.launch

import org.xutils.http.RequestParams
import org.xutils.x

import java.util.concurrent.atomic.AtomicReference

class NetTestStep1Fragment : SupportFragment() {

    /**
     * Assigned in onCreateView, which runs before onViewCreated calls initView, so every use after
     * that point sees it set.
     */
    lateinit var binding: FragmentNetTestStep1Binding

    /**
     * Bare host names probed in order, base host first and CDN host second.
     */
    private var mUrl:ArrayList<String>? = null

    var customerIP =""

    var infos = ""

    /**
     * Generation counter: each host chain remembers the value it started with and stops if the
     * value has changed. Volatile so the increment in onDestroyView is seen by whichever thread
     * runs the probe callbacks.
     */
    @Volatile
    private var runId = 0




    override fun getLayoutId(): Int {
        return R.layout.fragment_net_test_step1
    }

    fun initView(view: View) {
        //替换字体
        val typeface = FontCache.getInstance().getTypeface(R.string.font_name_alkatip_basma_tom)
        binding.mTypeFace = typeface

        mUrl = arrayListOf<String>(
            GlobalConstants.BASE_URL.replace("https://","",true).replace("http://","",true).replace("/",""),
            GlobalConstants.BASE_CDN.replace("https://","",true).replace("http://","",true).replace("/",""),
        )
        mUrl?.forEach {
            MyLogger.printStr("ali", "urls :$it")
        }

        binding.info.text = ""

        // The icon reflects the network active at view creation only and is not refreshed.
        binding.netType.setImageResource(if (isWifi()){
            R.drawable.ic_round_wifi_24
        }else{
            R.drawable.ic_round_signal_cellular_alt_24
        })

        // The diagnostic output stays left-to-right whatever the layout direction of the screen.
        binding.scrollView.layoutDirection = View.LAYOUT_DIRECTION_LTR

        // Lets data-bound expressions follow the view lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        //先获取IP地址
        val ipParams = AtomicReference<RequestParams?>(RequestParams(("${GlobalConstants.BASE_URL}/common/common/" + "getIpInfo").replace("//","/").replace(":/","://"))) // 输入地址
        x.http().get(ipParams.get(), NetTestStep1FragmentIpInfoCallback(ipParams, this))

        binding.btnGo.setOnClickListener { start() }

        binding.btnCopy.setOnClickListener {
            copyToClipboard(binding.info.text)
        }

        binding.btnRetry.setOnClickListener {
            start()
        }

        binding.btnIpCopy.setOnClickListener {
            copyToClipboard(binding.txtIp.text)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNetTestStep1Binding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onDestroyView() {
        // Invalidates any probe chain still running, so its final callback neither recurses nor
        // touches the view.
        runId++
        super.onDestroyView()
    }

    fun infoText(infoText:TextView, info:String){
        // Appending is launched in lifecycleScope, which runs on the main thread and is cancelled
        // when the fragment is destroyed, so probe callbacks never write to the view directly.
        lifecycleScope.launch(block = NetTestStep1FragmentInfoAppend(infoText, info, this))
    }

    private fun done(infoText:TextView){
        // Posted to the main thread for the same reason as infoText; the view argument is not
        // used.
        lifecycleScope.launch {
            binding.progressView.visibility = View.GONE
            binding.buttons.visibility = View.VISIBLE
        }
    }

    private fun isWifi(): Boolean {
        var isWifi = false
        val manager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Android Q and later use the active network's capabilities; no active network yields null
        // capabilities and so false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network = manager.activeNetwork
            val capabilities = manager.getNetworkCapabilities(network)
            isWifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
        } else {
            // Older releases use the deprecated NetworkInfo; a missing or disconnected network, or
            // any exception, leaves the result false.
            try {
                @Suppress("DEPRECATION")
                val networkInfo: NetworkInfo? = manager.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    isWifi = true
                }
            } catch (_: Exception) {}
        }
        return isWifi
    }

    private fun start() {
        binding.progressView.visibility = View.VISIBLE
        binding.buttons.visibility = View.GONE
        binding.infoLayout.visibility = View.VISIBLE
        binding.animationView.cancelAnimation()
        // After the first run the button has height 0, so retries skip the shrink animation.
        if(binding.btnGo.height>0){
            // shrink the start button to nothing
            ViewAnimator.animate(binding.btnGo)
                .duration(300)
                .custom(
                    AnimationListener.Update<View> { view: View, value: Float ->
                        val lp = view.layoutParams as LinearLayout.LayoutParams
                        // Width and height both follow the animated value, from the measured
                        // height down to 0 over 300 ms.
                        lp.height = value.toInt()
                        lp.width = value.toInt()
                        view.layoutParams = lp
                    },
                    binding.btnGo.measuredHeight.toFloat(),
                    0.toFloat()
                )
                .onStart { }
                .onStop {  }
                .start()
        }

        val urlIterator = mUrl?.iterator()
        // No hosts means no probe is started.
        if (urlIterator?.hasNext() != true) {
            return
        }

        if(requireContext() == null){
            return
        }

        startWithUrl(urlIterator)
    }

    private fun startWithUrl(urlIterator: Iterator<String>?) {
        val host = urlIterator?.next()
        // Captured once per host; the recursive call reads runId again, so it matches as long as
        // the view is alive.
        val id = runId
        if (host != null) {
            var ip: String? = null
            infoText(binding.info, "------------ping-----------\n")
            // Each probe starts only from the previous probe's completion callback, so the output
            // is serial: ping, TCP ping, HTTP ping, nslookup, traceroute.
            Ping.start(host, 10, { log ->
                infoText(binding.info, log)
            }, { ret ->
                if (ret != null) {
                    Log.d("zuli", ret.result)
                    infoText(binding.info, ret.result)
                }
                infoText(binding.info, "\n" + "------------tcp ping------------" + "\n")
                TcpPing.start(host, { log ->
                    infoText(binding.info, log)
                }, { tcpResult ->
                    if (tcpResult != null) {
                        Log.d("zuli2", tcpResult.toString())
                        infoText(binding.info, tcpResult.toString())
                        // The address from TCP ping is handed to nslookup; it stays null if that
                        // probe returned no result.
                        ip = tcpResult.ip
                    }
                    infoText(binding.info, "\n" + "------------http ping------------" + "\n")
                    // HTTP ping always uses the https scheme, since the stored hosts have none.
                    HttpPing.start("https://" + host, { log ->
                        infoText(binding.info, log)
                    }, { _ ->
                        infoText(binding.info, "\n" + "------------nslookup------------" + "\n")
                        NsLookup.start(host, ip, { log ->
                            infoText(binding.info, log)
                        }, { _ ->
                            infoText(binding.info, "\n" + "------------traceRoute------------" + "\n")
                            TraceRoute.start(host, { log ->
                                infoText(binding.info, log)
                            }, { _ ->
                                if (id != runId) {
                                    return@start
                                }
                                // The iterator is non-null here because host came from it.
                                if (!urlIterator!!.hasNext()) {
                                    done(binding.info)
                                } else {
                                    infoText(binding.info, "\n\nnext url test:\n")
                                    // Recursion makes the next host start only after this host's
                                    // traceroute has finished.
                                    startWithUrl(urlIterator)
                                }
                            })
                        })
                    })
                })
            })
        }
    }

    private fun copyToClipboard(text: CharSequence) {
        if(requireContext() == null){
            return
        }
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (clipboard != null) {
            // Plain-text clip with a fixed label; the toast confirms the copy only when a
            // clipboard service exists.
            val clip = ClipData.newPlainText("信息", text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(requireContext(),"已复制到剪贴板",Toast.LENGTH_SHORT).show()
        }
    }
}
