/*
 * Runs a multi-threaded download speed test and exposes its progress to the UI. startDownloadTest
 * launches the work on the IO dispatcher, and the listener callbacks write status and speed into
 * state flows and chart points into LiveData. stopTesting cancels the job and stops the downloader
 * under the view model's lock, and onCleared calls it. Because they share that lock, a start whose
 * job is already cancelled cannot register a downloader after a stop.
 */
package com.dorvidor.netdiag.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.Entry
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import pk.farimarwat.speedtest.TestDownloader
import pk.farimarwat.speedtest.TestingStatus

class NetTestFragment2ViewModel @Inject constructor(val mContext: Application) : ViewModel() {

    private var mBuilderDownload: TestDownloader? = null
    private var mDownloadJob: Job? = null

    val mTestingStatus: MutableStateFlow<TestingStatus> by lazy {
        MutableStateFlow(TestingStatus.Testing(false, ""))
    }

    val mSpeed: MutableStateFlow<Double> by lazy {
        MutableStateFlow(0.0)
    }

    /**
     * Timeout passed to the downloader builder; a change only affects tests started afterward.
     */
    var mTimeOut: Int = 18

    val mEntryDownload : MutableLiveData<Entry?> by lazy {
        MutableLiveData(null)
    }

   /**
    * Exceptions become an Error status, using the exception's string form when the message is
    * null.
    */
   private val expDownload = CoroutineExceptionHandler { _, exception ->
       mTestingStatus.value = TestingStatus.Error(exception.message ?: exception.toString())
    }

    /**
     * The returned job is also stored in mDownloadJob so stopTesting can cancel it.
     */
    fun startDownloadTest(url: String): Job = viewModelScope.launch(Dispatchers.IO + expDownload) {
        mEntryDownload.postValue(null)
        val downloader = TestDownloader.Builder(url).addListener(object :
            TestDownloader.TestDownloadListener {
            override fun onStart() {
                mTestingStatus.value = TestingStatus.Testing(true, "download")
            }

            override fun onProgress(progress: Double, elapsedTimeMillis: Double) {
                mSpeed.value = progress
                mEntryDownload.postValue(null)
                // Null is posted first, then the point; x is elapsedTimeMillis times 1000, so 2.5
                // becomes 2500.0, and y is the current speed.
                mEntryDownload.postValue(Entry((elapsedTimeMillis * 1000).toFloat(), progress.toFloat()))
            }

            override fun onFinished(
                finalprogress: Double,
                datausedinkb: Int,
                elapsedTimeMillis: Double
            ) {
                mTestingStatus.value = TestingStatus.Finished("download")
                // Finished stays visible for 2000 ms before the status returns to Idle.
                viewModelScope.launch {
                    delay(2000)
                    mTestingStatus.value = TestingStatus.Idle
                }
            }

            override fun onError(msg: String) {
                mTestingStatus.value = TestingStatus.Error(msg)
            }

        })
            .setTimeOut(mTimeOut)
            .setThreadsCount(TestDownloader.THREAD_MULTIPLE).build()
        synchronized(this@NetTestFragment2ViewModel) {
            // Checking for cancellation under the same lock as stopTesting means a job cancelled
            // before this point throws here instead of storing and starting a downloader.
            ensureActive()
            mBuilderDownload = downloader
        }
        downloader.start()
    }.also { mDownloadJob = it }

    fun stopTesting() {
        mTestingStatus.value = TestingStatus.Canceled
        synchronized(this) {
            mDownloadJob?.cancel()
            mBuilderDownload?.stop()
            mBuilderDownload?.stop()
            mBuilderDownload?.removeListener()
        }
    }

    override fun onCleared() {
        super.onCleared()
        stopTesting()
    }

}
