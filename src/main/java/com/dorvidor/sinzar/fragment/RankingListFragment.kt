/*
 * Shows ranked items as swipeable cards in a ViewPager2. initView binds the layout, sets the title
 * from the arguments, wires the back button and installs the card adapter. req fetches the list
 * and hands the parsed beans to that adapter. A failed code, unparsable JSON or a Gson error
 * leaves the cards unchanged.
 */
package com.dorvidor.sinzar.fragment

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorvidor.sinzar.R
import com.dorvidor.sinzar.bean.RecommentListBean
import com.dorvidor.sinzar.databinding.FragmentRankingListBinding
import com.dorvidor.sinzar.http.RetrofitHelper
import com.dorvidor.sinzar.utils.Constants
import com.dorvidor.sinzar.utils.GlideUtils
import com.dorvidor.sinzartv.utils.GsonUtils

import org.json.JSONException
import org.json.JSONObject

class RankingListFragment : BaseFragment() {
    private lateinit var binding: FragmentRankingListBinding

    private var adapter: RankingCardListAdapter? = null

    override fun initView(viewContent: View?) {
        // Binds against mainView, not the viewContent parameter, so mainView must already be set
        // when initView runs.
        binding = FragmentRankingListBinding.bind(mainView!!)
        // The title the opener passes (the home menu's name); without one the title is hidden.
        val title = arguments?.getString("title")
        binding.titleTv.text = title
        binding.titleTv.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        req()

        binding.leftImg.setOnClickListener {
            pop()
        }

        val newAdapter = RankingCardListAdapter(ArrayList())
        adapter = newAdapter
        binding.viewPager2.apply {
            // Keeps up to five pages on each side of the current one laid out.
            offscreenPageLimit = 5
            adapter = newAdapter
            // The transformer only forces each page visible; it applies no offset, scale or fade
            // based on position.
            setPageTransformer { page, position ->
                page.visibility = View.VISIBLE
            }
        }
    }

    private fun req() {
        // Requests only type 1, page 1; nothing here asks for further pages.
        RetrofitHelper.getInstance().getRequest("/api/RankController/getRanked?type=1&page=1") { pojo ->
            if (pojo.code != 1) {
                return@getRequest
            }

            // Malformed data is logged and the callback returns without touching the adapter.
            val ranked = try {
                JSONObject(pojo.data.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            } ?: return@getRequest

            // Expects the items in an array under data inside a list object.
            val listArr = ranked.optJSONObject("list").optJSONArray("data")

            // Gson parse errors are swallowed without logging.
            val modelList = try {
                GsonUtils.parseJsonArrayWithGson(
                    listArr.toString(),
                    RecommentListBean::class.java
                )
            } catch (e: Exception) {
                null
            } ?: return@getRequest

            // setNewInstance replaces the whole list rather than appending to it.
            adapter?.setNewInstance(modelList as MutableList<RecommentListBean>)
        }
    }

    override fun initData() {

    }

    override fun getLayoutId() = R.layout.fragment_ranking_list

    /**
     * Binds each RecommentListBean to one pager2_item_ranking_card page.
     */
    class RankingCardListAdapter(listData: MutableList<RecommentListBean>) : BaseQuickAdapter<RecommentListBean, BaseViewHolder>(R.layout.pager2_item_ranking_card, listData) {
        override fun convert(holder: BaseViewHolder, item: RecommentListBean) {
            holder.setText(R.id.name_tv, item.name)
            holder.setText(R.id.tags_tv, item.cat_infos)
            holder.setText(R.id.score_tv, item.score)
            // This rank text is a fixed string, identical on every card.
            holder.setText(R.id.rank_text_tv, "بېلەت كىرىمى: 1 مىليارد 380 مىليون يۈەن")
            GlideUtils.load(holder.getView<ImageView>(R.id.cover_iv), item.v_pos)
            // 评级图片
            Constants.setRatings(holder.getView(R.id.movie_level_img), item.movie_rating)
            // Label images go into a second image view, alongside the rating image.
            Constants.setLablesV2(holder.getView(R.id.movie_level_img2),item.labels)
        }
    }
}
