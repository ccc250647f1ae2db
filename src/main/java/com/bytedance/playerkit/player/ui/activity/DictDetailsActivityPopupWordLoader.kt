/*
 * Runs as a coroutine body that fills a word popup. It first asks the dictionary lookup API on the
 * IO dispatcher. If that does not return code 1, it falls back to the newest local dictionary row
 * for the exact word. Once the balloon is still showing, it renders the result or a no-data state.
 * When the popup was not opened from a related word, it also loads related entries into a
 * horizontal list. It then wires up the pronunciation playback, the details screen and the
 * AI-analysis screen.
 */
package com.bytedance.playerkit.player.ui.activity

import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.playerkit.player.model.DictPhrase
import com.bytedance.playerkit.player.model.WordsDictBean
import com.bytedance.playerkit.player.ui.R
import com.bytedance.playerkit.player.ui.adapter.DictRelationListAdapter
import com.bytedance.playerkit.player.ui.databinding.WordsDictPopupBinding
import com.bytedance.playerkit.player.ui.utils.TtsUtils
import com.dorvidor.lang.LangManager
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils
import com.dorvidor.sinzar.dict.DbDictModel_
import com.skydoves.balloon.Balloon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.Serializable
import java.util.Locale

internal class DictDetailsActivityPopupWordLoader internal constructor(
    private val viewBinding: WordsDictPopupBinding?,
    private val word: String,
    private val activity: DictDetailsActivity,
    private val balloon: Balloon,
    private val adapter: DictDetailsActivity.PhraseListAdapter,
    private val fromRelation: Boolean,
    private val secondWord: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The binding must be non-null here; the `!!` throws before any view is touched if it is
        // null.
        val ctx = viewBinding!!.root.context
        val binding = viewBinding
        binding.wordTv.text = word.lowercase(Locale.ROOT)
        binding.searchTv.text = "$word 的AI解析"
        // This is a var because a local dictionary hit replaces the network response below.
        var result = withContext(
            Dispatchers.IO,
            DictDetailsActivityPopupLookupRequest(
                ApiSourceKt.getInstance(ctx), "/api/v1/Dictionary/lookup", mutableMapOf("word" to word)
            )
        )
        // Any code other than 1 triggers the local lookup, including -2. The rows are sorted by id
        // descending, so firstOrNull picks the most recently stored entry for the word.
        if (result.code != 1) {
            // 接口未返回结果时查询本地词典
            val query = activity.dictBox.query(DbDictModel_.word.equal(word)).orderDesc(DbDictModel_.id)
                .build()
            val dict = query.find().firstOrNull()
            // The query is closed right after its single find call and is not reused.
            query.close()
            if (dict != null) {
                Log.d("dictdebug", "本地数据：" + dict.word)
                // The local row keeps adjective, pronunciation and main translations as JSON
                // strings. They are parsed into lists here so the bean has the same shape as a
                // network result.
                val bean = WordsDictBean().also {
                    it.word = dict.word
                    it.adjective = GsonUtils.parseJsonWithGson(
                        dict.adjective,
                        DictDetailsActivityAdjectiveListType().type
                    )
                    it.transUg = dict.transUg
                    it.trans = dict.trans
                    it.pronunciation = GsonUtils.parseJsonWithGson(
                        dict.pronunciation,
                        DictDetailsActivityPronunciationListType().type
                    )
                    it.mainTranslations = GsonUtils.parseJsonWithGson(
                        dict.mainTranslations,
                        DictDetailsActivityMainTranslationListType().type
                    )
                }
                // A local hit is wrapped as a code-1 response so the rendering below treats it
                // like a network success.
                result = BaseResponse(code = 1, data = bean)
            }
        }
        // The popup may have been dismissed while the request was running. In that case the method
        // returns without touching the views, including the loading indicator.
        if (!balloon.isShowing) return
        binding.loadingView?.hide()
        // Code -2, any unrecognised code, and code 1 with null data all end in the adapter's
        // no-data display.
        when (result.code) {
            -2 -> {
                adapter.noData(viewBinding)
            }
            1 -> {
                if (result.data == null) {
                    adapter.noData(viewBinding)
                    return
                }
                // The related list is built only for a fresh lookup, not when this popup was
                // opened by tapping a related word. It is seeded with the lowercased word, so one
                // item shows while the search request runs.
                if (!fromRelation) {
                    binding.listView.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
                    val relationAdapter =
                        DictRelationListAdapter(arrayListOf(DictPhrase().also {
                            it.word = word.lowercase(Locale.ROOT)
                        }), DictDetailsActivityRelatedWordClickListener(adapter, viewBinding, balloon))
                    binding.listView.adapter = relationAdapter
                    val relationResult = withContext(
                        Dispatchers.IO,
                        DictDetailsActivityPopupSearchRequest(
                            ApiSourceKt.getInstance(ctx),
                            "/api/v1/Dictionary/search",
                            mutableMapOf("keyword" to word, "second" to (secondWord ?: ""))
                        )
                    )
                    // The seed entry is replaced only when the search succeeds with a non-empty
                    // list; otherwise the single seed item stays.
                    if (relationResult.code == 1 && !relationResult.data.isNullOrEmpty()) {
                        relationAdapter.listData = relationResult.data!!
                        relationAdapter.notifyItemRangeChanged(0, relationAdapter.listData?.size ?: 1)
                    }
                }
                val data = result.data
                data?.let { dict ->
                    binding.wordTv.text = dict.word
                    // Resets the scroll position so new content starts at the top of the detail
                    // text.
                    binding.wordDetailTv.scrollTo(0, 0)
                    // The adjectives are joined one per line, so ["a", "b"] becomes "a\nb". For
                    // the "ug" language with a non-blank transUg "t", the result becomes
                    // "t\na\nb".
                    var englishExplain = dict.adjective?.joinToString(separator = "\n") ?: ""
                    if (dict.transUg?.isNotBlank() == true) {
                        if (LangManager.getInstance().lang == "ug") englishExplain =
                            "${dict.transUg}\n${englishExplain}"
                    }
                    activity.setColoredText(binding.wordDetailTv, englishExplain)
                    binding.wordDetailTv.movementMethod = ScrollingMovementMethod()
                    binding.wordDetailTv.gravity = Gravity.START
                    binding.wordDetailTv.visibility = View.VISIBLE
                    binding.btnSearch.visibility = View.GONE
                    binding.btnDetails.visibility = View.VISIBLE
                    // The audio URL is read from the view tag at click time, and the tag is set
                    // further down. A URL containing "http" is streamed; otherwise TTS speaks the
                    // originally requested word, not dict.word.
                    binding.voiceYingLayout.setOnClickListener {
                        val url = it.getTag(R.id.value) as? String
                        if (url?.isNotEmpty() == true && url.contains("http")) {
                            TtsUtils.getInstance().play(url)
                        } else {
                            TtsUtils.getInstance().playTTs(
                                word,
                                DictDetailsActivityVoiceYingPlayListener(binding)
                            )
                        }
                    }
                    binding.voiceMeiLayout.setOnClickListener {
                        val url = it.getTag(R.id.value) as? String
                        if (url?.isNotEmpty() == true && url.contains("http")) {
                            TtsUtils.getInstance().play(url)
                        } else {
                            TtsUtils.getInstance().playTTs(
                                word,
                                DictDetailsActivityVoiceMeiPlayListener(binding)
                            )
                        }
                    }
                    // Finding a "uk" entry reveals the voice row and labels it with its key and
                    // phone symbols, for example key "uk" with phone "x" gives "UK /x/".
                    val pronunciation = dict.pronunciation?.find { p -> p.key == "uk" }
                    pronunciation?.let {
                        binding.voiceLayout.visibility = View.VISIBLE
                        binding.voiceYingTv.text = "${it.key?.uppercase(Locale.ROOT)} /${it.phone}/"
                    }
                    // The UK button's visibility depends only on its URL containing "http"; it is
                    // hidden when there is no UK entry at all.
                    binding.voiceYingLayout.let { layout ->
                        layout.visibility =
                            if (pronunciation?.url?.isNotEmpty() == true && pronunciation.url?.contains(
                                    "http"
                                ) == true
                            ) View.VISIBLE else View.GONE
                        layout.setTag(R.id.value, pronunciation?.url)
                    }
                    val usPronunciation = dict.pronunciation?.find { p -> p.key == "us" }
                    usPronunciation?.let {
                        binding.voiceLayout.visibility = View.VISIBLE
                        binding.voiceMeiTv.text = "${it.key?.uppercase(Locale.ROOT)} /${it.phone}/"
                    }
                    // Only the tag is set here; the US button's visibility is not changed by this
                    // code.
                    binding.voiceMeiLayout.setTag(R.id.value, usPronunciation?.url)
                    binding.btnDetails.setOnClickListener {
                        val intent = Intent(ctx, DictDetailsActivity::class.java)
                        // The whole bean is handed to the details screen under "bk_model". The
                        // new-task flag lets it start from the binding's context, which need not
                        // be an Activity.
                        intent.putExtra("bk_model", dict as Serializable)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        ctx.startActivity(intent)
                    }
                    binding.btnSearch.setOnClickListener {
                        val intent = Intent(ctx, AiChatActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // The word passed to the AI screen is whatever wordTv shows, which after a
                        // successful load is dict.word rather than the requested word.
                        intent.putExtra("bk_word", binding.wordTv.text)
                        ctx.startActivity(intent)
                    }
                    // Setting a listener makes the card clickable, so taps on it are consumed here
                    // rather than passed to views behind it.
                    binding.cardView.setOnClickListener {

                    }
                }
            }
            else -> {
                // Any other response code is shown as no data, the same as -2.
                adapter.noData(viewBinding)
            }
        }
    }
}
