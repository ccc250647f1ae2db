package com.dorvidor.sinzar.fragment;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.layer.FullScreenLayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.base.FontCache;
import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.CommentsAdapter;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.CommentsBean;
import com.dorvidor.sinzar.bean.KisimBean;
import com.dorvidor.sinzar.bean.QualityBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.databinding.DetailFragmentBinding;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.socket.WebSocketManager;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.view.TabScrollSlider;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * Episode-list detail screen. Owns the episode lists (info row, player list, big list), the intro
 * and main video views, and the copy/report/delete dialogs for comments. Listener interfaces tie
 * it to MusicPlayer and M3U8Downloader callbacks.
 */
public class DetailFragment extends BaseFragment implements MusicPlayer.MyPrepareListener, MusicPlayer.MyCompletionListener, MusicPlayer.MyErrorListener, M3U8Downloader.OnDownloadListener {
    private int currentCopyDialogPosition;
    private int currentPlayPosition;
    @ViewInject(R.id.downloadBtn)
    View downloadBtn;
    @ViewInject(R.id.infoKisimFilterTab)
    TabScrollSlider infoKisimFilterTab;
    @ViewInject(R.id.introVideoView)
    public VideoView introVideoView;
    private List<KisimBean> kisimList;
    private VideoLayerHost layerHost;
    private CommentsAdapter mCommentsAdapter;
    private Configuration newConfig;
    private RecyclerView playerKisimRec;
    private List<QualityBean> qualityBeans;
    private JSONObject recent_play;
    private JSONObject roomData;
    private DetailFragmentBinding self;
    private String titleStr;
    @ViewInject(R.id.videoView)
    public VideoView videoView;
    private WebSocketManager webSocketManager;
    private String pageId = "";
    private int yiqikan_set_index;
    boolean isFirstUrlInfo;
    private View delLine;
    private View delBg;
    private int currentCopyDialogType;
    private int currentCopyDialogChildPosition;
    private BaseQuickAdapter<KisimBean, BaseViewHolder> playerKisimAdapter;
    int oldIndex;
    private BaseQuickAdapter<KisimBean, BaseViewHolder> bigKisimAdapter;
    private boolean isFangke;
    private String room_id;
    private boolean isFangZhu;


    private void addInfoKisimFlow() {
        int kisimPos = -1;
        boolean isRtl = LangManager.getInstance().isRtl();
        String lang = LangManager.getInstance().lang;
        if (recent_play != null) {
            kisimPos = recent_play.optInt("set_index");
        }
        // The room host's set index takes priority over recent play history.
        if (isFangZhu) {
            kisimPos = yiqikan_set_index;
        }
        int linearLeftM = DensityUtil.dip2px(requireContext(), 16);
        int linearLine = DensityUtil.dip2px(requireContext(), 8);
        // currentPlayPosition becomes the list position whose episode index equals kisimPos. If
        // none matches, it keeps its previous value. If several match, the last one wins.
        for (int i = 0; i < kisimList.size(); i++) {
            KisimBean kisimBean = kisimList.get(i);
            if (kisimBean.index == kisimPos) {
                currentPlayPosition = i;
            }
        }
        // reverseLayout follows RTL so the first episode sits on the reading-start side.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity, RecyclerView.HORIZONTAL, LangManager.getInstance().isRtl());
        self.kisimLinearRec.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter<KisimBean, BaseViewHolder> adapter = new BaseQuickAdapter<KisimBean, BaseViewHolder>(R.layout.kisim_layout_item, kisimList) {
            @Override
            protected void convert(BaseViewHolder helper, KisimBean item) {
                TextView tv = helper.getView(R.id.tv);
                ImageView vipImg = helper.getView(R.id.vipImg);
                vipImgInfo(vipImg, item, lang);
                ImageView stateImg = helper.getView(R.id.stateImg);
                tv.setText(String.valueOf(item.index));
                // The position is captured at bind time. The click listener uses it, so it goes
                // stale if items shift without a rebind.
                int itemPos = helper.getLayoutPosition();
                stateImg.setVisibility(currentPlayPosition == itemPos ? View.VISIBLE : View.GONE);
                if (currentPlayPosition == itemPos) {
                    Glide.with(_mActivity).asGif().load(R.mipmap.playing).into(stateImg);
                } else {
                    // Loading resource 0 clears the gif so recycled holders don't keep the playing
                    // animation.
                    Glide.with(_mActivity).asGif().load(0).into(stateImg);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changeKisim(itemPos);
                    }
                });
            }
        };
        self.kisimLinearRec.setAdapter(adapter);
        // Margins are mirrored in RTL. The first item gets the 16dp edge margin on the start side,
        // others get 8dp between them, and the last item also gets 16dp at the end. The margin on
        // the other side is reset first because views are recycled.
        self.kisimLinearRec.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

                if (isRtl) {
                    layoutParams.leftMargin = 0;

                    if (position == 0) {
                        layoutParams.rightMargin = linearLeftM;
                    } else {
                        layoutParams.rightMargin = linearLine;
                    }
                    // With a single item, the first and last rules both apply and both edges get
                    // 16dp.
                    if (position == adapter.getData().size() - 1) {
                        layoutParams.leftMargin = linearLeftM;
                    }
                } else {
                    layoutParams.rightMargin = 0;

                    if (position == 0) {
                        layoutParams.leftMargin = linearLeftM;
                    } else {
                        layoutParams.leftMargin = linearLine;
                    }
                    if (position == adapter.getData().size() - 1) {
                        layoutParams.rightMargin = linearLeftM;
                    }
                }


                view.setLayoutParams(layoutParams);
                super.getItemOffsets(outRect, view, parent, state);
            }
        });

        List<String> tabList = new ArrayList<>();
        // Episodes are grouped into tabs of 50. Example: 120 episodes give tabs "0-50", "50-100",
        // "100-120", and ints holds start indexes 0, 50, 100. The tab label's end is exclusive and
        // its start is 0-based.
        int maxCount = 50;
        ArrayList<Integer> ints = new ArrayList<>();
        for (int i = 0, size = kisimList.size(); i < size; i++) {
            if (i % maxCount == 0) {
                ints.add(i);
                int e = i + maxCount;
                if (e > size) {
                    e = size;
                }
                tabList.add(i + "-" + e);
            }
        }
        // The tab strip only shows when there is more than one group, which means more than 50
        // episodes.
        if (ints.size() > 1) {
            infoKisimFilterTab.setVisibility(View.VISIBLE);
            infoKisimFilterTab.setTypeFace(FontCache.getInstance().getTypeface(getString(R.string.font_name_san)));
            infoKisimFilterTab.setUIType(TabScrollSlider.UITYPE.Line);
            MyLogger.printStr("addInfoKisimFlow::", "idnex=" + currentPlayPosition / maxCount + "   max=" + maxCount + "   cp=" + currentPlayPosition);
            infoKisimFilterTab.setList(tabList, -1);
            infoKisimFilterTab.setOnTabSelectListener(tab -> {
                int index = ints.get(tab);
                kisimScrollToIndex(index);
            });
            self.kisimLinearRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Tab selection follows only scrolls the user drives. Programmatic scrolls
                    // started by a tab tap must not reselect a tab mid-scroll.
                    if (self.kisimLinearRec.isTouched()) {
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        // The first visible position / 50 is the tab index, matching the grouping
                        // above.
                        infoKisimFilterTab.setSelectItem(firstVisibleItemPosition / maxCount);
                    }
                }
            });
        } else {
            infoKisimFilterTab.setVisibility(View.GONE);
        }
        updateKisim();
        // The +1 offsets the decrement in kisimScrollToIndex, so the current episode itself
        // becomes the scroll target.
        kisimScrollToIndex(currentPlayPosition + 1);
    }

    /**
     * Smooth-scrolls the info row so the item just before pos is the target. With SNAP_TO_END that
     * item ends up near the trailing edge, so pos itself sits at or just past it. pos 0 stays 0; a
     * negative pos is passed through unchanged.
     */
    private void kisimScrollToIndex(int pos) {
        int linearLeftM = DensityUtil.dip2px(requireContext(), 16);
        if (pos > 0) {
            pos--;
        }
        if (self.kisimLinearRec.getLayoutManager() == null) {
            return;
        }
        // Jump first so the target is laid out and onTargetFound fires quickly, even when the
        // target is many items away.
        self.kisimLinearRec.scrollToPosition(pos);
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(_mActivity) {
            // Scroll speed while searching is 1 ms per pixel-per-dpi. It only affects reaching the
            // target before onTargetFound takes over.
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 1.0f / (float) displayMetrics.densityDpi;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_END;
            }

            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
                int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
                final int width = self.kisimLinearRec.getWidth();
                final int itemWidth = targetView.getWidth();
                // dx from SNAP_TO_END brings the target's end to the list end. Subtracting (width
                // - itemWidth) moves it back toward the start. Example: dx=-300, width=1000,
                // itemWidth=100 gives offsetDx=-1200, and the update then moves by 1200 - 16dp.
                int offsetDx = (dx - width + itemWidth);
                MyLogger.printStr("smoothScroller.width=" + width + "  itemWidth=" + itemWidth + "   dx=" + dx + "   (dx - width / 2)=" + (offsetDx + linearLeftM));
                // The 100 ms duration overrides the speed from calculateSpeedPerPixel for this
                // final step.
                action.update(-(offsetDx + linearLeftM), -dy, 100, mLinearInterpolator);
            }
        };
        smoothScroller.setTargetPosition(pos);
        self.kisimLinearRec.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    /**
     * Refreshes every episode list only when the current position changed, using oldIndex as the
     * last applied value. An unchanged position returns early, so callers may call this freely.
     */
    private void updateKisim() {
        if (currentPlayPosition == oldIndex) {
            return;
        }
        oldIndex = currentPlayPosition;
        if (playerKisimAdapter != null) {
            playerKisimAdapter.notifyDataSetChanged();
            playerKisimRec.scrollToPosition(currentPlayPosition);
        }
        if (bigKisimAdapter != null) {
            bigKisimAdapter.notifyDataSetChanged();
            self.bigKisimRec.scrollToPosition(currentPlayPosition);
        }
        // 50 must stay equal to maxCount in addInfoKisimFlow, or the tab highlight drifts from the
        // grouping.
        infoKisimFilterTab.setSelectItem(currentPlayPosition / 50);
        if (self.kisimLinearRec.getAdapter() != null) {
            self.kisimLinearRec.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * finalI is a list position, not an episode index. The request uses getCurrentKisimIndex(), so
     * currentPlayPosition is set first.
     */
    private void changeKisim(int finalI) {
        currentPlayPosition = finalI;
        // The first call after setup skips the loading overlay, and any later call shows it. The
        // flag is cleared regardless.
        if (!isFirstUrlInfo) {
            MyLogger.printStr("LOADING:::", "startLoading.changeKisim");
            startLoading();
        }
        isFirstUrlInfo = false;

        String url = "/api/MovieController/getUrlInfoV2?id=" + pageId + "&set_id=" + getCurrentKisimIndex();

        String userId = "";
        // Guests (isFangke) request with the room's token and user id instead of the logged-in
        // user. The room token is also written into the shared Constants.
        if (isFangke) {
            Constants.yiqikanToken = roomData.optString("token");
            userId = roomData.optString("user_id");
        } else {
            UserModle userModle = App.getInstance().getUser_2();
            userId = userModle != null ? String.valueOf(userModle.id) : "";
        }
        String myUrl = Constants.rlP(url, pageId, userId);
        getRequest(myUrl, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // Responses may arrive after the fragment is removed. View access past that point
                // would fail, so the callback bails out.
                if (!isAdded() || isDetached()) {
                    return;
                }
                stopLoading();
                if (pojo.code == 1) {
                    String dataStr = pojo.data.toString();
                    MyLogger.printStr("AUTO_NEXT:::", "url=" + myUrl);
                    MyLogger.printJson("AUTO_NEXT:::", dataStr);
                    JSONObject object = null;
                    try {
                        object = new JSONObject(dataStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (object == null) {
                        return;
                    }
                    JSONArray urlDataArray = object.optJSONArray("url_info");
                    int souceType = object.optInt("source_type", 1);
                    JSONObject volcInfo = object.optJSONObject("volc_info");
                    if (Constants.DOWNLOAD_TAB == 1) {
                        downloadBtn.setVisibility(View.VISIBLE);
                    } else {
                        downloadBtn.setVisibility(View.GONE);
                    }
                    MyLogger.printJson(getTag(), urlDataArray.toString());
                    qualityBeans = GsonUtils.parseJsonArrayWithGson(urlDataArray.toString(), QualityBean.class);
                    // Quality names are lower-cased so later comparisons are case-insensitive.
                    for (QualityBean qualityBean : qualityBeans) {
                        qualityBean.quality = qualityBean.quality.toLowerCase();
                    }
                    updateQuality();
                    // The host broadcasts the new source with the seek in seconds, and then
                    // continues to play locally. A guest only applies the play info and returns,
                    // skipping VIP, skip-intro and full-screen handling.
                    if (isFangZhu) {
                        try {
                            JSONObject content = new JSONObject();
                            content.put("seek", videoView.getCurrentPosition() / 1000);
                            content.put("set_index", getCurrentKisimIndex());
                            content.put("quality", getCurrentQuality());
                            content.put("movie_id", pageId);
                            content.put("room_id", room_id);
                            webSocketManager.sendMessage(sendSocketData("source_change", content));
                        } catch (Exception e) {
                            MyLogger.printStr("SOCKET====", e.getMessage());
                        }
                    } else if (isFangke) {
                        setPlayInfo(false, souceType, volcInfo);
                        return;
                    }
                    boolean isShowTip = showVip(getCurrentQualityBean());
                    MyLogger.printStr("DLNA_TAG", "layerHost.isShowTouping()=" + layerHost.isShowTouping());

                    updateKisim();
                    QualityBean qualityBean = getCurrentQualityBean();
                    if (qualityBean != null) {
                        String qualityStr = qualityBean.quality;
                        layerHost.setQuality(qualityStr, titleStr + " (" + kisimList.get(finalI).index + LangManager.getString(R.string._kisim) + ")");
                        // The start time is reset first so a previous episode's intro skip doesn't
                        // carry over. It is set to st seconds only when the "mukaddima" setting
                        // (default true) is on and st > 0.
                        setPlayerStartTime(0);
                        if (SPUtils.getBoolean(_mActivity, "Settings", "mukaddima", true)) {
                            if (qualityBean.st > 0) {
                                setPlayerStartTime(qualityBean.st * 1000);
                                UIHelper.showToast(_mActivity, LangManager.getString(R.string.mukaddimidinAtlidi));
                            }
                        }
                        setPlayInfo(isShowTip, souceType, volcInfo);
                        // 5 is the full-screen play scene
                        if (videoView.getPlayScene() == 5) {
                            final FullScreenLayer fulLayer = FullScreenLayer.fullScreenLayer(videoView);
                            if (fulLayer != null) {
                                fulLayer.enterFullScreen();
                            }
                            final FullScreenLayer extendedVideoViewLayer = FullScreenLayer.fullScreenLayer(introVideoView);
                            if (extendedVideoViewLayer != null) {
                                extendedVideoViewLayer.enterFullScreen();
                            }

                            hidenStatusBar();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
            }
        });
    }

    /**
     * Leaving full screen first, then waiting 500 ms when not in portrait, lets the rotation
     * settle before the next fragment opens. newConfig null counts as portrait.
     */
    private void startVip() {
        pausePlay();
        if (FullScreenLayer.isFullScreen(videoView)) {
            FullScreenLayer.exitFullScreen(videoView);
        }
        // A user who isn't logged in goes to login instead of VIP.
        if (!App.getInstance().isLogin()) {
            startLogin();
            return;
        }
        int time = 0;
        if (newConfig != null && newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            time = 500;
        }
        new Handler().postDelayed(() -> {
            VipFragment vipFragment = new VipFragment();
            Bundle vipArgs = new Bundle();
            vipArgs.putString("id", pageId);
            vipArgs.putString("set_index", String.valueOf(getCurrentKisimIndex()));
            vipFragment.setArguments(vipArgs);
            // 777 is the request code the VIP result returns under.
            startForResult(vipFragment, 777);
            MusicPlayer.getInstance().pause();
        }, time);
    }

    private void startLogin() {
        pausePlay();
        if (FullScreenLayer.isFullScreen(videoView)) {
            FullScreenLayer.exitFullScreen(videoView);
        }
        int time = 0;
        if (newConfig != null && newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            time = 500;
        }
        new Handler().postDelayed(() -> {
            login();
        }, time);
    }

    private void resumePlay() {
        MyLogger.printStr("Detail-----resumePlay");
        if (videoView == null) {
            return;
        }
        videoView.startPlayback();
        introVideoView.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        if (MusicPlayer.getInstance().isPlaying()) {
            MusicPlayer.getInstance().pause();
            pauseMusicUi();
        }
    }

    private void pausePlay() {
        if (videoView != null) {
            videoView.pausePlayback();
        }
        if (introVideoView != null) {
            introVideoView.pausePlayback();
        }
    }

    private View reportBg;
    private QMUIDialog copyDialog;
    private QMUIDialog reportDialog;
    private LinearLayout reportItemBox;
    /**
     * Builds the comment action dialog once and reuses it. The handlers read the
     * currentCopyDialog* fields at click time, so these must be set before show().
     */
    private void copyDialog() {
        if (copyDialog == null) {
            copyDialog = new QMUIDialog(_mActivity);
            View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_copy_lyt, null);
            copyDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View copyBg = contentView.findViewById(R.id.copyBg);
            reportBg = contentView.findViewById(R.id.reportBg);
            delLine = contentView.findViewById(R.id.delLine);
            delBg = contentView.findViewById(R.id.delBg);
            copyBg.setOnClickListener(view -> {
                copyDialog.dismiss();
                CommentsBean commentsBean =  mCommentsAdapter.getData().get(currentCopyDialogPosition);
                // Type 0 targets the top-level comment. Any other type targets the child at
                // currentCopyDialogChildPosition.
                copy(currentCopyDialogType == 0 ? commentsBean.content : commentsBean.child.get(currentCopyDialogChildPosition).content);
                MyToast(1);
            });
            reportBg.setOnClickListener(view -> {
                copyDialog.dismiss();
                // Ensures the report dialog exists before its title view and show() are used.
                reportDialog();
                requestRepot(1);
                reportDialogTitleTv.setText(LangManager.getString(R.string.jubaopinglun));
                reportDialog.show();
            });
            delBg.setOnClickListener(view -> {
                copyDialog.dismiss();
                CommentsBean commentsBean =  mCommentsAdapter.getData().get(currentCopyDialogPosition);
                int delCommentId = currentCopyDialogType == 0 ? commentsBean.id : commentsBean.child.get(currentCopyDialogChildPosition).id;
                delComment(delCommentId, currentCopyDialogPosition, currentCopyDialogChildPosition, currentCopyDialogType);
            });
            copyDialog.setOnShowListener(dialog -> {
                showDialog(true);
            });
            copyDialog.setOnDismissListener(dialog -> {
                showDialog(false);
            });
        }
    }
    private TextView reportDialogTitleTv;
    /**
     * Created lazily and once. reportItemBox and reportDialogTitleTv are null until this runs.
     */
    private void reportDialog() {
        if (reportDialog == null) {
            reportDialog = new QMUIDialog(_mActivity);
            View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_report_lyt, null);
            reportItemBox = contentView.findViewById(R.id.reportBox);
            reportDialogTitleTv = contentView.findViewById(R.id.titleTv);
            reportDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            reportDialog.setOnShowListener(dialog -> {
                showDialog(true);
            });
            reportDialog.setOnDismissListener(dialog -> {
                showDialog(false);
            });
        }
    }
}
