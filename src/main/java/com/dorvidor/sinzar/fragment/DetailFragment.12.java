package com.dorvidor.sinzar.fragment;
import android.graphics.Rect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.ui.layer.DanmuLayer;
import com.bytedance.playerkit.player.utils.ProgressRecorder;
import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.HHeaderAdapter;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.HomeBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.socket.WebSocketManager;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.utils.ShareUtils;
import com.dorvidor.utils.DensityUtil;
import com.nex3z.flowlayout.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class DetailFragment extends BaseFragment implements
        MusicPlayer.MyPrepareListener,
        MusicPlayer.MyCompletionListener,
        MusicPlayer.MyErrorListener, M3U8Downloader.OnDownloadListener {
    private String pageId = "";
    private HHeaderAdapter relateAdapter;
    private int pageType = 1;

    @ViewInject(R.id.videoView)
    public VideoView videoView;
    @ViewInject(R.id.commontsNumTv)
    private TextView commontsNumTv;
    @ViewInject(R.id.scoreTv)
    TextView scoreTv;
    @ViewInject(R.id.selectBtnCommontsNumTv)
    private TextView selectBtnCommontsNumTv;

    private Vibrator mVibrator;
    private WebSocketManager webSocketManager;
    private JSONArray relatedList;
    @ViewInject(R.id.gengduoFlow)
    FlowLayout gengduoFlow;
    @ViewInject(R.id.gengduoBigBox)
    View gengduoBigBox;
    @ViewInject(R.id.gengduoRec)
    RecyclerView gengduoRec;
    private String v_pos = "";
    @ViewInject(R.id.introVideoView)
    public VideoView introVideoView;
    private DanmuLayer danmuLayer;
    private boolean is_collect;
    private int commit_count = 0;
    private boolean isFangke;
    private boolean isFangZhu;
    private String room_id;
    private String share_url;
    boolean isSkipIntro;
    int tabIndex;
    long fangzhuPosition;
    boolean isFirstEnterOnReload;

    private MediaSource createUrlSource(String url) {
        HashMap<String, String> header = new HashMap<>();
        header.put("User-Agent", Constants.User_Agent);
        header.put("token", App.getInstance().getToken());
        MediaSource source = MediaSource.createUrlSource(getMediaId(), url, header);

        return source;
    }

    private void startOrPrepare() {
        // A positive fangzhuPosition means playback should resume at the host's position; zero or
        // less starts with no recorded progress.
        long position = this.fangzhuPosition;
        if (position > 0L) {
            // The progress is recorded under the media id before playback starts, so the player
            // can resume from it.
            setPlayerStartTime(position);
            // tell the room that this user's token changed
            try {
                JSONObject params = new JSONObject();
                params.put("room_id", room_id);
                UserModle user = App.getInstance().getUser_2();
                params.put("user_id", user.id);
                params.put("token", user.token);
                webSocketManager.sendMessage(sendSocketData("token_change", params));
            } catch (Exception e) {
            }
        }
        // When the intro is skipped, the main player starts and replaces the intro view; otherwise
        // nothing starts here.
        if (isSkipIntro()) {
            videoView.startPlayback();
            introVideoView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
        }
    }

    private void setPlayerStartTime(long position) {
        // The position is stored under the same id used in createUrlSource, so the recorded
        // progress matches the source being played.
        ProgressRecorder.recordProgress(getMediaId(), position);
        if (danmuLayer != null) {
            danmuLayer.seekTo(position);
        }
    }

    private void setCommentsCount() {
        // With zero comments both counters are hidden instead of showing "(0)".
        if (commit_count == 0) {
            selectBtnCommontsNumTv.setVisibility(View.GONE);
            commontsNumTv.setVisibility(View.GONE);
        } else {
            commontsNumTv.setVisibility(View.VISIBLE);
            selectBtnCommontsNumTv.setVisibility(View.VISIBLE);
            commontsNumTv.setText("(" + commit_count + ")");
            // The selector button's count only changes while tab 1 is active; on other tabs it
            // keeps its previous text.
            if (tabIndex == 1) {
                selectBtnCommontsNumTv.setText("(" + commit_count + ")");
            }
        }
    }

    // Related movies list
    private void addRelateList() {
        // Room hosts and guests never see related titles; the method returns before touching any
        // of the related-list views.
        if (isFangke || isFangZhu) return;
        // The stored "newUiShow" setting picks the horizontal RecyclerView layout, with true when
        // unset; false falls through to the FlowLayout grid below.
        boolean b = SPUtils.getBoolean(_mActivity, "Settings", "newUiShow", true);
        // A null or empty list hides the whole related section and returns.
        if (relatedList == null || relatedList.length() == 0) {
            gengduoBigBox.setVisibility(View.GONE);
            return;
        }
        gengduoBigBox.setVisibility(View.VISIBLE);
        boolean isRtl = LangManager.getInstance().isRtl();
        if (b) {
            gengduoFlow.setVisibility(View.GONE);
            gengduoRec.setVisibility(View.VISIBLE);
            List<HomeBean.Data> relFilmList = GsonUtils.parseJsonArrayWithGson(relatedList.toString(), HomeBean.Data.class);
            // The reverseLayout flag follows isRtl, so in right-to-left languages item 0 starts at
            // the right edge, matching the margin mirroring in the decoration below.
            LinearLayoutManager llm = new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, isRtl);
            relateAdapter = new HHeaderAdapter(relFilmList, !Constants.isNeidi);
            gengduoRec.setLayoutManager(llm);
            gengduoRec.setAdapter(relateAdapter);
            relateAdapter.setOnItemClickListener((adapter, view, i) -> {
                // Both click paths pause playback first. A collection opens its own page, and any
                // other title reloads this fragment in place with the new pageId after stopping
                // every player.
                pausePlay();
                HomeBean.Data tmp = relateAdapter.getData().get(i);
                MusicPlayer.getInstance().pause();
                if (tmp.is_toplam == 1) {
                    goFragment(DetailFragment.this, new CollectionFragment(), "id", (tmp.id + ""));
                } else {
                    stopPlay();
                    pageId = tmp.id + "";
                    stateLayout.showLoadingView();
                    // isFirstEnterOnReload is cleared before onReload so the reload runs as a
                    // switch to another title rather than as a first entry.
                    isFirstEnterOnReload = false;
                    onReload();
                }
            });

            relateAdapter.setOnItemLongClickListener((adapter, view, i) -> {
                UserModle user = App.getInstance().getUser_2();
                // Only users with rule 1 get the admin dialog on long press; the event is always
                // consumed so no click follows.
                if (user != null && user.rule == 1) {
                    if (adminDialog == null) adminDialog();
                    HomeBean.Data tmp = relateAdapter.getData().get(i);
                    try {
                        adminNameTv.setText(tmp.name);
                        adminId = tmp.id;
                        adminidTv.setText("ID=" + adminId);
                        adminDialog.show();
                    } catch (Exception e) {

                    }
                }
                return true;
            });

            relateAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
                HomeBean.Data juji = relateAdapter.getData().get(pos);
                int viewId = view.getId();
                if (viewId == R.id.iImg) {
                    countAnalytics("btn_detail_item_i", "电影详细页-每个片单-i按钮");
                    showInfoDialog(juji.id, new InfoListener() {
                        @Override
                        public void collectClick() {
                            // The collect flag is flipped locally and cached before the server
                            // call, so the icon changes at once.
                            juji.is_collect = !juji.is_collect;
                            relateAdapter.notifyItemChanged(pos);
                            collectInfo(juji);
                            addCollect(juji.id, juji.type, success -> {
                                if (infoDialog != null) {
                                    infoDialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void share(int type) {
                            switch (type) {
                                case 1:
                                    sharePic(String.valueOf(juji.id), (juji.is_toplam == 1 ? "collection" : "movie"));
                                    shareDialog.dismiss();
                                    break;
                                case 2:
                                    ShareUtils.shareMini(_mActivity, juji.v_pos, juji.name, juji.id + "", juji.is_toplam == 1 ? true : false);
                                    shareDialog.dismiss();
                                    break;
                                case 3:
                                    xitongShareString(Constants.getUrl(juji.share_url));
                                    shareDialog.dismiss();
                                    break;
                            }
                        }

                        @Override
                        public void dellRecent() {

                        }
                    });
                } else if (viewId == R.id.collect_img) {
                    // The pattern waits 0ms, vibrates 200ms, pauses 70ms, then vibrates 200ms;
                    // repeat -1 plays it once.
                    mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
                    if (App.getInstance().getUser_2() == null) {
                        startLogin();
                    } else {
                        // This path flips the flag and posts right away; only a response code
                        // other than 1 shows a message, and network errors leave the flipped state
                        // in place.
                        juji.is_collect = !juji.is_collect;
                        relateAdapter.notifyItemChanged(pos);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("movie_id", juji.id);
                        params.put("type", juji.type);
                        RetrofitHelper.getInstance().post("/api/UserMovieControl/addMovieList", params, new HttpCallback() {
                            @Override
                            public void onSuccess(BasePojo pojo) {
                                if (pojo.code != 1) {
                                    UIHelper.showToast(_mActivity, pojo.msg);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    }
                }
            });

            // Pixel sizes are computed once here and captured by the decoration; on a 3x density
            // screen this gives 30px and 48px.
            int tenDp = DensityUtil.dip2px(requireContext(), 10);
            int sixteenDp = DensityUtil.dip2px(requireContext(), 16);
            // A new decoration is added each time this branch runs, and decorations on the same
            // RecyclerView accumulate.
            gengduoRec.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed,
                    // which falls to the middle-item branch.
                    int position = parent.getChildAdapterPosition(view);

                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // Margins are written into the child's layout params instead of outRect, and
                    // every branch sets both left and right, so a recycled view never keeps
                    // margins from an earlier position.
                    if (position == 0) {
                        if (isRtl) {
                            layoutParams.rightMargin = sixteenDp;
                            layoutParams.leftMargin = 0;
                        } else {
                            layoutParams.leftMargin = sixteenDp;
                            layoutParams.rightMargin = 0;
                        }
                    } else {
                        if (isRtl) {
                            layoutParams.rightMargin = tenDp;
                            layoutParams.leftMargin = 0;
                        } else {
                            layoutParams.rightMargin = 0;
                            layoutParams.leftMargin = tenDp;
                        }
                    }

                    // The last item can also be item 0, so when the list holds one entry this
                    // overrides the trailing side set above, giving 16dp on both sides.
                    if (position == relateAdapter.getData().size() - 1) {
                        if (isRtl) {
                            layoutParams.leftMargin = sixteenDp;
                        } else {
                            layoutParams.rightMargin = sixteenDp;
                        }
                    }

                    view.setLayoutParams(layoutParams);

                    super.getItemOffsets(outRect, view, parent, state);
                }
            });
            return;
        }
        gengduoFlow.setVisibility(View.VISIBLE);
        gengduoRec.setVisibility(View.GONE);
        // Old cells are removed before rebuilding so that calling this again does not duplicate
        // entries.
        gengduoFlow.removeAllViews();
        gengduoFlow.setRtl(isRtl);
        // Each grid cell is fixed at 102.6dp wide so the FlowLayout wraps a steady number of cells
        // per row.
        int width = DensityUtil.dip2px(requireContext(), 102.6f);
        for (int i = 0; i < relatedList.length(); i++) {
            View tmp = LayoutInflater.from(_mActivity).inflate(R.layout.home_korganlirim_item_lyt, gengduoFlow, false);
            ImageView img = tmp.findViewById(R.id.img);
            TextView tv = tmp.findViewById(R.id.tv);
            View kisimbox = tmp.findViewById(R.id.kisimBox);
            TextView totalsizettv = tmp.findViewById(R.id.totalSizeTv);
            TextView kisimline = tmp.findViewById(R.id.kisimLine);
            TextView currentsizett = tmp.findViewById(R.id.currentSizeTv);
            JSONObject jo = relatedList.optJSONObject(i);
            ImageView lablesImg = tmp.findViewById(R.id.lablesImg);
            View bigBox = tmp.findViewById(R.id.bigBox);
            bigBox.getLayoutParams().width = width;
            TextView scoretv = tmp.findViewById(R.id.scoreTv);
            Constants.setLables(lablesImg, jo.optString("labels", ""));
            int maxSet = jo.optInt("max_set");
            int curSet = jo.optInt("cur_set");
            int isAll = jo.optInt("is_toplam");
            int type = jo.optInt("type");
            String score = jo.optString("score");
            scoretv.setText(score);
            // Only types above 1 show the part counter. When the current part equals the maximum,
            // one "complete" label is shown; otherwise it reads as current over maximum.
            if (type > 1) {
                kisimbox.setVisibility(View.VISIBLE);
                if (curSet == maxSet) {
                    kisimline.setVisibility(View.GONE);
                    currentsizett.setVisibility(View.GONE);
                    totalsizettv.setText(maxSet + " " + LangManager.getString((isAll == 1 ? R.string.bolumTamam : R.string.qisimtamam)));
                } else {
                    totalsizettv.setText(maxSet + "");
                    kisimline.setVisibility(View.VISIBLE);
                    currentsizett.setVisibility(View.VISIBLE);
                    currentsizett.setText(curSet + LangManager.getString(isAll == 1 ? R.string._bolum : R.string._kisim));
                }
            } else {
                kisimbox.setVisibility(View.GONE);
            }
            String id = jo.optString("id");
            String pic = jo.optString("v_pos");
            String name = jo.optString("name");
            GlideUtils.load(img, pic);
            tv.setText(name);
            tmp.setOnClickListener(v -> {
                pausePlay();
                if (isAll == 1) {//是集合
                    goFragment(DetailFragment.this, new CollectionFragment(), "id", id);
                } else {
                    stopPlay();
                    pageId = id;
                    stateLayout.showLoadingView();
                    isFirstEnterOnReload = false;
                    onReload();
                }
                MusicPlayer.getInstance().pause();
            });

            tmp.setOnLongClickListener(v -> {
                UserModle user = App.getInstance().getUser_2();
                if (user != null && user.rule == 1) {
                    if (adminDialog == null) adminDialog();
                    try {
                        adminNameTv.setText(name);
                        // A non-numeric id throws here and the dialog is not shown.
                        adminId = Integer.parseInt(id);
                        adminidTv.setText("ID=" + adminId);
                        adminDialog.show();
                    } catch (Exception e) {

                    }
                }
                return true;
            });

            gengduoFlow.addView(tmp);

        }
    }


    private void stopPlay() {
        if (introVideoView != null) introVideoView.stopPlayback();
        if (videoView != null) videoView.stopPlayback();
        if (MusicPlayer.getInstance().isPlaying()) {
            MusicPlayer.getInstance().pause();
            pauseMusicUi();
        }
    }


    private void collectInfo(HomeBean.Data juji) {
        List<HomeBean.Data> list = new ArrayList<>();
        // The cached list is keyed by pageType, for example "list_1". A missing entry starts an
        // empty list.
        Object o = SPUtils.getObject(_mActivity, "list_" + pageType);
        if (o != null) {
            list = (List<HomeBean.Data>) o;
        }
        if (juji.is_collect) {
            boolean needAdd = true;
            // Adding checks the whole list so each id appears at most once, and new items go to
            // the front.
            for (int i = 0; i < list.size(); i++) {
                HomeBean.Data data = list.get(i);
                if (data.id == juji.id) {
                    needAdd = false;
                }
            }
            if (needAdd) list.add(0, juji);
        } else {
            // Removal takes the last index with a matching id; if the id is absent, nothing
            // changes.
            int delIndex = -1;
            for (int i = 0; i < list.size(); i++) {
                HomeBean.Data data = list.get(i);
                if (data.id == juji.id) {
                    delIndex = i;
                }
            }
            if (delIndex > -1) {
                list.remove(delIndex);
            }
        }
        SPUtils.saveObject(_mActivity, list, "list_" + pageType);

        // This flag is set on every change so the home list knows to refresh its cached data.
        SPUtils.saveBoolean(_mActivity, "UpdateHomeList", "b_list_" + pageType, true);
    }

}
