/*
 * Lists finished downloads of one category at one of three drill-down levels, picked by the "type"
 * argument, and lets the user play a row, open a deeper level or delete rows. initData reads every
 * finished row from DownloadDb and keeps one row per grouping key. It sums sizes for rows that
 * stand for several files and hands the list to DownloadDoneAdapter. Clicking a group pushes a new
 * DwDoneFragment with narrower arguments, while playback goes through goPlay into
 * FullScreenFragment, whose result updates watch progress in place. Deletion runs off the UI
 * thread and sets Constants.isDwDell, which makes each level reload in onVisible.
 */
package com.dorvidor.sinzar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.DownloadDoneAdapter;
import com.dorvidor.sinzar.bean.DownloadBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.download.DownloadDb;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.download.download.utils.VideoDownloadUtils;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.LocalStorageUtil;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class DwDoneFragment extends BaseFragment {
    private String titleStr = "";
    /**
     * -1 means no parent group was passed, and initData then filters by move_id instead of
     * parent_id.
     */
    private int p_id = -1;
    private int s_id = -1;
    /**
     * Only done rows whose type equals this value are listed; initView replaces the default 1 with
     * the argument.
     */
    private int cat_type=1;
    @ViewInject(R.id.mRec)
    RecyclerView mRec;
    private DownloadDoneAdapter mAdapter;
    @ViewInject(R.id.clearImg)
    ImageView clearImg;//清空
    @ViewInject(R.id.bottomDelBtns)
    View bottomDelBtns;//底部删除按钮
    @ViewInject(R.id.selectAllBtn)
    TextView selectAllBtn;//全选
    @ViewInject(R.id.delBtn)
    TextView delBtn;//删除
    private boolean isShowingDelView = false;//删除栏显示
    /**
     * Cached from the adapter by statusDelBtnText; the select-all button unselects everything when
     * this is true and selects everything otherwise.
     */
    private boolean isAllSelect = true;
    /**
     * Set while a delete thread runs, so another tap on the delete button is ignored until the UI
     * callback clears it.
     */
    private boolean isDelet = false;

    private int move_id = -1;
    private String quality = "";
    /**
     * Level of the list: 1 is the top level, 2 is a group under p_id or a movie under move_id, and
     * any other value behaves as level 3.
     */
    private int type;
    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @Override
    protected int getLayoutId() {
        return R.layout.dw_done_fragment;
    }

    @Override
    protected void initView(View v) {
        Bundle bundle = getArguments();
        // getInt returns 0 when "type" is absent, which initData treats like level 3.
        type = bundle.getInt("type");
        cat_type = bundle.getInt("cat_type");
        titleStr = bundle.getString("title");
        titleTv.setText(titleStr);
        move_id = bundle.getInt("move_id", -1);
        p_id = bundle.getInt("p_id", -1);
        s_id = bundle.getInt("s_id", -1);
        quality = bundle.getString("quality", "");

        MyLogger.printStr("p_id=" + p_id + "  move_id=" + move_id + "  s_id=" + s_id + "  type=" + type+"  cat_type="+cat_type);

        initData();
    }


    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        mRec.setLayoutManager(manager);
        List<DownloadBean> doneInfo = DownloadDb.getDownloadDoneInfo();
        List<DownloadBean> datas = new ArrayList<>();

        // Holds the grouping keys already shown, so each group, season or episode appears once.
        // The key format depends on the branch, such as "7" for parent_id 7 or "42_720" for
        // movie_id 42 in quality 720.
        List<String> ids = new ArrayList<>();
        for (DownloadBean bean : doneInfo) {
            if(bean.type!=cat_type){ continue;}
            // Rows whose type is neither 1 nor 5 are treated as series.
            bean.isTv = bean.type != 1 && bean.type != 5;
            if (type == 1) {
                if (bean.parent_id != -1) {
                    MyLogger.printStr("bean.parent_id=" + bean.parent_id + "  name=" + bean.movie_name + " parent-name=" + bean.parent_name);

                    // Counts every done row sharing this parent_id, the row itself included and
                    // regardless of cat_type; with three rows under parent 7, each gets childCount
                    // 3 and becomes a group row.
                    for (DownloadBean pid : doneInfo) {
                        if (pid.parent_id != -1 && bean.parent_id == pid.parent_id) {
                            bean.childCount++;
                        }
                    }
                    // A lone child is shown as its own row and, unless it is a series, can be
                    // played directly.
                    if (bean.childCount > 1) {
                        bean.isToplam = true;
                    }else{
                        if(!bean.isTv){
                            bean.canPlay=true;
                        }
                    }
                    // Only the first row of each parent is kept, and it stands for the whole
                    // group.
                    if (!ids.contains(String.valueOf(bean.parent_id))) {
                        ids.add(String.valueOf(bean.parent_id));
                        datas.add(bean);
                    }
                } else {
                    MyLogger.printStr("bean.parent_id=" + bean.movie_id+"_"+bean.quality + "  name=" + bean.movie_name + " parent-name=" + bean.parent_name);
                    if (!ids.contains(bean.movie_id+"_"+bean.quality)) {
                        if(!bean.isTv){
                            bean.canPlay=true;
                        }
                        ids.add(bean.movie_id+"_"+bean.quality);
                        datas.add(bean);
                    }
                }
            } else if (type == 2) {
                // Level 2 opened from a group row: series rows give one entry per season_index of
                // that parent, and other rows give one playable entry per movie_id and quality.
                if (p_id > -1) {
                    if (bean.isTv) {
                        if (p_id == bean.parent_id) {
                            if (!ids.contains(String.valueOf(bean.season_index))) {
                                ids.add(String.valueOf(bean.season_index));
                                datas.add(bean);
                            }
                        }
                    } else {
                        if (bean.parent_id == p_id) {
                            if (!ids.contains(bean.movie_id+"_"+bean.quality)) {
                                ids.add(bean.movie_id+"_"+bean.quality);
                                bean.canPlay=true;
                                datas.add(bean);
                            }
                        }
                    }
                } else {
                    // Without p_id, level 2 lists the episodes of movie move_id in the given
                    // quality, one per set_index.
                    if (bean.movie_id == move_id && bean.quality.equals(quality)) {
                        if (!ids.contains(bean.set_index+"_"+bean.quality)) {
                            ids.add(bean.set_index+"_"+bean.quality);
                            bean.canPlay=true;
                            datas.add(bean);
                        }
                    }
                }
            } else {
                //如果子级的P_id>-1
                if (p_id > -1) {
                    // Level 3 under a parent lists the episodes of one season (s_id) in one
                    // quality.
                    if (p_id == bean.parent_id && s_id == bean.season_index && bean.quality.equals(quality)) {
                        if (!ids.contains(bean.set_index+"_"+bean.quality)) {
                            ids.add(bean.set_index+"_"+bean.quality);
                            bean.canPlay=true;
                            datas.add(bean);
                        }
                    }
                } else {
                    if (move_id == bean.movie_id && bean.quality.equals(quality)) {
                        if (!ids.contains(bean.set_index+"_"+bean.quality)) {
                            ids.add(bean.set_index+"_"+bean.quality);
                            bean.canPlay=true;
                            datas.add(bean);
                        }
                    }
                }

            }
        }

        // Rows that stand for several files get a summed size and a combined first-play flag;
        // playable rows keep their own values.
        for (DownloadBean toplam : datas) {
            if (toplam.canPlay) {
                continue;
            }
            long total = 0;
            // Ends as 1 only if no counted row has isfrist 2; for example, rows with isfrist 1 and
            // 2 give the summary isfrist 2.
            int isfrist = 1;
            if (toplam.isToplam) {
                // Sums over all done rows with the same parent_id, so totals "100", "200" and
                // "300" give "600".
                for (DownloadBean bean : doneInfo) {
                    if (toplam.parent_id == bean.parent_id) {
                        total += Long.parseLong(bean.total);

                        if (bean.isfrist == 2) {
                            isfrist = 0;
                        }
                    }
                }
            } else {
                // A season row at level 2 sums the rows that share both parent_id and
                // season_index.
                if (p_id > -1) {
                    for (DownloadBean bean : doneInfo) {
                        if (toplam.parent_id == bean.parent_id && toplam.season_index == bean.season_index) {
                            total += Long.parseLong(bean.total);
                            if (bean.isfrist == 2) {
                                isfrist = 0;
                            }
                        }
                    }
                } else {
                    // Other non-playable rows, such as a top-level series with no parent, sum
                    // every row with the same movie_id.
                    for (DownloadBean bean : doneInfo) {
                        if (toplam.movie_id == bean.movie_id) {
                            total += Long.parseLong(bean.total);
                            if (bean.isfrist == 2) {
                                isfrist = 0;
                            }
                        }
                    }
                }
            }
            toplam.total = String.valueOf(total);
            toplam.isfrist = (isfrist == 1 ? 1 : 2);
            // Summary rows always show 0% watched.
            toplam.see_progress = "0%";
        }
        // The clear icon, which enters delete mode, is hidden when nothing is listed.
        clearImg.setVisibility(datas.size() > 0 ? View.VISIBLE : View.GONE);
        mAdapter = new DownloadDoneAdapter(datas, type);
        mRec.setAdapter(mAdapter);

        View vv = LayoutInflater.from(_mActivity).inflate(R.layout.empty_detail, null);
        mAdapter.setEmptyView(vv);
        LocalStorageUtil.setLocaStoregeUi(_mActivity,this.mainView);

        // A long press enters delete mode once; while the mode is already showing, the press is
        // consumed without changes.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if(isShowingDelView){return true;}
            isShowingDelView=!isShowingDelView;
            mAdapter.setShowing(true);
            isShowingBottomBar();
            return true;
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // In delete mode a tap toggles the row's selection and refreshes the button labels
            // instead of opening the row.
            if (mAdapter.getShowing()) {
                mAdapter.setSelectDelView(position);
                statusDelBtnText();
            } else {
                List<DownloadBean> data = mAdapter.getData();
                DownloadBean bean = data.get(position);
                if(bean.canPlay){
                    goPlay(bean, data, position);
                }else{
                    // A group row opens level 2 for its parent_id. Other non-playable rows open
                    // level 3 with season, movie and quality so the child can filter episodes.
                    // Both pass cat_type and the title on.
                    if (bean.isToplam) {
                        DwDoneFragment groupFragment = new DwDoneFragment();
                        Bundle groupArgs = new Bundle();
                        groupArgs.putInt("type",2);
                        groupArgs.putInt("p_id",bean.parent_id);
                        groupArgs.putString("quality",bean.quality);
                        groupArgs.putInt("cat_type",cat_type);
                        groupArgs.putString("title", titleStr);
                        groupFragment.setArguments(groupArgs);
                        start(groupFragment);
                    } else {
                        DwDoneFragment episodesFragment = new DwDoneFragment();
                        Bundle episodesArgs = new Bundle();
                        episodesArgs.putInt("type",3);
                        episodesArgs.putString("quality",bean.quality);
                        episodesArgs.putInt("p_id",bean.parent_id);
                        episodesArgs.putInt("s_id",bean.season_index);
                        episodesArgs.putInt("move_id",bean.movie_id);
                        episodesArgs.putInt("cat_type",cat_type);
                        episodesArgs.putString("title", titleStr);
                        episodesFragment.setArguments(episodesArgs);
                        start(episodesFragment);
                    }
                }
            }
        });
    }

    private void goPlay(DownloadBean bean, List<DownloadBean> fullScreenItems, int pos) {
        // Playback needs a logged-in user; when Constants.isNeidi is false it also needs
        // user_2.isVip, otherwise VipFragment is started.
        UserModle user_2 = App.getInstance().getUser_2();
        if(user_2==null){
            login();
            return;
        }
        if(!Constants.isNeidi) {
            if (!user_2.isVip) {
                start(new VipFragment());
                return;
            }
        }
        try {
            FullScreenFragment fragment = new FullScreenFragment();
            Bundle bundle = new Bundle();
            // The first play changes isfrist from 1 to 2 in the adapter and in DownloadDb, so
            // later plays skip this step.
            if (bean.isfrist == 1) {
                bean.isfrist = 2;
                mAdapter.setData(pos, bean);
                DownloadDb.update(bean.m_id, "isfrist", "2");
            }
            // Types above 1 pass the whole visible list through Constants.fullScreenItems together
            // with the position. Other types pass a single url, title, m_id and resume point.
            if (bean.type > 1) {
                Constants.fullScreenItems = fullScreenItems;
                bundle.putInt("position", pos);
            } else {
                String s;
                if (bean.type != 1) {
                    s = bean.season_name + "(" + bean.movie_name + ")";
                } else {
                    s = bean.movie_name;
                }
                bundle.putString("title", s);
                bundle.putString("current", bean.current_see);
                // A stored url containing "null_" gets the MD5 of m_id in its place, and the new
                // url is saved, so later plays find no "null_" to replace.
                if(bean.video_url.contains("null_")){
                    String newUrl=bean.video_url.replace("null_",VideoDownloadUtils.computeMD5(bean.m_id)+"_");
                    bean.video_url=newUrl;
                    DownloadDb.update(bean.m_id,new KeyValue("video_url",newUrl));
                }

                bundle.putString("url", bean.video_url);
                bundle.putString("m_id", bean.m_id);
            }
            fragment.setArguments(bundle);
            // Request code 9966 is matched in onFragmentResult to apply the returned watch
            // progress.
            startForResult(fragment, 9966);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Every listed row with the returned m_id gets the new resume position and progress text
        // and is redrawn.
        if (requestCode == 9966) {
            String mid = data.getString("id");
            int progress = data.getInt("progress");
            String see_progress = data.getString("see_progress");
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                DownloadBean bean = mAdapter.getData().get(i);
                if (bean.m_id.equals(mid)) {
                    bean.current_see = String.valueOf(progress);
                    bean.see_progress = see_progress;
                    mAdapter.setData(i, bean);
                }
            }
        }

    }

    @Event(value = {R.id.cancelBtn, R.id.clearImg, R.id.selectAllBtn, R.id.delBtn})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.cancelBtn:
                if (mAdapter != null) {
                    isShowingDelView = false;
                    mAdapter.setShowing(false);
                    isShowingBottomBar();
                }
                break;
            case R.id.clearImg:
                // The clear icon toggles delete mode, whereas cancel always leaves it.
                isShowingDelView = !isShowingDelView;
                mAdapter.setShowing(isShowingDelView);
                isShowingBottomBar();
                break;
            case R.id.delBtn:
                delete();
                break;
            case R.id.selectAllBtn:
                if (mAdapter != null) {
                    // isAllSelect comes from the last statusDelBtnText call, so the button acts on
                    // the state its label shows.
                    if (isAllSelect) {
                        mAdapter.setUnSelectAllDelView();
                    } else {
                        mAdapter.setSelectAllDelView();
                    }
                    statusDelBtnText();
                }
                break;
        }
    }

    private void delete() {
        if (mAdapter != null) {
            if(isDelet){return;}
            isDelet=true;
            // Set before any row is removed, so every DwDoneFragment level reloads when it becomes
            // visible again.
            Constants.isDwDell=true;
            // When getIsUnAllSelect is true, all rows are selected first, so the delete covers the
            // whole list.
            if (mAdapter.getIsUnAllSelect()) {
                mAdapter.setSelectAllDelView();
            }
            List<DownloadBean> items = new ArrayList<>(mAdapter.getData());
            startLoading();
            new Thread(() -> {
                // Works on a copy of the rows. The index advances only when a row is kept. Each
                // delete removes the row at i, which shifts the next row into i.
                for (int i = 0; i < items.size(); ) {
                    DownloadBean del = items.get(i);
                    if (del.isSelect) {
                        // Which records go depends on what the row stands for. A playable row
                        // removes just its m_id, and a top-level group row removes everything
                        // under its parent_id. A top-level row of type 1 removes its m_id, and
                        // other rows remove everything under their movie_id.
                        if(del.canPlay){
                            delMid(del, i);
                        }else {
                            if (type == 1) {
                                if (del.parent_id == -1) {
                                    if (del.type == 1) {
                                        delMid(del, i);
                                    } else {
                                        delMoveId(del, i);
                                    }
                                } else {
                                    delPId(del, i);
                                }
                            } else {
                                delMoveId(del, i);
                            }
                        }
                        items.remove(i);
                    } else {
                        i++;
                    }
                }

                // The kept rows are applied to the adapter and announced only here, once, on the
                // UI thread. An emptied list leaves delete mode and hides the clear icon.
                _mActivity.runOnUiThread(() -> {
                    stopLoading();
                    mAdapter.getData().retainAll(items);
                    mAdapter.notifyDataSetChanged();
                    if (mAdapter.getData().size() == 0) {
                        isAllSelect = false;
                        isShowingDelView = false;
                        clearImg.setVisibility(View.GONE);
                        isShowingBottomBar();
                    }
                    isDelet=false;
                });
            }).start();
        }
    }

    /**
     * Removes the task and the database row for one m_id.
     */
    private void delMid(DownloadBean del, int i) {
        MyLogger.printStr("del.delMid=" + del.toString());
        M3U8Downloader.getInstance().deleteTask(del);
        DownloadDb.deleteMid(del.m_id);
    }

    /**
     * Stops the download task of every done row of del.movie_id, then deletes those database rows.
     * The rows are read before deleteMovieId removes them.
     */
    private void delMoveId(DownloadBean del, int i) {
        MyLogger.printStr("del.delMoveId=" + del.toString());
        List<DownloadBean> sonData = DownloadDb.getDwDoneItems(del.movie_id, false);
        for (int e = 0; e < sonData.size(); e++) {
            M3U8Downloader.getInstance().deleteTask(sonData.get(e));
        }
        DownloadDb.deleteMovieId(del.movie_id);
    }

    /**
     * Works like delMoveId but covers all done rows under del.parent_id, which getDwDoneItems is
     * asked for by passing true.
     */
    private void delPId(DownloadBean del, int i) {
        MyLogger.printStr("del.delPId=" + del.toString());
        List<DownloadBean> sonData = DownloadDb.getDwDoneItems(del.parent_id, true);
        for (int e = 0; e < sonData.size(); e++) {
            M3U8Downloader.getInstance().deleteTask(sonData.get(e));
        }
        DownloadDb.deletePid(del.parent_id);
    }


    private void isShowingBottomBar() {
        // Animates the bar between 0 and 50 dp over 200 ms, growing when isShowingDelView is true
        // and shrinking otherwise, so callers set the flag before calling.
        ViewAnimator.animate(bottomDelBtns)
                .duration(200)
                .height(DensityUtil.dip2px(isShowingDelView ? 0 : 50), DensityUtil.dip2px(isShowingDelView ? 50 : 0))
                .start();
        statusDelBtnText();
    }

    private void statusDelBtnText() {
        if (mAdapter != null) {
            boolean unAllSelect = mAdapter.getIsUnAllSelect();
            // Stores the adapter's all-selected state for the select-all button; the delete label
            // reads quanbu_shanchu when getIsUnAllSelect is true.
            isAllSelect = mAdapter.getIsAllSelect();
            selectAllBtn.setText(LangManager.getString(isAllSelect ? R.string.buxuan : R.string.quanxuan));
            delBtn.setText(LangManager.getString(unAllSelect ? R.string.quanbu_shanchu : R.string.shanchu));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Applies the translucent white status bar style while this list is shown.
        statusTranslutWhite();
        // Reloads only when a delete happened somewhere. Only level 1 clears the flag, since it
        // is the last level reached when going back.
        if(!Constants.isDwDell){return;}
        if (type == 1) {
            Constants.isDwDell=false;
        }
        initData();

    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Restores the black status bar style when another fragment covers this one.
        statusBlack();
    }

}
