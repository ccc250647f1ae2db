/*
 * Moves the gauge needle to each speed the view model emits. It does so only while the status read
 * at that moment is an active Testing state. Each move waits 200 ms first, which also holds back
 * the handling of later speeds.
 */
package com.dorvidor.netdiag.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import pk.farimarwat.speedtest.TestingStatus

internal class NetTestStep2FragmentSpeedCollector(
    
    private val fragment: NetTestStep2Fragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mViewModel.mSpeed.collect { speed ->
            val testingStatus: TestingStatus = fragment.mViewModel.mTestingStatus.value
            if (testingStatus is TestingStatus.Testing) {
                if (testingStatus.testing) {
                    delay(200)
                    fragment.binding.speedView.setProgress(speed.toFloat())
                }
            }
        }
    }
}
