package com.dorvidor.sinzar.fragment

import com.dorvidor.sinzar.view.GalleryView

import java.util.concurrent.atomic.AtomicReference

import org.json.JSONArray

class TimesFragmentYearRangeSelectListener(
    private val fragment: TimesFragment, private val list: AtomicReference<JSONArray?>,
    private val timesList: AtomicReference<ArrayList<String>?>
) : GalleryView.OnSelectListener {
    override fun select(position: Int) {
        // The gallery shows the times in reverse order of the list
        val catId = list.get()?.optJSONObject(timesList.get()!!.size - position - 1)?.optInt("id") ?: -1
        // Ignores a repeated selection of the same category within 1000 ms of the previous request.
        if (catId == fragment.currentCatId && System.currentTimeMillis() - fragment.requestTime < 1000) {
            return
        }
        fragment.requestTime = System.currentTimeMillis()
        fragment.currentCatId = catId
        // Resets paging so getItems loads the new category from its first page.
        fragment.page = 1
        fragment.isRequestCalled = false
        fragment.getItems()
    }
}
