/*
 * Runs a chat screen. A question, typed or spoken, is shown as a list row, saved in ObjectBox
 * under a conversation (parent) id and sent as a signed JSON frame over a WebSocket. Streamed
 * reply frames are appended to the last row until an end frame saves it. Movie and actor ids in a
 * reply go to the host listener to be resolved, and come back as extra animated rows. Tip
 * categories, tip lists and short "planet" tips are fetched over HTTP and only fill the input box.
 * isRequesting, parent_id and the adapter's data list are shared by all these paths, and socket
 * callbacks change the list through uiHandler.
 */
package com.dorvidor.ai;

import static androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableLong;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.ai.databinding.FragmentGptBinding;
import com.dorvidor.ai.databinding.GptUlgaDialogBinding;
import com.dorvidor.ai.dialog.TipsDialog;
import com.dorvidor.ai.planet.PlanetBean;
import com.dorvidor.ai.planet.adapter.MyPlanetAdapter;
import com.dorvidor.ai.round.RoundTextView;
import com.dorvidor.sinzar.utils.KeyboardUtil;
import com.dorvidor.ai.util.MyTxtUtil;
import com.dorvidor.ai.util.RxUtils;
import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.utils.Sign;
import com.dorvidor.ai.view.MyRecordView;
import com.dorvidor.ai.view.MyWaveView;
import com.dorvidor.ai.view.UIText;
import com.dorvidor.ai.voice.ApiVoiceManager;
import com.dorvidor.ai.voice.RecogError;
import com.dorvidor.ai.voice.VoiceRecogListener;
import com.dorvidor.base.FontCache;
import com.dorvidor.base.TTsPlayUtils;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.ConstantUtil;
import com.dorvidor.utils.DensityUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.neovisionaries.ws.client.WebSocketException;

import io.noties.markwon.recycler.MarkwonAdapter;
import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * lazyInit, onVisible and onInvisible are overrides of the base class hooks. onTouch serves the
 * two voice boxes, and the VoiceRecogListener methods receive recognized speech and turn it into a
 * question.
 */
public class GptFragment extends GptFragmentKt implements View.OnTouchListener, VoiceRecogListener {
    private FragmentGptBinding self;
    private WebSocketManager socket;
    /**
     * -1 means no socket has been made yet; otherwise it is the user id baked into the current
     * socket's URL.
     */
    private int socketUserId = -1;
    /**
     * The last row of this adapter's data is always the target of streamed text, end frames,
     * movie/actor results and requestingEnd.
     */
    private volatile GptAdapter mAdapter;
    /**
     * Rebuilt by refreshMessages from at most seven recent rows; roles come from each row, and
     * content comes from content for user rows and from org for others.
     */
    private JSONArray messages;
    /**
     * Raw array from getShortTipsList; a tag click reads the id and text from the element at the
     * clicked position.
     */
    private JSONArray planetArr;
    /**
     * The bottom-sheet chip that is currently selected, kept so that selecting another chip or
     * reopening the sheet can deselect it.
     */
    private RoundTextView oldDialogTextView;
    private ArrayList<String> danmuItems;
    private ArrayList<PlanetBean> planetItems;
    /**
     * true while the text box is shown, false while the hold-to-talk box is shown; updateUi keeps
     * this and the visible views in step.
     */
    private boolean isShowEdt = false;
    /**
     * Set true by socket() and back to false only inside requestingEnd's posted runnable;
     * stopSocket does nothing while it is false.
     */
    public volatile ObservableBoolean isRequesting = new ObservableBoolean(false);
    /**
     * true from the moment a movie or actor row is queued until its animation-end callback; if an
     * actor row follows a movie row, it stays true through both.
     */
    volatile public ObservableBoolean isMovieAnimating = new ObservableBoolean(false);
    /**
     * Reset when the socket connects and set by every received text frame.
     */
    volatile boolean isCallData = false;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Set by sliding above the voice box or by a press shorter than 700 ms; stopRecord reads it to
     * pick cancelRecord over stopRecord, and normalMode clears it.
     */
    private boolean wantoCancel = false;
    public volatile ObservableLong parent_id = new ObservableLong(-1L);//历史页面会话ID（RoomID）
    /**
     * Height last given to the tmpKeyView spacer: -1 before any keyboard event, 1 while the
     * keyboard is hidden, else the keyboard height, so repeated events with the same value are
     * skipped.
     */
    private int keyH = -1;
    private String TAG = "GptFragment::";
    private AiDrawerLayout aiDrawer;
    private GptUlgaDialogBinding dialogSelf;
    /**
     * -1 selects the random tips endpoint in requestCatsHttp; any other value is the id of the
     * chosen category.
     */
    private int catId = -1;
    private MarkwonAdapter markAdapter;
    private ApiVoiceManager commonVoiceManager;
    private DisplayMetrics displayMetrics;
    private int screenWidth = 0;
    private float mCurrentPosition[] = new float[2]; // 当前点的实际位置
    Handler moveAnimHandler = new Handler();
    private String tipText;//编辑框待输入的提示语
    private Vibrator mVibrator;
    /**
     * Backs planetView; its items come from requestPlanet.
     */
    private MyPlanetAdapter mPlanetAdapter;
    private GptPageListener onGptListener;
    private MyRecordView recordView_api;
    private MyWaveView mRecorfView;
    /**
     * Set when a recording starts; stopRecord compares against it to treat short presses as
     * cancelled.
     */
    private long startRecordTime;
    /**
     * Time of the last throttled scroll, used by the adapter's scroll listener to allow at most
     * one per second.
     */
    private long startScrollTime;
    private boolean isNight;
    private String lang;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> mDialogAdapter;

    /**
     * Switches the screen to another conversation. It stops any running stream, loads that
     * parent's rows (none for -1), clears isWriting on rows left half-written by an interrupted
     * stream, and rebinds the adapter. Before initView has run, mAdapter is null and only the id
     * is stored; initView then loads from it.
     */
    public void setParent_id(long parent_id) {
        stopSocket();
        this.parent_id.set(parent_id);
        isRequesting.set(false);
        List<GptModel> mDatas = new ArrayList<>();
        if (parent_id != -1L && getGPTDb() != null) {
            mDatas = getGPTDb().query().equal(GptModel_.parent_id, parent_id).build().find();
        }
        for (int i = 0; i < mDatas.size(); i++) {
            GptModel gptModel = mDatas.get(i);
            // A row saved while still writing would otherwise reopen in its typing state, so the
            // flag is cleared in the database too.
            if (gptModel.isWriting) {
                gptModel.isWriting = false;
                getGPTDb().put(gptModel);
            }
        }

        if (mAdapter != null) {
            mAdapter.setNewInstance(mDatas);
            scrollToDown();
            refreshMessages();
        }
    }

    /**
     * Each call asks the shared ObjectBox store for the box; nothing is cached here.
     */
    private Box<GptParentModel> getGPTParentDb() {
        return ObjectBox.get().boxFor(GptParentModel.class);
    }

    private Box<GptModel> getGPTDb() {
        return ObjectBox.get().boxFor(GptModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is given this fragment and used as its lifecycle owner, so the layout can
        // bind to the fragment's public observables.
        self = DataBindingUtil.inflate(inflater, R.layout.fragment_gpt, container, false);
        self.setLifecycleOwner(this);
        self.setSelf(this);
        lang = LangManager.getInstance().getLang();
        isNight = true;
        return self.getRoot();
    }

    @Override
    public void lazyInit() {
        super.lazyInit();
        initView();


    }

    /**
     * Wires every view once. It loads the current conversation, sets up the chat list, the adapter
     * callbacks, the keyboard spacer, the voice touch handlers, the planet and category views and
     * the bottom sheet. Then it either fetches categories or asks the host for the splash
     * animation, and finally handles a "dict_ai" argument.
     */
    private void initView() {
        int statusBarHeight = ImmersionBar.getStatusBarHeight(_mActivity);
        MyLogger.printStr("GPTFG:::", "statusBarHeight=" + statusBarHeight);
        // Pushes the status view below the status bar; if the params are not margin params, the
        // cast fails and the step is skipped silently.
        try {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) self.mStatusView.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
            self.mStatusView.setLayoutParams(layoutParams); //使设置好的布局参数应用到控件
        } catch (Exception ex) {

        }
        mVibrator = (Vibrator) _mActivity.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        List<GptModel> mDatas = new ArrayList<>();
        if (parent_id.get() != -1L) {
            mDatas = getGPTDb().query().equal(GptModel_.parent_id, parent_id.get()).build().find();
        }
        MyLogger.printStr("COCO::::", "GPT.items.size=" + mDatas.size());

        initVoiceAnimView();

        // Opens the conversation drawer from the left, in its non-home mode.
        self.btnMenu.setOnClickListener(view -> {
            if (aiDrawer != null) {
                aiDrawer.setHome(false);
                aiDrawer.openDrawer(Gravity.LEFT);
            }
        });
        self.btnStop.setOnClickListener(view -> {
            stopSocket();
        });


        // Asks for confirmation; the right button deletes the current parent and all its rows,
        // then resets to the empty, header-expanded state with parent_id -1 and tells the drawer
        // about it.
        self.btnDelete.setOnClickListener(view -> {
            TipsDialog deleteAllGpt = new TipsDialog(getContext(), "deleteGpt");
            deleteAllGpt.setOnItemClickListener(new TipsDialog.OnItemClickListener() {
                @Override
                public void leftClick() {
                    deleteAllGpt.dismiss();
                }

                @Override
                public void rightClick() {
                    deleteAllGpt.dismiss();
                    stopSocket();
                    getGPTParentDb().remove(parent_id.get());
                    try {
                        getGPTDb().query().equal(GptModel_.parent_id, parent_id.get()).build().remove();
                    } catch (Exception ignored) {

                    }
                    mAdapter.setNewInstance(new ArrayList<>());
                    parent_id.set(-1L);
                    banAppBarScroll(false);
                    self.appBar.setExpanded(true);
                    if (aiDrawer != null)
                        aiDrawer.setSyncParentId(-1L);
                    if (TTsPlayUtils.getInstance().isPlaying()) {
                        TTsPlayUtils.getInstance().stop();
                    }
                }
            });
            deleteAllGpt.show();
        });

        // Toggles between text and voice input; the keyboard is requested here as well as in
        // updateUi.
        self.leftImg.setOnClickListener(v -> {
            isShowEdt = !isShowEdt;
            if (isShowEdt) {
                showKeybord(self.edt);
            }
            updateUi(isShowEdt);
        });
        // Sends the typed text. Blank text is ignored, and a logged-out user is sent to the host's
        // login flow. Otherwise the box is cleared and the language tag is guessed from the text.
        self.rightImg.setOnClickListener(v -> {
            String content = self.edt.getText().toString().trim();
            if (content.length() == 0)
                return;
            if (AiContext.isIsLogin() == false) {
                if (onGptListener != null)
                    onGptListener.intentLogin();
                return;
            }
            self.edt.setText("");
            hideSoftInput();
            String finalFrom = getFrom(content);
            socket(content, finalFrom);
        });

        // Same stale-writing cleanup as setParent_id, needed because initView builds the adapter
        // from its own query.
        for (int i = 0; i < mDatas.size(); i++) {
            GptModel gptModel = mDatas.get(i);
            if (gptModel.isWriting) {
                gptModel.isWriting = false;
                getGPTDb().put(gptModel);
            }
        }
        mAdapter = new GptAdapter(mDatas, getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Item prefetch is turned off for this list.
        linearLayoutManager.setItemPrefetchEnabled(false);
        self.recycleView.setLayoutManager(linearLayoutManager);

        self.recycleView.setAdapter(mAdapter);
        mAdapter.setOnMovieRatingListener((imageView, moviePair) -> {
            if (onGptListener != null) {
                onGptListener.movieRating(imageView, moviePair);
            }
        });
        mAdapter.setOnMovieItemClickListener(new GptAdapter.OnMovieItemClickListener() {
            @Override
            public void OnMovieItemClick(boolean m_or_a, int ID) {
                if (onGptListener != null) {
                    onGptListener.OnMovieItemClick(m_or_a, ID);
                }
            }

            @Override
            public void OnActorItemClick(int ID) {
                if (onGptListener != null) {
                    onGptListener.OnActorItemClick(ID);
                }
            }
        });


        // The header stays expanded only when the room has no messages yet.
        self.appBar.setExpanded(mDatas.size() == 0);
        // Scrolls to the newest row once the first layout has had a second to settle.
        self.recycleView.postDelayed(() -> {
            scrollToDown();
        }, 1000L);

        // A 120 dp blank footer gives the last row room below it.
        View footerView = new View(getContext());
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 120)));
        mAdapter.setFooterView(footerView);

        // Copy works once per row (isCopy). Speak moves isPlaying through 2 while starting, 1
        // while playing and 0 when idle, ended or failed, and a tap while any speech is playing
        // stops it. Try again resends the row just above, at position - 1, with its language tag.
        mAdapter.setOnItemChildClickListener((BaseQuickAdapter, view, position) -> {
            GptModel gptModel = mAdapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.btnCopy) {
                if (gptModel.isCopy)
                    return;
                MyTxtUtil.copyStr(gptModel.content);
                gptModel.isCopy = true;
                mAdapter.setData(position, gptModel);
            } else if (id == R.id.btnSpeak) {
                if (TTsPlayUtils.getInstance().isPlaying()) {
                    TTsPlayUtils.getInstance().stop();
                    gptModel.isPlaying = 0;
                    mAdapter.setData(position, gptModel);
                } else {
                    gptModel.isPlaying = 2;
                    mAdapter.setData(position, gptModel);
                    TTsPlayUtils.getInstance().playVoice(gptModel.content, gptModel.from, new TTsPlayUtils.VoicePlayListener() {
                        @Override
                        public void onPlay() {
                            gptModel.isPlaying = 1;
                            mAdapter.setData(position, gptModel);
                        }

                        @Override
                        public void onEnd() {
                            gptModel.isPlaying = 0;
                            mAdapter.setData(position, gptModel);
                        }

                        @Override
                        public void onError() {
                            gptModel.isPlaying = 0;
                            mAdapter.setData(position, gptModel);
                        }
                    });
                }
            } else if (id == R.id.btnTry) {
                GptModel questionModel = mAdapter.getData().get(position - 1);
                socket(questionModel.content, questionModel.from);
            }
        });
        // Long press copies a finished row; rows still being typed are ignored but the press is
        // still consumed.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            GptModel gptModel = mAdapter.getData().get(position);
            if (!gptModel.isWriting) {
                MyTxtUtil.copyStr(gptModel.content);
                Toast.makeText(getContext(), LangManager.getString(R.string.yifuzhi), Toast.LENGTH_SHORT).show();
            }

            return true;
        });
        // The value 200 is the throttled case: it scrolls plainly at most once a second. Any other
        // value is passed straight to scrollToDown as its second argument.
        mAdapter.setScrollListener(pageBottomHeight -> {
            if (pageBottomHeight != 200) {
                scrollToDown(pageBottomHeight);
            } else {
                if (System.currentTimeMillis() - startScrollTime > 1000L) {
                    startScrollTime = System.currentTimeMillis();
                    scrollToDown();
                }
            }
        });
        // The first updateUi(true) shows the text box without popping the keyboard, because
        // isFirst swallows that call.
        updateUi(true);

        // Keeps the tmpKeyView spacer as tall as the keyboard, and 1 px when hidden, so the list
        // can scroll its last row above the keyboard.
        new KeyboardUtil(_mActivity).setOnKeyboardChangeListener(new KeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int h) {
                if (keyH == h)
                    return;
                keyH = h;
                ViewGroup.LayoutParams layoutParams = self.tmpKeyView.getLayoutParams();
                layoutParams.height = keyH;
                self.tmpKeyView.setLayoutParams(layoutParams);
                scrollToDown();
            }

            @Override
            public void onKeyboardHide() {
                if (keyH == 1)
                    return;
                keyH = 1;
                ViewGroup.LayoutParams layoutParams = self.tmpKeyView.getLayoutParams();
                layoutParams.height = 1;
                self.tmpKeyView.setLayoutParams(layoutParams);
                scrollToDown();
            }
        });
        self.leftBox.setOnTouchListener(this);
        self.rightBox.setOnTouchListener(this);

        // The avatar opens the tip sheet with the random list, so catId is reset to -1 before the
        // request.
        self.circleImageView.setOnClickListener(view -> {
            catId = -1;
            bottomSheetDialog.show();
            requestCatsHttp();
        });
        self.planetImg.setOnClickListener(view -> {
            self.appBar.setExpanded(true);
        });
        // Flies the tapped tag's text into the input box while getTip fetches the full tip;
        // whichever finishes last writes it into the box.
        self.planetView.setOnTagClickListener((parent, view, position) -> {
            vibrate();
            if (isShowEdt == false)
                updateUi(true);
            if (planetArr == null)
                return;
            JSONObject jsonObject = planetArr.optJSONObject(position);
            if (jsonObject == null)
                return;
            int index = jsonObject.optInt("id");
            starPlanetMoveAnim(view, jsonObject.optString("text"));
            getTip(index);
        });

        // As the header collapses, the planet view shrinks and the small planet icon grows into
        // the title area. With a 600 px bar, a 40 px fromOffset and offset -300: the view scale is
        // 1 - 340/600 = 0.43, and surplusH is 300 ≥ 40, so the icon stays hidden. At offset -580,
        // surplusH is 20, so the icon scale is 0.5, translationY is 20 and X is half the title
        // width (negated for RTL), while the view scale clamps to 0.
        float fromOffset = DensityUtil.dip2px(getContext(), 40);
        self.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            float appBarHeight = appBarLayout.getHeight();
            if (appBarHeight == 0)
                return;
            float appBarOutHeight = Math.abs(verticalOffset);
            float offset = 1 - (appBarOutHeight + fromOffset) / appBarHeight;
            if (offset < 0)
                offset = 0;

            int planetWidth = self.titleTv.getWidth();
            boolean isRtl = LangManager.getInstance().isRtl();
            float surplusH = appBarHeight - appBarOutHeight;
            if (surplusH >= fromOffset) {
                self.planetImg.setTranslationX(0);
                self.planetImg.setTranslationY(fromOffset);
                self.planetImg.setScaleX(0);
                self.planetImg.setScaleY(0);
            } else {
                self.planetImg.setTranslationY(surplusH);
                float scale = 1 - surplusH / fromOffset;
                self.planetImg.setScaleX(scale);
                self.planetImg.setScaleY(scale);
                float lastX = -(((planetWidth - (planetWidth * surplusH) / fromOffset)));
                if (!isRtl) {
                    lastX = -lastX;
                }
                self.planetImg.setTranslationX(lastX);
            }
            self.planetView.setScaleX(offset);
            self.planetView.setScaleY(offset);
        });

        mPlanetAdapter = new MyPlanetAdapter();
        self.planetView.setAdapter(mPlanetAdapter);
        initUlgaDialog();

        MyLogger.printStr("GPTFG:::", "initView.isStopSplashAnim=" + ConstantUtil.isStopSplashAnim);
        // If the splash has already ended, the categories are fetched now; otherwise the host
        // plays the splash, and onVisible fetches them later.
        if (ConstantUtil.isStopSplashAnim) {
            requestHttp();
        } else {
            if (onGptListener != null)
                onGptListener.startSplashAnim();
        }

        // A "dict_ai" argument starts a fresh conversation after one second and sends a fixed
        // Chinese question built around that word, tagged "zh"; the posted block does nothing if
        // the fragment has meanwhile left its host.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String text = arguments.getString("dict_ai");
            if (!TextUtils.isEmpty(text)) {
                self.edt.setText("");
                hideSoftInput();
                uiHandler.postDelayed(() -> {
                    if (!isAdded() || isDetached()) return;
                    setParent_id(-1);
                    socket("英语单词 \"" + text + "\" 的词语解析，包括同义词反义词等，造句，使用范围什么，用专业词典方式列出各种相关内容", "zh");
                }, 1000L);
            }
        }

    }

    /**
     * Lets the first updateUi(true) skip showing the keyboard; it is cleared on that first call.
     */
    boolean isFirst = true;

    /**
     * Applies the system bar style and, when the fragment is already visible, runs onVisible so
     * the delayed first data fetch can start.
     */
    public void initFirstRequest() {
        MyLogger.printStr("GPTFG:::", "initView.initFirstRequest");
        //初始化沉浸式
        ImmersionBar.with(this)
                .fitsSystemWindows(false)// 不预留系统栏位置
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .statusBarColor(R.color.qmui_config_color_transparent)//状态栏颜色，不写默认透明色
                .statusBarDarkFont(false) //状态栏字体是深色，不写默认为亮色
                .fullScreen(false)
                .navigationBarColor(R.color.black_1D1D1E)//导航栏颜色，不写默认黑色
                .init();
        if (isVisible()) {
            onVisible();
        }
    }

    /**
     * Ends an active request: the adapter's write-end callback is replaced with one that only
     * clears itself, requestingEnd finalizes the last row, and the socket is disconnected. When
     * nothing is requesting, the call has no effect.
     */
    private void stopSocket() {
        if (isRequesting.get()) {
            mAdapter.setOnWriteListener(new GptAdapter.OnWriteListener() {
                @Override
                public void onWriteEnd() {
                    mAdapter.setOnWriteListener(null);
                }
            });
            requestingEnd();
            if (socket != null) {
                socket.disconnect();
            }
        }

    }

    /**
     * Animates a copy of the tag text from the tag to the input box along a curve, shrinking from
     * full size to zero in 400 ms, then pulses the box 1 → 1.3 → 1. The endAnim tag on the box
     * tells getTip whether the flight has landed.
     */
    private void starPlanetMoveAnim(View view, String content) {
        this.tipText = "";
        self.edt.setTag(R.id.endAnim, false);
        UIText textView = new UIText(getContext());
        View finalAnimView = textView;
        textView.setTextSize(12);
        textView.setText(content);
        textView.setTextColor(Color.WHITE);
        self.parentBox.addView(textView);

        // The coordinates are taken relative to parentBox because the flying view is its child and
        // its translation is measured in that frame.
        int starLoc[] = new int[2];
        self.parentBox.getLocationInWindow(starLoc);
        int[] startLocArray = new int[2];// 存放起点坐标数组
        view.getLocationInWindow(startLocArray);
        int[] endLocArray = new int[2];// 存放终点坐标数组
        self.edt.getLocationInWindow(endLocArray);

        // 指定贝塞尔
        float startX = startLocArray[0] - starLoc[0];
        float startY = (startLocArray[1] - starLoc[1]);
        float endX = endLocArray[0] - starLoc[0];
        float endY = (endLocArray[1] - starLoc[1]);
        Path path = new Path();

        path.moveTo(startX, startY);

        // The control point sits halfway across at the start height, so the path leaves the tag
        // sideways and bends down or up into the box.
        path.quadTo(((startX + endX) / 2), startY, endX, endY);

        PathMeasure mPathMeasure = new PathMeasure(path, false);

        // The measuring and the animation are posted so they run after the flying view has been
        // added.
        moveAnimHandler.post(new Runnable() {
            @Override
            public void run() {
                float length = mPathMeasure.getLength(); // 路径总长度
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, length);
                valueAnimator.setDuration(400);
                valueAnimator.setInterpolator(new AccelerateInterpolator());
                valueAnimator.addUpdateListener(animation -> {
                    float value = (Float) animation.getAnimatedValue();

                    // The scale falls linearly with the distance travelled; with a 500 px path at
                    // 250 px it is (100 - 50) / 100 = 0.5.
                    float scale = (float) (100 - (100 * value) / length) / 100; // 获取变化的缩放比例
                    finalAnimView.setScaleX(scale); // 设置缩放动画
                    finalAnimView.setScaleY(scale); // 设置缩放动画
                    mPathMeasure.getPosTan(value, mCurrentPosition, null);
                    finalAnimView.setTranslationX(mCurrentPosition[0]);
                    finalAnimView.setTranslationY(mCurrentPosition[1]);

                });
                valueAnimator.start();
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        self.edt.setTag(R.id.endAnim, true);
                        if (!tipText.equals("")) {
                            self.edt.setText(tipText);
                        }
                        self.parentBox.removeView(finalAnimView);
                        ValueAnimator edtAnim = ValueAnimator.ofFloat(1f, 1.3f, 1f).setDuration(200);
                        edtAnim.addUpdateListener((ValueAnimator edtAnimation) -> {
                            Float edtScale = (Float) edtAnimation.getAnimatedValue();
                            self.edt.setScaleX(edtScale);
                            self.edt.setScaleY(edtScale);

                        });
                        edtAnim.start();

                    }
                });
            }
        });

    }

    /**
     * Picks the language tag with the most characters. Ties favour zh, then en, and "ug" is the
     * fallback. For zh=3, en=3, ug=5 the result is "ug"; for zh=2, en=4, ug=4 it is "en".
     */
    private String getFrom(String content) {
        int zh = MyTxtUtil.zhCount(content);
        int ug = MyTxtUtil.uyCount(content);
        int en = MyTxtUtil.enCount(content);
        String from = "ug";
        if (zh >= en) {
            if (zh >= ug) {
                from = "zh";
            }
        } else {
            if (en >= ug) {
                from = "en";
            }
        }
        return from;
    }

    /**
     * Builds the tip bottom sheet once: a chip row of categories, filled by requestHttp, over a
     * list of tips, filled by requestCatsHttp. Picking a tip closes the sheet and puts its text
     * into the input box without sending it.
     */
    private void initUlgaDialog() {
        bottomSheetDialog = new BottomSheetDialog(getContext());
        dialogSelf = DataBindingUtil.inflate(getLayoutInflater(), R.layout.gpt_ulga_dialog, null, false);

        bottomSheetDialog.setContentView(dialogSelf.getRoot());

        // On every show, the sheet background is made transparent so the layout's own shape shows.
        // The chip whose cat_id matches catId is selected, and after 200 ms it is scrolled into
        // view, measured from the first child's left edge when the layout is RTL.
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //初始化dialog

                hideSoftInput();
                View view = ((ViewGroup) bottomSheetDialog.getWindow().getDecorView())
                        .findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (view != null) {
                    view.setBackground(new ColorDrawable(Color.TRANSPARENT));
                }

                if (oldDialogTextView != null)
                    oldDialogTextView.setSelected(false);

                // Every child of catsBox is cast to RoundTextView, so the row must only hold those
                // chips; chips without a cat_id tag are passed over.
                for (int i = 0; i < dialogSelf.catsBox.getChildCount(); i++) {
                    RoundTextView tv = (RoundTextView) dialogSelf.catsBox.getChildAt(i);
                    if (tv.getTag(R.id.cat_id) != null && ((int) tv.getTag(R.id.cat_id) == catId)) {
                        dialogSelf.horizontalScrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isRtl()) {
                                    int left = dialogSelf.catsBox.getChildAt(0).getLeft();
                                    dialogSelf.horizontalScrollView.scrollTo(left - tv.getRight(), 0);
                                } else
                                    dialogSelf.horizontalScrollView.scrollTo(tv.getLeft() - DensityUtil.dip2px(getContext(), 10), 0);
                            }
                        }, 200);

                        tv.setSelected(true);
                        oldDialogTextView = tv;
                        break;
                    }
                }

            }
        });
        dialogSelf.mRec.setLayoutManager(new LinearLayoutManager(getContext()));
        mDialogAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.gpt_dialog_item) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.tv, item.optString("text"));
            }
        };
        mDialogAdapter.setAnimationEnable(true);
        mDialogAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // A chosen tip switches to text mode if needed and fills the box; the user still sends it.
        mDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                vibrate();
                bottomSheetDialog.dismiss();
                String content = mDialogAdapter.getData().get(position).optString("text");
                if (isShowEdt == false)
                    updateUi(true);
                self.edt.setText(content);
            }
        });
        // A 50 dp blank footer is added under the tip list.
        View footerView = new View(getContext());
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 50)));
        mDialogAdapter.setFooterView(footerView);
        dialogSelf.mRec.setAdapter(mDialogAdapter);
    }

    private boolean isRtl() {
        return LangManager.getInstance().isRtl();
    }

    //首页tips 分类
    private void requestHttp() {
        RequestParams params = new RequestParams(AiContext.getGuoyuBaseUrl()+"/app/gpt/getTipsCats");
        params.addHeader("project", String.valueOf(AiContext.project));
        params.addHeader("lang", LangManager.getInstance().lang);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(result);
                } catch (JSONException ignored) {
                }
                if (jsonObj == null)
                    return;
                if (jsonObj.optInt("code") != 1)
                    return;
                JSONArray cats = jsonObj.optJSONObject("data").optJSONArray("cats");
                self.catsBox.removeAllViews();
                dialogSelf.catsBox.removeAllViews();

                float textViewH = DensityUtil.dip2px(getContext(), 30);
                float textViewPadding = DensityUtil.dip2px(getContext(), 10);
                float textViewRadius = DensityUtil.dip2px(getContext(), 15);
                Typeface font = FontCache.getInstance().getTypeface("fonts/"+getString(R.string.font_name_alkatip_basma_tom), getContext());
                boolean rtl = LangManager.getInstance().isRtl();
                // Header chips get the padding as a leading margin each, plus a trailing margin on
                // the last one only, giving equal gaps between chips and at both ends; the sides
                // swap for RTL.
                for (int i = 0; i < cats.length(); i++) {
                    JSONObject catObj = cats.optJSONObject(i);
                    String catText = catObj.optString("text");
                    RoundTextView textView = new RoundTextView(getContext());
                    textView.setTextDirection(rtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding((int) textViewPadding, 0, (int) textViewPadding, 0);
                    textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_up_bg_black));
                    textView.setRadius(textViewRadius);
                    textView.setText(catText);
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_7D7D7D));
                    textView.setTag("skin:gray_7D7D7D:textColor|skin:btn_up_bg:background");
                    textView.setTextSize(12);

                    textView.setTypeface(font);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) textViewH);
                    if (rtl) {
                        params.rightMargin = (int) textViewPadding;
                    } else {
                        params.leftMargin = (int) textViewPadding;
                    }
                    if (i == cats.length() - 1) {
                        if (rtl) {
                            params.leftMargin = (int) textViewPadding;
                        } else {
                            params.rightMargin = (int) textViewPadding;
                        }
                    } else {
                        if (rtl) {
                            params.leftMargin = 0;
                        } else {
                            params.rightMargin = 0;
                        }
                    }
                    self.catsBox.addView(textView, params);
                    // A header chip always opens the sheet, but it reloads tips only when its
                    // category differs from catId.
                    textView.setOnClickListener(v -> {
                        vibrate();
                        bottomSheetDialog.show();
                        if (catObj.optInt("id") == catId)
                            return;
                        catId = catObj.optInt("id");
                        requestCatsHttp();
                    });
                }

                // Sheet chips keep their category id under the R.id.cat_id key; the later
                // setTag(String) uses the view's separate unkeyed tag, so the id survives for the
                // onShow lookup.
                for (int i = 0; i < cats.length(); i++) {
                    JSONObject catObj = cats.optJSONObject(i);
                    String catText = catObj.optString("text");
                    RoundTextView tv = new RoundTextView(getContext());
                    tv.setTextDirection(rtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
                    tv.setTag(R.id.cat_id, catObj.optInt("id"));
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding((int) textViewPadding, 0, (int) textViewPadding, 0);
                    tv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_up_bg_black1));
                    tv.setRadius(textViewRadius);
                    tv.setText(catText);
                    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    tv.setTag("skin:black_252525:textColor|skin:btn_up_bg:background");
                    tv.setTextSize(12);
                    tv.setTypeface(font);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) textViewH);
                    // Here every chip gets the right margin and only the last one also gets the
                    // left margin, without the RTL swap used by the header row.
                    params.rightMargin = (int) textViewPadding;
                    if (i == cats.length() - 1) {
                        params.leftMargin = (int) textViewPadding;
                    } else {
                        params.leftMargin = 0;
                    }
                    dialogSelf.catsBox.addView(tv, params);
                    // Moves the selection to this chip and reloads the tips only for a new
                    // category.
                    tv.setOnClickListener(v -> {
                        vibrate();
                        if (oldDialogTextView != null)
                            oldDialogTextView.setSelected(false);
                        tv.setSelected(true);
                        oldDialogTextView = tv;
                        if (catObj.optInt("id") == catId)
                            return;
                        catId = catObj.optInt("id");
                        requestCatsHttp();
                    });
                }

                self.catsBox.setRotationY(isRtl() ? 180 : 0);
                dialogSelf.catsBox.setRotationY(isRtl() ? 180 : 0);

                self.horizontalScrollView.setRotationY(isRtl() ? 180 : 0);
                dialogSelf.horizontalScrollView.setRotationY(!isRtl() ? 0 : 180);
                self.horizontalScrollView.scrollTo(0, 0);
                dialogSelf.horizontalScrollView.scrollTo(0, 0);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });


    }

    /**
     * One 30 ms buzz with no start delay; the -1 repeat index plays the pattern once.
     */
    private void vibrate() {
        mVibrator.vibrate(new long[]{0, 30, 0, 0}, -1);
    }

    //首页tips 列表
    private void requestCatsHttp() {
        RequestParams params = new RequestParams(AiContext.getGuoyuBaseUrl() + (catId == -1 ? "/app/gpt/getRandomTipsList" : "/app/gpt/getTipsList?id=" + (catId)));
        params.addHeader("project", String.valueOf(AiContext.project));
        params.addHeader("lang", LangManager.getInstance().lang);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(result);
                } catch (JSONException ignored) {
                }
                if (jsonObj == null)
                    return;
                if (jsonObj.optInt("code") != 1)
                    return;
                JSONArray list = jsonObj.optJSONObject("data").optJSONArray("list");
                List<JSONObject> mList = new ArrayList<JSONObject>();
                for (int j = 0; j < list.length(); j++) {
                    mList.add(list.optJSONObject(j));
                }

                if (mDialogAdapter != null)
                    mDialogAdapter.setNewData(mList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //首页行星tips 列表
    private void requestPlanet() {
        RequestParams params = new RequestParams(AiContext.getGuoyuBaseUrl() + "/app/gpt/getShortTipsList");
        params.addHeader("project", String.valueOf(AiContext.project));
        params.addHeader("lang", LangManager.getInstance().lang);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(result);
                } catch (JSONException ignored) {
                }
                if (jsonObj == null)
                    return;
                if (jsonObj.optInt("code") != 1)
                    return;
                JSONArray list = jsonObj.optJSONObject("data").optJSONArray("list");
                planetArr = list;
                planetItems = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject optJSONObject = list.optJSONObject(i);
                    planetItems.add(new PlanetBean(optJSONObject.optString("text"), optJSONObject.optString("icon")));
                }
                mPlanetAdapter.setItems(planetItems);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //行星tips内容
    private void getTip(int tip_id) {
        RequestParams params = new RequestParams(AiContext.getGuoyuBaseUrl() + "/app/gpt/getTip?id=" + tip_id);
        params.addHeader("project", String.valueOf(AiContext.project));
        params.addHeader("lang", LangManager.getInstance().lang);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(result);
                } catch (JSONException ignored) {
                }
                if (jsonObj == null)
                    return;
                if (jsonObj.optInt("code") != 1)
                    return;
                JSONObject tip = jsonObj.optJSONObject("data").optJSONObject("tip");
                if (tip != null) {
                    tipText = tip.optString("text");
                    Object tag = self.edt.getTag(R.id.endAnim);
                    if (tag != null && (boolean) tag) {
                        self.edt.setText(tipText);
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public void setGptPageListener(GptPageListener onGptListener) {
        this.onGptListener = onGptListener;
    }

    /**
     * Waits for a layout pass in which the coordinator has a height, then removes itself and sizes
     * the collapsing toolbar. With isBan true it is 300 dp with scroll and exit-until-collapsed
     * flags, so the header scrolls away with the list. With false it fills the coordinator with no
     * scroll flags, so the header covers the empty screen.
     */
    private void banAppBarScroll(boolean isBan) {
        self.coordinator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int frameH = self.coordinator.getHeight();
                if (frameH == 0)
                    return;
                self.coordinator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) self.collapsingToolBar.getLayoutParams(); // 获取XML文件中设置的LayoutParams
                p.height = isBan ? DensityUtil.dip2px(getContext(), 300) : frameH;
                if (isBan) {
                    p.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                } else {
                    p.setScrollFlags(0);
                }
                self.collapsingToolBar.setLayoutParams(p); // 设置新的LayoutParams给控件
            }
        });


    }

    private void scrollToDown() {
        scrollToDown(0);
    }

    /**
     * The row count is read once: with rows, the list scrolls to the last one and the header
     * becomes collapsible and collapses; with none, the header is fixed and expanded. pageBottomH
     * is passed through as the second scroll argument.
     */
    private void scrollToDown(int pageBottomH) {
        int size = mAdapter.getData().size();
        if (size > 0) {
            self.recycleView.post(() -> {
                self.recycleView.smoothScrollToPosition(size - 1, pageBottomH);
            });
        }
        banAppBarScroll(size > 0);
        self.appBar.post(() -> self.appBar.setExpanded(size == 0));
    }

    /**
     * Toggles the soft keyboard in either direction; updateUi calls it only when isSoftShowing
     * says the keyboard is up, so the toggle hides it.
     */
    public void showHideSoft() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Treats the keyboard as showing when the visible frame ends above two thirds of the window;
     * for a 2400 px window the limit is 1600, so a bottom of 1400 counts as showing.
     */
    public boolean isSoftShowing() {
        int screenHeight = _mActivity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        _mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight * 2 / 3 > rect.bottom;
    }

    public void showKeybord(View edt) {
        InputMethodManager imm = (InputMethodManager) edt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        edt.requestFocus();
        imm.showSoftInput(edt, 0);

    }

    /**
     * Swaps the input mode icon and shows either the text box or the voice box. Entering text mode
     * shows the keyboard, except on the very first call; leaving it hides the keyboard if it seems
     * open.
     */
    private void updateUi(boolean isShowEdt) {
        this.isShowEdt = isShowEdt;
        self.leftImg.setImageResource(this.isShowEdt ? R.drawable.ic_fanyi_voice : R.drawable.ic_keyboard);
        self.edt.setVisibility(this.isShowEdt ? View.VISIBLE : View.GONE);
        self.voiceBox.setVisibility(!this.isShowEdt ? View.VISIBLE : View.GONE);
        if (isShowEdt) {
            if (isFirst) {
                isFirst = false;
                return;
            }
            showKeybord(self.edt);
        } else {
            if (isSoftShowing())
                showHideSoft();
        }
    }

    /**
     * Starts one question: the user row and a "..." placeholder reply row are queued, the socket
     * is made or reused, and a worker thread connects it. Once connected, the question is sent;
     * the incoming frames then fill the placeholder.
     */
    private void socket(String content, String finalFrom) {
        Log.d(TAG, "socket: ");
        isRequesting.set(true);
        addData(finalFrom, "user", content);
        addData(finalFrom, "assistant", "...");
        // One WebSocketManager is made lazily and reused for later questions; it is made again
        // when the user id differs from the one its URL carries.
        if (socket == null || socketUserId != AiContext.getUserId()) {
            socketUserId = AiContext.getUserId();
            socket = new WebSocketManager(GlobalConstants.server("wss://chat-ws.example/api/v2/chat?userId=" + AiContext.getUserId()));
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                socket.connect();
                socket.setWebSocketListener(new WebSocketManager.WebSocketListener() {
                    @Override
                    public void onConnected(Map<String, List<String>> map) {
                        Log.d(TAG, "onConnected: ");
                        isCallData = false;
                        sendSocet(finalFrom, content);
                    }

                    @Override
                    public void onConnecteError(WebSocketException exception) {
                        // A failed connection ends the request; the placeholder still reads "..."
                        // and requestingEnd removes it.
                        Log.d(TAG, "onConnecteError: " + exception.getMessage());
                        requestingEnd();
                    }

                    @Override
                    public void onDisConnect() {
                        Log.d(TAG, "onDisConnect: ");
                    }

                    // Handles each server frame. With code 200, type 4 carries movie ids, type 5
                    // actor ids, a data array is the end frame, and a data string is a text chunk.
                    // 10013 shows its message as the reply and ends it 200 ms later, while 10014
                    // wipes the current conversation and shows the frame's desc in a dialog. Any
                    // other code ends the reply, and an unparseable frame ends the request.
                    @Override
                    public void onTextMessage(String s) {
                        Log.d(TAG, "onTextMessage: " + s);
                        isCallData = true;
                        JSONObject result = null;
                        try {
                            result = new JSONObject(s);
                        } catch (JSONException e) {

                        }
                        if (result == null) {
                            requestingEnd();
                            return;
                        }
                        int code = result.optInt("code", 0);
                        if (code == 200) {
                            int shortType = result.optInt("type");
                            Log.d(TAG, "onTextMessage.type: " + shortType);
                            if (shortType == 4) {
                                JSONArray moviesIDs = result.optJSONArray("data");
                                if (onGptListener == null)
                                    return;
                                // The host resolves the ids, and its callback stores the resolved
                                // array as JSON text on the last row; requestingEnd later turns a
                                // non-empty movie value into a movie row.
                                onGptListener.refreshImg(arr -> {
                                    if (mAdapter.getData().size() > 0) {
                                        GptModel gptModel = mAdapter.getData().get(mAdapter.getData().size() - 1);
                                        gptModel.movie = arr.toString();
                                        mAdapter.setData(mAdapter.getData().size() - 1, gptModel);

                                       MyLogger.printJson(TAG, arr.toString());
                                    }

                                }, moviesIDs, false);


                            } else if (shortType == 5) { // get actor result
                                JSONArray actorIDs = result.optJSONArray("data");
                                if (onGptListener == null)
                                    return;
                                onGptListener.refreshImg(arr -> {
                                    if (mAdapter.getData().size() > 0) {
                                        GptModel gptModel = mAdapter.getData().get(mAdapter.getData().size() - 1);
                                        gptModel.actor = arr.toString();
                                        mAdapter.setData(mAdapter.getData().size() - 1, gptModel);
                                        MyLogger.printJson("ACTOR::", arr.toString());
                                    }

                                }, actorIDs, true);
                            } else {
                                JSONArray data = result.optJSONArray("data");
                                if (data != null) {//结束
                                    // In an end frame, the content of the array's second element
                                    // is kept as the row's org text, which refreshMessages uses as
                                    // the assistant's side of the history.
                                    endData(data.optJSONObject(1).optString("content"));
                                } else {
                                    updateData(result.optString("data"));

                                }
                            }
                        } else if (code == 10013) {
                            updateData(result.optString("message"));
                            uiHandler.postDelayed(() -> {
                                endData("");
                            }, 200L);
                        } else if (code == 10014) {
                            // Same reset as the delete button's confirm path, but it ends with a
                            // dialog showing the server's desc.
                            stopSocket();
                            getGPTParentDb().remove(parent_id.get());
                            try {
                                getGPTDb().query().equal(GptModel_.parent_id, parent_id.get()).build().remove();
                            } catch (Exception ignored) {

                            }

                            mAdapter.setNewInstance(new ArrayList<>());
                            parent_id.set(-1L);
                            banAppBarScroll(false);
                            self.appBar.setExpanded(true);
                            if (aiDrawer != null)
                                aiDrawer.setSyncParentId(-1L);
                            if (TTsPlayUtils.getInstance().isPlaying()) {
                                TTsPlayUtils.getInstance().stop();
                            }
                            TipsDialog gpt10014Dialog = new TipsDialog(getContext(), "gpt_10014", result.optString("desc"));
                            gpt10014Dialog.setOnItemClickListener(new TipsDialog.OnItemClickListener() {
                                @Override
                                public void leftClick() {
                                    gpt10014Dialog.dismiss();
                                }

                                @Override
                                public void rightClick() {
                                    gpt10014Dialog.dismiss();
                                }
                            });
                            gpt10014Dialog.show();
                        } else {
                            endData("");
                        }

                    }

                    // Finishes a reply. On the handler thread, a row still reading "..." got no
                    // text and is left for requestingEnd; otherwise org is stored, the row is
                    // saved under the parent, and the parent's content takes the reply text. If
                    // the adapter is still typing, requestingEnd waits for the write-end callback.
                    private void endData(String org) {
                        synchronized (this) {
                            uiHandler.post(() -> {

                                GptModel gptModel = mAdapter.getData().get(mAdapter.getData().size() - 1);

                                if (gptModel.content.equals("...")) {
                                    requestingEnd();
                                    return;
                                }
                                gptModel.org = org;
                                mAdapter.setData(mAdapter.getData().size() - 1, gptModel);
                                gptModel.parent_id = parent_id.get();
                                getGPTDb().put(gptModel);
                                GptParentModel gptParentModel = getGPTParentDb().get(parent_id.get());
                                gptParentModel.content = gptModel.content;
                                getGPTParentDb().put(gptParentModel);
                            });
                            if (mAdapter.isWriting()) {
                                mAdapter.setOnWriteListener(new GptAdapter.OnWriteListener() {
                                    @Override
                                    public void onWriteEnd() {
                                        mAdapter.setOnWriteListener(null);
                                        requestingEnd();
                                    }
                                });
                            } else {
                                requestingEnd();
                            }
                            refreshMessages();
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Rebuilds messages from the newest rows backwards, skipping movie list rows (ui_type 2) and
     * placeholders. The size check runs before each add, so at most seven rows are kept: with ten
     * eligible rows only the last seven remain. They are then reversed into chronological order.
     */
    private void refreshMessages() {
        messages = new JSONArray();
        List<GptModel> recent = new ArrayList<>();
        int position = mAdapter.getData().size();
        while (position > 0) {
            position--;
            if (recent.size() > 6)
                break;
            GptModel gptModel = mAdapter.getData().get(position);
            if (gptModel.ui_type == 2 || gptModel.content.equals("...")) {
                continue;
            }
            recent.add(gptModel);
        }
        Collections.reverse(recent);
        for (int i = 0; i < recent.size(); i++) {
            JSONObject message = new JSONObject();
            GptModel gptModel = recent.get(i);
            try {
                message.put("role", gptModel.role);
                message.put("content", gptModel.role.equals("user") ? gptModel.content : gptModel.org);
            } catch (Exception e) {

            }
            messages.put(message);
        }
    }

    /**
     * Closes a request on the handler thread. When the last row is a reply, it stops writing; if
     * it is blank or still "...", it is dropped as a failed reply. Otherwise it is saved, and
     * after 500 ms either a movie list row is added, with the actor row following its animation,
     * or the actor row is added directly.
     */
    private void requestingEnd() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                isRequesting.set(false);
                int last = mAdapter.getData().size() - 1;
                if (last > -1 && last < mAdapter.getData().size()) {
                    GptModel gptModel = mAdapter.getData().get(last);
                    if (!gptModel.role.equals("user")) {
                        gptModel.isWriting = false;
                        if (TextUtils.isEmpty(gptModel.content.trim()) || gptModel.content.equals("...")) {//错误回复
                            mAdapter.remove(gptModel);
                            scrollToDown();
                            return;
                        }
                        mAdapter.setData(mAdapter.getData().size() - 1, gptModel);
                        getGPTDb().put(gptModel);
                        if (!TextUtils.isEmpty(gptModel.movie)) {
                            isMovieAnimating.set(true);
                            mAdapter.setOnMovieAnimaningListener(new GptAdapter.OnMovieAnimaningListener() {
                                @Override
                                public void OnMovieAnimaningWringStart() {
                                    scrollToDown(1);
                                }

                                @Override
                                public void OnMovieAnimaningStart() {
                                    self.lt.setVisibility(View.VISIBLE);
                                    self.lt.setAnimation(R.raw.flash);
                                    self.lt.playAnimation();
                                    self.lt.addAnimatorListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            self.lt.setVisibility(View.GONE);
                                        }
                                    });
                                }

                                @Override
                                public void OnMovieAnimaningEnd() {
                                    // When no actor row follows, the movie animation ends the
                                    // animating state; otherwise addActor's end callback clears
                                    // it.
                                    if (TextUtils.isEmpty(gptModel.actor)) {
                                        isMovieAnimating.set(false);
                                    }
                                    addActor(gptModel);
                                }
                            });
                            uiHandler.postDelayed(() -> {
                                GptModel movieListItem = null;
                                try {
                                    // The movie list is a cloned row with ui_type 2 and writeIndex
                                    // 0 so it types from the start. The writing and
                                    // first-animation flags are set after the put and only affect
                                    // the row in memory.
                                    movieListItem = gptModel.clone();
                                } catch (CloneNotSupportedException ignored) {
                                }
                                if (movieListItem != null) {
                                    movieListItem.ui_type = 2;
                                    movieListItem.writeIndex = 0;
                                    getGPTDb().put(movieListItem);
                                    movieListItem.isWriting = true;
                                    movieListItem.firstMovieAnim = true;
                                    MyLogger.printStr("GPTUpdate", movieListItem.toString());
                                    scrollToDown();
                                    mAdapter.addData(movieListItem);
                                }
                            }, 500);
                        } else {
                            uiHandler.postDelayed(() -> addActor(gptModel), 500L);
                        }
                    }
                }
            }
        });
    }

    /**
     * Adds the actor list as a cloned row with ui_type 3, but only while the list is idle and not
     * computing layout, since RecyclerView rejects adapter changes during layout. If that is not
     * the case, it retries every 500 ms. A row without actor data adds nothing.
     */
    private void addActor(GptModel res) {
        if (TextUtils.isEmpty(res.actor))
            return;
        GptModel gptModel = res;
        if (self.recycleView.getScrollState() == SCROLL_STATE_IDLE && !self.recycleView.isComputingLayout()) {
            scrollToDown();
            isMovieAnimating.set(true);
            mAdapter.setOnActorAnimaningListener(new GptAdapter.OnActorAnimaningListener() {
                @Override
                public void OnActorAnimaningWrtingStart() {
                    scrollToDown();
                }

                @Override
                public void OnActorAnimaningStart() {
                    scrollToDown();
                    self.lt.setVisibility(View.VISIBLE);
                    self.lt.setAnimation(R.raw.flash);
                    self.lt.playAnimation();
                    self.lt.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            self.lt.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void OnActorAnimaningEnd() {
                    isMovieAnimating.set(false);
                }
            });
            GptModel actorListItem = null;
            try {
                actorListItem = gptModel.clone();
            } catch (CloneNotSupportedException ignored) {
            }
            if (actorListItem != null) {
                actorListItem.ui_type = 3;
                actorListItem.writeIndex = 0;
                getGPTDb().put(actorListItem);
                actorListItem.isWriting = true;
                actorListItem.firstMovieAnim = true;
                MyLogger.printStr("GPTUpdate", actorListItem.toString());
                mAdapter.addData(actorListItem);
            }
        } else {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addActor(res);
                }
            }, 500L);
        }
    }

    /**
     * Queues a row 250 ms later; socket() posts the user row and the placeholder back to back with
     * equal delays, so they arrive in call order. A real message is saved: the first one in a
     * conversation creates a parent record, whose id ObjectBox assigns on put and which becomes
     * parent_id, while later ones overwrite the parent's title. The "..." placeholder is only
     * shown, not saved.
     */
    private void addData(String finalFrom, String role, String content) {
        mAdapter.notifyDataSetChanged();
        scrollToDown();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    GptModel gptModel = new GptModel(role, content, finalFrom);
                    if (!content.equals("...")) {
                        if (parent_id.get() == -1L) {
                            GptParentModel gptParentModel = new GptParentModel(content, "");
                            getGPTParentDb().put(gptParentModel);
                            parent_id.set(gptParentModel.id);
                        } else {
                            GptParentModel gptParentModel = getGPTParentDb().get(parent_id.get());
                            gptParentModel.title = content;
                            getGPTParentDb().put(gptParentModel);
                        }
                        gptModel.parent_id = parent_id.get();
                        getGPTDb().put(gptModel);

                    }
                    gptModel.parent_id = parent_id.get();
                    // Any non-user row starts in its writing state so the adapter animates it.
                    gptModel.isWriting = !role.equals("user");
                    try {
                        mAdapter.addData(gptModel);
                    } catch (Exception e) {
                        MyLogger.printStr("UltraRec:::", "addData-失败=" + e.getMessage());
                    }

                    scrollToDown();
                }
            }
        }, 250L);
    }

    /**
     * Appends a streamed chunk to the last row, replacing the "..." placeholder on the first
     * chunk: "..." + "Hel" gives "Hel", and then + "lo" gives "Hello".
     */
    private void updateData(String text) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                int pressDataPosition = mAdapter.getData().size() - 1;
                if (pressDataPosition > -1 && pressDataPosition < mAdapter.getData().size()) {
                    GptModel gptModel = mAdapter.getData().get(pressDataPosition);

                    gptModel.isWriting = true;
                    if (gptModel.content.equals("..."))
                        gptModel.content = text;
                    else
                        gptModel.content = gptModel.content + text;
                    mAdapter.setData(pressDataPosition, gptModel);
                    scrollToDown();
                }
            }
        });
    }

    /**
     * Builds the question frame in a TreeMap, so its keys are in sorted order when
     * Sign.makeSignGpt puts the "sign" entry into the map, and Gson then writes the whole map as
     * the frame. from and to carry the same language tag, and session_id and timestamp are
     * separate clock reads.
     */
    private void sendSocet(String finalFrom, String content) {
        TreeMap<String, Object> signMap = new TreeMap<>();
        signMap.put("from", finalFrom);
        signMap.put("to", finalFrom);
        signMap.put("text", content);
        signMap.put("session_id", System.currentTimeMillis());
        signMap.put("messages", "[]");
        signMap.put("userId", AiContext.getUserId());
        signMap.put("appId", AiContext.GptAppId);
        signMap.put("type", 0);
        signMap.put("timestamp", System.currentTimeMillis());
        Sign.makeSignGpt(signMap);
        signMap.put("sign", signMap.get("sign"));

        Gson gson = new Gson();
        String json = gson.toJson(signMap);
        Log.d(TAG, "sendSocet: " + json);
        socket.sendMessage(json);

    }

    /**
     * Uses the wave view from ai_wave_view_lyt when it inflates; otherwise a full-width, 200 dp
     * MyRecordView is built instead. The recording methods call mRecorfView inside try blocks, and
     * their catch branches drive recordView_api when the wave view is absent.
     */
    private void initVoiceAnimView() {
        self.mRecordViewBox.removeAllViews();
        try {
            View wave_voice_view = LayoutInflater.from(_mActivity).inflate(R.layout.ai_wave_view_lyt, null);
            mRecorfView = wave_voice_view.findViewById(R.id.m_recordView);
            self.mRecordViewBox.addView(wave_voice_view);
        } catch (Exception ex) {
            Log.d("GPTFrag::", "initVoiceAnimView: " + ex.getMessage());
            recordView_api = new MyRecordView(_mActivity);
            recordView_api.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, DensityUtil.dip2px(getContext(), 200)));
            recordView_api.setVisibility(View.VISIBLE);
            self.mRecordViewBox.addView(recordView_api);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press first needs the record permission, then stops any speech playback and needs a
        // login; the rightBox records ug to be turned into zh, and the leftBox records zh to be
        // turned into ug.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            /**
             * ACTION_DOWN，手指刚触摸屏幕
             */
            if (!RxUtils.getInstance(_mActivity).getPermissions1("录音")) {
                Toast.makeText(_mActivity, "启用录音权限", Toast.LENGTH_SHORT).show();
                return true;
            }
            if (TTsPlayUtils.getInstance().isPlaying()) {
                TTsPlayUtils.getInstance().stop();
            }
            if (AiContext.isIsLogin() == false) {
                if (onGptListener != null)
                    onGptListener.intentLogin();
                else
                    Toast.makeText(_mActivity, "请登录", Toast.LENGTH_SHORT).show();
                return true;
            }

            boolean left_zh = (v == self.rightBox);

            // startRecord always returns false; the ACTION_MOVE and ACTION_UP that follow still
            // arrive here because the boxes are clickable (fragment_gpt.xml) and keep the touch.
            return startRecord(left_zh ? "ug" : "zh", left_zh ? "zh" : "ug");

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            /**
             * ACTION_MOVE，手指在屏幕移动
             */
            float moveY = event.getY();

            // A negative y means the finger has slid above the top of the box, which arms
            // cancelling; sliding back inside disarms it.
            if (moveY < 0) {// 上滑到外面，取消录音
                readyToCancel();
            } else {//未点击到外面
                normalMode();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {// 停止录音，有可能是人为松开手指，也有可能外界原因比如来电，如果是外界原因，将无法收到ACTION_UP消息，比如用户向上滑动准备取消发送，此时来了来电，则会收到该消息。
            // Both lifting the finger and a system cancel end the recording.
            stopRecord();
        }
        return false;
    }

    private boolean isListening() {
        if (commonVoiceManager == null) {
            return false;
        } else {
            return commonVoiceManager.isListening();
        }
    }

    /**
     * Ignores a new press while the manager is still listening. It takes the shared
     * ApiVoiceManager, points its callbacks at this fragment, starts recording and shows the
     * listening overlay.
     */
    private boolean startRecord(String from, String to) {
        if (isListening()) {
            return false;
        }
        if (commonVoiceManager == null) {
            commonVoiceManager = ApiVoiceManager.getInstance(_mActivity);
        }
        commonVoiceManager.setVoiceListener(GptFragment.this);
        if (commonVoiceManager != null) {
            commonVoiceManager.startRecord(from, to);
        }

        startRecordTime = System.currentTimeMillis();
        self.voiceParent.setVisibility(View.VISIBLE);
        try {
            mRecorfView.setVisibility(View.VISIBLE);
            displayMetrics = new DisplayMetrics();//屏幕的高、长、宽度等信息

            _mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            mRecorfView.init(displayMetrics);
        } catch (Exception e) {
            recordView_api.setVisibility(View.VISIBLE);

            recordView_api.setVisibleCircle(false);
            recordView_api.start();
        }
        self.speechStrTv.setVisibility(View.VISIBLE);
        self.speechStateTv.setText(LangManager.getString(R.string.listening));
        return false;
    }

    /**
     * A press shorter than 700 ms counts as cancelled, so a 500 ms tap calls cancelRecord and
     * sends nothing. normalMode at the end clears the flag for the next press.
     */
    private void stopRecord() {
        if (System.currentTimeMillis() - startRecordTime < 700L) {
            wantoCancel = true;
        }
        self.voiceParent.setVisibility(View.VISIBLE);
        try {
            mRecorfView.setVisibility(View.INVISIBLE);
            mRecorfView.speechEnded();
        } catch (Exception e) {
            recordView_api.setVisibility(View.INVISIBLE);
            recordView_api.readyToCancel();
        }
        dismissLoading();
        if (commonVoiceManager != null) {
            if (wantoCancel) {
                commonVoiceManager.cancelRecord();
            } else {
                commonVoiceManager.stopRecord();
            }
        }
        normalMode();
    }

    /**
     * Hides the recording overlay and clears the speech text.
     */
    private void dismissLoading() {
        self.voiceParent.setVisibility(View.GONE);
        try {
            mRecorfView.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            recordView_api.setVisibility(View.INVISIBLE);
            recordView_api.normalMode();
        }
        self.speechStrTv.setVisibility(View.INVISIBLE);
        self.speechStrTv.setText("");
    }

    /**
     * Arms cancelling and shows the release-to-cancel hint.
     */
    private void readyToCancel() {
        wantoCancel = true;
        self.speechStateTv.setText(LangManager.getString(R.string.up_to_cancel));
        try {
            mRecorfView.speechEnded();
        } catch (Exception e) {
            recordView_api.readyToCancel();
        }
    }

    /**
     * Disarms cancelling and shows the listening hint again.
     */
    private void normalMode() {
        wantoCancel = false;
        self.speechStateTv.setText(LangManager.getString(R.string.listening));
        try {
            mRecorfView.speechStarted();
        } catch (Exception e) {
            recordView_api.normalMode();
        }
    }

    @Override
    public void getAdilToken(final Call call) {
        if (onGptListener != null) {
            onGptListener.getAdilToken(() -> call.call());
        }
    }

    @Override
    public void onStartTranslate(String from, String to, String string) {

        // VoiceRecogListener passes (text, from, to), so "from" here holds the recognized text and
        // "to" the language it was spoken in; the text is sent as the question in that language.
        socket(from, to);


    }

    @Override
    public void onVolumeUpdate(int volume) {

    }

    @Override
    public void onError(RecogError recogError) {
        // Shows the recognition error; appending "" lets a null message print instead of throwing.
        Toast.makeText(_mActivity, recogError.getMsg() + "", Toast.LENGTH_SHORT).show();
    }


    public interface OnPlayEndListener {
        void playStart();

        void playEnd();
    }

    /**
     * Speech playback stops whenever the page is hidden.
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        TTsPlayUtils.getInstance().stop();
    }

    /**
     * Categories and planets are fetched once, one second after the first visible moment after the
     * splash; later they are fetched again only when the language changes.
     */
    boolean isFirstGetCats = true;
    Handler uiHandler = new Handler();

    /**
     * Once the splash has ended, it restyles the system bars and redraws the list. The first time,
     * it finds the enclosing AiDrawerLayout by walking up the view parents, lets drawer picks call
     * setParent_id and loads the drawer's current conversation, then schedules the first data
     * fetch.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        MyLogger.printStr("GPTFG:::", "onVisible.isFirstGetCats=" + isFirstGetCats + "  ConstantUtil.isStopSplashAnim=" + ConstantUtil.isStopSplashAnim);
        if (ConstantUtil.isStopSplashAnim) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)// 不预留系统栏位置
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .statusBarColor(R.color.qmui_config_color_transparent)//状态栏颜色，不写默认透明色
                    .statusBarDarkFont(false) //状态栏字体是深色，不写默认为亮色
                    .fullScreen(false)
                    .navigationBarColor(R.color.black_1D1D1E)//导航栏颜色，不写默认黑色
                    .init();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }

            if (aiDrawer == null && self != null) {
                ViewParent parent = self.getRoot().getParent();
                while (parent != null) {
                    if (parent instanceof AiDrawerLayout) {
                        break;
                    }
                    parent = parent.getParent();
                }
                if (parent != null && parent instanceof AiDrawerLayout) {
                    aiDrawer = (AiDrawerLayout) parent;
                    aiDrawer.setOnclickListener(this::setParent_id);
                    setParent_id(aiDrawer.getParentId());
                }
            }
            if (isFirstGetCats) {
                uiHandler.postDelayed(() -> {
                    requestHttp();
                    requestPlanet();
                }, 1000L);
                isFirstGetCats = false;
            }
        }

        // A language change since the last visit refetches the categories and planets in the new
        // language.
        if (!lang.equals(LangManager.getInstance().getLang())) {
            lang = LangManager.getInstance().getLang();
            requestHttp();
            requestPlanet();
        }
    }

    /**
     * Callbacks the host supplies for navigation, login, splash, token fetching and turning movie
     * or actor ids into displayable data.
     */
    public interface GptPageListener {
        void OnMovieItemClick(boolean m_or_a, int ID);

        void OnActorItemClick(int ID);

        interface CallImgRefresh {
            void call(JSONArray moviesImage);
        }

        interface CallToken {
            void call();
        }

        /**
         * m_actor is true for actor ids (frame type 5) and false for movie ids (type 4); the
         * callback receives the resolved array.
         */
        void refreshImg(CallImgRefresh callImgRefresh, JSONArray ids, boolean m_actor);

        void movieRating(ImageView imageView, String moviePair);

        void getAdilToken(CallToken callToken);

        void intentLogin();

        void startSplashAnim();
    }

}
