/*
 * Runs a chat screen where the user types a question or taps a suggested prompt, and a WebSocket
 * reply is streamed into the last row of a RecyclerView as rendered Markdown. Sending appends a
 * ChatModel row with empty content, sets isRequesting, and connects the socket on a background
 * thread with an AiChatSocketListener that holds this activity and the text. Reply chunks go
 * through updateData, which appends, and the final text through endData, which replaces the
 * content and calls requestingEnd to allow the next send. When a keyword extra is present, two
 * keyword-based prompts fill the tip list and a signed HTTP request for tips is posted; its
 * response is only logged.
 */
package com.bytedance.playerkit.player.ui.activity

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target
import com.bytedance.playerkit.player.net.WebSocketManager
import com.bytedance.playerkit.player.ui.databinding.ActivityAiChatBinding
import com.bytedance.playerkit.player.ui.databinding.ListItemAiChatBinding
import com.bytedance.playerkit.player.ui.databinding.ListItemAiRecommendBinding
import com.dorvidor.ai.GrammarLocatorDef
import com.dorvidor.constants.GlobalConstants
import com.dorvidor.sinzartv.utils.MyLogger
import com.dorvidor.login.view.hideKeyboard
import com.dorvidor.login.view.showKeyboard
import com.dorvidor.utils.Sign
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonReducer
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.ext.latex.JLatexMathPlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TableAwareMovementMethod
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.ImagesPlugin
import io.noties.markwon.image.glide.GlideImagesPlugin
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import io.noties.markwon.linkify.LinkifyPlugin
import io.noties.markwon.movement.MovementMethodPlugin
import io.noties.markwon.recycler.table.TableEntryPlugin
import io.noties.markwon.syntax.Prism4jThemeDarkula
import io.noties.markwon.syntax.SyntaxHighlightPlugin
import io.noties.prism4j.Prism4j
import java.io.Serializable
import java.util.TreeMap
import java.util.concurrent.Executors
import kotlin.concurrent.thread
import kotlinx.coroutines.launch
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

class AiChatActivity : BaseActivity() {
    /**
     * Assigned in onCreate before initView runs, and every handler reads it; touching it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAiChatBinding
    // Its getter is named apart from the framework's hidden Context.getUserId().
    @get:JvmName("getChatUserId")
    private val userId by lazy { userIdSupplier() }
    /**
     * Kotlin's default lazy is synchronized, so the first access from the send thread and a later
     * one from onDestroy get the same instance; the URL keeps the userId read at that moment.
     */
    private val socket by lazy {
        WebSocketManager(GlobalConstants.server("wss://ws.chat-service.example/api/v2/chat?userId=${userId}"))
    }
    private var chatListAdapter: ChatListAdapter? = null

    /**
     * Null or empty disables both the keyword prompts and the tips request.
     */
    private var keyword: String? = null

    companion object {
        const val BUNDLE_KEY_WORD = "bk_word"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this, false).transparentBar().init()
        // Read before reqTips and initView, because both of them branch on it.
        keyword = intent.getStringExtra(BUNDLE_KEY_WORD)
        reqTips()
        initView()
    }

    private fun initView() = with(binding) {
        // Clearing empties the shared list but leaves isRequesting and the socket alone; until a
        // new row is added, updateData and endData find no lastModel and change no row.
        btnBack.setOnClickListener {
            finish()
        }
        btnClear.setOnClickListener {
            chatListAdapter?.listData?.clear()
            chatListAdapter?.notifyDataSetChanged()
            topView.visibility = View.VISIBLE
            chatList.visibility = View.GONE
        }
        tipList.layoutManager = LinearLayoutManager(this@AiChatActivity)
        // The adapter starts with an empty list, and the two prompts replace it only for a
        // non-empty keyword; apply runs before the adapter is attached, so no notify call is
        // needed.
        tipList.adapter = TipListAdapter(arrayListOf()).apply {
            if (!keyword.isNullOrEmpty()) {
                listData = mutableListOf(
                    "${keyword}常用于哪些领域",
                    "${keyword}还有哪些使用范围",
                )
            }
        }

        // Empty input and sends made while a reply is still in flight are both ignored, so at most
        // one request is outstanding.
        btnSend.setOnClickListener {
            val text = editTv.text?.toString()
            if (text.isNullOrEmpty()) return@setOnClickListener
            if (isRequesting) return@setOnClickListener
            hideKeyboard()
            topView.visibility = View.GONE
            chatList.visibility = View.VISIBLE
            editTv.text?.clear()
            editTv.clearFocus()
            // Only requestingEnd clears this, reached from endData or stopSocket.
            isRequesting = true

            // The new row has isWriting true and empty content, so the cursor shows until endData
            // fills it.
            addData(from = "zh", text)
            // The listener is replaced on every send, and connect runs on a new thread rather than
            // the main thread.
            thread {
                socket.setWebSocketListener(AiChatSocketListener(this@AiChatActivity, text))
                socket.connect()
            }
        }

        chatList.layoutManager = LinearLayoutManager(this@AiChatActivity)
        chatListAdapter = ChatListAdapter(arrayListOf())
        chatList.adapter = chatListAdapter



        initData()
    }

    /**
     * Returns at once for a null or blank keyword, so the keyword!! below cannot fail.
     */
    private fun reqTips() {
        if (keyword.isNullOrBlank()) return
        // A TreeMap iterates keys in ascending order, so the signer and the body-parameter loop
        // both see one fixed order.
        val params = TreeMap<String, String>()

        params["userId"] = userId.toString()
        // "$1" in the prompt is the placeholder for the keyword
        params["text"] = """请根据英文单词 “${'$'}1” 生成3条学习提示语，要求：

提示语类型需覆盖以下三类（顺序可调整）：
词形变化（如动词变位/名词复数）
专业领域应用场景
近义词/形似词对比分析
所有提示语必须以中文呈现
示例：
输入：consultations
输出：
consultations在医学领域中有何特殊含义？
consultations对应的动词原形是什么？
consultations和negotiations在商务场景中的核心区别是什么？
使用说明
直接输入英文单词即可获得符合要求的3条提示语
提示语类型将自动覆盖词形变化、专业场景和对比分析三类
所有输出均为中文，每条提示语以数字序号开头
示例仅供参考，实际输出将根据输入单词自动生成

用程序语言json表达形式一次性返回""".replace("${'$'}1", keyword!!)
        params["appId"] = "YOUR_TIPS_APP_ID"
        params["timestamp"] = "${System.currentTimeMillis()}"
        params["returnType"] = "json"
        // The signature is computed over the map before the "sign" entry is added, so that entry
        // is not part of its input.
        val sign = Sign.makeSignUGPT(params, "YOUR_TIPS_APP_ID")
        params["sign"] = sign

        // Every entry, sign included, is sent as a form body parameter of a POST made through
        // xUtils.
        val reqPrams = RequestParams(GlobalConstants.server("https://api.chat-service.example/api/v2/chat/template")).apply {
            addHeader("token", "")
            params.forEach {
                addBodyParameter(it.key, it.value)
            }
        }


        x.http().post(reqPrams, object : Callback.CommonCallback<String> {
            override fun onSuccess(json: String?) {
                // Each callback first returns if the activity is finishing or destroyed, so a late
                // response touches nothing.
                if (isFinishing || isDestroyed) return
                MyLogger.printJson(json)
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                if (isFinishing || isDestroyed) return
                ex?.printStackTrace()
            }

            override fun onCancelled(cex: Callback.CancelledException?) {
                if (isFinishing || isDestroyed) return
            }

            override fun onFinished() {
                if (isFinishing || isDestroyed) return
            }
        })

    }

    /**
     * Appends one streamed chunk: content "Hel" plus "lo" becomes "Hello", and then only the last
     * row is re-bound. RecyclerView notifications must come from the main thread, so callers must
     * deliver chunks there.
     */
    internal fun updateData(string: String) {
        chatListAdapter?.lastModel?.apply {
            content += string
            isWriting = true
            chatListAdapter?.notifyLastItemChanged()
            scrollToBottom()
        }
    }

    /**
     * Replaces the content with the full text rather than appending, and clears isWriting so the
     * bind stops the cursor. requestingEnd runs even when there is no row.
     */
    internal fun endData(string: String) {
        chatListAdapter?.lastModel?.apply {
            content = string
            isWriting = false
            chatListAdapter?.notifyLastItemChanged()

            binding.editTv.text?.clear()
            scrollToBottom()
        }
        requestingEnd()
    }


    private var isRequesting = false
    /**
     * Builds the socket payload in a TreeMap, so Gson writes the keys in alphabetical order.
     * "from" and "to" carry the same value, and session_id and timestamp come from two separate
     * clock reads.
     */
    internal fun sendSocket(from: String, content: String) {
        val parm = TreeMap<String, Any?>()
        parm["from"] = from
        parm["to"] = from
        parm["text"] = content
        parm["session_id"] = System.currentTimeMillis()
        parm["messages"] = "[]"

        parm["userId"] = userId
        parm["appId"] = "YOUR_CHAT_APP_ID"
        parm["type"] = 0

        parm["timestamp"] = System.currentTimeMillis()

        // This call is expected to put a "sign" entry into the map, which the next lines read
        // back.
        Sign.makeSignGpt(parm)


        val sign = parm["sign"]
        parm["sign"] = sign

        val json = Gson().toJson(parm)
        socket.sendMessage(json)
    }

    internal fun requestingEnd() {
        isRequesting = false
    }


    class ChatListViewHolder(var itemBinding: ListItemAiChatBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    /**
     * org holds the user's text, content holds the reply Markdown, and isWriting controls the
     * typing cursor.
     */
    class ChatModel : Serializable {
        var isWriting = false
        var from = ""
        var org = ""
        var content = ""
    }


    /**
     * listData is the same mutable list that addData and the clear button change directly, and
     * each change is followed by its own notify call.
     */
    inner class ChatListAdapter(
        var listData: MutableList<ChatModel>
    ) : RecyclerView.Adapter<ChatListViewHolder>() {

        private var markwon: Markwon? = null
        private var markwonReducer: MarkwonReducer? = null

        /**
         * The Markwon instance is built once for each adapter and reused for every bind. Its LaTeX
         * error handler returns null for any formula that fails.
         */
        init {
            if (markwon == null) {
                markwon = Markwon
                    .builder(this@AiChatActivity)
                    .usePlugin(SoftBreakAddsNewLinePlugin())
                    .usePlugin(ChatListMarkwonPlugin.create())
                    .usePlugin(LinkifyPlugin.create())
                    .usePlugin(HtmlPlugin.create())
                    .usePlugin(MovementMethodPlugin.create(TableAwareMovementMethod.create()))
                    .usePlugin(MarkwonInlineParserPlugin.create())
                    .usePlugin(JLatexMathPlugin.create(14f) { builder ->
                        builder.inlinesEnabled(true)
                        builder.blocksLegacy(true)
                        builder.blocksEnabled(true)
                        builder.errorHandler { latex, error ->
                            null
                        }
                        // Each adapter creates its own cached thread pool for LaTeX rendering.
                        builder.executorService(Executors.newCachedThreadPool())
                    })
                    .usePlugin(SyntaxHighlightPlugin.create(Prism4j(GrammarLocatorDef()), Prism4jThemeDarkula.create()))
                    .usePlugin(ImagesPlugin.create())
                    .usePlugin(GlideImagesPlugin.create(this@AiChatActivity))
                    .usePlugin(
                        GlideImagesPlugin.create(
                            GifGlideStore(
                                Glide.with(
                                    this@AiChatActivity
                                )
                            )
                        )
                    )
                    .usePlugin(TableEntryPlugin.create(this@AiChatActivity))
                    .usePlugin(TaskListPlugin.create(this@AiChatActivity))
                    .usePlugin(StrikethroughPlugin.create())
                    .usePlugin(ChatLinkColorMarkwonPlugin.create())
                    .build()
            }

            if (markwonReducer == null) {
                markwonReducer = MarkwonReducer.directChildren()
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ChatListViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ListItemAiChatBinding.inflate(inflater, parent, false)
            return ChatListViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: ChatListViewHolder,
            position: Int
        ) {
            val model = listData[position]
            holder.itemBinding.run {
                orgTv.text = model.org
                // Content is re-parsed on every bind, so each streamed chunk re-renders the whole
                // reply.
                markwon?.setMarkdown(contentTv, model.content)
                if (model.isWriting) {
                    contentTv.startCursor()
                } else {
                    contentTv.stopCursor()
                }
                btnCopy.setOnClickListener {

                }
                btnEdit.setOnClickListener {

                }
            }


        }

        override fun getItemCount(): Int {
            return listData.size
        }

        /**
         * Null on an empty list, which turns the updateData and endData blocks into no-ops.
         */
        val lastModel: ChatModel?
            get() {
                return if (listData.isEmpty()) null else listData.last()
            }

        /**
         * Re-binds only the last row; with 3 rows that is index 2. Nothing happens on an empty
         * list.
         */
        fun notifyLastItemChanged() {
            if (itemCount == 0) return
            notifyItemChanged(itemCount - 1)
        }

    }


    @SuppressLint("CheckResult")
    class GifGlideStore(private val requestManager: RequestManager) : GlideImagesPlugin.GlideStore {
        override fun load(drawable: AsyncDrawable): RequestBuilder<Drawable> {
            return requestManager.asDrawable().addListener(
                GifLoadListener()
            ).load(drawable.destination)
        }

        override fun cancel(target: Target<*>) {
            requestManager.clear(target)
        }
    }

    /**
     * Runs in lifecycleScope, so a pending scroll is cancelled when the activity is destroyed; the
     * default 400 ms delay is passed on.
     */
    private fun scrollToBottom(
        delayTime: Long = 400L
    ) {
        lifecycleScope.launch {
            scrollChatListToBottom(
                delayTime,
                this@AiChatActivity
            )
        }
    }

    /**
     * The new row's index is size minus one: a list that had 2 rows gets index 2. With a null
     * adapter the add and the notify are both skipped.
     */
    private fun addData(from: String, content: String) {
        val listModel = ChatModel()
        listModel.org = content
        listModel.isWriting = true
        listModel.content = ""
        listModel.from = from
        chatListAdapter?.listData?.add(listModel)
        chatListAdapter?.notifyItemInserted((chatListAdapter?.itemCount ?: 1) - 1)
    }


    /**
     * Tapping a non-empty tip copies it into the input, focuses it, opens the keyboard and puts
     * the caret at the end.
     */
    inner class TipListAdapter(
        var listData: List<String>
    ) : RecyclerView.Adapter<TipListViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TipListViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ListItemAiRecommendBinding.inflate(inflater, parent, false)
            return TipListViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: TipListViewHolder,
            position: Int
        ) {
            holder.itemBinding.run {
                val tip = listData[position]
                root.text = tip
                root.setOnClickListener {
                    // The item binding has no binding property, so this name resolves to the
                    // activity's binding and its editTv.
                    val input = binding.editTv
                    if (tip.isEmpty()) return@setOnClickListener
                    input.setText(tip)
                    input.requestFocus()
                    showKeyboard(input)
                    input.setSelection(tip.length)
                }
            }
        }

        override fun getItemCount(): Int {
            return listData.size
        }
    }

    class TipListViewHolder(var itemBinding: ListItemAiRecommendBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Does nothing when no request is in flight; otherwise it clears the flag before
     * disconnecting.
     */
    private fun stopSocket() {
        if (!isRequesting) return
        requestingEnd()
        socket.disconnect()
    }

    /**
     * Disconnects only when a reply is still in flight.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopSocket()
    }

    private fun initData() = with(binding) {

    }


}
