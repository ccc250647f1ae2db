/*
 * Lets the user enter a redemption code, posts it to the server, and reports the outcome to the
 * fragment that opened this one. The input widget's listener drives the flow: it encodes the code,
 * posts it, and branches on the response code. Depending on the code, it plays a VIP animation,
 * shows the remaining attempts, or opens a blocked-user screen. Two flags carry state across these
 * steps: isRefresh marks that the caller must be told something changed, and isBlack marks that
 * the account was locked. The back button, the left image and the post-lock input all deliver a
 * result bundle before popping.
 */
package com.dorvidor.sinzar.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils

import androidx.databinding.DataBindingUtil

import com.dorvidor.lang.LangManager
import com.dorvidor.sinzar.App
import com.dorvidor.sinzar.BlackActivity
import com.dorvidor.sinzar.R
import com.dorvidor.sinzar.bean.BasePojo
import com.dorvidor.sinzar.databinding.VipDuihuanFragmentBinding
import com.dorvidor.sinzar.http.HttpCallback
import com.dorvidor.sinzar.utils.MyBase64
import com.dorvidor.sinzar.view.MyEditText
import com.dorvidor.sinzar.view.VipAnimView

import org.json.JSONObject
import org.xutils.view.annotation.Event

class VipDuihuanFragment : BaseFragment() {

    /**
     * Assigned in initView, so any access before initView throws.
     */
    lateinit var binding: VipDuihuanFragmentBinding
    var vipAnimView: VipAnimView? = null
    /**
     * Becomes true after a success or a lock; back navigation sends a result only when it is set.
     */
    private var isRefresh: Boolean = false
    /**
     * Set by the -5 response. Once it is true, the next input returns isBlack=true and pops
     * without sending a request.
     */
    private var isBlack: Boolean = false
    override fun initView(view: View?) {
        val binding = DataBindingUtil.bind<VipDuihuanFragmentBinding>(view!!)!!
        this.binding = binding
        binding.edt.setOnInputListener {
            // After a lock, any further entry closes the page instead of posting again.
            if (isBlack) {
                val result = Bundle()
                result.putBoolean("isBlack", true)
                setFragmentResult(RESULT_OK, result)
                pop()
            } else {
                startLoading()
                val data = HashMap<String, Any>()
                // The code is wrapped as JSON, for example ABC becomes {"code":"ABC"}, and the
                // bytes of that text are Base64-encoded into the info field.
                val object1 = JSONObject()
                object1.put("code", it)
                val id = MyBase64.base64Encode(object1.toString().toByteArray())
                data["info"] = id
                postRequest("/api/UserCenter/useRedemptionCode", data, object : HttpCallback<String> {
                    override fun onSuccess(jsnData: BasePojo<String>) {
                        stopLoading()
                        when (jsnData.code) {
                            // On success, the tip turns green and the keyboard hides. The result
                            // is sent and the page popped only when the animation finishes.
                            1 -> {
                                isRefresh = true
                                binding.tipsTv.setTextColor(Color.GREEN)
                                hideSoftInput()
                                // The animation view is created once and reused on later
                                // successes.
                                if (vipAnimView == null) {
                                    vipAnimView = VipAnimView(getParent())
                                }
                                // The name shown comes from App.instance.user_2, which is asserted
                                // non-null here.
                                vipAnimView?.show(1, App.instance.user_2!!.name)
                                vipAnimView?.setOnAnimationCompilationListener {
                                    val result = Bundle()
                                    setFragmentResult(RESULT_OK, result)
                                    pop()
                                }
                            }
                            -4 -> {
                                // -4 means a rejected code. rd_count from the response data fills
                                // the message format and defaults to 0 when absent.
                                shake(binding.edt)
                                shake(binding.tipsTv)
                                binding.tipsTv.setTextColor(Color.RED)
                                val rdCount =
                                    JSONObject(jsnData.data.toString()).optInt("rd_count")
                                binding.tipsTv.text =
                                    String.format(LangManager.getString(R.string.duihuan_post_msg),
                                        rdCount)
                            }
                            -5 -> {
                                // -5 means a lock. Both flags are set so that leaving reports
                                // isBlack=true, and the blocked screen opens over this page.
                                shake(binding.edt)
                                shake(binding.tipsTv)
                                binding.tipsTv.setTextColor(Color.RED)
                                isRefresh = true
                                isBlack = true
                                val intent = Intent(_mActivity, BlackActivity::class.java)
                                intent.putExtra("type", "duihuan")
                                intent.putExtra("title", LangManager.getString("rd_lock"))
                                intent.putExtra("content", LangManager.getString("rd_lock_info"))
                                intent.putExtra("btn", LangManager.getString("fanhui"))
                                intent.putExtra("icon", "https://static.example/static/images/blackUser/black_icon.png")
                                startActivity(intent)
                            }
                            else -> {
                                // Any other code only shakes and reddens the input and tip,
                                // without changing the tip text.
                                shake(binding.edt)
                                shake(binding.tipsTv)
                                binding.tipsTv.setTextColor(Color.RED)
                            }
                        }
                    }

                    // Errors stop the loading indicator and flag the input.
                    override fun onError(e: Throwable?) {
                        stopLoading()
                        shake(binding.edt)
                        shake(binding.tipsTv)
                        binding.tipsTv.setTextColor(Color.RED)
                    }

                })
            }
        }
        // initView ends by calling initData, so the keyboard opens once the binding is set.
        initData()
    }

    override fun initData() {
        // The child with id 0 inside the input widget is cast to MyEditText and given the soft
        // keyboard.
        val editText = binding.edt.findViewById<View>(0)
        showSoftInput(editText as MyEditText)
    }

    /**
     * Plays the shake animation resource on a view; each failure path uses it on both the input
     * and the tip.
     */
    fun shake(v: View) {
        val shake = AnimationUtils.loadAnimation(requireContext(), R.anim.shake_anim)
        v.startAnimation(shake)
    }

    /**
     * Registered through the xUtils Event annotation for the customer-service button and the left
     * image.
     */
    @Event(value = [R.id.btnKefu, R.id.left_img])
    private fun click(view: View) {
        when (view.id) {
            R.id.left_img -> {
                // A result is sent only after something changed; otherwise the page closes without
                // one.
                if (isRefresh) {
                    val result = Bundle()
                    result.putBoolean("isBlack", isBlack)
                    setFragmentResult(RESULT_OK, result)
                }
                pop()
            }
            R.id.btnKefu -> {
                // Customer service needs a login; without one, the login flow starts instead.
                if (App.instance.isLogin) {
                    start(KefuListFragment())
                } else {
                    login()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.vip_duihuan_fragment
    }

    override fun onVisible() {
        super.onVisible()
        statusFitSystemFalseBlackNavBlack()
    }

    override fun onInvisible() {
        super.onInvisible()
        // Hides the keyboard whenever the page stops being visible, such as when the blocked
        // screen covers it.
        hideSoftInput()
    }

    /**
     * System back reports the same bundle as the left image, then defers to the base handling.
     */
    override fun onBackPressedSupport(): Boolean {
        if (isRefresh) {
            val result = Bundle()
            result.putBoolean("isBlack", isBlack)
            setFragmentResult(RESULT_OK, result)
        }
        return super.onBackPressedSupport()
    }
}
