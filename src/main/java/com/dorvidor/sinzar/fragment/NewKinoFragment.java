/*
 * Displays one tab of a paged home feed, chosen by the "pageType" argument, as a mixed grid of
 * section rows, cells and footers in a RecyclerView with pull-to-refresh and load-more. initView
 * builds the grid, the spacing decoration, the adapter callbacks and scroll handling. It then
 * either shows cached sections while the splash runs (preData) or starts the network path
 * (initRequest). Each server page passes through getSelectionItems, which flattens HomeBean
 * sections into HomeBeanSection rows, and the fields page, last_page, last_id and dataJSonArr
 * carry paging state between responses. The isNewUi preference picks two or three columns and is
 * re-read on visibility, which triggers a rebuild from dataJSonArr, while onVisible and
 * onInvisible turn video and banner playback on and off.
 */
package com.dorvidor.sinzar.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Service;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.animation.BaseAnimation;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.MainActivity;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.KinoAdapter;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.HomeBean;
import com.dorvidor.sinzar.bean.HomeBeanSection;
import com.dorvidor.sinzar.bean.ModeBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.databinding.NewKinoFragmentBinding;
import com.dorvidor.sinzar.dialog.UpdateDialog;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.HttpUtil;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.InstallUtil;
import com.dorvidor.sinzar.utils.RecycleViewUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.utils.ShareUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * Each instance keeps its own paging and column state, so each pageType tab pages on its own.
 */
public class NewKinoFragment extends BaseFragment {
    @ViewInject(R.id.mRec)
    private RecyclerView mRec;
    private KinoAdapter mAdapter;
    @ViewInject(R.id.refreshView)
    private RefreshLayout refreshView;
    private GridLayoutManager layout;

    /**
     * Tab key read from the "pageType" argument in initView and again in onVisible. It goes into
     * every request URL, the "home_catch_" cache key and the float-ad seen key.
     */
    public volatile String pageType="-1";
    /**
     * Next page number to request. Pull-to-refresh and a language change reset it to 1. It
     * advances only after a response that produced at least one row.
     */
    private int page = 1;
    /**
     * Value of "last_page" from the latest response, sent back with the next request. It is zeroed
     * whenever page 1 is requested.
     */
    private int last_page = 0;
    /**
     * Id of the last type 11 or 101 section seen by getSelectionItems, sent back as last_id. It is
     * zeroed whenever page 1 is requested.
     */
    private int last_id=0;
    /**
     * Raw section objects of all pages loaded since the last page-1 response, in order. changeUI
     * re-parses them, so a rebuild starts from the server's ui_type values rather than the ones
     * getSelectionItems rewrote.
     */
    private JSONArray dataJSonArr;
    private MainActivity parentAct;
    private Vibrator mVibrator;
    /**
     * Receives the toolbar alpha on every scroll event.
     */
    private OnToolbarAlphaListener toolbarAlphaListener;
    /**
     * Height in pixels of the top bar area: 58dp plus the status bar. It is the top offset for the
     * refresh header, the adapter and the first row.
     */
    private int tollHeight;
    @ViewInject(R.id.menuHeaderBox)
    private LinearLayout menuHeaderBox;
    @ViewInject(R.id.menuBox)
    private View menuBox;
    /**
     * Adapter position of the row tagged "Menu"; -1 until that row has been seen as the first
     * visible row.
     */
    private int menuPosition = -1;
    /**
     * Last first-visible position, so menu visibility is recomputed only when it changes.
     */
    private int oldItemPosition;
    private int homeModeId=-1;
    /**
     * True means two columns, false three. It mirrors "Settings"/"newUiShow", which defaults to
     * true.
     */
    private boolean isNewUi;
    /**
     * Language captured in initView; onVisible compares it to detect a language change.
     */
    private String lang="";
    private QMUIDialog floadAdvDialog;
    private NewKinoFragmentBinding self;
    public int def;
    /**
     * Last value of scrollY / 300dp. It is not clamped, so it can exceed 1.
     */
    private float toolbarAlpha=0f;
    /**
     * True only while the parent KinoBigFragment's currentPageType equals this tab's pageType; it
     * gates autoplay and video resume.
     */
    public boolean isEnterPage=false;
    /**
     * Set when a scroll prefetch starts and cleared when its response or error arrives. While it
     * is set, requestHttp(int) sends nothing.
     */
    boolean isRequestLoadMore=false;//防抖

    /**
     * Set when the end-of-list footer is added, so only one is added; page 1 resets it.
     */
    boolean isFooterAdded=false;

    /**
     * Lets onVisible skip the language check on its first call.
     */
    boolean isFirstEnterMode=true;
    @Override
    protected int getLayoutId() {
        return R.layout.new_kino_fragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs per view creation. It reads the tab key and settings, places the header and menu below
     * the status bar, builds the grid adapter with its decoration and callbacks, then starts
     * loading. The adapter must exist before the span lookup is installed and before initRequest
     * or preData fill it.
     */
    @Override
    protected void initView(View view) {
        //界面初始值
        lang=LangManager.getInstance().getLang();
        // getArguments() must be non-null here; a fragment created without arguments fails at this
        // line.
        pageType=getArguments().getString("pageType");
        MyLogger.printStr("COCO::::", "move_type=" + pageType + ".initView=" + (System.currentTimeMillis()- Constants.TIME));
        self= DataBindingUtil.bind(view);
        self.setLifecycleOwner(this);
        // rotationY 180 mirrors the background for right-to-left languages. onVisible repeats
        // this, so a language change made while the tab was hidden is picked up.
        self.bgBox.setRotationY(LangManager.getInstance().isRtl()?180:0);
        parentAct = (MainActivity) getActivity();
        mVibrator = (Vibrator) _mActivity.getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        def=1;
        // At density 3, for example, 58dp is 174px, and the status bar height is added to that.
        tollHeight= DensityUtil.dip2px(58)+getStatusHeight();

        // The refresh header is moved below the top bar so the pull indicator is not covered.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) self.refreshHeaderView.getLayoutParams();
        params.topMargin=tollHeight;
        self.refreshHeaderView.setLayoutParams(params);

        //设置Menu UI
        ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) self.menuBox.getLayoutParams();
        // The pinned menu sits 48dp below the status bar, 10dp higher than tollHeight.
        params2.topMargin=DensityUtil.dip2px(48)+getStatusHeight();
        self.menuBox.setLayoutParams(params2);

        //从SP中获取UI设置
        isNewUi=SPUtils.getBoolean(_mActivity,"Settings","newUiShow",true);
        // The span lookup and changeUI keep this count in step with isNewUi.
        layout = new GridLayoutManager(_mActivity, isNewUi?2:3);
        mRec.setLayoutManager(layout);
        mAdapter = new KinoAdapter(new ArrayList<>());
        mAdapter.setTopMargin(tollHeight);
        //隐藏 或者显示收藏夹
        boolean collectShow = SPUtils.getBoolean(_mActivity, "Settings", "collectShow", true);
        mAdapter.setIsShowCollect(collectShow);
        //隐藏 或者显示历史
        boolean hisShow = SPUtils.getBoolean(_mActivity, "Settings", "hisShow", true);
        mAdapter.setIsShowHis(hisShow);
        boolean isMute = SPUtils.getBoolean(_mActivity, "Settings", "isMute", false);
        mAdapter.setMute(isMute);
        // A one-element array lets the anonymous decoration below increment a captured local. It
        // counts decoration passes over non-grid rows.
        int[] testNum=new int[1];
        testNum[0]=0;
        // Spacing is applied in two ways. outRect insets serve the three-column layout, while
        // margins are written directly into child layout params for the first row, new-UI card
        // boxes and type 5 scroll rows.
        mRec.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Horizontal insets start at zero; only outer columns get one below.
                outRect.left = 0;
                outRect.right = 0;
                int adapterPosition = parent.getChildAdapterPosition(view);
                List<HomeBeanSection> data = mAdapter.getData();
                // Skips footer positions past the data list, and RecyclerView.NO_POSITION (-1) for
                // views being removed.
                if (adapterPosition < data.size() && adapterPosition>=0) {
                    HomeBeanSection homeBeanSection = data.get(adapterPosition);
                    int itemType = homeBeanSection.getItemType();
                    // A first row of any type other than 1 or 9 is pushed down by tollHeight so it
                    // starts below the top bar.
                    if (itemType != 1&&itemType !=9) {
                        if (adapterPosition == 0) {

                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                            params.topMargin=tollHeight;
                            view.setLayoutParams(params);
                        }
                    }
                    if (!homeBeanSection.isHeader()) {
                        int DIP = DensityUtil.dip2px(10);
                        // Types 7, 101 and 66 are single-span grid cells; every other row spans
                        // the full width.
                        if (itemType==7||itemType==101||itemType==66) {
                            //sp对应的类型为所有的 每个视频之间的间距
                            int spanCount = isNewUi ? 2 : 3;
                            // margin_index restarts at 0 in each section, so the column follows
                            // from it. In three columns, index 4 gives 1 (middle, no side inset);
                            // in two columns it gives 0 (first column).
                            int i = homeBeanSection.itemData.margin_index % spanCount;
                            int DIP3 = DensityUtil.dip2px(16);
                            int DIP2 = 0;
                            // The new UI puts a 6dp side margin and an 8dp vertical margin on the
                            // card box. The old UI keeps DIP at 10dp and uses 16dp outer insets.
                            if (isNewUi) {
                                DIP2 = DensityUtil.dip2px(6);
                                DIP = DensityUtil.dip2px(8);
                            }else{
                                DIP = DensityUtil.dip2px(10);
                            }
                            boolean rtl = LangManager.getInstance().isRtl();
                            // The first column gets space on its outer side only; under RTL the
                            // box margin moves to the other side.
                            if (i == 0) {
                                if (isNewUi) {
                                    View box = view.findViewById(R.id.box);
                                    if(box!=null){
                                        ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) box.getLayoutParams();
                                        params1.leftMargin = rtl?0:DIP2;
                                        params1.rightMargin = !rtl?0:DIP2;
                                        params1.topMargin=DIP;
                                        params1.bottomMargin=DIP;
                                        box.setLayoutParams(params1);
                                    }
                                }else{
                                    outRect.left = DIP3;
                                }
                            } else if (i == spanCount - 1) {
                                if (isNewUi) {
                                    View box = view.findViewById(R.id.box);
                                    if(box!=null){
                                        ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) box.getLayoutParams();
                                        params2.leftMargin = rtl?DIP2:0;
                                        params2.rightMargin = !rtl?DIP2:0;
                                        params2.topMargin=DIP;
                                        params2.bottomMargin=DIP;
                                        box.setLayoutParams(params2);
                                    }
                                }else{
                                    outRect.right = DIP3;
                                }
                            }
                            // The old UI separates grid rows with a 10dp top inset; the new UI
                            // relies on the box margins set above.
                            if (!isNewUi) {
                                outRect.top = DensityUtil.dip2px(10);
                            }
                        } else {
                            testNum[0]++;
                            // For type 5 rows, the scrollView's top margin is tollHeight when the
                            // row is first. Otherwise it is DIP in the new UI (still 10dp on this
                            // branch) or 0.
                            if (itemType ==5) {
                                View scrollView = view.findViewById(R.id.scrollView);
                                if (scrollView != null) {
                                    RecyclerView.LayoutParams params3 = (RecyclerView.LayoutParams) scrollView.getLayoutParams();
                                    if(adapterPosition == 0){
                                        params3.topMargin= tollHeight;
                                    }else{
                                        params3.topMargin = isNewUi ? DIP : 0;
                                    }
                                    scrollView.setLayoutParams(params3);
                                }
                            }
                        }
                    }
                }
            }
        });
        mRec.setAdapter(mAdapter);
        // The list is mirrored like the background. Footer views added later get the same
        // rotation, which inside the rotated list turns them back to normal orientation.
        mRec.setRotationY(LangManager.getInstance().isRtl()?180:0);
        // Admin-tab requests from rows are forwarded to the enclosing BigFragment.
        mAdapter.setOnShowAdminTabListener((opentype, uri) -> {
            BigFragment parentFra = _mActivity.findFragment(BigFragment.class);
            parentFra.showAdminTab(opentype, uri);
        });
        // Installed before any data arrives, so the first layout pass already knows which rows
        // span the full width.
        refreshSpanSizeListener();
        mAdapter.setMenu(menuHeaderBox);
        mAdapter.setPageType(pageType);
        mAdapter.setVibrator(mVibrator);
        mAdapter.setStatusHeight(getStatusHeight());
        // The navigation callbacks look up BigFragment when the tap happens rather than holding a
        // reference to it.
        mAdapter.setChildItemClickListener(new KinoAdapter.OnItemChildClick() {
            @Override
            public void itemClick(int type, String id, boolean fullPlay) {
                BigFragment parentFra = _mActivity.findFragment(BigFragment.class);
                // Type 1 opens a CollectionFragment with the id. Any other type opens
                // DetailFragment with the id and the full-play flag.
                if (type == 1) {
                    goFragment(parentFra, new CollectionFragment(), "id", id);
                } else {
                    Bundle b = new Bundle();
                    b.putString("id", id);
                    b.putBoolean("is_full", fullPlay);
                    goFragment(parentFra, new DetailFragment(), b);
                }
            }

            @Override
            public void goDuanju(String param) {
                BigFragment parentFra = _mActivity.findFragment(BigFragment.class);
                // The param is normalised to key=value form. "5" becomes "id=5", while anything
                // already containing "=", such as "id=5&x=1", passes unchanged.
                if (param.contains("=")) {
                    goFragment(parentFra, new DuanjuDetailFragment(), "param", param);
                } else {
                    goFragment(parentFra, new DuanjuDetailFragment(), "param", "id=" + param);
                }
            }

            @Override
            public void moreClick(int type, String pageType) {
                BigFragment parentFra = _mActivity.findFragment(BigFragment.class);
                intentFragment(parentFra, type, pageType);
                countAnalytics("btn_home_more", "首页-更多按钮");
            }

            @Override
            public void pageClick(int open_type, String uri) {
                MyLogger.printStr("open_type=" + open_type + "  pageUrl=" + uri);
                BigFragment parentFra = _mActivity.findFragment(BigFragment.class);
                intentFragment(parentFra, open_type, uri);
            }

            @Override
            public void downloadApp(String img, String appName, String introduce, String link) {
                BigFragment parentFra = _mActivity.findFragment(BigFragment.class);
                // AppLoadFragment receives the introduction text under the "param" key and the
                // link under "url".
                AppLoadFragment appLoad = new AppLoadFragment();
                Bundle b = new Bundle();
                b.putString("img", img);
                b.putString("name", appName);
                b.putString("param", introduce);
                b.putString("url", link);
                appLoad.setArguments(b);
                parentFra.start(appLoad);
            }

            @Override
            public void collectClick(String id, int type) {
                // The top collect button passes no completion callback.
                addCollect(id, type, null);
                countAnalytics("btn_home_collection", "首页-最顶部片单按钮");
            }

            @Override
            public void goCategory(String id) {
                Bundle b = new Bundle();
                b.putString("id", id);
                b.putString("type",pageType);
                BigFragment parentFra = _mActivity.findFragment(BigFragment.class);
                goFragment(parentFra, new CategoryFragment(), b);
            }

            @Override
            public void showInfo(HomeBean.Data data, int bigPosition, int position, boolean isLast) {
                String id = data.mid;
                showInfoDialog(id, new BaseFragment.InfoListener() {
                    @Override
                    public void callData(HomeBean.Data data) {
                        // Refreshed fields are copied onto the stored object in place, and the -1
                        // branch also copies year_text. The rows are not re-bound here, so the
                        // copied values appear when a row is next bound.
                        if (data != null) {
                            HomeBeanSection homeBeanSection = mAdapter.getData().get(bigPosition);
                            if (position == -1) {
                                homeBeanSection.itemData.is_yugao = data.is_yugao;
                                homeBeanSection.itemData.is_subscribe = data.is_subscribe;
                                homeBeanSection.itemData.max_set = data.max_set;
                                homeBeanSection.itemData.cur_set = data.cur_set;
                                homeBeanSection.itemData.name = data.name;
                                homeBeanSection.itemData.type = data.type;
                                homeBeanSection.itemData.score = data.score;
                                homeBeanSection.itemData.detail = data.detail;
                                homeBeanSection.itemData.year_text = data.year_text;
                                homeBeanSection.itemData.share_url = data.share_url;
                                homeBeanSection.itemData.sorce_duration = data.sorce_duration;
                                homeBeanSection.itemData.tegs_text = data.tegs_text;
                                mAdapter.getData().set(bigPosition, homeBeanSection);
                            } else {
                                HomeBean.Data d = homeBeanSection.data.data.get(position);
                                d.is_yugao = data.is_yugao;
                                d.is_subscribe = data.is_subscribe;
                                d.max_set = data.max_set;
                                d.cur_set = data.cur_set;
                                d.name = data.name;
                                d.type = data.type;
                                d.score = data.score;
                                d.detail = data.detail;
                                d.share_url = data.share_url;
                                d.sorce_duration = data.sorce_duration;
                                d.tegs_text = data.tegs_text;
                                homeBeanSection.data.data.set(position, d);
                                mAdapter.getData().set(bigPosition, homeBeanSection);
                            }
                        }
                    }

                    @Override
                    public void dellRecent() {
                        HomeBeanSection homeBeanSection = mAdapter.getData().get(bigPosition);
                        // Only a section with a nested adapter loses the item; otherwise the call
                        // changes nothing.
                        if (homeBeanSection.data.adapter != null) {
                            homeBeanSection.data.adapter.remove(position);
                        }
                    }

                    @Override
                    public void collectClick() {
                        HomeBeanSection homeBeanSection = mAdapter.getData().get(bigPosition);
                        // The collect flag is flipped and the row redrawn before the server call
                        // below, so the UI changes at once. The info dialog is dismissed when the
                        // call reports back, whatever isSuccess is.
                        if (position == -1) {
                            homeBeanSection.itemData.is_collect = !homeBeanSection.itemData.is_collect;
                            mAdapter.notifyItemChanged(bigPosition);
                            mAdapter.refreshCollect(homeBeanSection.itemData);
                        } else {
                            // For an inner item, the nested adapter is redrawn and refreshCollect
                            // is informed; a tetimAdapter item is only redrawn.
                            HomeBean.Data d = homeBeanSection.data.data.get(position);
                            d.is_collect = !d.is_collect;
                            homeBeanSection.data.data.set(position, d);
                            MyLogger.printStr("CollectTHIS::::", "is_collect=" + d.is_collect + "  name=" + d.name);
                            if (homeBeanSection.data.adapter != null) {
                                homeBeanSection.data.adapter.notifyItemChanged(position);
                                mAdapter.refreshCollect(d);
                            } else if (homeBeanSection.data.tetimAdapter != null) {
                                homeBeanSection.data.tetimAdapter.notifyItemChanged(position);
                            }
                        }
                        // Uses the id and type of the item that opened the dialog, not the
                        // refreshed data.
                        addCollect(id, data.type, new BaseFragment.CollectCall() {
                            @Override
                            public void call(boolean isSuccess) {
                                if (infoDialog != null) {
                                    infoDialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void share(int type) {
                        HomeBeanSection homeBeanSection = mAdapter.getData().get(bigPosition);
                        HomeBean.Data shareHomeData;
                        // The share source follows the same position rule, and a null item ends
                        // the share.
                        if (position == -1) {
                            shareHomeData = homeBeanSection.itemData;
                        } else {
                            shareHomeData = homeBeanSection.data.data.get(position);
                        }
                        if (shareHomeData == null) {
                            return;
                        }
                        // Type 1 shares a picture ("collection" when is_toplam is 1, otherwise
                        // "movie"). Type 2 uses ShareUtils.shareMini, and type 3 shares the
                        // share_url through xitongShareString. Any other type does nothing and
                        // leaves the dialog open.
                        switch (type) {
                            case 1:
                                sharePic(String.valueOf(id), shareHomeData.is_toplam==1?"collection":"movie");
                                shareDialog.dismiss();
                                break;
                            case 2:
                                ShareUtils.shareMini(_mActivity, shareHomeData.src1, shareHomeData.name, String.valueOf(id), shareHomeData.is_toplam==1);
                                shareDialog.dismiss();
                                break;
                            case 3:
                                xitongShareString(Constants.getUrl(shareHomeData.share_url));
                                shareDialog.dismiss();
                                break;
                        }
                    }
                });
            }

            @Override
            public void itemLongClick(int id, String name) {
                // Only users with rule 1 get the admin dialog. It is built on the first long press
                // and reused, and any exception while filling it is swallowed, so the press then
                // does nothing.
                UserModle user = App.getInstance().getUser_2();
                if (user != null && user.rule == 1) {
                    if (adminDialog == null) {
                        adminDialog();
                    }
                    try {
                        adminNameTv.setText(name);
                        adminId = id;
                        adminidTv.setText("ID=" + id);
                        adminDialog.show();
                    } catch (Exception e){

                    }
                }
            }

            @Override
            public void studioClick(int uid, int uri) {
                Bundle b=new Bundle();
                b.putString("id",String.valueOf(uid));
                // uri 13 marks an actor and adds type "actor". Other values open the studio page
                // without a type and log "btn_home_studio".
                if (uri==13){
                    b.putString("type","actor");
                }
                BigFragment parentFra = _mActivity.findFragment(BigFragment.class);
                goFragment(parentFra,new StudioFragment(),b);
                countAnalytics("btn_home_"+(uri==13?"actor":"studio"),"首页-"+(uri==13?"演员":"工作室"));
            }

            @Override
            public void changeUi() {
                // A toggle from a row flips and saves the stored preference. onVisible and
                // changeUi only re-read it.
                changeUI(true);
            }
        });
        // Tracks the list's absolute scroll offset for the listener below.
        RecycleViewUtils recycleViewUtils = new RecycleViewUtils().with(mRec);
        // Scroll distance over which the toolbar fades in: alpha = scrollY / 300dp. So 150dp gives
        // 0.5 and 600dp gives 2.0.
        int _300 = DensityUtil.dip2px(300);
        mRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollY1 = recycleViewUtils.getScrollY();
                mAdapter.setScrollY(scrollY1);
                float alpha = scrollY1 / ((float) _300);
                toolbarAlpha =alpha;
                if (toolbarAlphaListener != null) {
                    toolbarAlphaListener.alpha(alpha);
                }
                // Any offset from the top pauses video; onScrollStateChanged resumes it when the
                // list settles back at the top.
                if (scrollY1>0) {
                    mAdapter.pauseVideo(true);
                }
                int temporaryItem= layout.findFirstVisibleItemPosition();

                if (oldItemPosition != layout.findFirstVisibleItemPosition()) {
                    oldItemPosition = temporaryItem;
                    View view = layout.findViewByPosition(temporaryItem);
                    if(view!=null)
                    {
                        Object tag = view.getTag();
                        // The row tagged "Menu" records its position. Once the first visible row
                        // is at or past it, the pinned copy in menuBox shows.
                        if (tag!=null&& tag.equals("Menu")) {
                            menuPosition = temporaryItem;
                        }
                        // Hidden, the menu is also invisible so that it takes no taps from the rows under it.
                        if (menuPosition != -1 && temporaryItem >= menuPosition) {
                            menuBox.setAlpha(1f);
                            menuBox.setVisibility(View.VISIBLE);
                        } else {
                            menuBox.setAlpha(0f);
                            menuBox.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                // 判断加载下一页
                if(dy > 0)
                {
                   // Prefetch fires when the last visible row is exactly six from the end, for
                   // example position 34 of 40 items. Because of the equality, it fires only on a
                   // downward scroll frame (dy > 0) that lands on that row.
                   if(layout.findLastVisibleItemPosition() == layout.getItemCount()-1-5)
                    {
                        // Logged-out users get no prefetch; the refresh layout's load-more sends
                        // them to login instead.
                        if (!App.getInstance().isLogin())
                        {
                            return;
                        }
                        if(isRequestLoadMore)
                        {
                            return;
                        }
                        // requestHttp(int) returns early while the flag is set, so the flag is set
                        // after the call. This request goes out, and later triggers wait until the
                        // response or error clears the flag.
                        requestHttp(1);
                        isRequestLoadMore=true;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is SCROLL_STATE_IDLE. The three rows after the first visible one are checked
                // for a "TenLayer" tag; if any has it the banner plays, otherwise it stops.
                if (newState == 0) {
                    int itemPosition = layout.findFirstVisibleItemPosition();
                    boolean isTyLayer = false;
                    for (int i = 1; i <= 3; i++) {
                        View viewByPosition = layout.findViewByPosition(itemPosition + i);
                        if (viewByPosition != null) {
                            if (viewByPosition.getTag()!=null&&viewByPosition.getTag().equals("TenLayer")) {
                                mAdapter.playBanner();
                                isTyLayer = true;
                            }
                        }
                    }
                    if (!isTyLayer) {
                        mAdapter.stopBanner();
                    }
                    // Video resumes only when the list is back at the top and this tab is the one
                    // on screen.
                    if (recycleViewUtils.getScrollY()<=0) {
                        if (isEnterPage) {
                            mAdapter.resumeVideo();
                        }
                    }
                }
            }
        });
        //启动动画已结束则直接请求，否则先显示缓存数据
        if (Constants.isStopSplashAnim) {
            MyLogger.printStr("COCO::::", "KINO.initView.movie_type="+pageType+"  time="+(System.currentTimeMillis()- Constants.TIME));
            initRequest();
        }else{
            preData();
        }
    }

    /**
     * Shows cached rows for this tab, then asks the enclosing BigFragment to start its splash
     * animation. The network path starts later through initFirstRequest.
     */
    @Override
    public void preData() {
        super.preData();
        setCatData();
        BigFragment parentFragment = _mActivity.findFragment(BigFragment.class);
        if (parentFragment != null) {
            parentFragment.startSplashAnim();
        }
    }

    /**
     * The cache holds up to five sections saved from the last page-1 response, and with no entry
     * the default "[]" yields an empty list. Rows are flagged as cache in the adapter, and a
     * failure is only logged.
     */
    private void setCatData() {
        try {
            String cacheKino = SPUtils.getString(_mActivity, "home_catch", "home_catch_" + pageType, "[]");
            JSONArray jsonArray=new JSONArray(cacheKino);
            List<HomeBean> datas = GsonUtils.parseJsonArrayWithGson(jsonArray.toString(), HomeBean.class);
            List<HomeBeanSection> selectionItems = getSelectionItems(datas);
            mAdapter.setIsCatche(true);
            mAdapter.setNewInstance(selectionItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initFirstRequest() {
        super.initFirstRequest();
        initRequest();
    }

    /**
     * Span sizes depend on isNewUi and on the current data, both of which change. So the span
     * index cache is switched off and a fresh lookup installed, and notifyDataSetChanged then lays
     * out every row again with the new sizes.
     */
    private void refreshSpanSizeListener() {
        layout.getSpanSizeLookup().setSpanIndexCacheEnabled(false);
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize=isNewUi ? 2 : 3;
                // Keeps the returned size within the layout's current count during a switch.
                // Moving from two to three columns, a call can see spanSize 3 with spanCount still
                // 2, so it returns 2 and then sets the count to 3 for later calls.
                if (spanSize>layout.getSpanCount()) {
                    spanSize=layout.getSpanCount();
                }
                layout.setSpanCount(isNewUi?2:3);

                List<HomeBeanSection> data = mAdapter.getData();
                // Positions past the data are footers and take the full row.
                if (position >= data.size()) {
                    return spanSize;
                }
                HomeBeanSection homeBeanSection = data.get(position);
                if (homeBeanSection.isHeader()) {
                    return spanSize;
                } else {
                    int itemType = homeBeanSection.getItemType();
                    // In the new UI, for example, a header returns 2 and a type 101 card returns
                    // 1, giving two cards per row.
                    return (itemType == 7 || itemType == 66 || itemType == 101) ? 1 : spanSize;
                }
            }
        });
        if(mAdapter!=null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setOnToolbarAlphaListener(OnToolbarAlphaListener i) {
        this.toolbarAlphaListener = i;
    }

    /**
     * Receives scrollY / 300dp on each scroll event; values above 1 are passed through unchanged.
     */
    public interface OnToolbarAlphaListener {
        void alpha(float alpha);
    }

    public String getPageType() {
        return pageType;
    }

    /**
     * Last value computed in onScrolled; 0 until the first scroll.
     */
    public float getToolbarAlpha(){
        return toolbarAlpha;
    }
    //监听
    public void initRequest() {
        statusTranslutWhite();
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page to 1 makes requestHttp do its full reset and replace the list.
                page = 1;
                mAdapter.setElevenHeaderAdded(false);
                //请求刷新数据
                if(Constants.defMode!=null){
                    requestHttp(Constants.defMode,5);
                    return;
                }
                requestHttp((ModeBean) SPUtils.getObject(_mActivity,"home_mode"),6);
            }
        });

        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more needs a logged-in user. Otherwise the spinner is stopped before the
                // login flow starts.
                if (App.getInstance().getUser_2() == null) {
                    refreshView.finishLoadMore();
                    login();
                    return;
                }
                requestHttp(1);
            }
        });

        refreshView.autoRefresh();

    }

    /**
     * With isUser true, the stored "newUiShow" value is flipped and saved; with false it is only
     * re-read. Either way video pauses, footers are removed and spans are reset. If server data
     * exists, all rows are then rebuilt from dataJSonArr with a short enter animation.
     */
    private void changeUI(boolean isUser) {
        MyLogger.printStr("changeUI","isChange="+isUser);
        if (isUser) {
            isNewUi = !SPUtils.getBoolean(_mActivity, "Settings", "newUiShow", true);
            SPUtils.saveBoolean(_mActivity, "Settings", "newUiShow", isNewUi);
        } else {
            isNewUi = SPUtils.getBoolean(_mActivity, "Settings", "newUiShow", true);
        }
        mAdapter.pauseVideo();
        mAdapter.removeAllFooterView();
        refreshSpanSizeListener();
        layout.setSpanCount(isNewUi?2:3);
        // While only cached rows are shown, dataJSonArr is still null, so only the column count
        // changes.
        if (dataJSonArr != null) {
            List<HomeBean> datas = GsonUtils.parseJsonArrayWithGson(dataJSonArr.toString(), HomeBean.class);
            List<HomeBeanSection> selectionItems = getSelectionItems(datas);
            mAdapter.setAnimationEnable(true);
            boolean finalIsNewUi = isNewUi;
            mAdapter.setAdapterAnimation(new BaseAnimation() {
                @Override
                public Animator[] animators(View view) {
                    // Each bound view fades from 0.5 to 1 and scales from 0.9 (new UI) or 1.1 (old
                    // UI) to 1 over 350ms. finalIsNewUi is captured, so the animation matches the
                    // switch that created it.
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1f);
                    alpha.setInterpolator(new LinearInterpolator());
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", finalIsNewUi ? 0.9f : 1.1f, 1f);
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", finalIsNewUi ? 0.9f : 1.1f, 1f);
                    scaleY.setDuration(350);
                    scaleX.setDuration(350);
                    alpha.setDuration(350);
                    alpha.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The first finished fade switches animation off again, so rows bound
                            // by later scrolling appear without it.
                            mAdapter.setAnimationEnable(false);
                        }
                    });
                    scaleY.setInterpolator(new DecelerateInterpolator());
                    scaleX.setInterpolator(new DecelerateInterpolator());
                    return new Animator[]{alpha,scaleX, scaleY};
                }
            });
            mAdapter.setNewInstance(selectionItems);
        }
    }

    @Override
    public void onReload() {
        super.onReload();
        refreshView.autoRefresh();
    }

    /**
     * callerTag is only logged. Nothing is sent while a scroll prefetch is pending; otherwise the
     * mode is chosen the same way as in onRefresh.
     */
    private void requestHttp(int callerTag){
        if(isRequestLoadMore){
            return;
        }
        if (Constants.defMode!=null){
            requestHttp(Constants.defMode,callerTag);
            return;
        }
        requestHttp((ModeBean) SPUtils.getObject(_mActivity,"home_mode"),callerTag);
    }

    //检查更新结果
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 12234){
                try {
                    stopLoading();
                    if (msg.obj == null) return;
                    JSONObject response = new JSONObject(String.valueOf(msg.obj));
                    int code = response.optInt("code");
                    JSONObject data = response.optJSONObject("data");
                    if (code != 1 || data == null) return;
                    int versioncode = data.optInt("versioncode");
                    if (versioncode > 18849){
                        showUpdate(data);
                    }else {
                        SPUtils.saveString(_mActivity, "splash_update", "splash_update", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Builds and sends one feed request. For page 1 it resets first: footers are removed, the
     * update check starts, video pauses, paging counters are zeroed, the span lookup is
     * reinstalled and the float ad is requested.
     */
    private void requestHttp(ModeBean modeBean,int callerTag) {
        MyLogger.printStr("requestHttp"," num="+callerTag);
        if (page == 1) {
            mAdapter.removeAllFooterView();

            HttpUtil.checkUpdate(handler);
            mAdapter.pauseVideo();
            last_page = 0;
            last_id=0;
            refreshSpanSizeListener();
            layout.setSpanCount(isNewUi?2:3);
            //请求浮动广告
            requestFloadAdv();
        }
        boolean collectShow = SPUtils.getBoolean(_mActivity, "Settings", "collectShow", true);
        // Both visibility settings are sent as 1 or 0.
        int collect_enabled = collectShow ? 1 : 0;
        boolean hisShow = SPUtils.getBoolean(_mActivity, "Settings", "hisShow", true);
        int recent_enabled = hisShow ? 1 : 0;
        String mode_id="";
        // mode_id is appended only when a mode is known; without one the URL has no mode_id part.
        if(modeBean!=null){
            mode_id="&mode_id="+modeBean.id;
            homeModeId=modeBean.id;
        }
        MyLogger.printStr("initRequest.pageType="+pageType);
        // For pageType "2", page 1, both switches on and no mode, this gives
        // /api/index/homeV4?movie_type=2&page=1&last_page=0&last_id=0&collect_enabled=1&recent_enabled=1.
        String urls="/api/index/homeV4?movie_type="+pageType+"&page="+page+"&last_page="+last_page+"&last_id="+last_id+"&collect_enabled="+collect_enabled+"&recent_enabled="+recent_enabled+mode_id;
        // When Constants.isNeidi is set, a different endpoint is used that carries only page and
        // movie_type.
        getRequest(Constants.isNeidi?"api/index/homeNei_?page="+page+"&movie_type="+pageType:urls, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // A response that arrives after the fragment has left is dropped before any view
                // is touched.
                if (!isAdded()||isDetached()) return;
                refreshView.finishRefresh();
                refreshView.finishLoadMore();

                if (pojo.code == 1) {
                    JSONObject dataJson=null;
                    try {
                        dataJson = new JSONObject(pojo.data.toString());
                        MyLogger.printJson(dataJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (dataJson == null) return;

                    // last_page from the response is kept and sent with the next request.
                    last_page = dataJson.optInt("last_page");
                    int current_page = dataJson.optInt("current_page");
                    // Page 1 starts a new raw array; later pages append to it.
                    if(page == 1) {
                        dataJSonArr = new JSONArray();
                    }

                    JSONArray data = dataJson.optJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        dataJSonArr.put(data.optJSONObject(i));
                    }
                    // Only this page's sections are parsed into rows; dataJSonArr keeps all of
                    // them for changeUI.
                    List<HomeBean> datas = GsonUtils.parseJsonArrayWithGson(data.toString(), HomeBean.class);
                    List<HomeBeanSection> selectionItems = getSelectionItems(datas);
                    mAdapter.setIsCatche(false);
                    // Page 1 replaces the list, and isEnterPage is computed before setCanPlay so
                    // that only the tab the parent shows may autoplay. Later pages append.
                    if (page == 1) {
                        isFooterAdded=false;
                        refreshView.setEnableLoadMore(true);
                        mAdapter.getData().clear();
                        if (getParentFragment() instanceof KinoBigFragment) {
                            KinoBigFragment kinoBigFragment = (KinoBigFragment) getParentFragment();
                            if (kinoBigFragment != null) {
                                isEnterPage = kinoBigFragment.currentPageType.equals(pageType);
                            }

                        }
                        mAdapter.setCanPlay(isEnterPage);
                        mAdapter.setNewInstance(selectionItems);
                    } else {
                        mAdapter.addData(selectionItems);
                    }
                    if (page == 1) {
                        requestTodayCount();
                        requestLastRecent();
                        // Keeps sections 0 to 4 (i <= 4), so at most five, for setCatData to show.
                        JSONArray jsonArray=new JSONArray();
                        for (int i = 0; i < data.length(); i++) {
                            if(i<=4){
                                jsonArray.put(data.optJSONObject(i));
                            }
                        }
                        SPUtils.saveString(_mActivity, "home_catch", "home_catch_" + pageType, jsonArray.toString());
                        // A 75dp blank spacer footer is added when none is present; page 1 removed
                        // all footers earlier.
                        if (mAdapter.getFooterLayoutCount() == 0) {
                            View view = new View(_mActivity);
                            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(75)));
                            view.setRotationY(LangManager.getInstance().isRtl()?180:0);
                            mAdapter.addFooterView(view);
                        }
                    }
                    // An empty later page marks the end. Load-more is disabled and an end footer
                    // is inserted at index 0, above the spacer; isFooterAdded blocks a second one
                    // until the next page 1.
                    if (page >1&&datas.size() == 0&&!isFooterAdded) {
                        View view = LayoutInflater.from(_mActivity).inflate(R.layout.footer_layout, null);
                        refreshView.setEnableLoadMore(false);
                        isFooterAdded=true;
                        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(75)));
                        view.setRotationY(LangManager.getInstance().isRtl()?180:0);
                        mAdapter.addFooterView(view,0);
                    }
                    // page advances only when rows came back, so a page with no rows keeps its
                    // number.
                    if (selectionItems.size() > 0) {
                        page++;
                    }
                }
                // Cleared here and in onError, which lets the next prefetch through.
                isRequestLoadMore=false;
            }

            @Override
            public void onError(Throwable e) {
                isRequestLoadMore=false;
                refreshView.finishRefresh();
                refreshView.finishLoadMore();

            }
        });

    }

    /**
     * Sends the server time last saved under "news_time" (0 at first) and saves the new one when
     * it is positive. day_count, defaulting to 0, goes to the adapter. A parse failure leaves json
     * null and is ignored.
     */
    private void requestTodayCount(){
        int news_time = SPUtils.getInt(getActivity(), "app_config", "news_time", 0);
        getRequest("/api/RankController/getHotCounts?type="+pageType+"&last_time="+news_time, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                JSONObject json=null;
                try {
                    json = new JSONObject(pojo.data.toString());
                } catch (JSONException e) {
                }
                if (json != null) {
                    int day_count = json.optInt("day_count", 0);
                    int time = json.optInt("time", 0);
                    if (time > 0) {
                        SPUtils.saveInt(getActivity(), "app_config", "news_time", time);
                    }
                    mAdapter.setTodayCount(day_count);
                }
                MyLogger.printJson("requestTodayCount",pojo.data.toString());
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    
    /**
     * Needs a logged-in user. It asks for up to five recent items of this tab and hands a
     * non-empty list to the adapter. It runs on page 1 and on each onVisible once the adapter
     * exists.
     */
    private void requestLastRecent() {
        if(App.getInstance().getUser_2()==null){
            return;
        }
        getRequest("/api/UserMovieControl/getLastRecent?movie_type=" + pageType + "&limit=5", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                JSONObject json = null;
                try {
                    json = new JSONObject(pojo.data.toString());
                } catch (JSONException e) {
                }
                MyLogger.printJson("requestLastRecent", pojo.data.toString());
                if (json != null) {
                    JSONArray day_count = json.optJSONArray("list");
                    // optJSONArray returns null when "list" is missing, so that case is skipped.
                    if (day_count != null && day_count.length() > 0) {
                        mAdapter.setLastRecent(day_count);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 按新旧UI（每行2列或3列）把首页数据拆分成列表项
     */
    private List<HomeBeanSection> getSelectionItems(List<HomeBean> list) {
        // Returns this page's rows in order. In the old UI, ui_type 7 gives a header (98) and one
        // type 7 cell per item. In the new UI, ui_type 3 gives a header (99) and one full-width
        // row remapped to 100. A type such as 2, which no branch matches, gives nothing.
        List<HomeBeanSection> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HomeBean homeBean = list.get(i);
            // Header-bearing types get a header row first, with item type 99 or 98 depending on
            // the UI, and type 10's header is marked transparent. This check runs before the remap
            // below, so remapped types still get their header.
            if (homeBean.ui_type == 3|| homeBean.ui_type == 7
                      || homeBean.ui_type == 8
                    || homeBean.ui_type == 10 || homeBean.ui_type == 12
                    || homeBean.ui_type == 13) {
                homeBean.isHeader = true;
                if (homeBean.ui_type == 10) {
                    homeBean.transHeader = true;
                } else {
                    homeBean.transHeader = false;
                }
                items.add(new HomeBeanSection(homeBean, isNewUi ? 99 : 98));
            }
            // The new UI rewrites ui_type on the HomeBean itself. Type 7 with data_type "more"
            // becomes 101 (grid cells), types 3 and 8 and any other 7 become 100 (one row), and 15
            // becomes 16.
            if (isNewUi) {
                if (homeBean.ui_type == 3 || homeBean.ui_type == 7 || homeBean.ui_type == 8) {
                    if (homeBean.ui_type == 7 && homeBean.data_type.equals("more")) {
                        homeBean.ui_type = 101;
                        //正常视频布局
                    } else {
                        homeBean.ui_type = 100;
                    }
                }
                if (homeBean.ui_type == 15) {
                    homeBean.ui_type = 16;
                }
            }
            // These types become one full-width row. Of them, 12 to 16, 5 and 20 get transBg only
            // in the old UI.
            if (homeBean.ui_type == 1 || homeBean.ui_type == 3 || homeBean.ui_type == 4
                    || homeBean.ui_type == 20 || homeBean.ui_type == 21
                    || homeBean.ui_type == 5 || homeBean.ui_type == 6
                    || homeBean.ui_type == 9
                    || homeBean.ui_type == 10 || homeBean.ui_type==12
                    || homeBean.ui_type==13||homeBean.ui_type==14
                    || homeBean.ui_type==15||homeBean.ui_type==16
                    || homeBean.ui_type==100) {

                if(homeBean.ui_type == 12||homeBean.ui_type==13
                        ||homeBean.ui_type==14||homeBean.ui_type==15||homeBean.ui_type==16||homeBean.ui_type==5||homeBean.ui_type==20){
                    homeBean.transBg=!isNewUi;
                }

                items.add(new HomeBeanSection(homeBean));
                continue;
            }


            // Reached only in the old UI, since the new UI turned 7 into 100 or 101. It adds one
            // cell per item, with margin_index driving column spacing.
            if (homeBean.ui_type==7) {
                for (int dataIndex = 0; dataIndex < homeBean.data.size(); dataIndex++) {
                    HomeBean.Data data = homeBean.data.get(dataIndex);
                    data.margin_index = dataIndex;
                    items.add(new HomeBeanSection(data, 7));
                }
            }else if(homeBean.ui_type == 8){
                items.add(new HomeBeanSection(homeBean));
                for (int dataIndex = 0; dataIndex < homeBean.data.size(); dataIndex++) {
                    HomeBean.Data data = homeBean.data.get(dataIndex);
                    data.margin_index = dataIndex;
                    items.add(new HomeBeanSection(data, 7));
                }

            }else if (homeBean.ui_type == 11||homeBean.ui_type == 101) {
                last_id=homeBean.id;
                for (int dataIndex=0;dataIndex<homeBean.data.size();dataIndex++) {
                    HomeBean.Data data = homeBean.data.get(dataIndex);
                    data.margin_index=dataIndex;
                    items.add(new HomeBeanSection(data,isNewUi?(data.is_toplam==1?66:101): 7));
                }
            }
        }

        return items;
    }

    /**
     * Fetches the floating ad for this tab. It is skipped when show_mode is 1 and finalId was
     * already seen, or when vip_show is 0 and the user is VIP. Otherwise the image is loaded as a
     * bitmap, and the dialog is built only once the bitmap is ready.
     */
    private void requestFloadAdv() {
        getRequest("api/index/getFloatDd?type="+pageType, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // A missing data body, or one that is the literal text "null", means there is no
                // ad.
                if (pojo.code != 1 || pojo.data==null || pojo.data.toString().equals("null")) return;
                try {
                    JSONObject data = new JSONObject(pojo.data.toString());
                    String oldId = data.optString("id");
                    int open_type = data.optInt("open_type");
                    int show_mode = data.optInt("show_mode");
                    int vip_show = data.optInt("vip_show"); //0只有非VIP显示，1全部用户显示
                    // The seen key combines ad id and tab, so id "7" on pageType "2" gives "7_2"
                    // and the same ad is tracked separately per tab.
                    String finalId = oldId + "_" + pageType;
                    UserModle user2 = App.getInstance().getUser_2();
                    int isVip = user2 != null && user2.isVip ? 1 : 0; //0只有非VIP用户，1，VIP用户
                    boolean showed = SPUtils.getBoolean(_mActivity, "floatAdvConfig", finalId, false);
                    if (show_mode == 1 && showed){
                        return;
                    }
                    if (vip_show == 0 && isVip == 1){
                        return;
                    }
                    String link_path = data.optString("link_path");
                    String image_path = data.optString("image_path");
                    Glide.with(_mActivity).asBitmap().load(Constants.getUrl(image_path)).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            floadAdvDialog = new QMUIDialog(_mActivity);
                            View view = LayoutInflater.from(_mActivity).inflate(R.layout.float_adv_lyt, null);
                            floadAdvDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            ImageView img = view.findViewById(R.id.img);
                            img.setImageBitmap(resource);
                            img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    floadAdvDialog.dismiss();
                                    BigFragment parentFra = _mActivity.findFragment(BigFragment.class);
                                    // Tapping the image closes the dialog and opens the target
                                    // given by open_type and link_path.
                                    intentFragment(parentFra, open_type, link_path);
                                }
                            });
                            view.findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    floadAdvDialog.dismiss();
                                }
                            });
                            floadAdvDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    // The ad is marked seen only when the dialog is shown, so if
                                    // the image never loads it stays eligible.
                                    SPUtils.saveBoolean(_mActivity, "floatAdvConfig", finalId, true);
                                }
                            });
                            floadAdvDialog.show();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (!isAdded()&&isDetached()) {
            isEnterPage=false;
            return;
        }
        pageType=getArguments().getString("pageType");
        if (getParentFragment() instanceof KinoBigFragment) {
            KinoBigFragment kinoBigFragment = (KinoBigFragment) getParentFragment();
            if (kinoBigFragment != null) {
                isEnterPage = kinoBigFragment.currentPageType.equals(pageType);
            }
        }
        if(mAdapter!=null){
            mAdapter.setCanPlay(isEnterPage);
            requestLastRecent();
        }
        //处理状态栏
        if (Constants.isStopSplashAnim) {
            statusTranslutWhite();
        }
        if(self!=null) {
            self.bgBox.setRotationY(LangManager.getInstance().isRtl() ? 180 : 0);
        }
        mRec.setRotationY(LangManager.getInstance().isRtl()?180:0);
        changeMute();
        // Skipped on the first call because initView has just captured lang; lang must also be
        // non-empty for the comparison.
        if(!isFirstEnterMode&&!lang.isEmpty()&&!lang.equals(LangManager.getInstance().getLang())){
            lang=LangManager.getInstance().getLang();
            page = 1;
            if(mAdapter!=null) {
                mAdapter.setElevenHeaderAdded(false);
            }
            requestHttp(4);
            // Appends ",pageType", so for example "" becomes ",2", recording which tabs reloaded.
            Constants.LANG_CHANGE=Constants.LANG_CHANGE+","+pageType;
        }else{
            if (mAdapter != null) {
                boolean newUiShow = SPUtils.getBoolean(_mActivity, "Settings", "newUiShow", true);
                if (isNewUi!=newUiShow) {
                    changeUI(false);
                }else{
                    if (isEnterPage) {
                        // Posting defers the resume to a later pass of the message queue, after
                        // the current visibility work.
                        Handler handler = new Handler();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.resumeVideo();
                            }
                        });
                    }
                }
            }
        }
        isFirstEnterMode=false;
    }
    /**
     * Updates the adapter only when the stored "isMute" differs from its current state.
     */
    public void changeMute() {
        if (mAdapter != null) {
            boolean isMute = SPUtils.getBoolean(_mActivity, "Settings", "isMute", false);
            if(mAdapter.isMute()!=isMute){
                mAdapter.setMute(isMute);
            }
        }
    }
    /**
     * Only re-reads the preference, never toggles it, and rebuilds only when the stored value
     * differs from isNewUi.
     */
    public void changeUi() {
        if (mAdapter == null) {
            return;
        }
        boolean newUiShow = SPUtils.getBoolean(_mActivity, "Settings", "newUiShow", true);
        if (isNewUi != newUiShow) {
            changeUI(false);
        }
    }

    /**
     * onPause and onStop both run onInvisible, so it can run twice in a row; its steps only clear
     * flags and pause playback.
     */
    @Override
    public void onPause() {
        super.onPause();
        onInvisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        onInvisible();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        isEnterPage=false;
        if (mAdapter != null) {
            mAdapter.setCanPlay(false);
        }
        if (mAdapter != null) {
            mAdapter.pauseVideo();
        }
        if (mAdapter!= null) {
            mAdapter.stopBanner();
        }
        if (mAdapter != null) {
            mAdapter.pauseAynak();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Does nothing when isNeidi is set. Otherwise it re-checks the same threshold as the handler
     * and shows UpdateDialog, whose install callback runs InstallUtil on the file's path.
     */
    private void showUpdate(JSONObject data) {
        if (Constants.isNeidi) return;
        if (data.optInt("versioncode") > 18849) {
            UpdateDialog.showDialog(_mActivity, data, new UpdateDialog.OnUpdateClickListener() {
                @Override
                public void install(File file) {
                    new InstallUtil(_mActivity, file.getPath()).install();
                }

            });
        }
    }
}
