/*
 * Shows a bottom-sheet dialog for downloading a movie or one season of a series. It asks the
 * server for download info, then builds quality buttons and, when there are several episodes, an
 * episode grid. Downloads start through DownloadManager. The shared instance keeps the sheet, the
 * parsed episode list, the season, the type and the chosen quality (stored globally in
 * Constants.dwQuality) between calls. showDownloadDialog must be called first: it binds the views
 * through initDialog before requestHttp fills them. After each successful load the instance
 * registers as the M3U8Downloader listener, so progress callbacks update the status labels on the
 * main thread. Each accepted download plays an animation flying toward the download counter badge.
 */
package com.dorvidor.sinzar.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.ShowFragAct;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.DwInfoBean;
import com.dorvidor.sinzar.bean.QualityBean;
import com.dorvidor.sinzar.bean.TabBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.download.DownloadDb;
import com.dorvidor.sinzar.download.DownloadManager;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.download.download.VideoDownloadManager;
import com.dorvidor.sinzar.download.utils.MUtils;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.LoadingUtils;
import com.dorvidor.sinzar.utils.LocalStorageUtil;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.view.TabScrollSlider;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.ViewAnimator;
import com.nex3z.flowlayout.FlowLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives M3U8Downloader callbacks once requestHttp registers it. Each callback becomes a numeric
 * state code in updateItem, and that code is drawn on the status label of the matching grid cell
 * or quality button.
 */
public class DownloadKisim implements M3U8Downloader.OnDownloadListener {
    /**
     * Static holder for the single instance. Its views belong to whichever Activity last built the
     * sheet in initDialog.
     */
    private static DownloadKisim dialog;
    /**
     * Reset to -1 at the start of every request, and set only when the response contains a
     * "parent" object.
     */
    private int p_id = -1;
    /**
     * Season the server reports as selected. Reset to -1 before each request, then passed along
     * with every download started from this sheet.
     */
    private int season_index = -1;
    private FlowLayout kisimFlow;
    private TextView localTotalTv;
    private TextView localFreeTv;
    private View localProgressView;
    private LinearLayout qualityBox;
    private View downloadThisBtn;
    private View downloadAllBtn;
    private FrameLayout parentFrameBox;
    private View goDownloadBtn;
    private View downloadCountBox;
    private TextView downloadCountTv;
    private QMUIBottomSheet qmuiDialog;
    /**
     * Value 1 from the server means single-movie mode: downloadThisBtn is shown, ids use 1 instead
     * of the episode index, and the movie count limit applies. Any other value is treated as an
     * episode list.
     */
    private int type;
    private RxPermissions rxPermissions;
    private View bolumTitleTv;
    private TabScrollSlider slider;
    /**
     * Episodes parsed from "set_list", or an empty list when the key is absent. A size above one
     * switches the sheet to grid mode. Otherwise quality taps download directly.
     */
    private List<DwInfoBean> dwKisimBeans;
    /**
     * The three fields starting here hold the parts of the currently selected quality button, so
     * the next selection can clear their selected state.
     */
    private View oldView;
    private View oldSelectImg;
    private IntentVip intentVip;
    private RefreshDownload refreshDownload;
    private int mid;
    boolean isKaifa = false;
    /**
     * Set true on every show and false when the user jumps to the downloading screen. The value is
     * passed to OnDismiss and decides whether the download listener is removed on dismiss.
     */
    private boolean isRefresh = true;
    private OnDismiss onDismiss;
    private TextView oldQualityTv;
    private static final int UPDATE_DOWNLOAD_STATE = 1;
    private static final int DOWNLOAD_UPDATE_TIME = 1500;

    /**
     * Callback told on dismiss whether the sheet closed normally (true) or because the user went
     * to the downloading screen (false).
     */
    public interface OnDismiss {
        void onDismiss(boolean isRefresh);
    }

    /**
     * One shared instance: the sheet and its views are built by the Activity passed to initDialog
     * and are reused while later calls pass the same Activity.
     */
    public static DownloadKisim getInstance() {
        if (dialog == null) {
            dialog = new DownloadKisim();
        }
        return dialog;
    }

    /**
     * Stores all three callbacks, builds or reuses the sheet, then requests info with season -1.
     * Season -1 marks a first open: it shows the loading spinner and shows the sheet once data
     * arrives.
     */
    public void showDownloadDialog(Activity activity, int movie_id, IntentVip intentVip, RefreshDownload refreshDownload, OnDismiss onDismiss) {
        this.intentVip = intentVip;
        this.refreshDownload = refreshDownload;
        this.onDismiss = onDismiss;
        initDialog(activity);
        requestHttp(activity, movie_id, -1);
    }

    /**
     * These overloads clear the callbacks they do not take, so none from a previous call on the
     * shared instance is kept.
     */
    public void showDownloadDialog(Activity activity, int movie_id, IntentVip intentVip, RefreshDownload refreshDownload) {
        this.intentVip = intentVip;
        this.refreshDownload = refreshDownload;
        this.onDismiss = null;
        initDialog(activity);
        requestHttp(activity, movie_id, -1);
    }

    /**
     * Overload for callers without refresh or dismiss callbacks. Passing null for both keeps
     * values from an earlier caller out of this session.
     */
    public void showDownloadDialog(Activity activity, int movie_id, IntentVip intentVip) {
        this.intentVip = intentVip;
        this.refreshDownload = null;
        this.onDismiss = null;
        initDialog(activity);
        requestHttp(activity, movie_id, -1);
    }

    /**
     * The sheet is rebuilt only when none exists yet or its owner Activity differs. Otherwise the
     * existing views and listeners are kept as they are.
     */
    private void initDialog(Activity activity) {
        if (qmuiDialog == null || qmuiDialog.getOwnerActivity() != activity) {
            qmuiDialog = new QMUIBottomSheet(activity);
            qmuiDialog.setOwnerActivity(activity);
            qmuiDialog.getRootView().setBackgroundColor(Color.TRANSPARENT);
            View view = LayoutInflater.from(activity).inflate(R.layout.kisim_dialog_ui, null);
            slider = view.findViewById(R.id.slider);
            kisimFlow = view.findViewById(R.id.kisimFlow);
            localTotalTv = view.findViewById(R.id.localTotalTv);
            bolumTitleTv = view.findViewById(R.id.bolumTitleTv);
            localFreeTv = view.findViewById(R.id.localFreeTv);
            qualityBox = view.findViewById(R.id.qualityBox);
            downloadThisBtn = view.findViewById(R.id.downloadThisBtn);
            downloadAllBtn = view.findViewById(R.id.downloadAllBtn);
            parentFrameBox = view.findViewById(R.id.parentFrameBox);
            localProgressView = view.findViewById(R.id.localProgressView);
            View closeImg = view.findViewById(R.id.closeImg);
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing here leaves isRefresh true, so a registered OnDismiss also clears
                    // the download listener.
                    qmuiDialog.dismiss();
                }
            });
            goDownloadBtn = view.findViewById(R.id.goDownloadBtn);
            downloadCountBox = view.findViewById(R.id.downloadCountBox);
            downloadCountTv = view.findViewById(R.id.downloadCountTv);
            goDownloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting isRefresh false signals OnDismiss that the user left for the
                    // downloading screen. The listener is cleared here directly, because the
                    // dismiss path clears it only while isRefresh is true.
                    qmuiDialog.dismiss();
                    isRefresh = false;
                    M3U8Downloader.getInstance().setOnDownloadListener(null);
                    Intent intent = new Intent(qmuiDialog.getContext(), ShowFragAct.class);
                    // The "type" extra with value "downloading" tells ShowFragAct which page to
                    // open.
                    intent.putExtra("type", "downloading");
                    qmuiDialog.getContext().startActivity(intent);
                }
            });
            qmuiDialog.addContentView(view);
            qmuiDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Resets the flag on each show, so an earlier trip to the downloading screen
                    // does not carry into this session.
                    DownloadKisim.this.isRefresh = true;
                }
            });
            qmuiDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Acts only when an OnDismiss callback was given. Without one, this instance
                    // stays registered as the M3U8Downloader listener after dismissal.
                    if (onDismiss != null) {
                        if (isRefresh) {
                            M3U8Downloader.getInstance().setOnDownloadListener(null);
                        }
                        onDismiss.onDismiss(isRefresh);
                    }
                }
            });
        }
    }

    /**
     * The season_index parameter is -1 for a first open: this builds the season tabs and shows the
     * sheet at the end. Any other value is a tab switch, which only refreshes the contents of the
     * open sheet.
     */
    private void requestHttp(final Activity activity, int movie_id, final int season_index) {
        {
            // Clears the previous response's state before the request, so fields missing from the
            // new response stay -1 instead of keeping stale values.
            this.season_index = -1;
            this.p_id = -1;
            this.mid = -1;
            this.type = -1;
        }
        String seasonStr = "";
        // For example, movie 42 and season 2 produce
        // "...getDownloadInfo?movie_id=42&season_index=2". A first open sends no season parameter.
        if (season_index != -1) {
            seasonStr = "&season_index=" + season_index;
        } else {
            // The spinner starts here only for a first open. Tab switches start it in the tab
            // listener instead.
            LoadingUtils.getInstance(activity).startLoading();
        }
        RetrofitHelper.getInstance().getRequest("/api/MovieController/getDownloadInfo?movie_id=" + movie_id + seasonStr, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo basePojo) {
                String lang = LangManager.getInstance().lang;
                // The spinner is stopped on every success, including responses whose code is not
                // 1.
                LoadingUtils.getInstance(activity).stopLoading();
                // Only code 1 is handled. Any other code leaves the sheet unshown on a first open,
                // or unchanged on a tab switch.
                if (basePojo.code == 1) {
                    String jsonStr = basePojo.data.toString();
                    MyLogger.printJson(jsonStr);
                    JSONObject dataJsonObj = null;
                    try {
                        dataJsonObj = new JSONObject(jsonStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Data that does not parse as a JSON object ends the handling silently,
                    // without showing the sheet.
                    if (dataJsonObj == null) return;
                    boolean isRtl = LangManager.getInstance().isRtl();
                    // optInt returns 0 when the key is missing, so the first season is selected by
                    // default.
                    int selectSeasonIndex = dataJsonObj.optInt("season_index");
                    DownloadKisim.this.season_index = selectSeasonIndex;
                    JSONArray tabJsonArr = dataJsonObj.optJSONArray("season");
                    // With no season array, both the tab slider and the season title are hidden.
                    if (tabJsonArr == null || tabJsonArr.length() <= 0) {
                        slider.setVisibility(View.GONE);
                        bolumTitleTv.setVisibility(View.GONE);
                    } else {
                        slider.setVisibility(View.VISIBLE);
                        bolumTitleTv.setVisibility(View.VISIBLE);
                        // Tabs and their listener are built only on a first open. On a tab switch
                        // the slider keeps its current items and selection.
                        if (season_index == -1) {
                            List<TabBean> sliderBeans = GsonUtils.parseJsonArrayWithGson(tabJsonArr.toString(), TabBean.class);
                            if (sliderBeans != null && sliderBeans.size() > 0) {
                                slider.setItemList(sliderBeans, selectSeasonIndex);
                                slider.setOnTabSelectListener(new TabScrollSlider.TabSelectListener() {
                                    @Override
                                    public void selectListener(int index) {
                                        LoadingUtils.getInstance(activity).startLoading();
                                        // Reloads the same movie for the tapped season. Because
                                        // the index is not -1, the sheet is refilled in place and
                                        // not shown again.
                                        requestHttp(activity, movie_id, index);
                                    }
                                });
                                slider.setVisibility(View.VISIBLE);
                            } else {
                                slider.setVisibility(View.GONE);
                            }
                        }
                    }
                    JSONObject parentJsonObj = dataJsonObj.optJSONObject("parent");
                    if (parentJsonObj != null) {
                        // p_id changes only when a parent object exists. Otherwise it keeps the -1
                        // set at request start.
                        DownloadKisim.this.p_id = parentJsonObj.optInt("id");
                    }
                    DownloadKisim.this.type = dataJsonObj.optInt("type");
                    String seriesName = "";
                    if (tabJsonArr != null && tabJsonArr.length() > 0) {
                        // The default name comes from the season tab at the selected index.
                        JSONObject tabItemJsonObj = tabJsonArr.optJSONObject(selectSeasonIndex);
                        seriesName = tabItemJsonObj.optString("name");
                    }
                    JSONObject infoJsonObj = dataJsonObj.optJSONObject("info");
                    if (infoJsonObj != null) {
                        // When an "info" object exists, its name replaces the season name and its
                        // id fills mid.
                        seriesName = infoJsonObj.optString("name");
                        DownloadKisim.this.mid = infoJsonObj.optInt("id");
                    }
                    // Type 1 shows the single-download button. Every other type shows the
                    // download-all button, whose click handler is bound further down only in grid
                    // mode.
                    if (DownloadKisim.this.type == 1) {
                        downloadThisBtn.setVisibility(View.VISIBLE);
                        downloadAllBtn.setVisibility(View.GONE);
                    } else {
                        downloadThisBtn.setVisibility(View.GONE);
                        downloadAllBtn.setVisibility(View.VISIBLE);
                    }
                    JSONArray jsonArrSet = dataJsonObj.optJSONArray("set_list");
                    if (jsonArrSet != null) {
                        // GsonUtils turns the array into episode beans. The list length then
                        // decides grid mode versus direct-download mode.
                        DownloadKisim.this.dwKisimBeans = GsonUtils.parseJsonArrayWithGson(jsonArrSet.toString(), DwInfoBean.class);
                    } else {
                        DownloadKisim.this.dwKisimBeans = new ArrayList<>();
                    }
                    JSONArray jsonArrQuality = dataJsonObj.optJSONArray("quality_list");//获取清晰度信息
                    if (jsonArrQuality != null) {
                        List<QualityBean> qualityBeans = GsonUtils.parseJsonArrayWithGson(jsonArrQuality.toString(), QualityBean.class);
                        qualityBox.removeAllViews();
                        int margin16 = DensityUtil.dip2px(activity, 16f);
                        int width = DensityUtil.dip2px(activity, 74.5f);
                        int heigth = DensityUtil.dip2px(activity, 40f);
                        int margin = DensityUtil.dip2px(activity, 10f);
                        if (qualityBeans != null && qualityBeans.size() > 0) {
                            int qualitySize = qualityBeans.size();
                            // The default is the last quality, stepping down past VIP-only entries
                            // while the user is not VIP, but never below index 0. Example: [480,
                            // 720 vip, 1080 vip] for a non-VIP user checks index 2, then 1, and
                            // stops at 0, so 480 is selected. A VIP user, or any user when VIP is
                            // disabled, keeps 1080.
                            int defaultIndex = qualitySize - 1;
                            while (defaultIndex > 0 && qualityBeans.get(defaultIndex).require_vip == 1 && !isVip()) {
                                defaultIndex--;
                            }
                            for (int i = 0; i < qualitySize; i++) {
                                final QualityBean qualityBean = qualityBeans.get(i);
                                // The view_type, quality and require_vip tags let startDownlodAnim
                                // rebuild a look-alike copy of this button for the flight
                                // animation.
                                final View qualityView = LayoutInflater.from(activity).inflate(R.layout.download_quality_item, qualityBox, false);
                                qualityView.setTag(R.id.view_type, "quality");
                                qualityView.setTag(R.id.quality, qualityBean.quality);
                                qualityView.setTag(R.id.require_vip, qualityBean.require_vip);
                                final View selectImg = qualityView.findViewById(R.id.selectImg);
                                final TextView numTv = qualityView.findViewById(R.id.numTv);
                                numTv.setText(qualityBean.quality);
                                final View vipImg = qualityView.findViewById(R.id.vipImg);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, heigth);
                                // Outer items get a 16dp edge margin and inner gaps are 10dp; RTL
                                // mirrors the sides. In LTR with three items: item 0 has left 16,
                                // right 0; item 1 has left 10, right 0; item 2 has left 10, right
                                // 16. A single item gets 16 on both sides.
                                if (isRtl) {
                                    if (i == 0) {
                                        layoutParams.rightMargin = margin16;
                                    } else {
                                        layoutParams.rightMargin = margin;
                                    }
                                    if (i == qualitySize - 1) {
                                        layoutParams.leftMargin = margin16;
                                    } else {
                                        layoutParams.leftMargin = 0;
                                    }
                                } else {
                                    if (i == 0) {
                                        layoutParams.leftMargin = margin16;
                                    } else {
                                        layoutParams.leftMargin = margin;
                                    }
                                    if (i == qualitySize - 1) {
                                        layoutParams.rightMargin = margin16;
                                    } else {
                                        layoutParams.rightMargin = 0;
                                    }
                                }
                                qualityView.setLayoutParams(layoutParams);
                                // The VIP badge is drawn only while the VIP feature is enabled and
                                // this quality requires VIP.
                                if (Constants.VIP_ENABLED == 1) {
                                    if (qualityBean.require_vip == 1) {
                                        vipImg.setVisibility(View.VISIBLE);
                                    } else {
                                        vipImg.setVisibility(View.GONE);
                                    }
                                } else {
                                    vipImg.setVisibility(View.GONE);
                                }
                                final String finalSeriesName = seriesName;
                                final JSONObject finalParentJsonObj = parentJsonObj;
                                qualityView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A non-VIP user tapping a VIP quality is sent through the
                                        // VIP callback and the sheet closes. Constants.dwQuality
                                        // stays unchanged.
                                        if (qualityBean.require_vip == 1 && !isVip()) {
                                            if (intentVip != null) {
                                                intentVip.intent();
                                            }
                                            qmuiDialog.dismiss();
                                            return;
                                        }
                                        // Global selected quality. Status lookups and updateItem
                                        // append it to ids, so it must be set before the grid
                                        // below queries statuses.
                                        Constants.dwQuality = qualityBean;
                                        // In grid mode a tap only moves the selection highlight.
                                        // In single-episode mode the same tap immediately
                                        // downloads episode 0 at this quality.
                                        if (dwKisimBeans.size() > 1) {
                                            if (oldSelectImg != null) {
                                                oldSelectImg.setVisibility(View.GONE);
                                                oldView.setSelected(false);
                                                oldQualityTv.setSelected(false);
                                            }
                                            selectImg.setVisibility(View.VISIBLE);
                                            qualityView.setSelected(true);
                                            numTv.setSelected(true);
                                            DownloadKisim.this.oldSelectImg = selectImg;
                                            DownloadKisim.this.oldView = qualityView;
                                            DownloadKisim.this.oldQualityTv = numTv;
                                        } else {
                                            downloadKisim(0, finalParentJsonObj, finalSeriesName, v);
                                        }
                                        // Statuses are keyed by quality, so every label is reread
                                        // after the quality changes.
                                        refreshAllStatusView();
                                    }
                                });
                                // Clicking the last quality button this user may use at build
                                // time makes it the default selection and sets Constants.dwQuality
                                // before the episode grid below reads it for status keys; with one
                                // entry this click is skipped, because it would start a download.
                                if (dwKisimBeans.size() > 1) {
                                    if (i == defaultIndex) {
                                        qualityView.performClick();
                                    }
                                }
                                if (dwKisimBeans.size() == 1) {
                                    DwInfoBean dwKisimBean = dwKisimBeans.get(0);
                                    // Only in single-episode mode does the button get a full id as
                                    // its view tag. For example, movie 42, type 2, index 3,
                                    // quality "720" gives "42_3_720"; type 1 gives "42_1_720".
                                    // updateItem and refreshAllStatusView find the button by this
                                    // tag.
                                    String id = dwKisimBean.movie_id + "_" + (type == 1 ? 1 : dwKisimBean.index);
                                    id += "_" + qualityBean.quality;
                                    qualityView.setTag(id);
                                }
                                qualityBox.addView(qualityView);
                            }
                            // In single-episode mode the grid is emptied first, so
                            // refreshAllStatusView falls through to the quality-box branch and
                            // reads these button tags.
                            if (jsonArrSet != null && jsonArrSet.length() == 1) {
                                kisimFlow.removeAllViews();
                                refreshAllStatusView();
                            }
                        }
                    }
                    LocalStorageUtil.setLocaStoregeUi(activity, localTotalTv, localFreeTv, localProgressView);
                    // The grid is cleared on every response and refilled only when there is more
                    // than one episode.
                    kisimFlow.removeAllViews();
                    if (dwKisimBeans.size() > 1) {
                        kisimFlow.setRtl(isRtl);
                        for (int i = 0; i < dwKisimBeans.size(); i++) {
                            DwInfoBean dwKisimBean = dwKisimBeans.get(i);
                            View kisimItem = LayoutInflater.from(activity).inflate(R.layout.kisim_layout_item, kisimFlow, false);
                            TextView statusTv = kisimItem.findViewById(R.id.statusTv);
                            TextView setIndexTv = kisimItem.findViewById(R.id.tv);
                            ImageView vipImg = kisimItem.findViewById(R.id.vipImg);
                            int setIndex = dwKisimBean.index;
                            setIndexTv.setText(String.valueOf(setIndex));
                            int requireVip = dwKisimBean.require_vip;
                            int yugao = dwKisimBean.yugao;
                            float price = Float.parseFloat(dwKisimBean.vip_price);
                            // These keyed tags let startDownlodAnim rebuild this cell's number and
                            // badge on its flying copy.
                            kisimItem.setTag(R.id.view_type, "kisim");
                            kisimItem.setTag(R.id.set_index, setIndex);
                            kisimItem.setTag(R.id.vip_price, price);
                            kisimItem.setTag(R.id.require_vip, requireVip);
                            kisimItem.setTag(R.id.yugao, yugao);
                            kisimItem.setTag(R.id.lang, lang);
                            vipImgInfo(vipImg, price, requireVip, yugao, lang);
                            final String finalSeriesName = seriesName;
                            final int finalI = i;
                            final JSONObject finalParentJsonObj = parentJsonObj;
                            kisimItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    downloadKisim(finalI, finalParentJsonObj, finalSeriesName, v);
                                }
                            });

                            DwInfoBean kisimBean = dwKisimBeans.get(i);
                            // The grid tag leaves out the quality, e.g. "42_3". Status lookups
                            // append the current quality, and updateItem strips it from callback
                            // ids to find the cell.
                            String id = kisimBean.movie_id + "_" + (type == 1 ? 1 : kisimBean.index);
                            kisimItem.setTag(id);
                            int status = DownloadDb.getStatus(id + "_" + Constants.dwQuality.quality);
                            // A status of -2 hides the label. Any other value is drawn through
                            // statusTvUpdate.
                            if (status != -2) {
                                statusTv.setVisibility(View.VISIBLE);
                                statusTvUpdate(statusTv, status);
                            } else {
                                statusTv.setVisibility(View.GONE);
                            }
                            kisimFlow.addView(kisimItem);
                        }
                        // The download-all handler is bound only in grid mode. It captures this
                        // response's parent object and series name.
                        JSONObject finalParentJsonObj = parentJsonObj;
                        String finalSeriesName = seriesName;
                        downloadAllBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The network check comes first. When it blocks, no asset download
                                // or queueing happens.
                                if (DownloadKisim.this.state4g()) return;
                                App.getInstance().downloadAssHtml();
                                startDownload(finalParentJsonObj, finalSeriesName);
                            }
                        });
                    }
                    // Only a first open shows the sheet. A tab switch updates the sheet that is
                    // already visible.
                    if (season_index == -1) {
                        qmuiDialog.show();
                    }
                    // The badge counts entries DownloadDb reports as downloading, and is hidden
                    // when there are none.
                    int downloadingCount = DownloadDb.getDownloadingInfo().size();
                    downloadCountTv.setText(String.valueOf(downloadingCount));
                    downloadCountBox.setVisibility(downloadingCount > 0 ? View.VISIBLE : View.GONE);
                    // Registers this instance after each successful load, replacing whatever
                    // listener M3U8Downloader held before.
                    M3U8Downloader.getInstance().setOnDownloadListener(DownloadKisim.this);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the spinner stops. A first open then shows nothing.
                LoadingUtils.getInstance(activity).stopLoading();
            }
        });

    }

    /**
     * Queues every eligible episode on a new thread, then asks M3U8Downloader to move on to the
     * next download. Afterwards it posts the status refresh and the RefreshDownload callback to
     * the main thread, because both touch views.
     */
    private void startDownload(final JSONObject finalParentJsonObj, final String finalSeriesName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads dwKisimBeans, type and season_index from the fields at the moment the
                // thread runs, not when the button was tapped.
                downloadAll(dwKisimBeans, finalParentJsonObj, type, finalSeriesName, season_index);
                M3U8Downloader.getInstance().nextDownload();
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshAllStatusView();
                        if (refreshDownload != null) {
                            refreshDownload.refresh();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Checks run in this order, and the first that fails stops the download: network setting,
     * stored-count limit, paid price, VIP access. Only when all pass does DownloadManager start
     * the download, with the tapped view used for the animation.
     */
    private void downloadKisim(final int finalI, JSONObject finalParentJsonObj, final String finalSeriesName, final View v) {
        if (state4g()) return;
        long movieCount = DownloadDb.getDownloadMovieCount();
        long episodeCount = DownloadDb.getDownloadEpisodeCount();
        MyLogger.printStr("DownloadKisim::", "movieCount=" + movieCount + ",episodeCount=" + episodeCount);
        // Type 1 is checked against the movie limit; every other type against the episode limit.
        // For example, with an episode limit of 50 and 50 episodes stored, "max_download" is
        // posted on EventBus and nothing starts.
        if (type == 1 && movieCount >= Constants.downloadMovieCount
                || type != 1 && episodeCount >= Constants.downloadEpisodeCount) {
            EventBus.getDefault().post("max_download");
            return;
        }
        final DwInfoBean dwInfoBean = dwKisimBeans.get(finalI);
        if (Float.parseFloat(dwInfoBean.vip_price) > 0) {
            if (intentVip != null) {
                intentVip.showCopyrightToast();
            }
            return;
        }
        // A download is allowed when the episode is not VIP-only, when the user counts as VIP, or
        // when the episode was bought.
        if ((dwInfoBean.require_vip != 1 || isVip() || dwInfoBean.is_buy)) {
            DownloadManager.getInstance().startDw(dwInfoBean, finalParentJsonObj,
                    type, finalSeriesName, season_index, new DownloadManager.InterDownload() {
                @Override
                public void success() {
                    App.getInstance().downloadAssHtml();
                    // The animation is posted to downloadAnimHandler because success may be called
                    // outside the view's thread.
                    DownloadKisim.this.downloadAnimHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            DownloadKisim.this.startDownlodAnim(v);
                        }
                    });
                    if (refreshDownload != null) {
                        refreshDownload.refresh();
                    }
                }
            });
        } else if (this.intentVip != null) {
            // A locked episode routes to the VIP page and closes the sheet. Without an IntentVip
            // callback the tap does nothing.
            this.intentVip.intent();
            this.qmuiDialog.dismiss();
        }

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the instance, so
     * getInstance must first be called on a thread that has a Looper.
     */
    Handler downloadAnimHandler = new Handler();

    /**
     * Places a copy of the tapped button or cell inside parentFrameBox and moves it along a curve
     * to the download badge while it shrinks. When the copy lands, it is removed, the badge count
     * is updated and the badge pulses.
     */
    private void startDownlodAnim(final View v) {
        if(parentFrameBox==null){
            return;
        }
        if(v==null){
            return;
        }
        View animView = null;
        final String tjg = (String) v.getTag(R.id.view_type);
        // The view_type tag set in requestHttp chooses which layout the copy is built from: a
        // quality button or a grid cell.
        if (tjg.equals("quality")) {
            animView = LayoutInflater.from(v.getContext()).inflate(R.layout.download_quality_item, qualityBox, false);
            String quality = (String) v.getTag(R.id.quality);
            int require_vip = (int) v.getTag(R.id.require_vip);
            TextView numTv = animView.findViewById(R.id.numTv);
            numTv.setText(quality);
            View vipImg = animView.findViewById(R.id.vipImg);
            if (Constants.VIP_ENABLED == 1) {
                vipImg.setVisibility(require_vip == 1 ? View.VISIBLE : View.GONE);
            } else {
                vipImg.setVisibility(View.GONE);
            }
        } else {
            animView = LayoutInflater.from(v.getContext()).inflate(R.layout.kisim_layout_item, parentFrameBox, false);
            ImageView vipImg = animView.findViewById(R.id.vipImg);
            TextView setIndexTv = animView.findViewById(R.id.tv);

            Object vip_price = v.getTag(R.id.vip_price);
            Object require_vip = v.getTag(R.id.require_vip);
            Object yugao = v.getTag(R.id.yugao);
            Object lang = v.getTag(R.id.lang);

            setIndexTv.setText(String.valueOf(v.getTag(R.id.set_index)));

            // The tags are cast back to the types requestHttp stored: a float price, int flags and
            // a String language.
            vipImgInfo(vipImg, (float) vip_price, (int) require_vip, (int) yugao, (String) lang);
        }

        parentFrameBox.addView(animView);
        int loc[] = new int[2];
        // Start and end points are converted into parentFrameBox's coordinate space, because the
        // copy's translation is measured inside that frame.
        parentFrameBox.getLocationInWindow(loc);

        final View finalAnimView = animView;

        //获取当前view的坐标
        int viewPosition[] = new int[2];
        v.getLocationInWindow(viewPosition);
        //获取下载按钮的坐标
        int downloadPosition[] = new int[2];
        downloadCountBox.getLocationInWindow(downloadPosition);
        float startX = viewPosition[0] - loc[0];
        float startY = viewPosition[1] - loc[1];
        // The end point is the badge's left edge minus its width and another 3dp. For example, a
        // badge at x 900 with width 60 and 3dp = 9px gives endX 831 when the frame starts at 0.
        float endX = downloadPosition[0] - loc[0] - downloadCountBox.getWidth() - DensityUtil.dip2px(v.getContext(), 3f);
        float endY = downloadPosition[1] - loc[1];

        Path mPath = new Path();
        mPath.moveTo(startX, startY);
        float controllerPointX, controllerPointY;
        controllerPointX = (startX + endX) / 2f;
        // The control point sits halfway across at the start height, so the path leaves
        // horizontally and curves toward the badge.
        controllerPointY = startY;

        mPath.quadTo(controllerPointX, controllerPointY, endX, endY);
        PathMeasure mPathMeasure = new PathMeasure(mPath, false);
        // The path length is measured and the animator is created inside a posted task, so the
        // copy is added to the frame before the animation begins.
        downloadAnimHandler.post(new Runnable() {
            @Override
            public void run() {
                float mPathLength = mPathMeasure.getLength();
                //初始化属性动画，长度从0到整个PATH
                ValueAnimator mAnimator = ValueAnimator.ofFloat(0, mPathLength);
                //设置动画时长和插值器
                mAnimator.setDuration(400);
                // Runs for 400ms with acceleration, so the copy starts slowly and speeds up toward
                // the badge.
                mAnimator.setInterpolator(new AccelerateInterpolator());
                mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float valueAnimator = (float) animation.getAnimatedValue();
                        // Scale is 1 minus the travelled fraction. For example, with a path length
                        // of 800 and a value of 400, (100 - 50) / 100 = 0.5, so the copy is half
                        // size halfway along and vanishes at the end.
                        finalAnimView.setScaleX((100 - (valueAnimator * 100) / mPathLength) / 100);
                        finalAnimView.setScaleY((100 - (valueAnimator * 100) / mPathLength) / 100);
                        // The point at the travelled distance is written into the shared
                        // mCurrentPosition array, then applied as the copy's translation.
                        mPathMeasure.getPosTan(valueAnimator, mCurrentPosition, null);//根据移动距离获取当前点坐标放到mCurrentPosition
                        finalAnimView.setTranslationX(mCurrentPosition[0]);
                        finalAnimView.setTranslationY(mCurrentPosition[1]);
                    }
                });
                mAnimator.start();

                // Adding the listener after start() still catches the end, because the animator
                // advances only on later frames.
                mAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        parentFrameBox.removeView(finalAnimView);

                        // The count is reread from DownloadDb when the copy lands, so the badge
                        // matches what has actually been queued.
                        int downloadingCount = DownloadDb.getDownloadingInfo().size();
                        downloadCountTv.setText(String.valueOf(downloadingCount));
                        if (downloadCountBox.getVisibility() != View.VISIBLE) {
                            downloadCountBox.setVisibility(View.VISIBLE);
                        }
                        ViewAnimator.animate(downloadCountBox)
                                .duration(200)
                                .scale(1f, 1.5f, 1f)
                                .start();

                    }
                });
            }
        });
    }

    /**
     * Scratch buffer reused by every animation frame. Each frame writes it and reads it right away
     * on the same thread.
     */
    private float[] mCurrentPosition = new float[2];

    /**
     * Grid mode applies when the grid has children: each cell's tag plus the current quality is
     * looked up. Otherwise the quality buttons are checked, using the full-id tags that only
     * single-episode mode sets.
     */
    private void refreshAllStatusView() {
        if (kisimFlow != null && kisimFlow.getChildCount() > 0) {
            for (int i = 0; i < kisimFlow.getChildCount(); i++) {
                try {
                    View view = kisimFlow.getChildAt(i);
                    // An exception in one cell is caught inside the loop, so the remaining cells
                    // are still updated.
                    String id = (String) view.getTag() + "_" + Constants.dwQuality.quality;
                    int status = DownloadDb.getStatus(id);
                    TextView statusTv = view.findViewById(R.id.statusTv);
                    if (status != -2) {
                        statusTv.setVisibility(View.VISIBLE);
                        statusTvUpdate(statusTv, status);
                    } else {
                        statusTv.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        } else if (qualityBox != null) {
            int qualityBoxCount = qualityBox.getChildCount();
            for (int i = 0; i < qualityBoxCount; i++) {
                View view = qualityBox.getChildAt(i);
                TextView statusTv = view.findViewById(R.id.statusTv);
                // Buttons without a view tag, meaning any built in grid mode, have their status
                // label hidden.
                if (view.getTag() != null) {
                    int status = DownloadDb.getStatus((String) view.getTag());
                    if (status != -2) {
                        statusTv.setVisibility(View.VISIBLE);
                        statusTvUpdate(statusTv, status);
                    } else {
                        statusTv.setVisibility(View.GONE);
                    }
                } else {
                    statusTv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Badge priority: a price above 0 shows the per-language "ic_3rdparty_" drawable. Otherwise,
     * with VIP enabled, a VIP-only item shows the VIP icon. Otherwise yugao 1 shows the
     * per-language "ic_yugao_" drawable, and anything else hides the badge.
     */
    private void vipImgInfo(ImageView vipImg, float price, int requireVip, int yugao, String lang) {
        Context context = vipImg.getContext();
        // Drawables are looked up by name with the language code as a suffix, so each supported
        // language needs a matching drawable resource.
        if (price > 0) {
            vipImg.setVisibility(View.VISIBLE);
            vipImg.setImageResource(context.getResources().getIdentifier("ic_3rdparty_" + lang, "drawable", context.getPackageName()));
        } else if (Constants.VIP_ENABLED == 1) {
            if (requireVip == 1) {
                vipImg.setVisibility(View.VISIBLE);
                vipImg.setImageResource(R.drawable.ic_player_vip);
            } else {
                if (yugao == 1) {
                    vipImg.setImageResource(context.getResources().getIdentifier("ic_yugao_" + lang, "drawable", context.getPackageName()));
                }
                vipImg.setVisibility(yugao == 1 ? View.VISIBLE : View.GONE);
            }
        } else {
            if (yugao == 1) {
                vipImg.setImageResource(context.getResources().getIdentifier("ic_yugao_" + lang, "drawable", context.getPackageName()));
            }
            vipImg.setVisibility(yugao == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns true, meaning blocked, when mobile-network downloading is off in the "Settings"
     * preferences and the network string is not "WIFI". The setting defaults to false, so every
     * non-WiFi download is blocked until the user enables it.
     */
    private boolean state4g() {
        boolean isMobileDownload = SPUtils.getBoolean(App.getInstance(), "Settings", "mobilDownload", false);
        MyLogger.printStr("isMobileDownload=" + isMobileDownload + "   Constants.netStr=" + Constants.netStr);
        // When blocked, running download tasks are paused and "4G_Dialog" is posted on EventBus
        // for whatever screen shows the prompt.
        if (!isMobileDownload && !Constants.netStr.equals("WIFI")) {
            if (VideoDownloadManager.getInstance().getDownloadingCount() > 0) {
                VideoDownloadManager.getInstance().pauseAllDownloadTasks();
            }
            EventBus.getDefault().post("4G_Dialog");
            return true;
        }
        return false;
    }

    /**
     * Queues episodes in list order within the remaining episode quota. Paid episodes are skipped
     * without using quota, and VIP-locked ones are skipped as well.
     */
    private void downloadAll(List<DwInfoBean> dwKisimBeans, JSONObject parentJsonObj, int type, String seriesName, int season_index) {
        long count = DownloadDb.getDownloadEpisodeCount();
        MyLogger.printStr("DownloadKisim::", "downloadAll.episodeCount=" + count);
        if (count >= Constants.downloadEpisodeCount) {
            EventBus.getDefault().post("max_download");
            return;
        }
        // Remaining quota, e.g. a limit of 50 with 45 stored leaves room for 5 more episodes.
        long maxCount = Constants.downloadEpisodeCount - count;
        for (int i = 0; i < dwKisimBeans.size(); i++) {
            DwInfoBean dwInfoBean = dwKisimBeans.get(i);
            boolean isCopyright = Float.parseFloat(dwInfoBean.vip_price) > 0;
            if (isCopyright) {
                continue;
            } else if (maxCount <= 0) {
                return;
            } else {
                // An episode counts as locked only when it is VIP-only, the user is not VIP and it
                // was not bought.
                boolean isVipLock = dwInfoBean.require_vip == 1 && !isVip() && !dwInfoBean.is_buy;
                if (!isVipLock) {
                    // Only a false result from addDownloadBean uses up quota and triggers the
                    // animation. The grid cell is matched by list position i.
                    boolean isDw = DownloadManager.getInstance().addDownloadBean(dwInfoBean, parentJsonObj, type, seriesName, this.season_index, null);
                    if (!isDw) {
                        maxCount--;
                        if (kisimFlow != null && i < kisimFlow.getChildCount()) {
                            final View v = kisimFlow.getChildAt(i);
                            downloadAnimHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    startDownlodAnim(v);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    public interface IntentVip {
        void intent();

        void showCopyrightToast();
    }

    public interface RefreshDownload {
        void refresh();
    }

    /**
     * Returns null until a showDownloadDialog call has built the sheet.
     */
    public QMUIBottomSheet getQmuiDialog() {
        return qmuiDialog;
    }

    /**
     * With the VIP feature disabled every user counts as VIP. Otherwise the logged-in user's flag
     * decides, and having no user counts as not VIP.
     */
    private boolean isVip() {
        UserModle user = App.getInstance().getUser_2();
        if (Constants.VIP_ENABLED != 1) {
            return true;
        } else {
            if (user != null) {
                return user.isVip;
            }
        }
        return false;
    }

    /**
     * The six callbacks map to state codes for MUtils.getState: pending -1, prepare 1, progress 2,
     * success 3, error 4, pause 5.
     */
    @Override
    public void pending(String mId) {
        updateItem(mId, -1);

    }

    @Override
    public void prepare(String mId) {
        updateItem(mId, 1);

    }

    @Override
    public void pause(String mId) {
        updateItem(mId, 5);

    }

    @Override
    public void progress(String mId, long itemDownloadProgress, int percent, String downloadSize) {
        MyLogger.printStr("MAINDOWNLOAD::::", "downloadKisimDialog.progress");
        updateItem(mId, 2);

    }

    @Override
    public void success(String mId) {
        updateItem(mId, 3);

    }

    @Override
    public void error(String mId, Throwable e) {
        updateItem(mId, 4);
    }

    /**
     * Posts to the main looper, so callbacks from any thread update views on the main thread.
     */
    private void updateItem(final String mId, final int state) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (kisimFlow != null && kisimFlow.getChildCount() > 0) {
                    // Strips the current quality from the callback id, e.g. "42_3_720" becomes
                    // "42_3", the grid tag. An id with a different quality keeps its suffix,
                    // matches no cell and changes nothing.
                    String id = mId.replace("_" + Constants.dwQuality.quality, "");
                    View view = kisimFlow.findViewWithTag(id);
                    if (view != null && view.findViewById(R.id.statusTv) != null) {
                        TextView statusTv = view.findViewById(R.id.statusTv);
                        statusTv.setVisibility(View.VISIBLE);
                        statusTvUpdate(statusTv, state);
                    }
                } else {
                    if (qualityBox != null) {
                        // In single-episode mode the full callback id matches a quality button's
                        // tag directly.
                        View view = qualityBox.findViewWithTag(mId);
                        if (view != null) {
                            TextView statusTv = view.findViewById(R.id.statusTv);
                            if (statusTv != null) {
                                statusTv.setVisibility(View.VISIBLE);
                                statusTvUpdate(statusTv, state);
                            }
                        }
                    }
                }
                // Only a success changes the number of downloading entries shown, so only state 3
                // refreshes the badge.
                if (state == 3) {
                    int downloadingCount = DownloadDb.getDownloadingInfo().size();
                    downloadCountTv.setText(String.valueOf(downloadingCount));
                    downloadCountBox.setVisibility(downloadingCount > 0 ? View.VISIBLE : View.GONE);
                }

            }
        });
    }

    /**
     * State 3 gets a green background and every other state a dark one. The label text comes from
     * MUtils.getState for the same code.
     */
    private void statusTvUpdate(TextView statusTv, int state) {
        if (state == 3) {
            statusTv.setBackground(ContextCompat.getDrawable(App.getInstance(), R.color.green_2FC122));
        } else {
            statusTv.setBackground(ContextCompat.getDrawable(App.getInstance(), R.color.black_1D1D1E));
        }
        statusTv.setText(MUtils.getState(state));
    }
}
