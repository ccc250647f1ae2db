package com.dorvidor.sinzar.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.playerkit.player.playback.VideoView;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.CommentsAdapter;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.CommentsBean;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.manager.ScrollSpeedLinearLayoutManger;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class DetailFragment extends BaseFragment implements MusicPlayer.MyPrepareListener, MusicPlayer.MyCompletionListener, MusicPlayer.MyErrorListener, M3U8Downloader.OnDownloadListener {
    private String pageId = "";
    private int pageType = 1;

    @ViewInject(R.id.videoView)
    public VideoView videoView;

    private CommentsAdapter mCommentsAdapter;

    // ===== 评论 start ======
    private int commentsPage = 1;
    @ViewInject(R.id.commentsEdt)
    EditText commentsEdt;
    @ViewInject(R.id.commentsRecycle)
    RecyclerView commentsRecycle;
    private String commentsType;

    boolean isChaildCommet = false;
    // ===== 评论 end ======

    @ViewInject(R.id.commentsRefresh)
    SmartRefreshLayout commentsRefresh;

    private int currentCopyDialogPosition;
    private int currentCopyDialogChildPosition;
    private int currentCopyDialogType;

    private View delBg;
    private View reportBg;
    private View delLine;

    private QMUIDialog copyDialog;
    private QMUIDialog reportDialog;
    private LinearLayout reportItemBox;

    boolean isRequestReport;

    private void requestRepot(final int type) {
        getRequest("/api/CommonControl/getReportList?type=" + type, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo mBasePojo) {
                // Callbacks can arrive after the fragment has left its activity. Touching views or
                // _mActivity then would fail, so the response is dropped.
                if (!isAdded() || isDetached()) return;
                if (mBasePojo.code != 1)
                    return;
                JSONArray data = null;
                try {
                    data = new JSONArray(mBasePojo.data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (data == null)
                    return;
                // Marks the list as loaded. The box is cleared first so that a repeated request
                // does not add the items twice.
                isRequestReport = true;
                reportItemBox.removeAllViews();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject obj = data.optJSONObject(i);
                    String id = obj.optString("id");
                    String name = obj.optString("name");

                    View reportItemLyt = LayoutInflater.from(_mActivity)
                            .inflate(R.layout.repot_item_lyt, reportItemBox, false);
                    TextView tv = reportItemLyt.findViewById(R.id.tv);
                    tv.setText(name);
                    // Each item captures its own id and the type of this request, so a tap reports
                    // with the values it was built with.
                    reportItemLyt.setOnClickListener(v -> {
                        reportDialog.dismiss();
                        postReport(id, type);
                    });
                    reportItemBox.addView(reportItemLyt);
                    // A half-dp black divider goes between items only, never after the last one.
                    // For example, 3 items give 2 lines.
                    if (i < data.length() - 1) {
                        View line = new View(_mActivity);
                        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                DensityUtil.dip2px(requireContext(), 0.5f)));
                        line.setBackgroundColor(Color.BLACK);
                        reportItemBox.addView(line);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void postReport(String reportId, int type) {
        MyLogger.printStr("LOADING:::", "startLoading.postReport");
        startLoading();
        getRequest(getString(reportId, type), new HttpCallback() {
            @Override
            public void onSuccess(BasePojo mBasePojo) {
                if (!isAdded() || isDetached()) return;
                stopLoading();
                MyToast(3);
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
            }
        });
    }

    private String getString(String reportId, int type) {
        String URL_STR;
        if (type == 1) {
            // For type 1 the reported comment is picked from the position fields stored by the
            // last long-press. Type 0 selects the parent, and any other value selects the child at
            // currentCopyDialogChildPosition.
            CommentsBean mCommentsBean = mCommentsAdapter.getData().get(currentCopyDialogPosition);
            URL_STR = "/api/MovieController/reportMovie?commit_id=" +
                    (currentCopyDialogType == 0 ? mCommentsBean.id : mCommentsBean.child.get(currentCopyDialogChildPosition).id)
                    + "&report_id=" + reportId;
        } else {
            // Any type other than 1 reports the movie itself, by episode index and page id.
            URL_STR = "/api/MovieController/reportMovie?si=" + getCurrentKisimIndex() + "&mid=" + pageId
                    + "&report_id=" + reportId;
        }
        URL_STR += "&type=" + type;
        return URL_STR;
    }

    private void delComment(int commentId, int position, int childPosition, int type) {
        MyLogger.printStr("LOADING:::", "startLoading.delComment");
        startLoading();
        getRequest("/api/MovieController/deleteCommit?commit_id=" + commentId, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo mBasePojo) {
                if (!isAdded() || isDetached()) return;
                stopLoading();
                if (mBasePojo.code == 1) {
                    MyToast(2);
                    // Type 0 removes the whole top-level row. Otherwise one child is removed, the
                    // reply count drops by one, and the parent row is redrawn.
                    if (type == 0) {
                        mCommentsAdapter.remove(position);
                    } else {
                        CommentsBean mCommentsBean = mCommentsAdapter.getData().get(position);
                        mCommentsBean.replay_count--;
                        mCommentsBean.child.remove(childPosition);
                        mCommentsAdapter.setData(position, mCommentsBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
            }
        });
    }

    private void postLike(int commentId, int type) {
        getRequest("/api/MovieController/likeCommit?commit_id=" + commentId + "&type=" + type, new HttpCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(BasePojo mBasePojo) {
            }
        });
    }

    int mvType;
    int childCommentPosition = 0;
    int childCommentId = 0;
    private int childCommentType;
    private String childCommentHint;

    private boolean isCommentSending;

    private void postComment(int position, int commentId, String comment) {
        // Blocks a second send while one is in flight. Every exit path of the callback must reset
        // this flag, including the early returns below, or sending stays locked.
        if (isCommentSending)
            return;
        isCommentSending = true;
        MyLogger.printStr("LOADING:::", "startLoading.postComment2");
        startLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", comment);
        long currentPosition = videoView.getCurrentPosition();
        // The playback position is sent in whole seconds. For example, 83500 ms becomes 83.
        map.put("cur_time", currentPosition == 0 ? 0 : (int) (currentPosition / 1000));
        // A reply carries only the parent comment id. A top-level comment carries the movie and
        // the episode index, which is fixed at 1 for pageType 1 or when pageType equals mvType.
        if (isChaildCommet) {
            map.put("commit_id", commentId);
        } else {
            map.put("movie_id", pageId);
            int index = 1;
            if (pageType == 1 || pageType == mvType) {
                map.put("set_index", index);
            } else {
                map.put("set_index", getCurrentKisimIndex());
            }
        }
        postRequest("/api/MovieController/sendCommit", map, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo mBasePojo) {
                if (!isAdded() || isDetached()) return;
                stopLoading();
                if (mBasePojo.code == 1) {
                    JSONObject data = null;
                    try {
                        data = new JSONObject(mBasePojo.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (data == null) {
                        isCommentSending = false;
                        return;
                    }
                    CommentsBean bean = GsonUtils.parseJsonWithGson(data.toString(), CommentsBean.class);
                    if (bean == null) {
                        isCommentSending = false;
                        return;
                    }
                    if (!isChaildCommet) {
                        List<CommentsBean> mCommentsBeans = mCommentsAdapter.getData();
                        // An empty list goes through addData so the adapter can leave its empty
                        // view. Otherwise the new comment is inserted at the top and scrolled into
                        // view after layout.
                        if (mCommentsBeans.size() == 0) {
                            mCommentsAdapter.addData(bean);
                        } else {
                            mCommentsBeans.add(0, bean);
                            mCommentsAdapter.notifyItemInserted(0);
                            commentsRecycle.post(() -> {
                                commentsRecycle.scrollToPosition(0);
                            });
                        }
                    } else {
                        CommentsBean mc = mCommentsAdapter.getData().get(position);
                        List<CommentsBean> child = mc.child;
                        if (child == null) {
                            child = new ArrayList<>();
                            child.add(bean);
                        } else {
                            child.add(0, bean);
                        }
                        // A reply count of -1 is treated as "no count", so the first reply sets it
                        // to 1 instead of 0.
                        if (mc.replay_count == -1) {
                            mc.replay_count = 1;
                        } else {
                            mc.replay_count++;
                        }
                        mc.child = child;
                        mCommentsAdapter.setData(position, mc);
                    }
                    hideSoftInput();
                    commentsEdt.setText("");
                    MyLogger.printJson("Comments::", "bean.isTest=" + bean.isTest);
                    // Marks the new entry as the user's own, so a long-press offers delete for it.
                    // This is set after the adapter already holds the entry, so it affects later
                    // dialogs, not the current drawing.
                    bean.isTest = true;
                }
                // Also reached when code != 1, so a rejected send unlocks without clearing the
                // input.
                isCommentSending = false;
            }

            @Override
            public void onError(Throwable e) {
                isCommentSending = false;
                stopLoading();
            }
        });
    }

    private void requestHttpComments() {
        getRequest("api/MovieController/" + commentsType + "?movie_id=" + pageId + "&page=" + commentsPage,
                new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo mBasePojo) {
                        if (!isAdded() || isDetached()) return;
                        stopLoading();
                        // The load-more spinner is stopped before any early return, so it never
                        // stays stuck on a parse failure.
                        commentsRefresh.finishLoadMore();
                        if (mBasePojo.code == 1) {
                            int currentPage, lastPage;
                            JSONObject data = null;
                            try {
                                data = new JSONObject(mBasePojo.data.toString());
                                MyLogger.printJson("Comments::", data.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (data == null) return;
                            MyLogger.printJson(data.toString());
                            JSONArray arr;
                            // getCommentsV3 nests the paging fields under "comments". Other types
                            // keep them at the top level.
                            if (commentsType.equals("getCommentsV3")) {
                                JSONObject object = data.optJSONObject("comments");
                                currentPage = object.optInt("current_page");
                                lastPage = object.optInt("last_page");
                                arr = object.optJSONArray("data");
                            } else {
                                currentPage = data.optInt("current_page");
                                lastPage = data.optInt("last_page");
                                arr = data.optJSONArray("data");
                            }

                            List<CommentsBean> mAddList = null, topList = null;

                            if (commentsType.equals("getCommentsV3") && commentsPage == 1) {
                                JSONArray top = data.optJSONArray("top");
                                topList = GsonUtils.parseJsonArrayWithGson(top.toString(), CommentsBean.class);
                            }

                            try {
                                mAddList = GsonUtils.parseJsonArrayWithGson(arr.toString(), CommentsBean.class);
                            } catch (Exception e) {
                            }

                            // A missing or malformed "data" array ends the handling without
                            // changing the page or the type.
                            if (mAddList == null)
                                return;

                            // Pinned "top" entries go ahead of the page entries. They are only
                            // read on page 1 of getCommentsV3, so they appear once.
                            if (topList != null)
                                mAddList.addAll(0, topList);

                            // Switches from paged comments to the second list and restarts at page
                            // 1. The load-more listener keeps calling this method, so later pages
                            // come from getDanmuV2, and those entries are marked commentsType = 1
                            // below.
                            if (commentsType.equals("getDanmuV2")) {
                                for (int i = 0; i < mAddList.size(); i++) {
                                    mAddList.get(i).commentsType = 1;
                                }
                            }

                            // The adapter and every listener are built only on the first comments
                            // page of getCommentsV3. A later first page (a reload) replaces the
                            // data through setNewInstance. Every other page, including all
                            // getDanmuV2 pages, is appended. This means getDanmuV2 must never run
                            // before the adapter exists, or addData hits a null adapter.
                            if (commentsPage == 1 && commentsType.equals("getCommentsV3")) {
                                if (mCommentsAdapter == null) {
                                    ScrollSpeedLinearLayoutManger llm = new ScrollSpeedLinearLayoutManger(_mActivity);
                                    commentsRecycle.setLayoutManager(llm);
                                    mCommentsAdapter = new CommentsAdapter(mAddList);
                                    commentsRecycle.setAdapter(mCommentsAdapter);
                                    mCommentsAdapter.setEmptyView(LayoutInflater.from(_mActivity)
                                            .inflate(R.layout.detail_empty_comments_lyt, null));
                                    mCommentsAdapter.setOnScrollMoveListener((isMove, position) -> {
                                        if (isMove) {
                                            llm.setScrollHeight(mCommentsAdapter.getData().get(position).callHeight);
                                            commentsRecycle.post(() -> commentsRecycle.smoothScrollToPosition(position));
                                        }
                                    });
                                    mCommentsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                                        if (view.getId() == R.id.moreCommentsBox) {
                                            CommentsBean mCommentsBean = mCommentsAdapter.getData().get(position);
                                            requestHttpCommentsChild(position, mCommentsBean);
                                        }
                                    });
                                    mCommentsAdapter.setChildClickListener(new CommentsAdapter.ChildClickListener() {
                                        @Override
                                        public void callClick(int type, int position, int commentId, String kulupchi) {
                                            childCommentPosition = position;
                                            childCommentId = commentId;
                                            childCommentType = type;
                                            childCommentHint = LangManager.getString(R.string.huifu) + " @" + kulupchi;
                                            isChaildCommet = true;
                                            commentsEdt.setText("");
                                            showSoftInput(commentsEdt);
                                        }

                                        @Override
                                        public void delClick(int type, int position, int childPosition,
                                                             int commentId) {
                                            CommentsBean mCommentsBean = mCommentsAdapter.getData().get(position);
                                            // The id comes from currentCopyDialogType, which is
                                            // set by the last long-press, and not from this
                                            // callback's type. So type 0 takes the parent's id,
                                            // and any other value takes the child's id.
                                            commentId = currentCopyDialogType == 0 ? mCommentsBean.id : mCommentsBean.child.get(childPosition).id;
                                            delComment(commentId, position, childPosition, type);
                                        }

                                        @Override
                                        public void likeClick(int type, int position, int childPosition,
                                                              int commentId) {
                                            // The count and the flag are changed locally before
                                            // the request is sent, and nothing reverts them if the
                                            // request fails. An out-of-range child position is
                                            // swallowed, but the request is still sent.
                                            CommentsBean mCommentsBean = mCommentsAdapter.getData().get(position);
                                            int t = 1;
                                            if (type == 0) {
                                                if (mCommentsBean.is_like)
                                                    mCommentsBean.zan--;
                                                else
                                                    mCommentsBean.zan++;
                                                // 1为旧评论点赞，2为飞屏评论点赞
                                                t = mCommentsBean.commentsType == 1 ? 2 : 1;
                                                mCommentsBean.is_like = mCommentsBean.is_like ? false : true;
                                            } else {
                                                try {
                                                    CommentsBean mc = mCommentsBean.child.get(childPosition);
                                                    if (mc.is_like)
                                                        mc.zan--;
                                                    else
                                                        mc.zan++;
                                                    mc.is_like = mc.is_like ? false : true;
                                                } catch (Exception e) {
                                                }
                                            }
                                            // The whole parent row is refreshed, because child
                                            // entries are drawn inside it.
                                            mCommentsAdapter.notifyItemChanged(position);
                                            postLike(commentId, t);
                                        }
                                    });

                                    // The lambda parameter currentCopyDialogType shadows the
                                    // field, so the field is set from type. The stored type,
                                    // position and child position are read again later when a
                                    // report URL is built, so they must describe the item that was
                                    // long-pressed.
                                    mCommentsAdapter.setChildLongClickListener((type, position, childPosition,
                                                                                currentCopyDialogType, v) -> {
                                        DetailFragment.this.currentCopyDialogType = type;
                                        currentCopyDialogPosition = position;
                                        currentCopyDialogChildPosition = childPosition;
                                        CommentsBean mCommentsBean = mCommentsAdapter.getData().get(position);
                                        // Entries posted in this session are flagged isTest after
                                        // sending. Those entries offer delete, and all others
                                        // offer report.
                                        boolean isTest = type == 0 ? mCommentsBean.isTest : mCommentsBean.child.get(childPosition).isTest;
                                        copyDialog();
                                        if (isTest) {
                                            delLine.setVisibility(View.VISIBLE);
                                            delBg.setVisibility(View.VISIBLE);
                                            reportBg.setVisibility(View.GONE);
                                        } else {
                                            delLine.setVisibility(View.GONE);
                                            delBg.setVisibility(View.GONE);
                                            reportBg.setVisibility(View.VISIBLE);
                                        }
                                        copyDialog.show();
                                    });

                                    commentsRefresh.setOnLoadMoreListener(refreshLayout -> {
                                        requestHttpComments();
                                    });
                                } else {
                                    mCommentsAdapter.setNewInstance(mAddList);
                                }
                            } else {
                                mCommentsAdapter.addData(mAddList);
                            }

                            // The page counter only advances when entries came back. An empty page
                            // is asked for again on the next load-more instead of being skipped.
                            if (mAddList.size() > 0)
                                commentsPage++;

                            // The switch happens only when the server reports current_page >=
                            // last_page. If both are missing, optInt gives 0 >= 0, so the switch
                            // happens at once.
                            if (commentsType.equals("getCommentsV3")) {
                                if (currentPage >= lastPage) {
                                    commentsType = "getDanmuV2";
                                    commentsPage = 1;
                                    // 评论少于5条时直接加载飞屏评论
                                    if (mAddList.size() < 5)
                                        requestHttpComments();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        commentsRefresh.finishLoadMore();
                    }
                });
    }

    private void requestHttpCommentsChild(int position, CommentsBean mCommentsBean) {
        // Child comments are paged per parent with mCommentsBean.page, which only advances when a
        // page returned entries.
        getRequest("/api/MovieController/getChildComments?comment_id=" + mCommentsBean.id + "&page=" + mCommentsBean.page,
                new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo mBasePojo) {
                        if (!isAdded() || isDetached()) return;
                        if (mBasePojo.code == 1) {
                            JSONObject data = null;
                            JSONArray arr = null;
                            try {
                                data = new JSONObject(mBasePojo.data.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (data == null) return;
                            arr = data.optJSONArray("data");
                            List<CommentsBean> mAddList = null;
                            try {
                                mAddList = GsonUtils.parseJsonArrayWithGson(arr.toString(), CommentsBean.class);
                            } catch (Exception e) {
                            }

                            if (mAddList == null)
                                return;
                            if (mAddList.size() > 0) {
                                if (mCommentsBean.child == null)
                                    mCommentsBean.child = new ArrayList<>();
                                // New child pages are appended after the existing children, and
                                // the row is replaced so the adapter redraws it.
                                mCommentsBean.child.addAll(mAddList);
                                mCommentsBean.page++;
                                mCommentsAdapter.setData(position, mCommentsBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
