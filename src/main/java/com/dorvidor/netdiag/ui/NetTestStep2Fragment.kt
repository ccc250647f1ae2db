/*
 * Runs the on-screen part of a download speed test: it inflates a data-bound layout, starts three
 * collectors that run only while the view is started, and waits for a button tap. The tap hides
 * the button, prepares a gauge and a line chart, and starts the download test through the view
 * model once the gauge reports it is prepared. startTest reads the chart data set at index 1, so
 * setupLineChart must have filled the chart first. The test is stopped through the view model in
 * onDestroy.
 */
package com.dorvidor.netdiag.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dorvidor.base.FontCache
import com.dorvidor.constants.GlobalConstants
import com.dorvidor.dict.netdiag.R
import com.dorvidor.dict.netdiag.databinding.FragmentNetTestStep2Binding
import com.dorvidor.netdiag.ui.viewmodel.NetTestFragment2ViewModel
import com.farimarwat.supergaugeview.SuperGaugeView
import com.github.florent37.viewanimator.AnimationListener
import com.github.florent37.viewanimator.ViewAnimator
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.weikaiyun.fragmentation.SupportFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(SupportFragment::class)
class NetTestStep2Fragment : Hilt_NetTestStep2Fragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentNetTestStep2Binding
    val mViewModel by viewModels<NetTestFragment2ViewModel>()
    /**
     * Created fresh by setupLineChart each time the chart is built.
     */
    private lateinit var mListDownload: ArrayList<Entry>
    private lateinit var mListUpload: ArrayList<Entry>
    private lateinit var mLineDataset: ArrayList<ILineDataSet>
    private lateinit var mLineData: LineData
    var mDownloadSpeed: Double = 0.0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNetTestStep2Binding.inflate(inflater,container,false)

       val typeFace = FontCache.getInstance().getTypeface(R.string.font_name_alkatip_basma_tom)
        binding.mTypeFace = typeFace

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view,savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the shown download figure under "speed"; savedInstanceState reaches the status
        // collector through initView.
        outState.putCharSequence("speed",binding.txtNumberDownload.text)
    }

    fun initView(view: View, savedInstanceState: Bundle?){
        // Each launch re-runs its collector whenever the view reaches STARTED and cancels it when
        // the view drops below STARTED, so nothing is collected while the view is stopped.
        lifecycleScope.launch{
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                NetTestStep2FragmentStatusCollector(this@NetTestStep2Fragment, savedInstanceState)
            )
        }

        lifecycleScope.launch{
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                NetTestStep2FragmentSpeedCollector(this@NetTestStep2Fragment)
            )
        }

        lifecycleScope.launch{
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                NetTestStep2FragmentDownloadEntryObserver(this@NetTestStep2Fragment)
            )
        }

        binding.btnGo.setOnClickListener {
           initGui()
        }
    }

    private fun initGui(){
        binding.infoLayout.visibility = View.VISIBLE
        // The button is animated only while it still has a height. A later tap finds height 0 and
        // skips the animation, but still prepares the gauge again and rebuilds the chart.
        if (binding.btnGo.height > 0){
            // Shrink the start button down to nothing
            ViewAnimator.animate(binding.btnGo)
                .duration(300)
                .custom(
                    AnimationListener.Update { view, value ->
                        val params = (view.layoutParams as LinearLayout.LayoutParams)
                        // Width takes the same value as height, so the button shrinks as a square
                        // from its measured height to 0 over 300 ms; a value of 60 gives a 60 by
                        // 60 button.
                        params.height = value.toInt()
                        params.width = value.toInt()
                        view.layoutParams = params
                    },
                    binding.btnGo.measuredHeight.toFloat(),
                    0F
                )
                .onStart {
                }
                .onStop {  }
                .start()
            }

            // A new listener is added on every tap, and onGaugePrepared starts the test without
            // checking isGuageReady.
            binding.speedView.addGaugeListener(object :SuperGaugeView.GaugeListener{
                override fun onGaugePrepared(isGuageReady: Boolean) {
                    startTest()
                }

                override fun onProgress(progressValue: Float) {
                }

                override fun onStartPreparing() {
                }
            })

            binding.speedView.prepareGauge(requireContext())
            setupLineChart(requireContext())

    }
    private fun startTest(){
        val data = binding.linechartStrength.data
        // Index 1 is the download set, which setupLineChart adds second; without that setup the
        // data is missing and this cast fails.
        val set = data.getDataSetByIndex(1) as LineDataSet

        // Replacing the values empties the download line, so a repeated run starts on a blank
        // chart.
        set.values = ArrayList()
       binding.txtNumberDownload.text = "--"
        binding.progressView.visibility = View.VISIBLE
        // The numeric figure is hidden while the progress view is shown.
        binding.txtNumberDownload.visibility = View.GONE
        mViewModel.startDownloadTest(GlobalConstants.BASE_URL)


    }


    private fun setupLineChart(mContext: Context){
        mListDownload = ArrayList()
        mListUpload = ArrayList()

        val mFilledUp: ArrayList<Entry> = ArrayList()
        mFilledUp.add(Entry(0F, 0F))
        // The baseline's end point fixes the x range at mTimeOut times 1000; an mTimeOut of 10
        // ends it at x = 10000.
        mFilledUp.add(Entry((mViewModel.mTimeOut * 1000).toFloat(), 0F))

        val mStrengthSet = LineDataSet(mFilledUp, "Speed").apply {
            setDrawCircles(false)
            color = ContextCompat.getColor(mContext, R.color.colorBackground)
            mode = LineDataSet.Mode.CUBIC_BEZIER
        }

        val mDownloadSet = LineDataSet(mListDownload, "Speed").apply {
            setDrawCircles(false)
            color = ContextCompat.getColor(mContext, R.color.download)
            mode = LineDataSet.Mode.CUBIC_BEZIER
            valueTextColor = ContextCompat.getColor(mContext, R.color.colorBackground)
            lineWidth = 2F
        }

        // Insertion order sets the indexes: the baseline is 0 and the download line is 1, which
        // startTest relies on.
        mLineDataset = ArrayList()
        mLineDataset.add(mStrengthSet)
        mLineDataset.add(mDownloadSet)

        mLineData = LineData(mLineDataset)
        binding.linechartStrength.apply {
            data = mLineData
            xAxis.setDrawGridLines(true)
            xAxis.setDrawAxisLine(false)
            axisLeft.setDrawGridLines(false)
            axisLeft.setDrawAxisLine(false)
            axisRight.setDrawGridLines(false)
            axisRight.setDrawAxisLine(false)

            // With the right axis off, only the left axis labels the y values.
            axisRight.isEnabled = false
            axisLeft.textColor = ContextCompat.getColor(mContext, R.color.white)
            xAxis.textColor = ContextCompat.getColor(mContext, R.color.white)

            // Draws the lines in from left to right over 3000 ms at a constant rate.
            animateX(3000, Easing.Linear)
            description.isEnabled = false
            legend.isEnabled = false

            setDrawBorders(false)
        }

    }

    override fun onDestroy() {
        // The test is stopped before the fragment is destroyed; destroying only the view does not
        // stop it.
        mViewModel.stopTesting()
        super.onDestroy()
    }


}
