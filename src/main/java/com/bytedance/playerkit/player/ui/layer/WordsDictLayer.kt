/*
 * Shows a dictionary popup over the video player for one word, built from a remote lookup with a
 * fallback to local ObjectBox records. animateShow trims the word, clears the views and calls
 * setValues, which shows the word at once and hands off to reqValues. reqValues runs one
 * main-thread coroutine: it fills a horizontal related-words list, then fetches the entry on the
 * IO dispatcher, and either binds the explanation, pronunciations and buttons or shows a no-data
 * state. While the popup is open the DanmuLayer is hidden, and both dismiss paths show it again.
 * The popup also closes when playback reaches STARTED or the scene leaves full screen.
 */
package com.bytedance.playerkit.player.ui.layer

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.playerkit.player.PlayerEvent
import com.bytedance.playerkit.player.model.DictPhrase
import com.bytedance.playerkit.player.model.WordsDictBean
import com.bytedance.playerkit.player.playback.PlaybackController
import com.bytedance.playerkit.player.ui.R
import com.bytedance.playerkit.player.ui.activity.AiChatActivity
import com.bytedance.playerkit.player.ui.activity.DictDetailsActivity
import com.bytedance.playerkit.player.ui.adapter.DictRelationListAdapter
import com.bytedance.playerkit.player.ui.databinding.WordsDictPopupBinding
import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleSettingDialogLayer
import com.bytedance.playerkit.player.ui.scene.PlayScene
import com.bytedance.playerkit.player.ui.utils.TtsUtils
import com.bytedance.playerkit.utils.event.Dispatcher
import com.dorvidor.lang.LangManager
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils
import com.dorvidor.sinzar.dict.DbDictModel
import com.dorvidor.sinzar.dict.DbDictModel_
import io.objectbox.Box
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Its view exists only after createView, so the other methods reach the views through the nullable
 * binding.
 */
class WordsDictLayer : AnimateLayer() {

    /**
     * Null until createView runs. Most methods use safe calls on it, but the non-relation branch
     * of reqValues uses !!, so the view must exist before that branch runs.
     */
    var binding: WordsDictPopupBinding? = null

    /**
     * Created by the provider on first access, which happens only when the remote lookup fails and
     * reqValues falls back to the local query.
     */
    val dictBox: Box<DbDictModel> by lazy(WordsDictLayerDictBoxProvider)

    override fun tag(): String? {
        return WordsDictLayer::class.simpleName
    }

    override fun createView(parent: ViewGroup): View {
        binding =
            WordsDictPopupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        // Runs once after the card is first laid out. The card's left offset becomes both the left
        // and right padding of the list, so a card at left 48px gives the list 48px padding on
        // each side.
        binding?.cardView?.doOnLayout {
            binding?.listView?.updatePadding(left = it.left, right = it.left)
        }
        return binding!!.getRoot()
    }

    override fun onVideoViewPlaySceneChanged(fromScene: Int, toScene: Int) {
        super.onVideoViewPlaySceneChanged(fromScene, toScene)
        // The popup stays open only in full screen; every other scene closes it, but the padding
        // realignment below still runs.
        if (toScene != PlayScene.SCENE_FULLSCREEN) {
            dismiss()
        }
        // Waits 400 ms, then reapplies the card-aligned padding. If the card has not been laid out
        // or still has a layout pending, a layout-change listener is registered instead.
        MainScope().launch {
            delay(400)
            // 卡片布局完成后让列表左右内边距与卡片对齐
            binding?.cardView?.let { view ->
                if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                    binding?.listView?.updatePadding(left = view.left, right = view.left)
                } else {
                    view.addOnLayoutChangeListener(
                        WordsDictLayerListPaddingLayoutListener(this@WordsDictLayer)
                    )
                }
            }
            binding?.listView?.requestLayout()
            // Scrolls the list left by a very large distance so that it rests at its first item.
            binding?.listView?.scrollBy(-9999999, 0)
        }
    }

    override fun onViewAddedToHostView(hostView: ViewGroup) {
        super.onViewAddedToHostView(hostView)

    }

    /**
     * 显示动画
     * @param autoDismiss 是否自动隐藏UI
     */
    @JvmOverloads
    fun animateShow(autoDismiss: Boolean, word: String, secondWord: String? = null) {
        super.animateShow(autoDismiss)
        // Closes the control layer so its controls are not shown together with the popup.
        layerHost()?.findLayer(DorvidorControlLayer::class.java)?.dismiss()
        resetValues()
        // The regex strips only leading and trailing runs of non-ASCII-letter characters, so
        // "Hello," becomes "hello" and "'don't'" becomes "don't". A word with no letters becomes
        // "". secondWord is trimmed the same way but keeps its case.
        setValues(word.replace("^[^a-zA-Z]+|[^a-zA-Z]+$".toRegex(), "").lowercase(),
            false, secondWord?.replace("^[^a-zA-Z]+|[^a-zA-Z]+$".toRegex(), ""))

        // Paired with showDanmu in animateDismiss and dismiss, so every close path brings the
        // danmu back.
        layerHost()?.findLayer(DanmuLayer::class.java)?.hidenDanmu()
    }

    override fun animateDismiss() {
        super.animateDismiss()
        layerHost()?.findLayer(DanmuLayer::class.java)?.showDanmu()

    }

    override fun dismiss() {
        super.dismiss()
        layerHost()?.findLayer(DanmuLayer::class.java)?.showDanmu()

    }

    /**
     * Clears the text of the previous word. The detail text and search button are made INVISIBLE,
     * so they keep their space while the new word loads.
     */
    fun resetValues() {
        binding?.apply {
            wordTv.text = ""
            wordDetailTv.text = ""
            searchTv.text = ""
            voiceLayout.visibility = View.GONE
            wordDetailTv.visibility = View.INVISIBLE
            btnSearch.visibility = View.INVISIBLE
            btnSearch.setOnKeyListener(null)
            btnDetails.setOnClickListener(null)

        }
    }

    /**
     * Shows the word and its search label before the request starts; reqValues later replaces
     * wordTv with the word returned by the server.
     */
    fun setValues(word: String, fromRelation: Boolean = false, secondWord: String?) {
        binding?.apply {
            wordTv.text = word.lowercase()
            searchTv.text = "$word 的AI解析"

        }
        reqValues(word, fromRelation, secondWord)
    }

    /**
     * When fromRelation is true, the related list is left untouched and a failed lookup shows
     * noData. When it is false, the list is rebuilt and a failed lookup closes the popup.
     */
    fun reqValues(word: String, fromRelation: Boolean = false, secondWord: String?) {
        binding?.apply {
            loadingView.show()
            voiceLayout.visibility = View.GONE
            wordDetailTv.visibility = View.INVISIBLE
            btnSearch.visibility = View.INVISIBLE
        }
        CoroutineScope(Dispatchers.Main).launch {
            // Ends the coroutine early when the layer has no context, before any request is made.
            val context = context() ?: return@launch
            if (!fromRelation) {
                binding!!.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                val listView = binding!!.listView
                // The list starts with a single entry holding the word itself, so it has content
                // while the search runs.
                val list = arrayListOf<DictPhrase>(
                    DictPhrase().apply {
                        this.word = word.lowercase()
                    }
                )
                val relItemClickListener = WordsDictLayerRelatedWordClickListener(this@WordsDictLayer)
                val adapter = DictRelationListAdapter(list, relItemClickListener)
                listView.adapter = adapter
                // The request object runs as the withContext block on the IO dispatcher; a missing
                // secondWord is sent as an empty "second" value.
                val searchResult = withContext(
                    Dispatchers.IO,
                    WordsDictLayerSearchRequest(
                        ApiSourceKt.getInstance(context),
                        "/api/v1/Dictionary/search",
                        mutableMapOf("keyword" to word, "second" to (secondWord ?: ""))
                    )
                )
                // Only code 1 with non-empty data replaces the list; in every other case the
                // single entry built above stays.
                if (searchResult.code == 1) {
                    if (!searchResult.data.isNullOrEmpty()) {
                        adapter.listData = searchResult.data!!
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            var resp = withContext(
                Dispatchers.IO,
                WordsDictLayerLookupRequest(
                    ApiSourceKt.getInstance(context),
                    "/api/v1/Dictionary/lookup",
                    mutableMapOf("word" to word)
                )
            )

            // For any code other than 1, the local box is searched for an exact word match, newest
            // id first. If a record is found, it replaces the response even when the server
            // returned -2.
            if (resp.code != 1) {
                val query = dictBox.query(DbDictModel_.word.equal(word)).orderDesc(DbDictModel_.id)
                    .build()
                val model = query.find().firstOrNull()
                // Closed straight after find, because the query object is not used again.
                query.close()
                if (model != null) {
                    Log.d("devlog","本地数据："+model.word)
                    // Rebuilds the bean from the record: adjective, pronunciation and
                    // mainTranslations are stored as JSON strings and parsed with Gson type
                    // tokens.
                    resp = BaseResponse(1, data = WordsDictBean().apply {
                        this.word = model.word
                        this.adjective =
                            GsonUtils.parseJsonWithGson(
                                model.adjective,
                                WordsDictLayerAdjectiveListType().getType()
                            )
                        this.transUg = model.transUg
                        this.trans = model.trans
                        this.pronunciation =
                            (GsonUtils.parseJsonWithGson(
                                model.pronunciation,
                                WordsDictLayerPronunciationListType().getType()
                            ))
                        this.mainTranslations =
                            (GsonUtils.parseJsonWithGson(
                                model.mainTranslations,
                                WordsDictLayerMainTranslationListType().getType()
                            ))
                    })
                }
            }

            binding?.loadingView?.hide()
            // -2 always leads to noData, even on the first lookup. Other failures close the popup
            // for a new word but show noData for a related word.
            if (resp.code == -2) {
                noData()
                return@launch
            }
            if (resp.code != 1 || resp.data == null) {
                if (!fromRelation) {
                    animateDismiss()
                } else {
                    noData()
                }
                return@launch
            }

            val wordsDictBean = resp.data as WordsDictBean

            binding?.apply {
                wordTv.text = wordsDictBean.word

                wordDetailTv.scrollTo(0, 0)
                // Joins the adjective lines with newlines. transUg is put first only when the app
                // language is "ug": with transUg "X" and adjective ["n. cat", "v. pet"], the text
                // is "X\nn. cat\nv. pet".
                var explanation = wordsDictBean.adjective?.joinToString("\n") ?: ""
                val ugTranslation = wordsDictBean.transUg
                var uyValue = ""
                if (!ugTranslation.isNullOrBlank() && LangManager.getInstance().lang == "ug") {
                    uyValue = "${ugTranslation}\n"
                }
                explanation = uyValue + explanation
                // Plays the URL stored in the tag if it contains "http"; otherwise speaks the word
                // through TTS.
                voiceYingLayout.setOnClickListener {
                    val url = it.getTag(R.id.value) as? String
                    if (!url.isNullOrEmpty() && url.contains("http")) {
                        TtsUtils.getInstance().play(url)
                        return@setOnClickListener
                    }
                    TtsUtils.getInstance().playTTs(word, WordsDictLayerVoiceYingPlayListener(this@WordsDictLayer))
                }
                voiceMeiLayout.setOnClickListener {
                    val url = it.getTag(R.id.value) as? String
                    if (!url.isNullOrEmpty() && url.contains("http")) {
                        TtsUtils.getInstance().play(url)
                        return@setOnClickListener
                    }
                    TtsUtils.getInstance().playTTs(word, WordsDictLayerVoiceMeiPlayListener(this@WordsDictLayer))
                }
                setColoredText(wordDetailTv, explanation)
                wordDetailTv.movementMethod = ScrollingMovementMethod()
                // Uses the first pronunciation keyed "uk", labelled like "UK /kæt/". The voice row
                // becomes visible if either the uk or the us entry exists.
                val ukPronunciation = wordsDictBean.pronunciation?.firstOrNull { it.key == "uk" }
                if (ukPronunciation != null) {
                    voiceYingTv.text = ("${ukPronunciation.key?.uppercase()} /${ukPronunciation.phone}/")
                    voiceLayout.visibility = View.VISIBLE
                }
                // The UK button shows only when its URL is non-empty and contains "http". The US
                // button's visibility is not changed in this method.
                voiceYingLayout.visibility =
                    if (ukPronunciation != null && ukPronunciation.url?.isNotEmpty() == true && ukPronunciation.url?.contains("http") == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                voiceYingLayout.setTag(R.id.value, ukPronunciation?.url)
                val usPronunciation = wordsDictBean.pronunciation?.firstOrNull { it.key == "us" }
                if (usPronunciation != null) {
                    voiceMeiTv.text = ("${usPronunciation.key?.uppercase()} /${usPronunciation.phone}/")
                    voiceLayout.visibility = View.VISIBLE
                }

                // The tag stores the URL that the click listener set above reads.
                voiceMeiLayout.setTag(R.id.value, usPronunciation?.url)
                wordDetailTv.gravity = Gravity.START
                wordDetailTv.visibility = View.VISIBLE
                btnSearch.visibility = View.GONE
                btnDetails.visibility = View.VISIBLE
                // Closes this popup before opening the subtitle settings layer.
                btnSub.setOnClickListener {
                    this@WordsDictLayer.dismiss()
                    layerHost()?.findLayer(SubtitleSettingDialogLayer::class.java)?.animateShow(false)
                }
                // The bean is passed as a Serializable extra. FLAG_ACTIVITY_NEW_TASK lets
                // startActivity work from the layer's context whether or not that context is an
                // Activity.
                btnDetails.setOnClickListener {
                    val intent = Intent(context, DictDetailsActivity::class.java)
                    intent.putExtra("bk_model", wordsDictBean as Serializable)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)

                }
                // The word is read from wordTv when the button is tapped, not when the listener is
                // set.
                btnSearch.setOnClickListener {
                    val intent = Intent(context, AiChatActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("bk_word", wordTv.text)
                    context.startActivity(intent)

                }

                // An empty listener makes the card clickable, so taps on it are consumed and do
                // not reach the views beneath.
                cardView.setOnClickListener {

                }
            }

        }
    }

    /**
     * Shows the localized no-data text centred in the detail view and hides the voice row and both
     * action buttons.
     */
    private fun noData() {
        binding?.apply {
            voiceLayout.visibility = View.INVISIBLE
            wordDetailTv.text = LangManager.getString(R.string.no_dict_data)
            wordDetailTv.visibility = View.VISIBLE
            wordDetailTv.gravity = Gravity.CENTER
            btnSearch.visibility = View.INVISIBLE
            btnDetails.visibility = View.GONE

        }
    }

    /**
     * Adds a colour span to each part-of-speech tag the regex finds. range.last + 1 is used
     * because the span end is exclusive: in "n. cat", "n." gets the span from 0 to 2.
     */
    fun setColoredText(textView: TextView, text: String) {
        val spannable = SpannableString(text)
        // 定义要高亮的词性
        val partOfSpeechRegex = Regex("(adj\\.|n\\.|v\\.|adv\\.|prep\\.|conj\\.|pron\\.|int\\.|art\\.|aux\\.|num\\.|interj\\.|pref\\.|suff\\.|abbr\\.|pl\\.|sing\\.|det\\.|vt\\.|vi\\.|【名】|<古>)")
        // 将匹配的部分设为半透明白色
        partOfSpeechRegex.findAll(text).forEach { matchResult ->
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#80ffffff")), // semi-transparent white
                matchResult.range.first,
                matchResult.range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.setText(spannable)
    }

    data class DictMessage(var msg: String, var data: Any)

    /**
     * The listener is added here and removed in onUnbindPlaybackController, so it is registered
     * only while a controller is bound.
     */
    override fun onBindPlaybackController(controller: PlaybackController) {
        controller.addPlaybackListener(mPlaybackListener)
        super.onBindPlaybackController(controller)
    }

    override fun onUnbindPlaybackController(controller: PlaybackController) {
        controller.removePlaybackListener(mPlaybackListener)
        super.onUnbindPlaybackController(controller)
    }

    /**
     * Closes the popup with its animation when the player reports STARTED.
     */
    private val mPlaybackListener = Dispatcher.EventListener { event ->
        if (event.code() == PlayerEvent.State.STARTED) {
            animateDismiss()
        }
    }
}
