/*
 * Shows the full dictionary entry for one word handed in through the launching Intent, and lets
 * the user search for another word on the same screen. The serialized entry is rendered at once by
 * setData. Typing in the search box runs a debounced search request whose results fill an
 * autocomplete list, and tapping a result runs a lookup request and re-renders the page through
 * the same setData. Pronunciations play either a remote URL or text-to-speech. Each word of a
 * phrase gets its own ClickableSpan, and the phrase adapter also builds a popup balloon whose
 * definition is loaded by reqValue.
 */
package com.bytedance.playerkit.player.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.Editable
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.playerkit.player.model.DictPhrase
import com.bytedance.playerkit.player.model.Pronunciation
import com.bytedance.playerkit.player.model.WordsDictBean
import com.bytedance.playerkit.player.ui.databinding.ActivityDictDetailsBinding
import com.bytedance.playerkit.player.ui.databinding.ListItemDetailsAutoCompleteBinding
import com.bytedance.playerkit.player.ui.databinding.ListItemDictVoiceBinding
import com.bytedance.playerkit.player.ui.databinding.ListItemPhraseBinding
import com.bytedance.playerkit.player.ui.databinding.WordsDictPopupBinding
import com.bytedance.playerkit.player.ui.utils.TtsUtils
import com.dorvidor.lang.LangManager
import com.dorvidor.login.net.ApiSource
import com.dorvidor.login.net.postRequest
import com.dorvidor.login.view.dp
import com.dorvidor.login.view.hideKeyboard
import com.dorvidor.login.view.showKeyboard
import com.dorvidor.sinzar.dict.DbDictModel
import com.google.android.flexbox.FlexboxLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.kotlin.matchParent
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import io.objectbox.Box
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps the binding, the entry passed in, the pending search job and the autocomplete adapter as
 * screen-wide state; initView must run after setContentView because every step after it reads
 * binding.
 */
class DictDetailsActivity: BaseActivity() {

    /**
     * Assigned in onCreate before initView runs; every other method reads it, so none of them may
     * be called earlier.
     */
    lateinit var binding: ActivityDictDetailsBinding

    /**
     * Read from the Intent in initView, which finishes the activity when it stays null, so later
     * reads in initData use !!.
     */
    private var wordDictModel: WordsDictBean? = null

    val dictBox: Box<DbDictModel> by lazy(DictDetailsActivityDictBoxProvider)

    companion object {
        // Extra key under which the launching Intent must put a serializable WordsDictBean.
        const val BUNDLE_KEY_MODEL = "bk_model"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDictDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Colors the status and navigation bars and makes the window resize when the soft keyboard
        // opens, instead of letting the keyboard cover the layout.
        ImmersionBar.with(this, false).run {
            navigationBarColor(com.bytedance.playerkit.player.ui.R.color.dict_window_bg)
            statusBarColor(com.bytedance.playerkit.player.ui.R.color.dict_window_bg)
            keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            keyboardEnable(true)
            init()
        }
        initView()
    }

    override fun onDestroy() {
        // searchJob runs on a standalone Main scope, not lifecycleScope, so it is cancelled here
        // by hand; lookup jobs end with lifecycleScope.
        searchJob?.cancel()
        super.onDestroy()
    }

    private fun initView() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        // API 33 added the typed getSerializableExtra; on older versions the safe cast turns a
        // missing or wrong-typed extra into null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            wordDictModel = intent.getSerializableExtra(BUNDLE_KEY_MODEL, WordsDictBean::class.java)
        } else {
            wordDictModel = intent.getSerializableExtra(BUNDLE_KEY_MODEL) as? WordsDictBean
        }
        // Without an entry there is nothing to render, so the screen closes and none of the
        // listeners below are installed.
        if (wordDictModel == null) {
            finish()
            return
        }
        // Focusing the box re-runs the search for the current text, which makes the autocomplete
        // list visible again.
        binding.editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
               search()
            }
        }
        // Set before setEditTextListener adds the TextWatcher, so filling in the initial word does
        // not fire a search.
        binding.editText.setText(wordDictModel!!.word)


        // Once the watcher is installed, clearing the text also queues a search for an empty
        // keyword; the list is emptied at once so old suggestions do not linger during the 400 ms
        // delay.
        binding.btnEditClear.setOnClickListener {
            binding.editText.text?.clear()
            binding.editText.requestFocus()
            showKeyboard(binding.editText)
            autoCompleteListAdapter?.listData?.clear()
            autoCompleteListAdapter?.notifyDataSetChanged()
        }
        // Called with no word, so the entry from the Intent is rendered without a network request.
        initData()
    }

    /**
     * Latest pending search; replaced on every search call and cancelled in onDestroy.
     */
    private var searchJob: Job? = null
    /**
     * Debounces typing: each call cancels the pending job and waits 400 ms, so only the last call
     * in a burst sends a request, and it reads the text as it is then. For example, typing c, a, t
     * 100 ms apart sends one request for cat about 400 ms after the t.
     */
    private fun search() {
        binding.autoCompleteList.visibility = View.VISIBLE
        searchJob?.cancel()
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            delay(400)
            val apiSource = ApiSource.getInstance(this@DictDetailsActivity)
            // A null Editable becomes an empty keyword rather than a missing parameter.
            val commonParams = mutableMapOf("keyword" to (binding.editText.text?.toString() ?: ""))
            val response = apiSource.postRequest<ArrayList<DictPhrase>>("/api/v1/Dictionary/search", commonParams)
            // Code 1 is the only success code; a null or empty list and any other code both clear
            // the current suggestions without showing an error.
            when (response.code) {
                1 -> {
                    if (response.data != null && response.data!!.isNotEmpty()) {
                        // The layout manager and adapter are created on the first non-empty
                        // result; later results only swap the adapter's list, so the RecyclerView
                        // keeps one adapter.
                        if (autoCompleteListAdapter == null) {
                            binding.autoCompleteList.layoutManager =
                                LinearLayoutManager(this@DictDetailsActivity)
                            autoCompleteListAdapter =
                                AutoCompleteListAdapter(response.data as ArrayList<DictPhrase>)
                            binding.autoCompleteList.adapter = autoCompleteListAdapter
                        } else {
                            autoCompleteListAdapter!!.listData =
                                response.data as ArrayList<DictPhrase>
                            autoCompleteListAdapter!!.notifyDataSetChanged()
                        }
                    } else {
                        autoCompleteListAdapter?.listData?.clear()
                        autoCompleteListAdapter?.notifyDataSetChanged()
                    }
                }

                else -> {
                    autoCompleteListAdapter?.listData?.clear()
                    autoCompleteListAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Renders either the Intent entry (no word) or the result of a lookup request for word; the
     * lookup hides the content and shows the loading view until the response arrives.
     */
    private fun initData(word: String? = null) {
        when {
            word.isNullOrEmpty() -> {
                binding.loadingView.hide()
                // wordDictModel is non-null here because initView returns before calling initData
                // when it is null.
                setData(wordDictModel!!)
                binding.contentView.visibility = View.VISIBLE
            }

            else -> {
                binding.contentView.visibility = View.GONE
                binding.loadingView.show()
                lifecycleScope.launch {
                    val apiSource = ApiSource.getInstance(this@DictDetailsActivity)
                    val commonParams = mutableMapOf("word" to word)
                    val response = apiSource.postRequest<WordsDictBean>("/api/v1/Dictionary/lookup", commonParams)
                    binding.loadingView.hide()
                    when {
                        // Code -2 goes to noData without a toast; any other failure, including
                        // code 1 with null data, shows the server message, or a fallback text
                        // containing the code, before noData.
                        response.code == -2 -> {
                            noData()
                        }

                        response.code == 1 && response.data != null -> {
                            val data = response.data!!
                            setData(data)
                            binding.contentView.visibility = View.VISIBLE
                        }

                        else -> {
                            Toast.makeText(
                                this@DictDetailsActivity,
                                response.msg
                                    ?: "获取单词请求时遇到错误，错误码：${response.code}",
                                Toast.LENGTH_LONG
                            ).show()
                            noData()
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills every section of the page from one entry and hides each section whose list is null or
     * empty; it runs once for the Intent entry and again after each successful lookup.
     */
    private fun setData(bean: WordsDictBean) {
        if (binding == null) {
            return
        }
        // Definitions are joined one per line; when the app language is ug and transUg is not
        // blank, that translation goes first, followed by a blank line.
        var explanation = bean.adjective?.joinToString("\n") ?: ""
        if (!bean.transUg.isNullOrBlank() && LangManager.getInstance().lang == "ug") {
            explanation = bean.transUg+ "\n\n" + explanation
        }
        setColoredText(binding.wordDetailTv,explanation)
        //设置考试范围
        bean.examLevels.let {
            binding.examLevelsTv.visibility =  if(!it.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (it != null) {
                // Four tab characters indent the levels, which are joined by slashes; levels A and
                // B become the tabs followed by A / B.
                binding.examLevelsTv.text = "\t\t\t\t"+it.joinToString(" / ")
            }
        }
        //设置词形变化
        bean.wordForms.let {
            binding.wordFormsTv.visibility =  if(!it.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (it != null) {

                // Builds HTML in which each form shows its key, two non-breaking spaces and the
                // word in bold white, with four non-breaking spaces between forms and none after
                // the last; forms (past, went) and (pp, gone) render as past  went    pp  gone.
                val sb = StringBuilder()
                for((index, form) in it.withIndex()) {

                    sb.append(form.key+"&nbsp;&nbsp;<b><font color='#ffffff'>"+form.word+"</font></b>")
                    if (index < it.size - 1) {
                        sb.append("&nbsp;&nbsp;&nbsp;&nbsp;")
                    }
                }

                // The base color is a half-transparent white, so the keys look dimmer than the
                // words inside the white font tags.
                binding.wordFormsTv.setTextColor(Color.parseColor("#80ffffff"))
                binding.wordFormsTv.text =  Html.fromHtml(sb.toString())
            }
        }
        bean.pronunciation.let { pronunciationList ->
            binding.pronunciationList.visibility =  if(!pronunciationList.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (pronunciationList != null) {
                val newList= arrayListOf<Pronunciation>()
                pronunciationList.forEach {
                    // Keeps an entry only if its URL contains http or its key is us in any case;
                    // key UK with no URL is dropped, while US with no URL is kept and later falls
                    // back to speech synthesis.
                    if (it.url?.contains("http") == true || it.key?.lowercase( Locale.ROOT) == "us") {
                        newList.add(it)
                    }
                }

                binding.pronunciationList.setHasFixedSize(true)
                // runCatching swallows any exception thrown while attaching the layout manager or
                // adapter.
                runCatching {
                    binding.pronunciationList.layoutManager = FlexboxLayoutManager(this)
                    binding.pronunciationList.adapter =
                        PronunciationListAdapter(newList, bean.word?:"")
                }
            }
        }

        // Visibility is decided for both containers first; the adapters below are rebuilt only
        // when the matching list is non-null.
        bean.phrase.let { phraseList ->
            binding.phraseContainer.visibility =  if(!phraseList.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        bean.dictPhrase.let { phraseList ->
            binding.dictPhraseContainer.visibility =  if(!phraseList.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        bean.phrase?.let { phraseList ->

            binding.phraseList.setHasFixedSize(true)
            binding.phraseList.layoutManager = LinearLayoutManager(this)
            binding.phraseList.adapter = PhraseListAdapter(phraseList, binding.phraseList)
        }
        bean.dictPhrase?.let { phraseList ->

            binding.dictPhraseList.setHasFixedSize(true)
            binding.dictPhraseList.layoutManager = LinearLayoutManager(this)
            binding.dictPhraseList.adapter = PhraseListAdapter(phraseList, binding.dictPhraseList)
        }

        // Called after every render, but guarded by editTextListenerSet, so only the first call
        // adds a watcher.
        setEditTextListener()
    }

    /**
     * Created by the first non-empty search result and null until then, which is why the clear
     * paths use safe calls.
     */
    private  var autoCompleteListAdapter: AutoCompleteListAdapter? = null

    /**
     * Becomes true on the first setEditTextListener call and never resets, so at most one
     * TextWatcher is added to editText.
     */
    private var editTextListenerSet = false

    private  fun setEditTextListener() {
        if (editTextListenerSet) {
            return
        }
        editTextListenerSet = true
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every change, including setText from a tapped suggestion and clear(), lands here
                // and restarts the debounced search.
                search()
            }
            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    // Greys out part-of-speech markers in the definition text
    fun setColoredText(textView: TextView, text: String) {
        val spannableString = SpannableString(text)
        // Matches common part-of-speech abbreviations together with their dot, plus two bracketed
        // markers; every match is greyed on its own.
        val regex = Regex("(adj\\.|n\\.|v\\.|adv\\.|prep\\.|conj\\.|pron\\.|int\\.|art\\.|aux\\.|num\\.|interj\\.|pref\\.|suff\\.|abbr\\.|pl\\.|sing\\.|det\\.|vt\\.|vi\\.|\u3010\u540d\u3011|<\u53e4>)")
        for (result in regex.findAll(text)) {
            // MatchResult ranges are inclusive, while span ends are exclusive, hence last + 1; in
            // adj. big the match covers 0..3 and gets the span 0 to 4.
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#80ffffff")),
                result.range.first,
                result.range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = spannableString
    }

    private fun noData() {
    }

    /**
     * Shows search suggestions; tapping one puts its word into the box and runs a lookup that
     * re-renders the page. It is inner because the click handler uses the activity's binding and
     * initData.
     */
    inner class AutoCompleteListAdapter(var listData: ArrayList<DictPhrase>) :
        RecyclerView.Adapter<AutoCompleteListViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AutoCompleteListViewHolder {
            val itemBinding =
                ListItemDetailsAutoCompleteBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

            return AutoCompleteListViewHolder(itemBinding)
        }


        override fun onBindViewHolder(holder: AutoCompleteListViewHolder, position: Int) {
            val item = listData[position]
            holder.itemBinding.wordTv.text = item.word
            holder.itemBinding.detailsRv.text = item.trans
            holder.itemBinding.root.setOnClickListener {
                val text = item.word
                // Suggestions without a word are ignored, so this path never passes an empty word
                // to initData.
                if (text.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                // setText fires the TextWatcher, which calls search and makes the list visible, so
                // hiding the list must come after it; the search started this way still runs, but
                // it only updates the hidden list.
                binding.editText.setText(text)
                this@DictDetailsActivity.hideKeyboard()
                binding.editText.clearFocus()
                binding.autoCompleteList.visibility = View.GONE
                initData(text)
            }
        }

        override fun getItemCount(): Int {
            return listData.size
        }

    }

    class AutoCompleteListViewHolder(var itemBinding: ListItemDetailsAutoCompleteBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Nested without inner: it needs only the headword, which it hands to speech synthesis for
     * entries without a usable URL.
     */
    class PronunciationListAdapter(
        var listData: ArrayList<Pronunciation>,var word:String) : RecyclerView.Adapter<PronunciationListViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PronunciationListViewHolder {
            val itemBinding =
                ListItemDictVoiceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

            return PronunciationListViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: PronunciationListViewHolder, position: Int) {

            if (position < 0) {
                return
            }
            val item = listData[position]

            // The label is the uppercased key followed by the phonetic text between slashes; key
            // us with phone kæt gives US /kæt/.
            holder.itemBinding.voiceTv.text = "${item.key?.uppercase(Locale.ROOT)} /${item.phone}/"
            holder.itemBinding.root.apply {
               // The URL is stored as a tag on the row, and the click handler reads it back, so a
               // click uses the URL of the item bound to that row.
               setTag(com.bytedance.playerkit.player.ui.R.id.value, item.url)
               setOnClickListener {
                    val url = (it.getTag(com.bytedance.playerkit.player.ui.R.id.value) as? String)
                    // A URL containing http is played directly; otherwise the whole headword is
                    // spoken, not this entry's phonetics, with a listener that receives the
                    // holder.
                    if (!url.isNullOrEmpty() && url.contains("http") ) {
                        TtsUtils.getInstance().play(url)
                    } else {
                        TtsUtils.getInstance().playTTs(word,
                            DictDetailsActivityPronunciationPlayListener(holder))
                    }
                }
            }

        }


        override fun getItemCount(): Int {
            return listData.size
        }

    }

    class PronunciationListViewHolder(var itemBinding: ListItemDictVoiceBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Inner because the popup uses the activity as its lifecycle owner and the loader receives the
     * activity; each row shows a number, the phrase with tappable words, and its translation.
     */
    inner class PhraseListAdapter(var listData: ArrayList<DictPhrase>,var listView: RecyclerView) : RecyclerView.Adapter<PhraseListViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PhraseListViewHolder {
            val itemBinding =
                ListItemPhraseBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

            return PhraseListViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: PhraseListViewHolder, position: Int) {
            // position is 0-based, so the first row shows 1.
            holder.itemBinding.num.text = (position+1).toString()
            val item = listData[position]
            setClickableText(holder.itemBinding.srcTv, item.word ?: "")
            holder.itemBinding.transTv.text = item.trans
        }

        override fun getItemCount(): Int {
            return listData.size
        }

        /**
         * Puts one ClickableSpan on each whitespace-separated word of text. Searching with indexOf
         * from the end of the previous match gives repeated words their own positions: in take a
         * take the spans cover 0–4, 5–6 and 7–11, not 0–4 twice.
         */
        private fun setClickableText(textView: TextView, text: String?) {
            if (text == null || text.trim { it <= ' ' }.isEmpty()) {
                textView.text = ""
                return
            }
            val defaultTextColor = textView.currentTextColor
            // dropLastWhile removes only trailing empty pieces; leading whitespace leaves an empty
            // first word, which the loop skips while still counting it in index.
            val words = text.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val spannableString = SpannableString(text)
            // Separate the entire text into words and construct a corresponding ClickableSpan for each word
            var index = 0
            var wordIndex = 0
            for (word in words) {
                if (word.trim { it <= ' ' }.isEmpty()) {
                    // index advances even for skipped entries, so it stays aligned with the words
                    // array that the span receives along with it.
                    index++
                    continue
                }
                val start: Int = text.indexOf(word, wordIndex)
                val end = start + word.length
                // start is -1 only when the word is not found after wordIndex; such a word gets no
                // span and wordIndex stays where it was.
                if (start < 0) {
                    index++
                    continue
                }
                // Construct a clickable span for each word
                val clickableSpan =
                    DictDetailsActivityPhraseWordClickableSpan(
                        textView,
                        start,
                        end,
                        index,
                        words,
                        this,
                        word,
                        defaultTextColor
                    )
                spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                wordIndex = end
                index++
            }
            textView.text = spannableString
            // LinkMovementMethod is needed for taps to reach the ClickableSpans; the tap highlight
            // is a faint white.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.parseColor("#1Affffff")
        }

        /**
         * Builds a Balloon popup from WordsDictPopupBinding anchored to anchorView, with the arrow
         * under cursorX. It flips the card and list layout for placement above or below, shows the
         * popup, then attaches listeners that receive word, secondWord and a shared job holder.
         */
        internal fun showWordDefinitionDialog(
            anchorView: View,
            word: String,
            secondWord: String,
            cursorX: Float,
            showAlignTop: Boolean = true
        ) {
            val viewBinding = WordsDictPopupBinding.inflate(
                LayoutInflater.from(anchorView.context)
            )
            viewBinding.btnSub.visibility = View.GONE
            // The arrow position is a fraction of the anchor width: cursorX 150 on an anchor
            // measured at 600 px puts the arrow at 0.25. Setting the activity as lifecycle owner
            // ties the popup to it.
            val balloon = Balloon
                .Builder(anchorView.context) // 设置布局
                .setLayout(viewBinding.root.apply {
                    // The placement flag travels with the popup root as a tag keyed by R.id.value.
                    setTag(com.bytedance.playerkit.player.ui.R.id.value, showAlignTop)
                })
                .setArrowSize(8) // 设置箭头尺寸
                .setArrowPosition(cursorX / anchorView.measuredWidth)
                .setWidth(Int.MIN_VALUE)
                .setHeight(300)
                .setPadding(0)
                .setAlpha(1.0f)
                .setBackgroundColor(Color.TRANSPARENT)
                .setArrowColor(Color.parseColor("#213365"))
                .setMarginLeft(16)
                .setMarginRight(16)
                .setCornerRadius(20f)
                .setIsAttachedInDecor(true) // 设置动画，例如淡入淡出
                .setBalloonAnimation(BalloonAnimation.FADE)
                // 设置生命周期持有者，当Activity销毁时自动消失
                .setLifecycleOwner(this@DictDetailsActivity) // 构建 Balloon 实例
                .build()

            // The same holder goes to both the initialized and the dismiss listener, so a job
            // stored by one can be read by the other as a single atomic value.
            val valuesJob: AtomicReference<Job?> = AtomicReference()

            // The content drops its background and fills the balloon width, and the card takes the
            // arrow's color so the two match.
            viewBinding.contentView.background = null
                viewBinding.contentView.updateLayoutParams {
                    width = matchParent
                }
                viewBinding.cardView.setCardBackgroundColor(Color.parseColor("#213365"))

            if (showAlignTop) {
                //把按钮布局上下反转
                viewBinding.cardView.apply {
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    lp.height = 209.dp.toInt()
                    // The card is pinned to the parent bottom and the list sits above it; the else
                    // branch mirrors this.
                    lp.topToTop = ConstraintLayout.LayoutParams.UNSET
                    lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams= lp
                }

                viewBinding.listView.apply {
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    lp.topToBottom = ConstraintLayout.LayoutParams.UNSET
                    lp.bottomToTop = viewBinding.cardView.id
                    layoutParams= lp
                }
            }else{
                // Mirror of the top case: the card is pinned to the parent top and the list sits
                // below it.
                viewBinding.cardView.apply {
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    lp.height = 209.dp.toInt()
                    lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    layoutParams= lp
                }


                viewBinding.listView.apply {
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    lp.topToBottom = viewBinding.cardView.id
                    lp.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    layoutParams= lp
                }

            }

            // Placement uses the same flag as the layout flip above, so the card always sits on
            // the side nearest the anchor.
            if (showAlignTop) {
                balloon.showAlignTop(anchorView)
            } else {
                balloon.showAlignBottom(anchorView)
            }

            balloon.setOnBalloonInitializedListener(
                DictDetailsActivityBalloonInitializedListener(
                    valuesJob,
                    this,
                    viewBinding,
                    word,
                    secondWord,
                    balloon
                )
            )

            balloon.setOnBalloonDismissListener(
                DictDetailsActivityBalloonDismissListener(valuesJob)
            )
        }

        /**
         * Puts the popup into its loading state (spinner shown, voice row removed, definition and
         * search button hidden but still taking space) and launches the loader on a new Main
         * scope; the returned Job is the caller's only handle for cancelling the load.
         */
        fun reqValue(
            viewBinding: WordsDictPopupBinding,
            word: String,
            secondWord: String,
            fromRelation: Boolean,
            balloon: Balloon
        ): Job {
            viewBinding.loadingView.show()
            viewBinding.voiceLayout.visibility = View.GONE
            viewBinding.wordDetailTv.visibility = View.INVISIBLE
            viewBinding.btnSearch.visibility = View.INVISIBLE
            return CoroutineScope(Dispatchers.Main).launch(
                block = DictDetailsActivityPopupWordLoader(
                    viewBinding,
                    word,
                    this@DictDetailsActivity,
                    balloon,
                    this@PhraseListAdapter,
                    fromRelation,
                    secondWord
                )
            )
        }

        /**
         * Replaces the definition with the centered no-data text; voiceLayout and btnSearch become
         * INVISIBLE and keep their space, while btnDetails is removed with GONE.
         */
        fun noData(binding: WordsDictPopupBinding) {
            binding.voiceLayout.visibility = View.INVISIBLE
            binding.wordDetailTv.text = LangManager.getString(com.bytedance.playerkit.player.ui.R.string.no_dict_data)
            binding.wordDetailTv.visibility = View.VISIBLE
            binding.wordDetailTv.gravity = Gravity.CENTER
            binding.btnSearch.visibility = View.INVISIBLE
            binding.btnDetails.visibility = View.GONE
        }
    }

    class PhraseListViewHolder(var itemBinding: ListItemPhraseBinding) :
        RecyclerView.ViewHolder(itemBinding.root)


}
