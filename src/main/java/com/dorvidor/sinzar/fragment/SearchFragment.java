/*
 * Drives a search screen with three states. The idle state shows a history chip row, a menu row
 * and a horizontal card list. A suggestion list appears while typing, and a paged result list with
 * filter tabs appears once a query runs. Typed text, voice results, history chips, suggestions,
 * cards and an incoming "key" argument all lead to requstSearch, which checks admin id shortcuts
 * before calling the paged overload. Three shared fields tie the callbacks together:
 * isRequestSearch skips the suggestion request for one text change, isClickTab keeps a tab's
 * single result in the list, and page counts the pages fetched for the current query. History is
 * stored in shared preferences as a JSON array, rewritten on a worker thread and then redrawn on
 * the UI thread.
 */
package com.dorvidor.sinzar.fragment;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.dorvidor.base.FontCache;
import com.dorvidor.base.UIText;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.SearchAdapter;
import com.dorvidor.sinzar.adapter.SearchCardsAdapter;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.SearchBean;
import com.dorvidor.sinzar.bean.SearchCardsBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.KeyboardUtil;
import com.dorvidor.sinzar.utils.RxUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.view.MyWaveView;
import com.dorvidor.sinzar.view.TabSlider;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Implements OnTouchListener so both microphone buttons send press and release to the same
 * recorder handling in onTouch.
 */
public class SearchFragment extends BaseFragment implements View.OnTouchListener {

    @ViewInject(R.id.edt)
    EditText edt;

    @ViewInject(R.id.close_edt_img)
    View close_edt_img;

    @ViewInject(R.id.mRefresh)
    SmartRefreshLayout mRefresh;

    @ViewInject(R.id.contentRec)
    RecyclerView contentRec;

    /**
     * Adapter for the paged result list; page 1 replaces its data and later pages append to it.
     */
    private SearchAdapter mAdapter;
    /**
     * Holds the menu entries inflated from the "actions" array; its child count decides whether
     * the menu row comes back when the query is cleared.
     */
    @ViewInject(R.id.flowBox)
    LinearLayout menuFlowBox;

    @ViewInject(R.id.zh_mic)
    View zh_mic;

    @ViewInject(R.id.horizontalRec)
    RecyclerView horizontalRec;

    /**
     * Spacer whose height follows the soft keyboard through the listener in initData; its layout
     * params must be LinearLayout params for the casts there to work.
     */
    @ViewInject(R.id.keyBordTmpView)
    View keyBordTmpView;

    /**
     * History row container; it is shown only when hisArr has entries and is hidden whenever a
     * search runs.
     */
    @ViewInject(R.id.hisScroll)
    HorizontalScrollView hisScroll;
    @ViewInject(R.id.hisHeaderBox)
    LinearLayout hisHeaderBox;

    @ViewInject(R.id.hisFlowBox)
    LinearLayout hisFlowBox;

    /**
     * Level meter shown while a microphone button is held; callAudioDb feeds it.
     */
    @ViewInject(R.id.waveView)
    MyWaveView recordView;

    private File mAudioDir;

    private RxPermissions rxPermissions;
    @ViewInject(R.id.ug_mic)
    View ug_mic;
    @ViewInject(R.id.scrollView)
    HorizontalScrollView menuScrollView;
    @ViewInject(R.id.tabSlider)
    TabSlider tabSlider;
    /**
     * Overlay shown together with the level meter during recording.
     */
    @ViewInject(R.id.masikView)
    View masikView;
    @ViewInject(R.id.sear_recommend_box)
    LinearLayout sear_recommend_box;
    @ViewInject(R.id.sear_recommend_scroll)
    NestedScrollView sear_recommend_scroll;
    @ViewInject(R.id.main_scroll)
    NestedScrollView main_scroll;
    /**
     * Confirmation dialog for wiping history; its right button writes an empty array to storage.
     */
    private YesNoDialog clearDialog;

    /**
     * Next result page to request for the current query; it is reset to 1 on every fresh search or
     * tab change and rises only after a page returns rows.
     */
    private int page = 1;

    /**
     * Read from the "pageType" argument with "" as default; the value "qanal" makes back and the
     * left button leave the screen at once instead of first clearing the query.
     */
    private String pageType;
    /**
     * Adapter for the horizontal cards; the item decoration reads its size to find the last card.
     */
    private SearchCardsAdapter mCardsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragment;
    }

    /**
     * Requires the fragment to have arguments, since getArguments() is dereferenced here. It sizes
     * the wave view to screen width by 100dp and shows the loading state that requestHttp later
     * replaces. It wires the search field and then calls initData.
     */
    @Override
    protected void initView(View view) {
        rxPermissions = new RxPermissions(_mActivity);
        recordView.init(DensityUtil.getScreenWidth(requireContext()), DensityUtil.dip2px(requireContext(), 100));
        pageType = getArguments().getString("pageType", "");
        MyLogger.printStr("initView::arg=" + getArguments().toString());
        stateLayout.showLoadingView();
        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key works like the search icon. A blank trimmed query is
                // consumed with true so nothing happens; otherwise the text goes to history and a
                // fresh search starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = edt.getText().toString().trim();
                    if (s.length() == 0) {
                        return true;
                    }
                    addHisItem(s);
                    page = 1;
                    requstSearch(s);
                }

                return false;
            }
        });
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field returns to the idle layout. Each idle section comes back only if
                // it has content: history when hisArr is non-empty, the menu when menuFlowBox has
                // children, and the cards when their adapter holds data.
                String query = edt.getText().toString().trim();
                if (query.length() == 0) {
                    close_edt_img.setVisibility(View.GONE);
                    sear_recommend_scroll.setVisibility(View.GONE);
                    main_scroll.setVisibility(View.VISIBLE);
                    mRefresh.setVisibility(View.GONE);
                    tabSlider.setVisibility(View.GONE);
                    if (hisArr != null && hisArr.length() > 0) {
                        hisHeaderBox.setVisibility(View.VISIBLE);
                        hisScroll.setVisibility(View.VISIBLE);
                    } else {
                        hisHeaderBox.setVisibility(View.GONE);
                        hisScroll.setVisibility(View.GONE);
                    }

                    if (menuFlowBox.getChildCount() > 0) {
                        menuScrollView.setVisibility(View.VISIBLE);
                    } else {
                        menuScrollView.setVisibility(View.GONE);
                    }
                    if (mCardsAdapter != null && mCardsAdapter.getData().size() > 0) {
                        horizontalRec.setVisibility(View.VISIBLE);
                    } else {
                        horizontalRec.setVisibility(View.GONE);
                    }
                } else {
                    close_edt_img.setVisibility(View.VISIBLE);
                    // Code that calls setText itself (voice, history chips, the "key" argument)
                    // sets isRequestSearch first, so that change skips the suggestion request. The
                    // flag is cleared on every non-empty change, so only that one change is
                    // skipped. Example: a voice result "abc" sets the flag, setText fires this
                    // callback once with no suggestion request, and the next keystroke finds the
                    // flag false.
                    if (!isRequestSearch) {
                        sear_recommend_scroll.setVisibility(View.VISIBLE);
                        main_scroll.setVisibility(View.GONE);
                        requestSearchRecommend(query);
                    }
                    isRequestSearch = false;
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initData();
    }

    /**
     * Posts the current text to the suggestion endpoint and rebuilds the suggestion list from the
     * response's data array. A response code other than 1 leaves the old rows in place, and
     * network errors are ignored.
     */
    private void requestSearchRecommend(String query) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("text", query);
        postRequest("/api/index/searchTextRecommendV2", params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo basePojo) {
                // The reply can arrive after the fragment has left its activity; returning here
                // keeps requireContext and the views from being used then.
                if (!isAdded() || isDetached()) {
                    return;
                }
                if (basePojo.code != 1) {
                    return;
                }
                try {
                    JSONArray jsonArray = new JSONArray(basePojo.data.toString());
                    // Old rows are cleared first. The scroll reset is posted so it runs after the
                    // new rows are laid out.
                    sear_recommend_box.removeAllViews();
                    sear_recommend_scroll.post(new Runnable() {
                        @Override
                        public void run() {
                            sear_recommend_scroll.scrollTo(0, 0);
                        }
                    });
                    // Each suggestion becomes a 50dp full-width centred row. Its text is drawn in
                    // white with a font that FontCache loads from the fonts asset folder, named by
                    // a string resource.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String name = jsonArray.optJSONObject(i).optString("name");
                        UIText text = new UIText(_mActivity);
                        text.setPadding(DensityUtil.dip2px(requireContext(), 8), 0, DensityUtil.dip2px(requireContext(), 8), 0);
                        text.setText(name);
                        Typeface typeface = FontCache.getInstance().getTypeface("fonts/" + getString(R.string.font_name_alkatip_kitap_tom), _mActivity);
                        text.setTypeface(typeface);
                        text.setGravity(Gravity.CENTER);
                        text.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                        text.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(requireContext(), 50)));
                        // Tapping a suggestion fills the field with the cursor at its end, saves
                        // the text to history and starts a fresh search from page 1.
                        text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                edt.setText(name);
                                edt.setSelection(name.length());
                                addHisItem(name);
                                page = 1;
                                requstSearch(name);
                            }
                        });
                        sear_recommend_box.addView(text);
                        // Dividers of 0.5dp with 16dp side margins go only between rows, so n
                        // suggestions get n−1 dividers; three suggestions give row, line, row,
                        // line, row.
                        if (i < jsonArray.length() - 1) {
                            View vImg = new View(_mActivity);
                            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(requireContext(), 0.5f));
                            linearLayoutParams.leftMargin = DensityUtil.dip2px(requireContext(), 16);
                            linearLayoutParams.rightMargin = DensityUtil.dip2px(requireContext(), 16);
                            vImg.setLayoutParams(linearLayoutParams);
                            vImg.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.black_1D1D1E));
                            sear_recommend_box.addView(vImg);
                        }
                    }
                    View vFoot = new View(_mActivity);
                    sear_recommend_box.addView(vFoot, 1, DensityUtil.dip2px(requireContext(), 95));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }

    /**
     * Wires voice input, the result list, the cards, history, the clear dialog and the keyboard
     * spacer, then starts the idle-content request; initView calls it after the field listeners
     * are set.
     */
    @Override
    protected void initData() {
        initRecorder(new RecorderCall() {
            @Override
            public void callString(String result) {
                // An empty recognition result is dropped. Otherwise it is saved to history and
                // searched, with isRequestSearch set so the setText below does not also fetch
                // suggestions.
                if (!result.isEmpty()) {
                    addHisItem(result);
                    isRequestSearch = true;
                    edt.setText(result);
                    edt.setSelection(result.length());
                    requstSearch(result);
                }
            }

            @Override
            public void callAudioDb(int db) {
                recordView.audioDb(db);
            }
        });
        zh_mic.setOnTouchListener(this);
        ug_mic.setOnTouchListener(this);
        contentRec.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter = new SearchAdapter(new ArrayList<>());
        contentRec.setAdapter(mAdapter);
        // The routing order matters. A row with type 5 opens DuanjuDetailFragment with its id
        // under "param", even if other fields also match. Next, data_type 9 opens StudioFragment
        // as an actor, then is_toplam 1 opens CollectionFragment, and anything else opens
        // DetailFragment. requstSearch uses the same order when it opens a single result directly.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchBean dataBean = mAdapter.getData().get(position);
                if (dataBean.type == 5) {
                    goFragment(SearchFragment.this, new DuanjuDetailFragment(), "param", String.valueOf(dataBean.id));
                } else if (dataBean.data_type == 9) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(dataBean.id));
                    bundle.putString("type", "actor");
                    goFragment(SearchFragment.this, new StudioFragment(), bundle);
                } else if (dataBean.is_toplam == 1) {
                    goFragment(SearchFragment.this, new CollectionFragment(), "id", String.valueOf(dataBean.id));
                } else {
                    goFragment(SearchFragment.this, new DetailFragment(), "id", String.valueOf(dataBean.id));
                }
            }
        });
        // The user is read once here, so the long-press check uses whoever was signed in when
        // initData ran.
        UserModle user = App.getInstance().getUser_2();
        // Long press always returns true to consume the gesture. Only a user with rule 1 gets the
        // admin dialog, which is created on first use and filled with the row's name and id. Any
        // exception while filling or showing it is swallowed.
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (user != null && user.rule == 1) {
                    if (adminDialog == null) {
                        adminDialog();
                    }
                    SearchBean dataBean = mAdapter.getData().get(position);
                    try {
                        adminNameTv.setText(dataBean.name);
                        adminId = dataBean.id;
                        adminidTv.setText("ID=" + dataBean.id);
                        adminDialog.show();
                    } catch (Exception ignored) {

                    }

                }
                return true;
            }
        });

        // In right-to-left languages the card list lays out reversed, so the first card sits at
        // the right edge.
        boolean b = LangManager.getInstance().isRtl();
        mCardsAdapter = new SearchCardsAdapter(new ArrayList<>());
        horizontalRec.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.HORIZONTAL, b));
        int dip2px = DensityUtil.dip2px(requireContext(), 10);
        int dp16 = DensityUtil.dip2px(requireContext(), 16);
        // Spacing is set by rewriting each card's margins rather than outRect. The first card gets
        // 16dp on its leading side and the others 10dp; the last card gets 16dp on its trailing
        // side and the rest 0. Example, left-to-right with three cards: card 0 has left 16 and
        // right 0, card 1 has left 10 and right 0, card 2 has left 10 and right 16. Right-to-left
        // swaps left and right.
        horizontalRec.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                if (b) {
                    if (childAdapterPosition == 0) {
                        layoutParams.rightMargin = dp16;
                    } else {
                        layoutParams.rightMargin = dip2px;
                    }

                    // With an empty adapter the trailing margin is left untouched.
                    if (mCardsAdapter.getData().size() > 0) {
                        if (childAdapterPosition == mCardsAdapter.getData().size() - 1) {
                            layoutParams.leftMargin = dp16;
                        } else {
                            layoutParams.leftMargin = 0;
                        }
                    }

                } else {
                    if (childAdapterPosition == 0) {
                        layoutParams.leftMargin = dp16;
                    } else {
                        layoutParams.leftMargin = dip2px;
                    }

                    if (mCardsAdapter.getData().size() > 0) {
                        if (childAdapterPosition == mCardsAdapter.getData().size() - 1) {
                            layoutParams.rightMargin = dp16;
                        } else {
                            layoutParams.rightMargin = 0;
                        }
                    }

                }
                view.setLayoutParams(layoutParams);
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        // A card tap saves its name to history and opens the item. Type 5 cards return early, so
        // they skip the analytics call; the others log an event keyed by the id of the card at
        // that position.
        mCardsAdapter.setOnPostSearchListener(new SearchCardsAdapter.PostSearch() {
            @Override
            public void postSearch(int position, String name, int id, int is_toplam, int type) {
                addHisItem(name);
                if (type == 5) {
                    goFragment(SearchFragment.this, new DuanjuDetailFragment(), "param", String.valueOf(id));
                    return;
                }
                if (is_toplam == 1) {
                    goFragment(SearchFragment.this, new CollectionFragment(), "id", String.valueOf(id));
                } else {
                    goFragment(SearchFragment.this, new DetailFragment(), "id", String.valueOf(id));
                }
                SearchCardsBean searchCardsBean = mCardsAdapter.getData().get(position);
                countAnalytics("btn_search_card_" + searchCardsBean.id, "搜索页面-CARD-" + searchCardsBean.name);
            }
        });
        horizontalRec.setAdapter(mCardsAdapter);
        // History chips are drawn before the idle-content request, which runs asynchronously; its
        // callback later fills the menu and the cards.
        addHisInfo();
        requestHttp();
        initClearDialog();
        // keep a spacer view as tall as the soft keyboard
        KeyboardUtil keyboardUtil = new KeyboardUtil(_mActivity);
        keyboardUtil.setOnKeyboardChangeListener(new KeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) keyBordTmpView.getLayoutParams();
                layoutParams.height = keyboardHeight;
                keyBordTmpView.setLayoutParams(layoutParams);
            }

            @Override
            public void onKeyboardHide() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) keyBordTmpView.getLayoutParams();
                layoutParams.height = 0;
                keyBordTmpView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * The left button only closes the dialog. The right button overwrites the stored history with
     * an empty array and resets hisArr, so the watcher's empty branch keeps the history row hidden
     * from then on. Chips already in hisFlowBox are hidden but not removed.
     */
    private void initClearDialog() {
        clearDialog = new YesNoDialog(_mActivity, "clearHis");
        clearDialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
            @Override
            public void leftClick() {
                clearDialog.dismiss();
            }

            @Override
            public void rightClick() {
                SPUtils.saveString(_mActivity, "searchHis", "json", "[]");
                hisArr = new JSONArray();
                hisHeaderBox.setVisibility(View.GONE);
                hisScroll.setVisibility(View.GONE);
                clearDialog.dismiss();
            }
        });
    }

    /**
     * Loads the idle-screen content with a GET. Code 1 switches the state layout to content and
     * builds the menu and cards; any other code or a network error shows the error view. A body
     * that is not a JSON object leaves the success state showing with nothing built.
     */
    private void requestHttp() {
        getRequest("/api/index/searchInfoV2", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo basePojo) {
                if (!isAdded() || isDetached()) {
                    return;
                }
                if (basePojo.code == 1) {
                    stateLayout.showSuccessView();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(basePojo.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject == null) {
                        return;
                    }
                    JSONArray actions = jsonObject.optJSONArray("actions");
                    boolean b = LangManager.getInstance().isRtl();
                    menuFlowBox.removeAllViews();
                    List<String> colorList = new ArrayList<>();
                    if (actions != null) {
                        MyLogger.printJson(actions.toString());
                        for (int i = 0; i < actions.length(); i++) {
                            JSONObject itemData = actions.optJSONObject(i);
                            // Icon URLs that end in ".svg" have that text replaced with ".png"
                            // before loading. Example: ".../a.svg" becomes ".../a.png".
                            String src = itemData.optString("src1");
                            if (src.endsWith(".svg")) {
                                src = src.replace(".svg", ".png");
                            }
                            String name = itemData.optString("name");
                            String color = itemData.optString("color");
                            // Colors are kept in action order so the card with the same index can
                            // reuse them below.
                            colorList.add(color);
                            int open_type = itemData.optInt("open_type");
                            String url = itemData.optString("url");
                            View child = LayoutInflater.from(_mActivity).inflate(R.layout.home_menu_item_lyt, menuFlowBox, false);
                            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                            // Margins follow the same pattern as the cards but with 42.6dp between
                            // entries: the first entry gets 16dp on its leading side and the last
                            // gets 16dp on its trailing side.
                            if (b) {
                                if (i == 0) {
                                    linearLayoutParams.rightMargin = DensityUtil.dip2px(requireContext(), 16);
                                } else {
                                    linearLayoutParams.rightMargin = DensityUtil.dip2px(requireContext(), 42.6f);
                                }
                                if (i == actions.length() - 1) {
                                    linearLayoutParams.leftMargin = DensityUtil.dip2px(requireContext(), 16);
                                } else {
                                    linearLayoutParams.leftMargin = 0;
                                }
                            } else {
                                if (i == 0) {
                                    linearLayoutParams.leftMargin = DensityUtil.dip2px(requireContext(), 16);
                                } else {
                                    linearLayoutParams.leftMargin = DensityUtil.dip2px(requireContext(), 42.6f);
                                }
                                if (i == actions.length() - 1) {
                                    linearLayoutParams.rightMargin = DensityUtil.dip2px(requireContext(), 16);
                                } else {
                                    linearLayoutParams.rightMargin = 0;
                                }
                            }
                            View img_bg = child.findViewById(R.id.img_bg);
                            img_bg.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.red));
                            ImageView img = child.findViewById(R.id.img);
                            TextView tv = child.findViewById(R.id.tv);
                            img_bg.setBackgroundColor(Color.parseColor(color));
                            GlideUtils.load(img, src);
                            tv.setText(name);
                            // open_type 4 starts AppLoadFragment with the item's icon, name,
                            // params and url; every other type goes to intentFragment with the
                            // url. Both paths log an analytics event with the item id.
                            child.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (open_type == 4) {
                                        AppLoadFragment appLoadFragment = new AppLoadFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("img", itemData.optString("icon"));
                                        bundle.putString("name", name);
                                        bundle.putString("param", itemData.optString("params"));
                                        bundle.putString("url", url);
                                        appLoadFragment.setArguments(bundle);
                                        start(appLoadFragment);
                                    } else {
                                        intentFragment(SearchFragment.this, open_type, url);
                                    }
                                    countAnalytics("btn_search_menu_" + itemData.optString("id"), "搜索页面-MENU-" + itemData.optString("name") + "按钮");
                                }
                            });
                            menuFlowBox.addView(child);
                            // Posted once per entry so the scroll runs after layout. In
                            // right-to-left it scrolls by a huge value, which HorizontalScrollView
                            // clamps to its maximum, bringing the rightmost first entry into view;
                            // left-to-right goes back to 0.
                            menuScrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    menuScrollView.scrollTo(b ? 9999999 : 0, 0);
                                }
                            });
                        }
                    }
                    // A missing "cards" array hides the card row. Card i takes the color of action
                    // i when one exists; with two actions and three cards, the third card keeps
                    // the color it was parsed with.
                    JSONArray cardsData = jsonObject.optJSONArray("cards");
                    if (cardsData != null) {
                        horizontalRec.setVisibility(View.VISIBLE);
                        List<SearchCardsBean> homeCardList = GsonUtils.parseJsonArrayWithGson(cardsData.toString(), SearchCardsBean.class);
                        for (int i = 0; i < homeCardList.size(); i++) {
                            if (i < colorList.size()) {
                                homeCardList.get(i).color = colorList.get(i);
                            }
                        }
                        mCardsAdapter.setNewInstance(homeCardList);
                    } else {
                        horizontalRec.setVisibility(View.GONE);
                    }
                    // A non-empty "key" argument is searched only after the idle content has
                    // loaded, so its results replace the idle screen. The flag stops the setText
                    // from also fetching suggestions.
                    String key = getArguments().getString("key", "");
                    if (!TextUtils.isEmpty(key)) {
                        addHisItem(key);
                        isRequestSearch = true;
                        edt.setText(key);
                        edt.setSelection(key.length());
                        requstSearch(key);
                    }
                } else {
                    stateLayout.showErrorView();
                }
            }

            @Override
            public void onError(Throwable ex) {
                stateLayout.showErrorView();
            }
        });
    }

    /**
     * One-shot flag set before a programmatic setText; the watcher's next non-empty change
     * consumes it.
     */
    private boolean isRequestSearch = false;

    /**
     * Lets addHisInfo set the history row's visibility only on its first run; later redraws, which
     * follow searches, leave the row as the search left it.
     */
    boolean isFirst = true;
    /**
     * In-memory copy of the stored history, oldest first; each addHisInfo call reloads it.
     */
    private JSONArray hisArr;

    /**
     * Reads the stored history and rebuilds the chip row newest first by walking the array from
     * its end. If the stored text does not parse as a JSON array, the error is logged before any
     * view is removed, so the row stays as it was.
     */
    private void addHisInfo() {
        String json = SPUtils.getString(_mActivity, "searchHis", "json", "[]");
        MyLogger.printJson(getTag(), json);
        try {
            hisArr = new JSONArray(json);
            if (isFirst) {
                isFirst = false;
                if (hisArr.length() == 0) {
                    hisHeaderBox.setVisibility(View.GONE);
                    hisScroll.setVisibility(View.GONE);
                } else {
                    hisHeaderBox.setVisibility(View.VISIBLE);
                    hisScroll.setVisibility(View.VISIBLE);
                }
            }
            hisFlowBox.removeAllViews();
            boolean rtl = LangManager.getInstance().isRtl();
            for (int i = hisArr.length() - 1; i >= 0; i--) {
                String text = hisArr.optJSONObject(i).optString("text");
                QMUIFrameLayout child = new QMUIFrameLayout(_mActivity);
                child.setRotation(LangManager.getInstance().isRtl() ? 180 : 0);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(requireContext(), 35));
                // The newest chip (highest index, drawn first) gets a 16dp left margin and the
                // others 10dp; the oldest (index 0, drawn last) also gets 16dp on the right.
                // Example with three entries: index 2 has left 16, index 1 has left 10, index 0
                // has left 10 and right 16.
                if (i == hisArr.length() - 1) {
                    linearLayoutParams.leftMargin = DensityUtil.dip2px(requireContext(), 16);
                } else {
                    linearLayoutParams.leftMargin = DensityUtil.dip2px(requireContext(), 10);
                }
                if (i == 0) {
                    linearLayoutParams.rightMargin = DensityUtil.dip2px(requireContext(), 16);
                }

                child.setLayoutParams(linearLayoutParams);
                child.setRadius(DensityUtil.dip2px(requireContext(), 3));
                child.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.black_1D1D1E));
                UIText textView = new UIText(_mActivity);
                textView.setPadding(DensityUtil.dip2px(requireContext(), 8), 0, DensityUtil.dip2px(requireContext(), 8), 0);
                textView.setTextSize(13);
                Typeface typeface = FontCache.getInstance().getTypeface("fonts/" + getString(R.string.font_name_alkatip_kitap_tom), _mActivity);
                textView.setTypeface(typeface);
                textView.setTextColor(ContextCompat.getColor(_mActivity, R.color.gray_797679));
                textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                textView.setGravity(Gravity.CENTER);
                textView.setText(text);

                child.addView(textView);
                // A chip searches its text directly without writing history, so its place in the
                // row does not change. The flag keeps the setText from fetching suggestions.
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        isRequestSearch = true;
                        edt.setText(text);
                        edt.setSelection(text.length());
                        requstSearch(text);
                    }
                });
                hisFlowBox.addView(child);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Click handler that xUtils binds to the four listed ids.
     */
    @Event(value = {R.id.clearImg, R.id.close_edt_img, R.id.search_img, R.id.left_img})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.clearImg:
                clearDialog.show();
                countAnalytics("btn_search_clear_his", "搜索页面-清理搜索历史按钮");
                break;
            case R.id.close_edt_img:
                edt.setText("");
                break;
            case R.id.search_img:
                String s = edt.getText().toString().trim();
                if (s.length() == 0) {
                    return;
                }
                addHisItem(s);
                page = 1;
                requstSearch(s);
                break;
            case R.id.left_img:
                // On a page type other than "qanal" with text present, the first tap only clears
                // the query, and the watcher returns the screen to the idle layout. Otherwise the
                // fragment is popped. onBackPressedSupport follows the same rule.
                if (!pageType.equals("qanal") && !edt.getText().toString().trim().isEmpty()) {
                    edt.setText("");
                    return;
                }
                pop();
                break;
        }
    }

    /**
     * Saves a query to history on a worker thread, using the MD5 of the text as its key. A
     * matching entry is removed and the new one appended, so repeating a query moves it to newest
     * instead of duplicating it. Example: history [a, b] plus "a" becomes [b, a]. The chip row is
     * then rebuilt on the UI thread.
     */
    private void addHisItem(String trim) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String md5 = MD5.md5(trim);
                String json = SPUtils.getString(_mActivity, "searchHis", "json", "[]");
                try {
                    JSONArray jsonArray = new JSONArray(json);
                    int def = -1;
                    // Only the last matching index is kept; since every add removes the earlier
                    // copy, at most one match is expected.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.optJSONObject(i).optString("md5").equals(md5)) {
                            def = i;
                        }
                    }
                    if (def != -1) {
                        jsonArray.remove(def);
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("md5", md5);
                    jsonObject.put("text", trim);
                    jsonArray.put(jsonObject);
                    MyLogger.printJson(getTag(), jsonArray.toString());
                    SPUtils.saveString(_mActivity, "searchHis", "json", jsonArray.toString());
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addHisInfo();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void requstSearch(String s) {
        if (App.getInstance().isLogin() && App.getInstance().getUser_2().rule == 1) {
            if (s.startsWith("@M") || s.startsWith("@C") || s.startsWith("@A") || s.startsWith("@S")) {
                String trim = s.substring(2).trim();
                if (s.startsWith("@M")) {
                    goFragment(SearchFragment.this, new DetailFragment(), "id", trim);
                } else if (s.startsWith("@C")) {
                    goFragment(SearchFragment.this, new CollectionFragment(), "id", trim);
                } else if (s.startsWith("@A")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", trim);
                    bundle.putString("type", "actor");
                    goFragment(SearchFragment.this, new StudioFragment(), bundle);

                } else if (s.startsWith("@S")) {
                    goFragment(SearchFragment.this, new StudioFragment(), "id", trim);
                }
                return;
            }
        }

        page = 1;
        isClickTab = false;
        requstSearch(s, -1);
    }

    boolean isClickTab = false;

    /**
     * Fetches one page of results for the text and tab value after switching the screen to the
     * result layout. The page number goes in the URL query; text and type go in the body.
     */
    private void requstSearch(String trim, int tab) {
        sear_recommend_scroll.setVisibility(View.GONE);
        main_scroll.setVisibility(View.VISIBLE);
        hisHeaderBox.setVisibility(View.GONE);
        hisScroll.setVisibility(View.GONE);
        menuScrollView.setVisibility(View.GONE);
        horizontalRec.setVisibility(View.GONE);
        mRefresh.setVisibility(View.VISIBLE);
        startLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("text", trim);
        params.put("type", tab);
        // Only the first page resets scroll positions, turns load-more back on and registers a
        // load-more listener bound to this text and tab. Later pages reuse that listener, and each
        // load-more call sends the current page value. The tab listener is cleared so the tabs do
        // nothing until this response installs one for the new filter list.
        if (page == 1) {
            main_scroll.scrollTo(0, 0);
            contentRec.scrollTo(0, 0);
            mRefresh.setEnableLoadMore(true);
            tabSlider.setOnTabSelectListener(null);
            mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    requstSearch(trim, tab);
                }
            });
        }
        postRequest("api/index/searchV2?list_page=" + page, params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo basePojo) {
                if (!isAdded() || isDetached()) {
                    return;
                }
                mRefresh.finishLoadMore();
                stopLoading();
                if (basePojo.code == 1) {
                    MyLogger.printJson(basePojo.data.toString());
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(basePojo.data.toString());
                    } catch (JSONException ignored) {

                    }
                    if (jsonObject == null) {
                        return;
                    }
                    JSONArray data = null;
                    try {
                        // A missing nested "data" object is caught and treated as an empty page.
                        data = jsonObject.optJSONObject("data").optJSONArray("data");
                    } catch (Exception ignore) {
                    }
                    if (data == null) {
                        data = new JSONArray();
                    }
                    if (page == 1) {
                        JSONObject filter = jsonObject.optJSONObject("filter");
                        if (filter != null) {
                            JSONArray filterData = filter.optJSONArray("data");
                            List<String> filterName = new ArrayList<>();
                            int selectIndex = 0;
                            // The selected tab is the filter entry whose value equals the
                            // requested tab. When no entry matches, as for -1 unless the server
                            // sends that value, the first tab stays selected.
                            for (int i = 0; i < filterData.length(); i++) {
                                int value = filterData.optJSONObject(i).optInt("value");
                                if (tab == value) {
                                    selectIndex = i;
                                }
                                filterName.add(filterData.optJSONObject(i).optString("text"));
                            }
                            if (filterName.size() > 0) {
                                tabSlider.setVisibility(View.VISIBLE);
                            }
                            tabSlider.setItemList(filterName);
                            tabSlider.setSelectTab(selectIndex);
                            int finalSelectIndex = selectIndex;
                            tabSlider.setOnTabSelectListener(new TabSlider.TabSelectListener() {
                                @Override
                                public void selectListener(int position) {
                                    // Tapping the tab that is already selected does nothing. Any
                                    // other tab restarts paging from 1 with that entry's value and
                                    // marks the search as tab-driven.
                                    if (finalSelectIndex == position) {
                                        return;
                                    }
                                    int tab = filterData.optJSONObject(position).optInt("value");
                                    page = 1;
                                    isClickTab = true;
                                    requstSearch(trim, tab);
                                }
                            });
                        }
                    }
                    List<SearchBean> listData = GsonUtils.parseJsonArrayWithGson(data.toString(), SearchBean.class);
                    if (listData.size() > 0) {
                        // Page 1 replaces the list and later pages append. page advances only
                        // here, so an empty or failed request leaves the page number unchanged.
                        if (page == 1) {
                            mAdapter.setNewInstance(listData);
                        } else {
                            mAdapter.addData(listData);
                        }
                        page++;
                        // A fresh search that returns exactly one row opens that item directly.
                        // isClickTab stays true after a tab tap until the next fresh search, so
                        // single results of that tab stay in the list.
                        if (!isClickTab && listData.size() == 1 && mAdapter.getData().size() == 1) {
                            isClickTab = false;
                            SearchBean dataBean = listData.get(0);
                            if (dataBean.type == 5) {
                                goFragment(SearchFragment.this, new DuanjuDetailFragment(), "param", String.valueOf(dataBean.id));
                            } else if (dataBean.data_type == 9) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", String.valueOf(dataBean.id));
                                bundle.putString("type", "actor");
                                goFragment(SearchFragment.this, new StudioFragment(), bundle);
                            } else if (dataBean.is_toplam == 1) {
                                goFragment(SearchFragment.this, new CollectionFragment(), "id", String.valueOf(dataBean.id));
                            } else {
                                goFragment(SearchFragment.this, new DetailFragment(), "id", String.valueOf(dataBean.id));
                            }
                        }
                    } else {
                        // An empty page turns off load-more. On page 1 it also shows the empty
                        // layout and clears the list; an empty later page keeps the rows already
                        // shown.
                        mRefresh.setEnableLoadMore(false);
                        if (page == 1) {
                            View emptyView = LayoutInflater.from(_mActivity).inflate(R.layout.empty_detail, null);
                            // its word (the hint) on this page's dark ground; the other pages show it on white
                            ((TextView) emptyView.findViewById(R.id.tv)).setHintTextColor(ContextCompat.getColor(_mActivity, R.color.white_60p));
                            mAdapter.setEmptyView(emptyView);
                            mAdapter.setNewInstance(new ArrayList<>());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                // On a network error only the loading indicators stop; the list and the page
                // counter stay as they were.
                mRefresh.finishLoadMore();
                stopLoading();
            }
        });
    }

    /**
     * Restores the status bar each time the screen becomes visible.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        initAndResetStatusBar();
    }

    /**
     * Hides the keyboard whenever the screen is left.
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        hideSoftInput();
    }

    private Callback.CommonCallback<String> asrCallback;

    /**
     * A press starts recording and a release or cancel stops it. The language code is "zh" for the
     * zh_mic button and "ug" for any other view using this listener. Without record-audio
     * permission, the press shows an explanation dialog whose button asks for it, and the event is
     * consumed. A false result from the permission helper also consumes the press without
     * recording. Apart from those two cases the method returns false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        String type;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (rxPermissions != null && !rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                    showPermissionDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RxUtils.getInstance().getPermissions1("录音");
                        }
                    }, R.string.per_mic_search_msg, R.string.per_mic);
                    return true;
                }
                if (!RxUtils.getInstance().getPermissions1("录音")) {
                    return true;
                }
                masikView.setVisibility(View.VISIBLE);
                recordView.setVisibility(View.VISIBLE);
                type = "zh";
                if (v.getId() != R.id.zh_mic) {
                    type = "ug";
                }
                startRecorder(type);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                masikView.setVisibility(View.GONE);
                recordView.setVisibility(View.GONE);
                stopRecorder();
                type = "zh";
                if (v.getId() != R.id.zh_mic) {
                    type = "ug";
                }
                // The release logs an analytics event whose id ends with the language code.
                countAnalytics("btn_search_asr_" + type, "搜索页面-ASR-" + (type.equals("ug") ? "维语" : "中文"));
                break;

        }
        return false;
    }

    /**
     * While text is present on a page type other than "qanal", back clears the field instead of
     * leaving. The click is posted so it runs after the back event is handled, and true is
     * returned to keep the fragment.
     */
    @Override
    public boolean onBackPressedSupport() {
        MyLogger.printStr("onBackPressedSupport::pageType=" + pageType + "  s=" + edt.getText().toString().trim());
        if (pageType.equals("qanal") || edt.getText().toString().trim().isEmpty()) {
            return super.onBackPressedSupport();
        } else {
            close_edt_img.post(new Runnable() {
                @Override
                public void run() {
                    close_edt_img.performClick();
                }
            });
            return true;
        }
    }
}
