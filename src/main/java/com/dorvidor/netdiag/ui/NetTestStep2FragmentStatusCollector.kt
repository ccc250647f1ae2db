/*
 * Reacts to each testing status from the view model by updating the download readout, gauge and
 * buttons. A download Testing state switches the gauge to download styling and shows a progress
 * spinner in place of the number. Error shows the start button again and stops testing. A download
 * Finished state fills in the number from the saved bundle or from the current speed. The saved
 * bundle is fixed at construction, so the same branch runs for every Finished emission this
 * collector sees.
 */
package com.dorvidor.netdiag.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.dorvidor.dict.netdiag.R
import com.farimarwat.supergaugeview.SuperGaugeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import pk.farimarwat.speedtest.TestingStatus

internal class NetTestStep2FragmentStatusCollector(
    
    private val fragment: NetTestStep2Fragment,
    private val savedInstanceState: Bundle?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mViewModel.mTestingStatus.collect { status ->
            when (status) {
                is TestingStatus.Idle -> {}

                is TestingStatus.Testing -> {
                    // Only the active download phase is handled, and testtype is matched against
                    // the literal "download".
                    if (status.testing && status.testtype == "download") {
                        fragment.binding.speedView.setGaugeBottomIcon(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_round_arrow_circle_down_24))
                        fragment.binding.speedView.setGaugeBottomIconColor(R.color.download)
                        fragment.binding.txtNumberDownload.setText("--")
                        fragment.binding.progressView.setVisibility(View.VISIBLE)
                        fragment.binding.txtNumberDownload.setVisibility(View.GONE)
                        fragment.binding.speedView.setProgressBackground(
                            SuperGaugeView.GAUGE_KEYHOLE_15)
                    }
                }
                is TestingStatus.Error -> {
                    fragment.binding.btnGo.setVisibility(View.VISIBLE)
                    fragment.binding.infoLayout.setVisibility(View.GONE)
                    fragment.mViewModel.stopTesting()
                }

                is TestingStatus.Canceled -> {
                }

                is TestingStatus.Finished -> {
                    if (status.testtype == "download") {
                        // getCharSequence gives null if the bundle has no "speed" entry, which
                        // leaves the text empty.
                        if (savedInstanceState != null) {
                            // Restore the speed shown before the configuration change
                            fragment.binding.progressView.setVisibility(View.GONE)
                            fragment.binding.txtNumberDownload.setVisibility(View.VISIBLE)
                            fragment.binding.txtNumberDownload.setText(savedInstanceState.getCharSequence("speed"))
                        } else {
                            // The final speed is copied to the fragment before the flow is reset
                            // to 0.0 below.
                            fragment.mDownloadSpeed = fragment.mViewModel.mSpeed.value
                            fragment.binding.txtNumberDownload.setText(fragment.mViewModel.mSpeed.value.toString())
                            fragment.binding.txtNumberDownload.setVisibility(View.VISIBLE)
                            fragment.binding.progressView.setVisibility(View.GONE)
                            // The result stays on the needle for one second. Writing 0.0 to mSpeed
                            // re-emits to the speed collector, which moves the needle only while
                            // the status is Testing.
                            delay(1000)
                            fragment.mViewModel.mSpeed.value = 0.0
                            fragment.binding.speedView.setProgress(0.0f)
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
