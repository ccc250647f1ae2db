/*
 * Appends each non-null download entry from the view model's LiveData to the chart's second data
 * set and redraws the chart. Invoking this registers an observer tied to the fragment's view
 * lifecycle, then returns at once.
 */
package com.dorvidor.netdiag.ui

import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.CoroutineScope

internal class NetTestStep2FragmentDownloadEntryObserver(
    
    private val fragment: NetTestStep2Fragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mViewModel.mEntryDownload.observe(fragment.viewLifecycleOwner) { entry ->
            if (entry != null) {
                // The download line is the second data set of the chart
                var data = fragment.binding.linechartStrength.data.getDataSetByIndex(1)
                data = data as LineDataSet
                data.addEntry(entry!!)

                // The data is told to recompute its ranges and the chart to recompute its axes
                // before invalidate redraws.
                fragment.binding.linechartStrength.data.notifyDataChanged()
                fragment.binding.linechartStrength.notifyDataSetChanged()
                fragment.binding.linechartStrength.invalidate()
            }
        }
    }
}
