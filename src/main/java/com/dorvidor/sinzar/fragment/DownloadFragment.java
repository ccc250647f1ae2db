/*
 * Shows the download screen, which has a summary card for unfinished downloads, finished downloads
 * grouped by category, a local storage bar and a horizontal row of recommended titles. initView
 * fills the recommendation row and the storage bar at once if Constants.isStopSplashAnim is set.
 * Otherwise preData asks the parent BigFragment to start its splash animation, and
 * initFirstRequest does the same loading. The two download sections are rebuilt by
 * progressRunnable on progressHandler, which onVisible posts and onInvisible cancels.
 * progressRunnable re-posts itself every 500 ms while any download is unfinished. Navigation goes
 * through the parent BigFragment's stack when this fragment is nested in one, and through this
 * fragment's own start otherwise.
 */
package com.dorvidor.sinzar.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.ShowFragAct;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.DownloadBean;
import com.dorvidor.sinzar.bean.DownloadUiItemBean;
import com.dorvidor.sinzar.bean.RecommentListBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.dialog.DownloadKisim;
import com.dorvidor.sinzar.download.DownloadDb;
import com.dorvidor.sinzar.download.DownloadManager;
import com.dorvidor.sinzar.download.utils.MUtils;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.LocalStorageUtil;
import com.dorvidor.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class DownloadFragment extends BaseFragment {
    @ViewInject(R.id.left_img)
    ImageView left_img;
    @ViewInject(R.id.dwView)
    View dwView;
    @ViewInject(R.id.emptyView)
    View emptyView;
    @ViewInject(R.id.downloadBox)
    LinearLayout downloadBox;
    @ViewInject(R.id.dwingView)
    View dwingView;
    @ViewInject(R.id.dwingImg)
    ImageView dwingImg;
    @ViewInject(R.id.dwingNetSpeedTv)
    TextView dwingNetSpeedTv;
    @ViewInject(R.id.dwingTitleTv)
    TextView dwingTitleTv;
    @ViewInject(R.id.dwingNumTv)
    TextView dwingNumTv;
    @ViewInject(R.id.dwingTotalSizeTv)
    TextView dwingTotalSizeTv;
    @ViewInject(R.id.dwingStateTv)
    TextView dwingStateTv;
    @ViewInject(R.id.dwingProgressView)
    ProgressBar dwingProgressView;
    @ViewInject(R.id.localTotalTv)
    TextView localTotalTv;
    @ViewInject(R.id.localFreeTv)
    TextView localFreeTv;
    @ViewInject(R.id.localProgressView)
    View localProgressView;
    /**
     * Spacer whose height initView sets from isShowLeftIcon.
     */
    @ViewInject(R.id.downTmpView)
    View downTmpView;
    @ViewInject(R.id.recommentScrollView)
    HorizontalScrollView recommentScrollView;
    @ViewInject(R.id.recommentBox)
    LinearLayout recommentBox;
    @ViewInject(R.id.dwingHeaderView)
    View dwingHeaderView;
    @ViewInject(R.id.dwHeaderView)
    View dwHeaderView;
    @ViewInject(R.id.recommentView)
    View recommentView;

    /**
     * Read from the "isShowLeftIcon" argument. It controls the back icon and the spacer height.
     */
    private boolean isShowLeftIcon = false;

    @Override
    protected void initView(View root) {
        // A snapshot of the flag, so that refreshView can later tell that Constants.isNeidi has
        // changed and reload the recommendation row.
        isNeidi = Constants.isNeidi;
        // The fragment must be created with an arguments Bundle, because getBoolean is called on
        // it directly.
        Bundle arguments = getArguments();
        isShowLeftIcon = arguments.getBoolean("isShowLeftIcon", false);
        if (isShowLeftIcon) {
            left_img.setVisibility(View.VISIBLE);
        } else {
            left_img.setVisibility(View.GONE);
        }
        // The spacer is 20dp when the back icon is shown and 65dp otherwise. The cast requires the
        // spacer's parent to be a LinearLayout.
        int height = DensityUtil.dip2px(65);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) downTmpView.getLayoutParams();
        if (isShowLeftIcon) {
            layoutParams.height = DensityUtil.dip2px(20);
        } else {
            layoutParams.height = height;
        }
        downTmpView.setLayoutParams(layoutParams);

        // Loads now only when the splash animation has already stopped. Otherwise the same work
        // waits for initFirstRequest, and preData starts the animation.
        if (Constants.isStopSplashAnim) {
            requestRecomment();
            LocalStorageUtil.setLocaStoregeUi(_mActivity, localTotalTv, localFreeTv, localProgressView);
        }else{
            preData();
        }
    }

    @Override
    public void preData() {
        super.preData();
        // findFragment gives null when no BigFragment is in the activity, for example under
        // ShowFragAct, and then no animation is started.
        BigFragment findParent = _mActivity.findFragment(BigFragment.class);
        if (findParent != null){
            findParent.startSplashAnim();
        }
    }

    @Override
    public void initFirstRequest() {

        // The status bar style is applied before the recommendation request and the storage bar
        // update.
        statusTranslutWhite();

        requestRecomment();

        LocalStorageUtil.setLocaStoregeUi(_mActivity, localTotalTv, localFreeTv, localProgressView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.download_fragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * xUtils binds this handler to the two listed view ids.
     */
    @Event({R.id.dwingView, R.id.left_img})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.dwingView:
                // When nested in a BigFragment, the screen is pushed on the parent's stack so that
                // it covers the whole container and not just this child.
                if (getParentFragment() instanceof BigFragment) {
                    ((BigFragment) getParentFragment()).start(new DownloadingFragment());
                } else {
                    start(new DownloadingFragment());
                }
                break;
            case R.id.left_img:
                onBackPressedSupport();
                break;
        }
    }

    /**
     * The last value of Constants.isNeidi seen by initView or refreshView.
     */
    boolean isNeidi = false;

    /**
     * When Constants.isNeidi is set, the recommendation row is hidden and no request is made. A
     * later successful request makes the row visible again.
     */
    private void requestRecomment() {
        if (Constants.isNeidi) {
            recommentBox.setVisibility(View.GONE);
            recommentView.setVisibility(View.GONE);
            return;
        }
        getRequest("/api/index/getDownloadRecommend", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo result) {
                // The callback can arrive after the fragment has been removed, and then its views
                // and _mActivity must not be touched.
                if (!isAdded() || isDetached()) {
                    return;
                }
                // Only code 1 rebuilds the row. Other codes leave it as it was.
                if (result.code == 1) {
                    List<RecommentListBean> listBeans = GsonUtils.parseJsonArrayWithGson(result.data.toString(), RecommentListBean.class);
                    final boolean isRtl = LangManager.getInstance().isRtl();
                    // Cleared before re-adding, because this method runs again after a language
                    // change or an isNeidi change, and items would otherwise pile up.
                    recommentBox.removeAllViews();
                    recommentBox.setVisibility(View.VISIBLE);
                    recommentView.setVisibility(View.VISIBLE);
                    int marginLeft = DensityUtil.dip2px(16);
                    int margin = DensityUtil.dip2px(10);
                    for (int i = 0; i < listBeans.size(); i++) {
                        final RecommentListBean recommentBean = listBeans.get(i);
                        View itemView = LayoutInflater.from(_mActivity).inflate(R.layout.recomment_dw_ui, recommentBox, false);
                        ImageView img = itemView.findViewById(R.id.img);
                        TextView tv = itemView.findViewById(R.id.tv);

                        GlideUtils.load(img, recommentBean.v_pos);
                        tv.setText(recommentBean.name);

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                        // The outer items get 16dp from the edges and the items are 10dp apart.
                        // For three LTR items: item 0 gets left 16 and right 10, item 1 gets right
                        // 10, item 2 gets right 16. A single item takes only the i == 0 branch, so
                        // it gets left 16 and right 10. RTL mirrors these sides.
                        if (isRtl) {
                            layoutParams.leftMargin = margin;
                            if (i == 0) {
                                layoutParams.rightMargin = marginLeft;
                            } else if (i == listBeans.size() - 1) {
                                layoutParams.leftMargin = marginLeft;
                            }
                        } else {
                            layoutParams.rightMargin = margin;
                            if (i == 0) {
                                layoutParams.leftMargin = marginLeft;
                            } else if (i == listBeans.size() - 1) {
                                layoutParams.rightMargin = marginLeft;
                            }

                        }

                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // is_toplam == 1 opens CollectionFragment, and any other value
                                // opens DetailFragment. Both get the id as a String under "id".
                                if (recommentBean.is_toplam == 1) {
                                    if (getParentFragment() instanceof  BigFragment){
                                        goFragment((BigFragment) getParentFragment(), new CollectionFragment(), "id", String.valueOf(recommentBean.id));
                                    }else{
                                        goFragment(DownloadFragment.this, new CollectionFragment(), "id", String.valueOf(recommentBean.id));
                                    }
                                } else {
                                    if (getParentFragment() instanceof  BigFragment){
                                        goFragment((BigFragment) getParentFragment(), new DetailFragment(), "id", String.valueOf(recommentBean.id));
                                    }else{
                                        goFragment(DownloadFragment.this, new DetailFragment(), "id", String.valueOf(recommentBean.id));
                                    }
                                }
                            }
                        });

                        itemView.findViewById(R.id.dwBtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The event is counted before any check, so it is recorded even
                                // when login or VIP gating stops the download.
                                countAnalytics("btn_download_download", "下载页-下载按钮");
                                // The flag is read at click time. In that mode the download starts
                                // directly with no login or VIP check.
                                if (Constants.isNeidi) {
                                    DownloadManager.getInstance().startMvDw(recommentBean.id, recommentBean.name, recommentBean.v_pos, recommentBean.url, new DownloadManager.InterDownload() {
                                        @Override
                                        public void success() {
                                            // Removing first keeps a single polling chain, so the
                                            // immediate run does not add a second loop beside a
                                            // pending one.
                                            progressHandler.removeCallbacks(progressRunnable);
                                            progressHandler.post(progressRunnable);
                                        }
                                    });
                                    return;
                                }
                                UserModle user2 = App.getInstance().getUser_2();
                                // A missing user is sent to login, and the download is not
                                // started.
                                if (user2 == null) {
                                    login();
                                    return;
                                }
                                // VIP is required only when the server setting DOWN_REQ_VIP is 1
                                // and the user is not VIP.
                                if (!user2.isVip && Constants.DOWN_REQ_VIP == 1) {
                                    if (getParentFragment() instanceof BigFragment) {
                                        ((BigFragment) getParentFragment()).start(new VipFragment());
                                    } else {
                                        start(new VipFragment());
                                    }
                                    return;
                                }
                                // The dialog takes over from here. Its callbacks open the VIP
                                // screen, show a toast when download is not allowed, or restart
                                // polling when a download is queued.
                                DownloadKisim.getInstance().showDownloadDialog(_mActivity, recommentBean.id, new DownloadKisim.IntentVip() {
                                    @Override
                                    public void intent() {
                                        if (getParentFragment() instanceof BigFragment) {
                                            ((BigFragment) getParentFragment()).start(new VipFragment());
                                        } else {
                                            start(new VipFragment());
                                        }
                                    }

                                    @Override
                                    public void showCopyrightToast() {
                                        UIHelper.showToast(_mActivity, LangManager.getString(R.string.bunengxiazai));
                                    }
                                }, new DownloadKisim.RefreshDownload() {
                                    @Override
                                    public void refresh() {
                                        progressHandler.removeCallbacks(progressRunnable);
                                        progressHandler.post(progressRunnable);
                                    }
                                });
                            }
                        });

                        recommentBox.addView(itemView);
                    }

                    // Posted so that the scroll runs after the new items are laid out. In RTL the
                    // large x is clamped by HorizontalScrollView to the far end, so the first item
                    // is visible on the right.
                    recommentScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            recommentScrollView.scrollTo(isRtl ? 99999 : 0, 0);
                        }
                    });
                }
            }

            // Errors are ignored, and the row keeps its previous content.
            @Override
            public void onError(Throwable ex) {

            }
        });
    }

    /**
     * Handler for the current thread's looper. The runnable updates views, so that must be the
     * main thread.
     */
    Handler progressHandler = new Handler();
    // Rebuilds the download lists; reschedules itself while downloads are in progress
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Both lists are read from DownloadDb again on each run.
            List<DownloadBean> downloadingInfo = DownloadDb.getDownloadingInfo();
            final List<DownloadBean> downloadDoneInfo = DownloadDb.getDownloadDoneInfo();

            // With nothing stored, the empty view shows and the runnable is not re-posted.
            if (downloadDoneInfo.size() == 0 && downloadingInfo.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                dwView.setVisibility(View.GONE);
            } else {
                dwView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                int size = downloadingInfo.size();
                if (size > 0) {
                    dwingHeaderView.setVisibility(View.VISIBLE);
                    dwingView.setVisibility(View.VISIBLE);
                    String dwingInfoState = LangManager.getString(R.string.tormuzlandi);
                    boolean isHasDowning = false;
                    long dwingTotal = 0;
                    int progressNum = 0;
                    // Any item with dw_status 2 sets the state label and the speed text. When
                    // several have it, the last one's speed is shown.
                    for (int i = 0; i < size; i++) {
                        DownloadBean downloadBean = downloadingInfo.get(i);
                        if (downloadBean.dw_status == 2) {
                            dwingInfoState = LangManager.getString(R.string.xiazai_zhong);
                            dwingNetSpeedTv.setText(downloadBean.speed);
                            isHasDowning = true;
                        }
                        // An empty total counts as 0. Any other value must parse as a long.
                        dwingTotal += Long.parseLong(downloadBean.total.isEmpty() ? "0" : downloadBean.total);
                        // The compound assignment narrows to int on each step. For progress "45.7"
                        // and "30.2", progressNum becomes 45 and then (int)75.2, which is 75.
                        progressNum += Float.parseFloat(downloadBean.progress);
                    }
                    // Status 1 is checked only when no item has status 2. If neither status
                    // appears, the label stays at the tormuzlandi default.
                    if (!isHasDowning) {
                        for (int i = 0; i < size; i++) {
                            DownloadBean downloadBean = downloadingInfo.get(i);
                            if (downloadBean.dw_status == 1) {
                                dwingInfoState = LangManager.getString(R.string.wait);
                                dwingNetSpeedTv.setText(downloadBean.speed);
                            }
                        }
                    }
                    // Each unfinished item adds 0 to 100 to the bar. Two items at 45.7 and 30.2
                    // show 75 out of 200.
                    dwingProgressView.setMax(size * 100);
                    dwingProgressView.setProgress(progressNum);

                    dwingStateTv.setText(dwingInfoState);
                    dwingNumTv.setText(String.valueOf(size));
                    dwingTotalSizeTv.setText(MUtils.formatFileSize(dwingTotal));
                    // The title string is formatted with the count of unfinished items.
                    dwingTitleTv.setText(String.format(LangManager.getString(R.string._filim_quxuwatidu), size));
                    try {
                        // The cover is the last unfinished item's image. Any exception from
                        // loading is ignored, so the rest of the run still happens.
                        GlideUtils.load(dwingImg, downloadingInfo.get(size - 1).img);
                    } catch (Exception e) {

                    }
                    // The runnable is re-posted only in this branch, so polling stops once no
                    // unfinished downloads remain.
                    progressHandler.postDelayed(progressRunnable, 500);
                } else {
                    dwingHeaderView.setVisibility(View.GONE);
                    dwingView.setVisibility(View.GONE);
                }

                int size2 = downloadDoneInfo.size();
                if (size2 > 0) {
                    dwHeaderView.setVisibility(View.VISIBLE);
                } else {
                    dwHeaderView.setVisibility(View.GONE);
                }

                // Builds the distinct category types and sorts them in ascending order, so that
                // sections keep a fixed order. For example, types 3, 1, 3 become [3, 1] and then
                // [1, 3].
                List<Integer> mList = new ArrayList<>();
                for (int i = 0; i < size2; i++) {
                    DownloadBean downloadBean = downloadDoneInfo.get(i);
                    if (!mList.contains(downloadBean.type)) {
                        mList.add(downloadBean.type);
                    }
                }
                Collections.sort(mList);

                List<DownloadUiItemBean> downloadUiItemBeans = new ArrayList<>();
                // Adds up one section per type. total and num add up over the matching items.
                // isFirst is set if any matching item has isfrist == 1. bean ends as the last
                // matching item, and its image is used as the section cover.
                for (int i = 0; i < mList.size(); i++) {
                    Integer downloadType = mList.get(i);
                    DownloadUiItemBean uiItemBean = new DownloadUiItemBean();
                    for (int j = 0; j < size2; j++) {
                        DownloadBean downloadBean = downloadDoneInfo.get(j);
                        if (downloadBean.type == downloadType) {
                            if (downloadBean.isfrist == 1) {
                                uiItemBean.isFirst = true;
                            }
                            uiItemBean.type = downloadType;
                            uiItemBean.total += Long.parseLong(downloadBean.total.isEmpty() ? "0" : downloadBean.total);
                            uiItemBean.num++;
                            uiItemBean.bean = downloadBean;
                        }
                    }

                    downloadUiItemBeans.add(uiItemBean);
                }

                // The finished list is rebuilt from scratch on each run, so no old rows remain.
                downloadBox.removeAllViews();

                boolean rtl = LangManager.getInstance().isRtl();
                for (int i = 0; i < downloadUiItemBeans.size(); i++) {
                    final DownloadUiItemBean itemBean = downloadUiItemBeans.get(i);
                    View itemView = LayoutInflater.from(_mActivity).inflate(R.layout.download_done_ui_item, downloadBox, false);
                    ImageView dwImg = itemView.findViewById(R.id.dwImg);
                    TextView dwNumTv = itemView.findViewById(R.id.dwNumTv);
                    TextView titleTv = itemView.findViewById(R.id.titleTv);
                    TextView dwTotalSizeTv = itemView.findViewById(R.id.dwTotalSizeTv);
                    TextView dwStateTv = itemView.findViewById(R.id.dwStateTv);
                    GlideUtils.load(dwImg, itemBean.bean.img);
                    dwStateTv.setVisibility(itemBean.isFirst ? View.VISIBLE : View.GONE);
                    dwTotalSizeTv.setText(MUtils.formatFileSize(itemBean.total));
                    dwNumTv.setText(String.valueOf(itemBean.num));
                    titleTv.setTextDirection(rtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
                    // The string resource is looked up by name, for example "movie_type_3" for
                    // type 3. The same lookup is used for the detail title below.
                    titleTv.setText(LangManager.getString("movie_type_" + itemBean.type));
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DwDoneFragment fragment = new DwDoneFragment();
                            Bundle bundle = new Bundle();
                            // DwDoneFragment receives type 1, the category as cat_type, and the
                            // section title.
                            bundle.putInt("type", 1);
                            bundle.putInt("cat_type", itemBean.type);
                            bundle.putString("title", LangManager.getString("movie_type_" + itemBean.type));
                            fragment.setArguments(bundle);
                            if (getParentFragment() instanceof BigFragment) {
                                ((BigFragment) getParentFragment()).start(fragment);
                            } else {
                                start(fragment);
                            }
                        }
                    });


                    downloadBox.addView(itemView);
                }


            }

        }
    };

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Hidden screens stop polling the database and redrawing.
        progressHandler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (Constants.isStopSplashAnim) {
            statusTranslutWhite();
        }
        // Constants.LANG_CHANGE holds markers of screens that have already reloaded. The request
        // runs only while ",download" is missing, and appending it stops repeated showings from
        // reloading again.
        if (!Constants.LANG_CHANGE.contains("download")) {
            Constants.LANG_CHANGE = Constants.LANG_CHANGE + ",download";
            requestRecomment();
        }
        // The first rebuild runs 500 ms after becoming visible, and later runs re-post themselves
        // as long as downloads are unfinished.
        progressHandler.postDelayed(progressRunnable, 500);
        // Also reloads the recommendation row if Constants.isNeidi has changed since the last
        // check.
        refreshView();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Under ShowFragAct this screen is the whole activity, so back closes the activity instead
        // of popping a fragment.
        if (getActivity() instanceof ShowFragAct) {
            getActivity().finish();
            return true;
        }
        return super.onBackPressedSupport();
    }

    public void refreshView() {
        // Reloads only when the flag differs from the stored snapshot, and then updates the
        // snapshot so that the next call does nothing until the flag changes again.
        if (isNeidi != Constants.isNeidi) {
            isNeidi = Constants.isNeidi;
            requestRecomment();
        }
    }

}
