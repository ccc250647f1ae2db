package com.dorvidor.sinzar.fragment

import com.dorvidor.sinzar.view.GalleryView

import java.util.concurrent.atomic.AtomicReference

import org.json.JSONArray

class TimesFragmentGetRightFilterClosure1x4(
    private val fragment: TimesFragment, private val list: AtomicReference<JSONArray?>,
    private val timesList: AtomicReference<ArrayList<String>?>
) : GalleryView.OnSelectListener {
    override fun select(position: Int) {
        // Ignores a selection that comes within 1000 ms of the previous request, and the timestamp
        // is not reset.
        if (System.currentTimeMillis() - fragment.requestTime < 1000) {
            return
        }
        fragment.requestTime = System.currentTimeMillis()
        // The gallery shows the times in reverse order of the list
        fragment.currentCatId = list.get()?.optJSONObject(timesList.get()!!.size - position - 1)?.optInt("id") ?: -1
        // Resets paging so getItems loads the new category from its first page.
        fragment.page = 1
        fragment.isRequestCalled = false
        fragment.getItems()
    }
}
