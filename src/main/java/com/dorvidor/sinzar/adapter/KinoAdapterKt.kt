/*
 * Base adapter for a multi-type home list whose convert binds nothing, and which offers
 * initType21Values to fill a horizontal pager from a JSON array of recent items. Each page
 * inflates its own binding, loads its image, name and localized set text, and builds a dot row
 * marking its own position. Taps are forwarded to onItemChildClick and are dropped while it is
 * null.
 */
package com.dorvidor.sinzar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorvidor.lang.LangManager
import com.dorvidor.sinzar.R
import com.dorvidor.sinzar.bean.HomeBeanSection
import com.dorvidor.sinzar.databinding.Type21RecentBinding
import com.dorvidor.sinzar.utils.GlideUtils
import com.dorvidor.sinzar.view.MyUltraViewpager
import com.tmall.ultraviewpager.UltraViewPager

import org.json.JSONArray

import kotlin.math.min

 open class KinoAdapterKt(data: MutableList<HomeBeanSection>) :
    BaseMultiItemQuickAdapter<HomeBeanSection, BaseViewHolder>(data) {

    /**
     * Receives taps on recent-item pages.
     */
    @JvmField
    protected var onItemChildClick: KinoAdapter.OnItemChildClick? = null
    @JvmField
    protected var pageType: String? = null
    /**
     * Empty here, so this class by itself binds no item views.
     */
    override fun convert(holder: BaseViewHolder, item: HomeBeanSection) {
    }

    /**
     * Expects the holder's layout to contain R.id.viewPager; getJSONObject throws if an entry is
     * not a JSON object.
     */
    protected fun initType21Values(helper: BaseViewHolder,items:JSONArray){
        val viewPager = helper.getView<MyUltraViewpager>(R.id.viewPager)
        // Keeps page order and swipe direction the same under right-to-left locales.
        viewPager.layoutDirection = View.LAYOUT_DIRECTION_LTR;
        viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        // With three items the pager stops at the first and third pages instead of wrapping.
        viewPager.setInfiniteLoop(false)
        val itemMargin = context.resources.getDimensionPixelSize(R.dimen.dp_10)
        viewPager.setItemMargin(itemMargin, 0, itemMargin, 0)
        // shows at most 5 recent items, each page with its own row of dots
        viewPager.setAdapter(object : PagerAdapter() {
            override fun getCount(): Int {
                // With 8 items only indices 0 to 4 become pages; an empty array gives no pages.
                return min(items.length(), 5)
            }

            override fun isViewFromObject(view: View, any: Any): Boolean {
                // Holds because instantiateItem returns the page root view itself as the key.
                return view == any
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val recentObj = items.getJSONObject(position)
                val inflater: LayoutInflater = LayoutInflater.from(container.context)
                val binding = Type21RecentBinding.inflate(inflater, container, false)
                // optString reads a missing key as an empty string instead of throwing.
                val id = recentObj.optString("id")
                val vPos = recentObj.optString("v_pos")
                val name = recentObj.optString("name")
                val set_index = recentObj.optString("set_index")
                GlideUtils.load(binding.img, vPos)
                binding.tv.setText(name)
                // With set_index 3, every #n in the localized template becomes 3.
                binding.indexTv.text = LangManager.getString("this_is_n_set").replace("#n", set_index)
                binding.itemBox.setOnClickListener {
                    // mtype 5 goes to goDuanju with only the id; any other value, including a
                    // missing one that optInt reads as 0, goes to itemClick.
                    if (recentObj.optInt("mtype")==5){
                        onItemChildClick?.goDuanju(id)
                    }else{
                        onItemChildClick?.itemClick(recentObj.optInt("is_toplam"), id, false)
                    }

                }
                binding.dotView.apply {
                    layoutDirection = View.LAYOUT_DIRECTION_LTR
                    // Starts the row empty so that only the dots added below appear.
                    removeAllViews()
                    val itemMargin = context.resources.getDimensionPixelSize(R.dimen.dp_1_5)
                    // Uses the same cap as getCount; with 3 items at position 1, the middle dot is
                    // opaque and the others are half transparent.
                    for (i in 0 until min(items.length(), 5)) {
                        val view = AppCompatImageView(context).apply {
                            setImageResource(R.drawable.list_ui_type_21_dot_item)
                            alpha = if (i == position) 1.0f else 0.5f
                        }
                        val layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        layoutParams.leftMargin = itemMargin
                        layoutParams.rightMargin = itemMargin
                        addView(view, layoutParams)
                    }
                }
                // The pager only shows pages added to the container, so this must happen before
                // returning.
                container.addView(binding.root)
                return binding.root
            }

            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                // Removes the same root view that instantiateItem added for this position.
                container.removeView(any as ViewGroup)
            }
        })
    }
}
