// Stands in for the speed-test library's TestDownloader (pk.farimarwat.speedtest): downloads from the
// URL it is given on one or several threads (each GETs the URL again and again) until the time-out,
// and reports the speed in Mbit/s with the elapsed time in seconds (the caller's chart spans
// timeout * 1000) every 200 ms, then the final speed and the data used; onError when nothing could be
// downloaded.
package pk.farimarwat.speedtest

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class TestDownloader private constructor(
    private val url: String,
    private var listener: TestDownloadListener?,
    private val timeOutSeconds: Int,
    private val threads: Int
) {
    interface TestDownloadListener {
        fun onStart()
        fun onProgress(progress: Double, elapsedTimeMillis: Double)
        fun onFinished(finalprogress: Double, datausedinkb: Int, elapsedTimeMillis: Double)
        fun onError(msg: String)
    }

    class Builder(private val url: String) {
        private var listener: TestDownloadListener? = null
        private var timeOut = 15
        private var threads = THREAD_SINGLE

        fun addListener(l: TestDownloadListener) = apply { listener = l }
        fun setTimeOut(seconds: Int) = apply { timeOut = seconds }
        fun setThreadsCount(count: Int) = apply { threads = count }
        fun build() = TestDownloader(url, listener, timeOut, threads)
    }

    private val stopped = AtomicBoolean(false)
    private val bytes = AtomicLong()
    private val error = AtomicReference<String?>()
    private val connections = ArrayList<HttpURLConnection>()

    fun start() {
        stopped.set(false)
        bytes.set(0)
        listener?.onStart()
        val t0 = System.nanoTime()
        val elapsed = { (System.nanoTime() - t0) / 1e9 }
        val workers = (1..maxOf(1, threads)).map {
            Thread({ download(elapsed) }, "speedtest-$it").apply { isDaemon = true; start() }
        }
        while (!stopped.get() && elapsed() < timeOutSeconds && workers.any { it.isAlive }) {
            Thread.sleep(200)
            if (bytes.get() > 0) listener?.onProgress(mbps(bytes.get(), elapsed()), elapsed())
        }
        stopped.set(true)
        synchronized(connections) { connections.forEach { it.disconnect() } }
        workers.forEach { it.join(2000) }
        val secs = elapsed()
        val l = listener ?: return
        if (bytes.get() == 0L) l.onError(error.get() ?: "no data from $url")
        else l.onFinished(mbps(bytes.get(), secs), (bytes.get() / 1024).toInt(), secs)
    }

    private fun download(elapsed: () -> Double) {
        val buf = ByteArray(64 * 1024)
        while (!stopped.get() && elapsed() < timeOutSeconds) {
            try {
                val c = URL(url).openConnection() as HttpURLConnection
                c.connectTimeout = 5000
                c.readTimeout = 5000
                synchronized(connections) { connections.add(c) }
                try {
                    if (c.responseCode != 200) {
                        error.set("HTTP ${c.responseCode} from $url")
                        return
                    }
                    c.inputStream.use { input ->
                        while (!stopped.get() && elapsed() < timeOutSeconds) {
                            val n = input.read(buf)
                            if (n < 0) break
                            bytes.addAndGet(n.toLong())
                        }
                    }
                } finally {
                    synchronized(connections) { connections.remove(c) }
                    c.disconnect()
                }
            } catch (e: Exception) {
                if (!stopped.get()) error.set(e.message ?: e.toString())
                return
            }
        }
    }

    fun stop() {
        stopped.set(true)
    }

    fun removeListener() {
        listener = null
    }

    companion object {
        const val THREAD_SINGLE = 1
        const val THREAD_MULTIPLE = 4

        private fun mbps(bytes: Long, seconds: Double) = if (seconds <= 0) 0.0 else bytes * 8 / seconds / 1_000_000
    }
}
