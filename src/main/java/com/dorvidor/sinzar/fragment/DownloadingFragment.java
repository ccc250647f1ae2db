/*
 * Lists the downloads still in progress from DownloadDb and lets the user pause or restart each
 * one by tapping its row. It also offers a selection mode with a bottom bar for deleting rows.
 * Download events reach the fragment through M3U8Downloader listener callbacks. Each callback is
 * posted to the UI thread and passed to the adapter by m_id. The fragment attaches itself as the
 * listener when visible and detaches when invisible or when the clear icon turns selection mode
 * on. isShowingDelView drives both the adapter's selection mode and the bottom bar animation, and
 * isDelete blocks a second delete until the first one finishes.
 */
package com.dorvidor.sinzar.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.ShowFragAct;
import com.dorvidor.sinzar.adapter.DownloadingAdapter;
import com.dorvidor.sinzar.bean.DownloadBean;
import com.dorvidor.sinzar.download.DownloadDb;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.download.download.VideoDownloadManager;
import com.dorvidor.sinzar.utils.LocalStorageUtil;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class DownloadingFragment extends BaseFragment implements M3U8Downloader.OnDownloadListener {
    @ViewInject(R.id.clearImg)
    ImageView clearImg;
    @ViewInject(R.id.mRec)
    RecyclerView mRec;
    private DownloadingAdapter mAdapter;
    boolean isFirst = true;

    @ViewInject(R.id.bottomDelBtns)
    View bottomDelBtns;
    @ViewInject(R.id.selectAllBtn)
    TextView selectAllBtn;
    @ViewInject(R.id.delBtn)
    TextView delBtn;

    /**
     * Set at the start of delete() and cleared only at the end of its UI-thread pass, so taps on
     * the delete button during that work return at once.
     */
    private boolean isDelete = false;

    /**
     * Whether selection mode is on; isShowingBottomBar reads it to pick the animation direction,
     * so it must be updated before that call.
     */
    private boolean isShowingDelView = false;

    @Override
    protected void initView(View view) {
        // All setup happens in initData, which builds the list once from the DownloadDb rows read
        // at that moment.
        initData();
    }

    @Override
    protected void initData() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(_mActivity);
        mRec.setLayoutManager(mLayoutManager);

        List<DownloadBean> downloadingInfo = DownloadDb.getDownloadingInfo();
        mAdapter = new DownloadingAdapter(downloadingInfo);
        mRec.setAdapter(mAdapter);

        // With zero durations and no change animations, rows do not flicker when progress
        // callbacks rebind them again and again.
        mRec.getItemAnimator().setAddDuration(0);
        mRec.getItemAnimator().setChangeDuration(0);
        mRec.getItemAnimator().setMoveDuration(0);
        mRec.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mRec.getItemAnimator()).setSupportsChangeAnimations(false);

        LocalStorageUtil.setLocaStoregeUi(_mActivity, mainView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // In selection mode a tap only toggles that row's selection and refreshes the button
            // labels; the download itself is not touched.
            if (mAdapter.getShowing()) {
                mAdapter.setSelectDelView(position);
                statusDelBtnText();
                return;
            }

            DownloadBean tmpUrl = (DownloadBean) mAdapter.getData().get(position);
            try {
                // status 5 and 4 restart the download (4 also drops the old url), anything else pauses
                if (tmpUrl.dw_status == 5 || tmpUrl.dw_status == 4) {
                    if (tmpUrl.dw_status == 4) {
                        tmpUrl.url = "";
                    }
                    M3U8Downloader.getInstance().download(tmpUrl);
                } else {
                    M3U8Downloader.getInstance().pause(tmpUrl);
                }
            } catch (Exception e) {
                // Exceptions from starting or pausing are only printed, and the user sees nothing.
                e.printStackTrace();
            }
        });

        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // A long press turns selection mode on only once; later long presses are consumed and
            // do nothing. Unlike the clear icon, this path neither pauses tasks nor detaches the
            // listener.
            if (isShowingDelView) {
                return true;
            }

            isShowingDelView = true;
            mAdapter.setShowing(true);
            isShowingBottomBar();

            return true;

        });

        // The clear icon shows only when rows exist at setup; delete() hides it again when the
        // list becomes empty.
        clearImg.setVisibility(downloadingInfo.size() > 0 ? View.VISIBLE : View.GONE);

        // The adapter shows this view when the list has no rows.
        View emptyItem = LayoutInflater.from(_mActivity).inflate(R.layout.empty_detail, null);
        TextView emptyItemTv = emptyItem.findViewById(R.id.tv);
        emptyItemTv.setText(LangManager.getString(R.string.no_dw));
        mAdapter.setEmptyView(emptyItem);

    }

    @Event(value = {R.id.cancelBtn, R.id.left_img, R.id.clearImg, R.id.selectAllBtn, R.id.delBtn})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.selectAllBtn: {
                if (mAdapter != null) {
                    // With every row selected this clears all selections; with some or none
                    // selected it selects all.
                    if (mAdapter.getIsAllSelect()) {
                        mAdapter.setUnSelectAllDelView();
                    } else {
                        mAdapter.setSelectAllDelView();
                    }
                    statusDelBtnText();
                }
            }
            break;
            case R.id.delBtn:
                delete();
                break;
            case R.id.cancelBtn:
                if (mAdapter == null) {
                    return;
                }
                // Leaving selection mode reattaches the listener so rows receive progress again.
                isShowingDelView = false;
                mAdapter.setShowing(false);
                M3U8Downloader.getInstance().setOnDownloadListener(this);
                isShowingBottomBar();

                break;
            case R.id.left_img:
                // Inside ShowFragAct the whole activity closes; otherwise only this fragment is
                // popped.
                if (getActivity() instanceof ShowFragAct) {
                    getActivity().finish();
                } else {
                    pop();
                }
                break;
            case R.id.clearImg:
                // The clear icon toggles selection mode and does nothing while the list is empty.
                if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
                    return;
                }
                isShowingDelView = !isShowingDelView;


                if (isShowingDelView) {
                    // Entering selection mode pauses every task and detaches the listener, so no
                    // progress reaches rows while the user is selecting.
                    VideoDownloadManager.getInstance().pauseAllDownloadTasks();
                    M3U8Downloader.getInstance().removeOnDownloadListener();
                } else {
                    M3U8Downloader.getInstance().setOnDownloadListener(this);
                }

                mAdapter.setShowing(isShowingDelView, false);

                // Every row is marked paused through this fragment's own pause callback, which
                // posts to the UI thread. This happens on both toggles.
                for (DownloadBean da : mAdapter.getData()) {
                    pause(da.m_id);
                }

                isShowingBottomBar();

                break;
        }
    }


    private void delete() {

        if (mAdapter == null) {
            return;
        }

        if (isDelete) {
            return;
        }

        // When getIsUnAllSelect reports true, every row is marked selected without a redraw, so
        // the pass below deletes all rows.
        if (mAdapter.getIsUnAllSelect()) {
            mAdapter.setSelectAllDelViewNoNotfy();
        }

        startLoading();
        isDelete = true;
        // The worker walks a copy taken here: the adapter's own list, which layout and the progress
        // callbacks read, changes only on the UI thread.
        List<DownloadBean> selected = new ArrayList<>(mAdapter.getData());
        new Thread(() -> {
            // The adapter's live list, captured for the UI-thread pass; the worker itself reads
            // only the copy.
            List<DownloadBean> data = mAdapter.getData();

            for (int i = 0; i < selected.size(); i++) {
                DownloadBean bean = selected.get(i);

                if (bean.isSelect) {
                    M3U8Downloader.getInstance().deleteTask(bean);
                    DownloadDb.deleteMid(bean.m_id);
                }
            }

            // The list change, the adapter notification and view changes must run on the UI
            // thread; isDelete is cleared only here, after the list is updated.
            _mActivity.runOnUiThread(() -> {
                // Stepping i back after a removal keeps the following row from being skipped. For
                // example, with rows 0 and 1 selected, row 0 is removed and i goes to -1 and then
                // 0, so the former row 1, now at index 0, is still checked.
                for (int i = 0; i < data.size(); i++) {
                    DownloadBean bean = data.get(i);
                    if (bean.isSelect) {
                        data.remove(i);
                        i--;
                    }
                }

                try {
                    mAdapter.notifyDataSetChanged();
                    // Once every row is gone, selection mode ends, the listener is reattached and
                    // the bar collapses.
                    if (mAdapter.getData().size() == 0) {
                        clearImg.setVisibility(View.GONE);
                        isShowingDelView = false;
                        M3U8Downloader.getInstance().setOnDownloadListener(this);
                        isShowingBottomBar();
                    }
                } catch (Exception ignored) {

                }

                stopLoading();
                isDelete = false;
            });
        }).start();

    }

    private void isShowingBottomBar() {
        // The bar grows from 0 to 50dp when selection mode turns on and shrinks back when it turns
        // off; the labels are refreshed afterwards.
        ViewAnimator.animate(bottomDelBtns)
                .duration(200)
                .height(DensityUtil.dip2px(isShowingDelView ? 0 : 50), DensityUtil.dip2px(isShowingDelView ? 50 : 0))
                .start();
        statusDelBtnText();
    }

    private void statusDelBtnText() {
        if (mAdapter == null) {
            return;
        }
        // Both labels come from the adapter's current selection state, so this method is called
        // after every change to the selection.
        boolean allSelect = mAdapter.getIsAllSelect();
        boolean isUnAllSelect = mAdapter.getIsUnAllSelect();

        selectAllBtn.setText(LangManager.getString(!allSelect ? R.string.quanxuan : R.string.buxuan));
        delBtn.setText(LangManager.getString(isUnAllSelect ? R.string.quanbu_shanchu : R.string.shanchu));
    }

    @Override
    public void onResume() {
        super.onResume();
        isFirst = false;

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        statusTranslutWhite();
        // This attaches the listener even while selection mode is on.
        M3U8Downloader.getInstance().setOnDownloadListener(this);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        statusBlack();
        M3U8Downloader.getInstance().removeOnDownloadListener();
    }

    @Override
    public void pending(String mid) {
        // Each callback posts to the UI thread before touching the adapter, and it does nothing if
        // the adapter was never built.
        _mActivity.runOnUiThread(() -> {
            if (mAdapter == null) return;
            mAdapter.pending(mid);
        });
    }

    @Override
    public void prepare(String mid) {
        _mActivity.runOnUiThread(() -> {
            if (mAdapter == null) return;
            mAdapter.prepare(mid);
        });
    }

    @Override
    public void pause(String mid) {
        _mActivity.runOnUiThread(() -> {
            if (mAdapter == null) return;
            mAdapter.pause(mid);
        });
    }

    @Override
    public void progress(String mid, long total_size, int progress, String speed) {
        _mActivity.runOnUiThread(() -> {
            if (mAdapter == null) return;
            mAdapter.updateData(mid, progress, speed, total_size);
        });
    }

    @Override
    public void success(String mid) {
        _mActivity.runOnUiThread(() -> {
            if (mAdapter == null) return;
            mAdapter.success(mid);
        });
    }

    @Override
    public void error(String mid, Throwable errorMsg) {
        _mActivity.runOnUiThread(() -> {
            if (mAdapter == null) return;
            // The Throwable is dropped; the adapter only learns which m_id failed.
            mAdapter.error(mid);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.downloading_fragment;
    }
}
