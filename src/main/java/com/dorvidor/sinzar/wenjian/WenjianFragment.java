/*
 * Shows a video list page in one of two modes chosen by the "type" argument: a history mode with
 * three horizontal rows (history, newly added, not played) and a folder mode with a three-column
 * grid that ends in an add cell. Entries are FolderBean records keyed by an MD5 of the file path
 * and stored through FolderDb. Clicks update the database, reorder the rows and open
 * FullScreenFragment through goVideo, and selectVideo registers a picked path. Pages of the two
 * modes keep in step through static flags and lists in Constants. Each mode queues changes for the
 * other, and onVisible applies and clears what was queued for its own mode, either by merging
 * queued beans or, when the list is null, by reloading from FolderDb.
 */
package com.dorvidor.sinzar.wenjian;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.fragment.BaseFragment;
import com.dorvidor.sinzar.fragment.FullScreenFragment;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.RxUtils;
import com.dorvidor.sinzar.widget.PricSelect;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.MD5;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class WenjianFragment extends BaseFragment {
    @ViewInject(R.id.mScroll)
    NestedScrollView mScroll;
    @ViewInject(R.id.mRec)
    RecyclerView mRec;
    @ViewInject(R.id.emptyBox)
    View emptyBox;
    @ViewInject(R.id.delBtn)
    View delBtn;
    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.empty_top_tv)
    TextView empty_top_tv;
    @ViewInject(R.id.empty_tv)
    TextView empty_tv;
    @ViewInject(R.id.newAddRec)
    RecyclerView newAddRec;
    @ViewInject(R.id.notPlayRec)
    RecyclerView notPlayRec;
    @ViewInject(R.id.hisRec)
    RecyclerView hisRec;
    @ViewInject(R.id.newAddTv)
    TextView newAddTv;
    @ViewInject(R.id.notPlayTv)
    TextView notPlayTv;
    /**
     * Backs the folder-mode grid and stays null on a history-mode page, where only the three row
     * adapters below are created.
     */
    private WenjianGridAdapter mGridAdapter;
    /**
     * Row adapters used only in history mode; a click can move the same bean object from one row
     * into another, so rows may share instances.
     */
    private WenjianGridAdapter mNewAddAdapter;
    private WenjianGridAdapter mNotPlayAdapter;
    private WenjianGridAdapter mHisAdapter;

    /**
     * Created on the first delete click and reused afterwards; its listener is replaced on every
     * click.
     */
    private YesNoDialog delFolder;

    /**
     * Defaults to HIS until initView reads the arguments; nearly every method branches on this
     * value.
     */
    private PAGETYPE pageType = PAGETYPE.HIS;

    public enum PAGETYPE {
        HIS, FOLDER
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wenjian_fragment;
    }

    /**
     * Builds the page for the mode in the arguments and wires every click handler; all adapters
     * are created here, so the other public methods rely on it having run.
     */
    @Override
    protected void initView(View view) {
        // Requires arguments holding an int "type"; 0 selects history mode and any other value
        // selects folder mode.
        int type = getArguments().getInt("type");
        pageType = type == 0 ? PAGETYPE.HIS : PAGETYPE.FOLDER;
        MyLogger.printStr("ZHOUQI====", "initView.pageType=" + pageType);
        // The full folder list decides the empty box in both modes, though only folder mode shows
        // that list as the grid.
        List<FolderBean> list = FolderDb.getFolderAllInfo();
        emptyBox.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        if (pageType == PAGETYPE.HIS) {
            delBtn.setVisibility(View.INVISIBLE);
            empty_top_tv.setVisibility(View.INVISIBLE);
            empty_tv.setText("你还没有播放任何视频");
            titleTv.setText("最近播放");
            mRec.setVisibility(View.GONE);
            mScroll.setVisibility(View.VISIBLE);
            // ui_type 2 is set on every bean placed in the history row, here and wherever a bean
            // is later moved into it.
            List<FolderBean> hisList = FolderDb.getFolderHisInfo();
            for (FolderBean bean : hisList) {
                bean.ui_type = 2;
            }
            hisRec.setVisibility(hisList.size() > 0 ? View.VISIBLE : View.GONE);
            hisRec.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
            mHisAdapter = new WenjianGridAdapter(hisList);
            // Forces each history cell to 278.62 dp wide with a 14 dp left margin; only the last
            // position also gets a 14 dp right margin, so with 4 items position 3 closes the row
            // with padding. It edits layout params instead of outRect, so super leaves the offsets
            // at zero.
            hisRec.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int itemSize = DensityUtil.dip2px(278.62f);
                    int margin = DensityUtil.dip2px(14);
                    int position = parent.getChildAdapterPosition(view);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                    params.width = itemSize;
                    int itemCount = mHisAdapter.getData().size();
                    if ((itemCount - 1) == position) {
                        params.rightMargin = margin;
                    } else {
                        params.rightMargin = 0;
                    }

                    params.leftMargin = margin;
                    view.setLayoutParams(params);
                    super.getItemOffsets(outRect, view, parent, state);
                }
            });
            hisRec.setAdapter(mHisAdapter);

            List<FolderBean> newAddList = FolderDb.getFolderNewAddInfo();
            setVisView(newAddList.size() > 0, newAddRec, newAddTv);
            newAddRec.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
            mNewAddAdapter = new WenjianGridAdapter(newAddList);
            // Same margin rule as the history row, but with 101.33 dp cells, and it reads its own
            // adapter to find the last position.
            newAddRec.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int itemSize = DensityUtil.dip2px(101.33f);
                    int margin = DensityUtil.dip2px(14);
                    int position = parent.getChildAdapterPosition(view);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                    params.width = itemSize;
                    int itemCount = mNewAddAdapter.getData().size();
                    if ((itemCount - 1) == position) {
                        params.rightMargin = margin;
                    } else {
                        params.rightMargin = 0;
                    }

                    params.leftMargin = margin;
                    view.setLayoutParams(params);
                    super.getItemOffsets(outRect, view, parent, state);
                }
            });
            newAddRec.setAdapter(mNewAddAdapter);

            List<FolderBean> notPlay = FolderDb.getFolderNotPlayingInfo();
            setVisView(notPlay.size() > 0, notPlayRec, notPlayTv);
            notPlayRec.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
            mNotPlayAdapter = new WenjianGridAdapter(notPlay);
            // Identical to the newly-added row decoration, checking the not-played adapter for the
            // last position.
            notPlayRec.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int itemSize = DensityUtil.dip2px(101.33f);
                    int margin = DensityUtil.dip2px(14);
                    int position = parent.getChildAdapterPosition(view);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                    params.width = itemSize;
                    int itemCount = mNotPlayAdapter.getData().size();
                    if ((itemCount - 1) == position) {
                        params.rightMargin = margin;
                    } else {
                        params.rightMargin = 0;
                    }

                    params.leftMargin = margin;
                    view.setLayoutParams(params);
                    super.getItemOffsets(outRect, view, parent, state);
                }
            });
            notPlayRec.setAdapter(mNotPlayAdapter);

            // Moves the clicked bean to the front of history in FolderDb and in the row. The
            // scroll is posted so it runs after this click handler returns and the insert has been
            // processed.
            mHisAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    FolderBean bean = mHisAdapter.getData().get(position);
                    FolderDb.updateHis(bean);
                    mHisAdapter.remove(position);
                    bean.ui_type = 2;
                    mHisAdapter.addData(0, bean);
                    hisRec.post(new Runnable() {
                        @Override
                        public void run() {
                            hisRec.scrollToPosition(0);
                        }
                    });

                    goVideo(bean);
                }
            });
            // Opening a newly-added file marks it played, moves it to the front of history and
            // takes it out of the not-played row.
            mNewAddAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    FolderBean bean = mNewAddAdapter.getData().get(position);
                    // Only the first play flips is_play and persists it through updateNotPlay;
                    // later clicks just refresh history.
                    if (bean.is_play == 0) {
                        bean.is_play = 1;
                        FolderDb.updateNotPlay(bean);
                    }
                    FolderDb.updateHis(bean);
                    // Finds the last history entry with the same md5 so the bean is moved rather
                    // than duplicated; only that one index is removed.
                    int hisIndex = -1;
                    for (int i = 0; i < mHisAdapter.getData().size(); i++) {
                        FolderBean hBean = mHisAdapter.getData().get(i);
                        if (hBean.md5.equals(bean.md5)) {
                            hisIndex = i;
                        }
                    }
                    if (hisIndex > -1) {
                        mHisAdapter.remove(hisIndex);
                    }
                    bean.ui_type = 2;
                    mHisAdapter.addData(0, bean);
                    setVisView(mHisAdapter.getData().size() > 0, hisRec);
                    hisRec.post(new Runnable() {
                        @Override
                        public void run() {
                            hisRec.scrollToPosition(0);
                        }
                    });

                    // The file has now been played, so its not-played entry, if any, is dropped
                    // from that row.
                    int notPlayIndex = -1;
                    for (int i = 0; i < mNotPlayAdapter.getData().size(); i++) {
                        FolderBean hBean = mNotPlayAdapter.getData().get(i);
                        if (hBean.md5.equals(bean.md5)) {
                            notPlayIndex = i;
                        }
                    }
                    if (notPlayIndex > -1) {
                        mNotPlayAdapter.remove(notPlayIndex);
                    }
                    goVideo(bean);
                }
            });
            mNotPlayAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    FolderBean bean = mNotPlayAdapter.getData().get(position);
                    // is_play is set without checking here, unlike the other handlers, and the
                    // bean is then moved from this row to the front of history.
                    bean.is_play = 1;
                    FolderDb.updateNotPlay(bean);
                    FolderDb.updateHis(bean);
                    bean.ui_type = 2;
                    mHisAdapter.addData(0, bean);
                    setVisView(mHisAdapter.getData().size() > 0, hisRec);
                    hisRec.post(new Runnable() {
                        @Override
                        public void run() {
                            hisRec.scrollToPosition(0);
                        }
                    });

                    mNotPlayAdapter.remove(position);
                    // Setting the flag with a null list makes the next history-mode onVisible
                    // reload all three rows from FolderDb instead of merging.
                    Constants.isRefreshHis = true;
                    Constants.hisRefreshList = null;
                    goVideo(bean);
                }
            });
        } else {
            empty_top_tv.setVisibility(View.VISIBLE);
            titleTv.setText("文件");
            empty_tv.setText("文件管理器中添加你要观看的视频");
            mScroll.setVisibility(View.GONE);
            mRec.setVisibility(View.VISIBLE);
            mRec.setLayoutManager(new GridLayoutManager(_mActivity, 3));
            // A placeholder bean with ui_type 1 is appended last; clicks on it open the picker,
            // and the insert code keeps it at the end.
            FolderBean emptyBean = new FolderBean();
            emptyBean.ui_type = 1;
            list.add(emptyBean);
            // A size above 1 means at least one real entry besides the placeholder, so delete is
            // offered.
            delBtn.setVisibility(list.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            mGridAdapter = new WenjianGridAdapter(list);
            // Gives three columns of 101.33 dp cells with a 14 dp bottom margin and a left margin
            // set by column: position % 3 maps 0 to 14 dp, 1 to 9 dp and 2 to 4 dp, so position 7
            // (mode 1) gets 9 dp.
            mRec.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int itemSize = DensityUtil.dip2px(101.33f);
                    int margin = DensityUtil.dip2px(14);
                    int middleMargin = DensityUtil.dip2px(9);
                    int leftMargin = DensityUtil.dip2px(4);
                    int position = parent.getChildAdapterPosition(view);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                    params.width = itemSize;
                    params.bottomMargin = margin;
                    int mode = position % 3;
                    MyLogger.printStr("ItemDecoration===", "mode=" + mode);
                    if (mode == 0) {
                        params.leftMargin = margin;
                    } else if (mode == 1) {
                        params.leftMargin = middleMargin;
                    } else if (mode == 2) {
                        params.leftMargin = leftMargin;
                    }

                    params.rightMargin = 0;
                    view.setLayoutParams(params);
                    super.getItemOffsets(outRect, view, parent, state);
                }
            });
            mRec.setAdapter(mGridAdapter);
            mGridAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    FolderBean bean = mGridAdapter.getData().get(position);
                    // The placeholder cell opens the picker instead of playing anything.
                    if (bean.ui_type == 1) {
                        goWenjian();
                    } else {
                        if (bean.is_play == 0) {
                            bean.is_play = 1;
                            FolderDb.updateNotPlay(bean);
                        }
                        FolderDb.updateHis(bean);
                        //通知全部更新
                        Constants.isRefreshHis = true;
                        MyLogger.printStr("ZHOUQI===", "onItemClick.folderIsDeleted=" + Constants.folderIsDeleted);
                        // After a clear the list stays null so the history page does a full
                        // reload; queueing here would turn that reload into a merge of this single
                        // bean.
                        if (!Constants.folderIsDeleted) {
                            if (Constants.hisRefreshList == null) {
                                Constants.hisRefreshList = new ArrayList<>();
                            }
                            boolean isAdd = true;
                            // Replaces a queued bean with the same md5 in place, or else appends
                            // it, so clicking the same file twice leaves one queued entry.
                            for (int i = 0; i < Constants.hisRefreshList.size(); i++) {
                                if (Constants.hisRefreshList.get(i).md5.equals(bean.md5)) {
                                    Constants.hisRefreshList.set(i, bean);
                                    isAdd = false;
                                }
                            }
                            if (isAdd) {
                                Constants.hisRefreshList.add(bean);
                            }
                        }
                        goVideo(bean);
                    }
                }
            });
        }
    }

    /**
     * Stores a playback position on every bean whose md5 equals m_id; goVideo later passes it on
     * as "current". History mode updates the history and newly-added rows, and folder mode updates
     * the grid beans other than the placeholder. Only the fields change; the adapters are not
     * notified here.
     */
    public void updateProgress(String m_id, int progress) {
        if (pageType == PAGETYPE.HIS) {
            for (FolderBean bean : mHisAdapter.getData()) {
                if (bean.md5.equals(m_id)) {
                    bean.progress = progress;
                }
            }

            for (FolderBean bean : mNewAddAdapter.getData()) {
                if (bean.md5.equals(m_id)) {
                    bean.progress = progress;
                }
            }
        } else {
            for (FolderBean bean : mGridAdapter.getData()) {
                if (bean.ui_type != 1 && bean.md5.equals(m_id)) {
                    bean.progress = progress;
                }
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Opens FullScreenFragment with the bean's name, path and md5, the mode as "tab" (0 history, 1
     * folder) and the progress as a string, using request code 3344. The parent fragment must be a
     * WenjianBigFragment or the cast throws ClassCastException.
     */
    private void goVideo(FolderBean mBean) {
        FullScreenFragment fragment = new FullScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", mBean.name);
        bundle.putString("url", mBean.path);
        bundle.putString("m_id", mBean.md5);
        bundle.putInt("tab", pageType == PAGETYPE.HIS ? 0 : 1);
        bundle.putString("current", String.valueOf(mBean.progress));
        fragment.setArguments(bundle);
        goFragmentResult((WenjianBigFragment) getParentFragment(), fragment, 3344);
    }

    /**
     * Applies one visibility to every view passed: VISIBLE when true, GONE when false.
     */
    private void setVisView(boolean isVis, View... views) {
        for (View view : views) {
            view.setVisibility(isVis ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Handles the picker button and the delete button; delete first asks for confirmation in a
     * YesNoDialog.
     */
    @Event({R.id.delBtn, R.id.wenjianBtn})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.wenjianBtn:
                goWenjian();
                break;
            case R.id.delBtn:
                if (delFolder == null) {
                    delFolder = new YesNoDialog(_mActivity, "delFolder");
                }
                delFolder.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
                    @Override
                    public void leftClick() {
                        delFolder.dismiss();
                    }

                    @Override
                    public void rightClick() {
                        delFolder.dismiss();
                        // Clears the stored folders and the whole grid, placeholder included,
                        // which is why selectVideo adds a new placeholder when it finds the grid
                        // empty.
                        FolderDb.clear();
                        emptyBox.setVisibility(View.VISIBLE);
                        mGridAdapter.getData().clear();
                        mGridAdapter.notifyDataSetChanged();
                        // A null history list with the flag set forces the history page to reload
                        // from FolderDb; folderIsDeleted stops later clicks and picks from
                        // queueing beans until a history-mode onVisible resets it.
                        Constants.isRefreshHis = true;
                        Constants.hisRefreshList = null;
                        Constants.folderRefreshList = null;
                        Constants.folderIsDeleted = true;
                    }
                });
                delFolder.show();
                break;
        }
    }

    /**
     * Requests the storage permission through RxUtils and opens the video picker only when it is
     * granted; the request code differs by mode (2002 history, 2003 folder), and a denial does
     * nothing.
     */
    private void goWenjian() {
        RxUtils.getInstance().getPermissions1("存储", new RxUtils.PerListener() {
            @Override
            public void call(boolean isGrant) {
                if (isGrant) {
                    PricSelect.showVideo(_mActivity, false, pageType == PAGETYPE.HIS ? 2002 : 2003, false, 1);
                }
            }
        });
    }

    /**
     * Registers a picked file keyed by the MD5 of its path, so picking the same path again matches
     * earlier entries. An existing record is deleted and then added again in FolderDb. Folder mode
     * updates its own grid and queues the bean for history pages; the other branch updates the
     * history rows and queues the bean for folder pages.
     */
    public void selectVideo(String path) {
        String md5 = MD5.md5(path);
        File file = new File(path);
        FolderBean mBean = new FolderBean();
        mBean.path = path;
        mBean.md5 = md5;
        mBean.name = file.getName();
        if (FolderDb.isAddDb(mBean)) {
            FolderDb.delete(mBean);
        }
        FolderDb.addDb(mBean);
        emptyBox.setVisibility(View.GONE);
        // Folder mode with its grid already built: queue the bean for history pages, then place it
        // in the grid.
        if (pageType == PAGETYPE.FOLDER && mGridAdapter != null) {
            //通知全部更新
            Constants.isRefreshHis = true;
            MyLogger.printStr("ZHOUQI===", "selectVideo.folderIsDeleted=" + Constants.folderIsDeleted);
            if (!Constants.folderIsDeleted) {
                if (Constants.hisRefreshList == null) {
                    Constants.hisRefreshList = new ArrayList<>();
                }
                int i = 0;
                // Removes every queued bean with this md5; the index is not advanced after a
                // removal because the next element shifts into slot i.
                while (i < Constants.hisRefreshList.size()) {
                    if (Constants.hisRefreshList.get(i).md5.equals(mBean.md5)) {
                        Constants.hisRefreshList.remove(i);
                        continue;
                    }
                    i++;
                }
                Constants.hisRefreshList.add(mBean);
            }

            // Drops earlier grid entries of this file, checking only ui_type 0 so the placeholder
            // never matches, so the bean appears once after re-adding.
            int i = 0;
            while (i < mGridAdapter.getData().size()) {
                FolderBean bean = mGridAdapter.getData().get(i);
                if (bean.ui_type == 0) {
                    if (md5.equals(bean.md5)) {
                        mGridAdapter.remove(i);
                        continue;
                    }
                }
                i++;
            }

            // An empty grid means it was cleared along with its placeholder, so the bean goes
            // first and a new placeholder follows. Otherwise the bean goes just before the last
            // item, so [A, B, +] becomes [A, B, new, +].
            if (mGridAdapter.getData().size() == 0) {
                mGridAdapter.addData(mBean);
                FolderBean empty = new FolderBean();
                empty.ui_type = 1;
                mGridAdapter.addData(empty);
            } else {
                mGridAdapter.addData(mGridAdapter.getData().size() - 1, mBean);
            }
            delBtn.setVisibility(View.VISIBLE);
        } else {
            // History branch: queue the bean for folder pages with duplicates by md5 removed, then
            // put it at the front of both the newly-added and not-played rows.
            Constants.isRefreshFolder = true;

            if (Constants.folderRefreshList == null) {
                Constants.folderRefreshList = new ArrayList<>();
            }

            int i = 0;
            while (i < Constants.folderRefreshList.size()) {
                if (Constants.folderRefreshList.get(i).md5.equals(mBean.md5)) {
                    Constants.folderRefreshList.remove(i);
                    continue;
                }
                i++;
            }

            Constants.folderRefreshList.add(mBean);


            setVisView(true, newAddRec, newAddTv);
            int newAddIndex = 0;
            while (newAddIndex < mNewAddAdapter.getData().size()) {
                FolderBean bean = mNewAddAdapter.getData().get(newAddIndex);
                if (md5.equals(bean.md5)) {
                    mNewAddAdapter.remove(newAddIndex);
                    continue;
                }
                newAddIndex++;
            }

            // ui_type 0 is set before the bean enters the rows; the same object is added to both
            // rows.
            mBean.ui_type = 0;
            mNewAddAdapter.addData(0, mBean);
            setVisView(true, notPlayRec, notPlayTv);
            int notPlayIndex = 0;
            while (notPlayIndex < mNotPlayAdapter.getData().size()) {
                FolderBean bean = mNotPlayAdapter.getData().get(notPlayIndex);
                if (md5.equals(bean.md5)) {
                    mNotPlayAdapter.remove(notPlayIndex);
                    continue;
                }
                notPlayIndex++;
            }
            mNotPlayAdapter.addData(0, mBean);

        }
    }

    /**
     * Applies changes queued by the other mode. In history mode with isRefreshHis set, a non-null
     * hisRefreshList is merged bean by bean and a null list triggers a full reload of the three
     * rows; the flags and list are reset afterwards even when nothing was queued. In folder mode,
     * beans in folderRefreshList are added to the grid.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        if (pageType == PAGETYPE.HIS) {
            if (Constants.isRefreshHis) {
                if (Constants.hisRefreshList != null) {
                    //添加新的
                    MyLogger.printStr("ZHOUQI====", "list更新=" + Constants.hisRefreshList.size());
                    for (FolderBean bean : Constants.hisRefreshList) {
                        // Only played beans move to the front of history, and every earlier entry
                        // with the same md5 is removed first.
                        if (bean.is_play == 1) {
                            int i = 0;
                            while (i < mHisAdapter.getData().size()) {
                                FolderBean oldFolderBean = mHisAdapter.getData().get(i);
                                if (bean.md5.equals(oldFolderBean.md5)) {
                                    mHisAdapter.remove(i);
                                    continue;
                                }
                                i++;
                            }
                            bean.ui_type = 2;
                            mHisAdapter.addData(0, bean);
                            hisRec.post(new Runnable() {
                                @Override
                                public void run() {
                                    hisRec.scrollToPosition(0);
                                }
                            });

                            setVisView(mHisAdapter.getData().size() > 0, hisRec);
                        }

                        // Every queued bean, played or not, moves to the front of the newly-added
                        // row after its old entries are removed.
                        int i = 0;
                        while (i < mNewAddAdapter.getData().size()) {
                            FolderBean oldFolderBean = mNewAddAdapter.getData().get(i);
                            if (bean.md5.equals(oldFolderBean.md5)) {
                                mNewAddAdapter.remove(i);
                                continue;
                            }
                            i++;
                        }
                        mNewAddAdapter.addData(0, bean);
                        newAddRec.post(new Runnable() {
                            @Override
                            public void run() {
                                newAddRec.scrollToPosition(0);
                            }
                        });

                        setVisView(mNewAddAdapter.getData().size() > 0, newAddRec, newAddTv);

                        // The last matching index wins, so at most that one not-played entry is
                        // removed below.
                        int notPlayIndex = -1;
                        for (int j = 0; j < mNotPlayAdapter.getData().size(); j++) {
                            FolderBean hBean = mNotPlayAdapter.getData().get(j);
                            if (hBean.md5.equals(bean.md5)) {
                                notPlayIndex = j;
                            }
                        }

                        // If the bean has been played, its not-played entry is removed. Otherwise
                        // it replaces any existing entry and is added at the front.
                        if (bean.is_play == 1) {
                            if (notPlayIndex > -1) {
                                mNotPlayAdapter.remove(notPlayIndex);
                            }
                        } else {
                            if (notPlayIndex > -1) {
                                mNotPlayAdapter.remove(notPlayIndex);
                            }
                            mNotPlayAdapter.addData(0, bean);
                        }

                        notPlayRec.post(new Runnable() {
                            @Override
                            public void run() {
                                notPlayRec.scrollToPosition(0);
                            }
                        });

                        setVisView(mNotPlayAdapter.getData().size() > 0, notPlayRec, notPlayTv);
                    }
                } else {
                    MyLogger.printStr("ZHOUQI====", "全部更新");
                    List<FolderBean> hisList = FolderDb.getFolderHisInfo();
                    for (FolderBean bean : hisList) {
                        bean.ui_type = 2;
                    }
                    hisRec.setVisibility(hisList.size() > 0 ? View.VISIBLE : View.GONE);
                    mHisAdapter.setNewInstance(hisList);
                    List<FolderBean> newAddList = FolderDb.getFolderNewAddInfo();
                    setVisView(newAddList.size() > 0, newAddRec, newAddTv);
                    mNewAddAdapter.setNewInstance(newAddList);
                    List<FolderBean> notPlay = FolderDb.getFolderNotPlayingInfo();
                    setVisView(notPlay.size() > 0, notPlayRec, notPlayTv);
                    mNotPlayAdapter.setNewInstance(notPlay);
                }

                // The empty box hides as soon as any one of the three rows has data.
                if (mHisAdapter.getData().size() > 0 || mNewAddAdapter.getData().size() > 0 || mNotPlayAdapter.getData().size() > 0) {
                    emptyBox.setVisibility(View.GONE);
                } else {
                    emptyBox.setVisibility(View.VISIBLE);
                }
            }
            // This reset runs on every history-mode visit, so queued state is used only once; it
            // also ends the folderIsDeleted suppression.
            Constants.folderIsDeleted = false;
            Constants.isRefreshHis = false;
            Constants.hisRefreshList = null;
        } else {
            // The flags are cleared only when the grid exists, so a queue built before the grid is
            // set up stays pending.
            if (Constants.isRefreshFolder) {
                if (mGridAdapter != null) {
                    delBtn.setVisibility(View.VISIBLE);
                    // An empty grid (after a clear) gets the queued beans followed by a
                    // placeholder, which is appended to the queued list itself before the list is
                    // added.
                    if (mGridAdapter.getData().size() == 0) {
                        emptyBox.setVisibility(View.GONE);
                        List<FolderBean> temp = Constants.folderRefreshList;
                        FolderBean emptyBean = new FolderBean();
                        emptyBean.ui_type = 1;
                        temp.add(emptyBean);
                        mGridAdapter.addData(temp);
                    } else {
                        // Otherwise each queued bean not already in the grid by md5 goes just
                        // before the placeholder, so a new C added to [A, B, +] gives [A, B, C,
                        // +].
                        for (FolderBean bean : Constants.folderRefreshList) {
                            boolean isAdd = true;
                            for (int i = 0; i < mGridAdapter.getData().size(); i++) {
                                FolderBean oldBean = mGridAdapter.getData().get(i);
                                if (bean.ui_type != 1 && bean.md5.equals(oldBean.md5)) {
                                    isAdd = false;
                                }
                            }
                            if (isAdd) {
                                mGridAdapter.addData(mGridAdapter.getData().size() - 1, bean);
                            }
                        }
                    }
                    Constants.isRefreshFolder = false;
                    Constants.folderRefreshList = null;
                }
            }
        }

    }

}
