/*
 * Hosts a GptFragment as the root screen and answers its page callbacks. initView wires the drawer
 * to the fragment and passes the "dict_ai" intent extra in as an argument. It installs a listener
 * that fetches a token over RetrofitHelper, opens collection, detail or studio fragments on item
 * clicks, and rewrites image URLs in result arrays before handing them back. The fragment is fully
 * configured before loadRootFragment attaches it.
 */
package com.dorvidor.sinzar

import android.os.Bundle
import android.widget.ImageView
import com.dorvidor.ai.AiContext
import com.dorvidor.ai.AiDrawerLayout
import com.dorvidor.ai.GptFragment
import com.dorvidor.constants.GlobalConstants
import com.dorvidor.sinzar.fragment.CollectionFragment
import com.dorvidor.sinzar.fragment.DetailFragment
import com.dorvidor.sinzar.fragment.StudioFragment
import com.dorvidor.sinzar.http.RetrofitHelper
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException

class GptActivity : BaseActivity(){

    private var aiDrawerLayout:AiDrawerLayout?=null
    private var gptFragment:GptFragment?=null
    override fun intiLayout(): Int {
        return R.layout.activity_gpt
    }
    override fun initView() {
        aiDrawerLayout = findViewById(R.id.drawer)
        // The lambda reads gptFragment when a click arrives, not when the listener is set, so it
        // works even though the fragment is only created below; whatever value the drawer reports
        // is forwarded to setParent_id.
        aiDrawerLayout?.setOnclickListener {
            gptFragment?.setParent_id(it)
        }
        gptFragment = GptFragment()
        gptFragment?.arguments = Bundle().apply {
            putString("dict_ai", intent.getStringExtra("dict_ai"))
        }
        gptFragment?.setGptPageListener(object :GptFragment.GptPageListener{
            override fun startSplashAnim() {

            }

            override fun getAdilToken(callToken: GptFragment.GptPageListener.CallToken?) {
                RetrofitHelper.getInstance().getAdilToken(object : RetrofitHelper.CallBack{
                    override fun success() {
                        // The token is copied from GlobalConstants.TOKEN_ADIL into AiContext
                        // before callToken runs, so the fragment can read it when it resumes; on
                        // failure callToken is never called.
                        AiContext.setAdilToken(GlobalConstants.TOKEN_ADIL)
                        callToken?.call()
                    }

                    override fun failde(status: Int) {

                    }

                })
            }

            override fun OnMovieItemClick(isToplam: Boolean, id: Int) {
                // A true flag opens CollectionFragment with the id as a string; otherwise
                // DetailFragment gets the same id with "is_full" set to false. For example, id 42
                // is passed as "42".
                if(isToplam){
                    goFragment(CollectionFragment(), "id", id.toString() + "")
                }else{
                    val bundle = Bundle().apply {
                        putString("id", id.toString() + "")
                        putBoolean("is_full",false)
                    }
                    goFragment(DetailFragment(), bundle)
                }
            }

            override fun OnActorItemClick(id: Int) {
                val bundle = Bundle().apply {
                    putString("id", id.toString() + "")
                    putString("type", "actor")
                }
                goFragment(
                    StudioFragment(), bundle
                )
            }

            override fun intentLogin() {
                EventBus.getDefault().post("login")
            }

            override fun refreshImg(
                callImgRefresh: GptFragment.GptPageListener.CallImgRefresh?,
                data: JSONArray,
                isActor: Boolean
            ) {
                // Entries are changed in place, and the same array goes back through
                // callImgRefresh. Actor entries get "icon" rewritten; other entries get both
                // "vpos" and "hpos" rewritten.
                if(isActor){
                    for (i in 0 until data.length()){
                        val imgObj = data.optJSONObject(i)
                        var imgUrl = imgObj.optString("icon")
                        imgUrl = com.dorvidor.sinzar.utils.Constants.getUrl(imgUrl)
                        // The width query is joined with "&" if getUrl's result already has a
                        // query: "x.jpg" becomes "x.jpg?width=200", while "x.jpg?s=1" becomes
                        // "x.jpg?s=1&width=200".
                        imgUrl += if(imgUrl.contains("?")) "&width=200" else "?width=200"
                        try {
                            imgObj!!.put("icon",imgUrl)
                        }catch (e: JSONException){

                        }
                    }
                    callImgRefresh?.call(data)
                }else{
                    for (i in 0 until data.length()){
                        val imgObj = data.optJSONObject(i)
                        var imgUrl1 = imgObj.optString("vpos")
                        var imgUrl2 = imgObj.optString("hpos")
                        // Any exception from URL building or put is swallowed for that entry
                        // alone, so the entry may keep its old values, or have only "vpos"
                        // updated, while the loop moves on to the next one.
                        try {
                            imgUrl1 = com.dorvidor.sinzar.utils.Constants.getUrl(imgUrl1)
                            imgUrl1 += if(imgUrl1.contains("?")) "&width=200" else "?width=200"
                            imgUrl2 = com.dorvidor.sinzar.utils.Constants.getUrl(imgUrl2)
                            imgUrl2 += if(imgUrl2.contains("?")) "&width=200" else "?width=200"
                            imgObj!!.put("vpos",imgUrl1)
                            imgObj!!.put("hpos",imgUrl2)
                        }catch (e: java.lang.Exception){

                        }
                    }
                    callImgRefresh?.call(data)
                }

            }

            override fun movieRating(img: ImageView?, rating: String?) {
                com.dorvidor.sinzar.utils.Constants.setRatings(img, rating)
            }

        })
        loadRootFragment(R.id.content_frame,gptFragment!!)
    }

    override fun initData() {

    }


}
