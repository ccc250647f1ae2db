package com.dorvidor.sinzar.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.dorvidor.ai.AiContext;
import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.HomeBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.dialog.DownloadKisim;
import com.dorvidor.sinzar.download.DownloadManager;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.socket.WebSocketManager;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.utils.TtsUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Detail screen for one title: it plays music tracks, downloads titles, and hosts the
 * shared-viewing room, so it receives player and download callbacks directly.
 */
public class DetailFragment extends BaseFragment implements MusicPlayer.MyPrepareListener,
        MusicPlayer.MyCompletionListener, MusicPlayer.MyErrorListener, M3U8Downloader.OnDownloadListener {
    @ViewInject(R.id.aiCommentsSendImg)
    ImageView aiCommentsSendImg;
    @ViewInject(R.id.aiProgress)
    ProgressBar aiProgress;
    @ViewInject(R.id.collectBtn)
    View collectBtn;
    @ViewInject(R.id.collectImg)
    ImageView collectImg;
    @ViewInject(R.id.commentsEdt)
    EditText commentsEdt;
    @ViewInject(R.id.commentsSendImg)
    ImageView commentsSendImg;
    @ViewInject(R.id.commontsBtn)
    View commontsBtn;
    /**
     * Current and total episode counts, copied into the collect entry so the home list can show
     * progress without reloading the detail.
     */
    private int cur_set;
    private String detail;
    @ViewInject(R.id.downloadBtn)
    View downloadBtn;
    @ViewInject(R.id.infoDownStateImg)
    View infoDownStateImg;
    @ViewInject(R.id.infoKisimGengDuoBox)
    View infoKisimGengDuoBox;
    @ViewInject(R.id.info_bottom_tv)
    TextView info_bottom_tv;
    @ViewInject(R.id.info_left_tv)
    TextView info_left_tv;
    private boolean is_collect;
    @ViewInject(R.id.kisimTab)
    View kisimTab;
    private VideoLayerHost layerHost;
    private Vibrator mVibrator;
    private int max_set;
    @ViewInject(R.id.movie_level_img)
    ImageView movie_level_img;
    @ViewInject(R.id.musicBtn)
    View musicBtn;
    private int musicIndex;
    @ViewInject(R.id.musicView)
    View musicView;
    @ViewInject(R.id.music_closeImg)
    ImageView music_closeImg;
    @ViewInject(R.id.music_playImg)
    ImageView music_playImg;
    private TextView reportDialogTitleTv, yiqikanCodeTv;
    private QMUIDialog reportDialog;
    private QMUIBottomSheet yiqikanShareDialog;
    private String room_id;
    @ViewInject(R.id.scoreImg)
    View scoreImg;
    @ViewInject(R.id.scoreTv)
    TextView scoreTv;
    @ViewInject(R.id.shareWechatBtn)
    View shareWechatBtn;
    private String share_url;
    @ViewInject(R.id.stateGradientImg)
    ImageView stateGradientImg;
    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.toplamImg)
    ImageView toplamImg;
    @ViewInject(R.id.tts_play_img)
    AppCompatImageView tts_play_img;
    @ViewInject(R.id.tts_play_lottie)
    LottieAnimationView tts_play_lottie;
    @ViewInject(R.id.videoInfoBtn)
    View videoInfoBtn;
    private WebSocketManager webSocketManager;
    @ViewInject(R.id.yiqikanBtn)
    View yiqikanBtn;
    @ViewInject(R.id.yiqikan_num_tv)
    TextView yiqikan_num_tv;
    @ViewInject(R.id.yugaoMuxtariBtn)
    View yugaoMuxtariBtn;
    @ViewInject(R.id.yugaoMuxtariImg)
    ImageView yugaoMuxtariImg;
    @ViewInject(R.id.yugaoMuxtariNumTv)
    TextView yugaoMuxtariNumTv;
    @ViewInject(R.id.zhuijuBtn)
    LinearLayout zhuijuBtn;
    @ViewInject(R.id.zhuijuImg)
    ImageView zhuijuImg;
    /**
     * Text read aloud by the TTS button; it stays empty until the detail is loaded, so TTS before
     * that has nothing to read.
     */
    String detailStr = "";
    /**
     * Title id kept as a string; several handlers call Integer.parseInt on it, so it must hold a
     * numeric id before any of those buttons are used.
     */
    private String pageId = "";
    /**
     * Content type, also used as the suffix of the cached home list key, as in "list_1" for type
     * 1.
     */
    private int pageType = 1;
    /**
     * A value of 1 means no comments have been fetched yet, so opening the comments tab triggers
     * the first request only once.
     */
    private int commentsPage = 1;
    int childCommentPosition = 0;
    int childCommentId = 0;
    private int mkeyboardHight = 0;
    private String v_pos = "";
    private String toplamId = "";
    private JSONObject detailData;
    private String movie_level_link_url;
    private String score;
    private String cat_infos;
    private String yiqikanCode;
    private boolean isFangke;
    private boolean isFangZhu;
    private boolean resumeWhenShow;
    boolean isAiEditing;
    /**
     * X position of the tab that was tapped last, read just before selectTab so the tab indicator
     * knows where to move.
     */
    int tabEndP;
    int infoBottomTvHeight;
    Handler uiHandler;


    // Click handler for the detail screen's buttons
    @Event(value = {2131362964, 2131363534, 2131363533, 2131363158, 2131363150, 2131363156,
            2131363160, 2131363159, 2131363157, 2131361939, 2131362931, 2131362318, 2131363987, 2131362849, 2131362862,
            2131362859, 2131362315, 2131361925, 2131362851, 2131362434, 2131362296, 2131363327, 2131363326, 2131362904,
            2131363618, 2131363849, 2131363868, 2131363120, 2131364137, 2131364120, 2131364111, 2131363513})
    private void click(View view) {
        // The ids here must match the ids in the @Event array above; a branch whose id is missing
        // from that array is never reached.
        int id = view.getId();
        if (id == R.id.toplamImg) {
            countAnalytics("btn_detail_collection", "电影详细页-专辑图片");
            // With no collection linked there is nothing to open, so playback is left untouched.
            if (toplamId.isEmpty()) return;
            pausePlay();
            goFragment(this, new CollectionFragment(), "id", toplamId);
            MusicPlayer.getInstance().pause();
        } else if (id == R.id.collectBtn) {
            countAnalytics("btn_detail_collect", "电影详细页-收藏按钮");
            // Pattern of 0 ms delay, 200 ms on, 70 ms off, 200 ms on; the -1 plays it once with no
            // repeat.
            mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
            // The callback receives the server's collect state, so the icon and cached list follow
            // the server rather than the local toggle.
            addCollect(pageId, pageType, is_collect -> {
                collectImg.setImageResource(is_collect ? R.drawable.ic_toghra : R.drawable.ic_home_add);

                // The home list cached per content type is edited here, so the home page can
                // update without a network round trip.
                Object list_ = SPUtils.getObject(_mActivity, "list_" + pageType);
                ArrayList<HomeBean.Data> list;
                if (list_ == null) list = new ArrayList<>();
                else list = (ArrayList<HomeBean.Data>) list_;

                int index_ = -1;
                // Assigned before building the entry so the cached item below records the new
                // state.
                this.is_collect = is_collect;
                if (is_collect) {
                    HomeBean.Data data = new HomeBean.Data();
                    // Throws NumberFormatException if pageId is not numeric; this branch has no
                    // guard like the download branch.
                    data.id = Integer.parseInt(pageId);
                    data.mid = pageId;
                    data.name = titleTv.getText().toString();
                    data.max_set = max_set;
                    data.cur_set = cur_set;
                    data.type = pageType;
                    data.is_toplam = 0;
                    data.src1 = v_pos;

                    data.is_collect = this.is_collect;//是否收藏
                    data.tagsNames = cat_infos;
                    data.detail = detail;
                    data.score = score;

                    // Inserted at index 0 so the item just collected appears first on the home
                    // list.
                    list.add(0, data);
                } else {
                    // The scan runs to the end, so if the id appears more than once only the last
                    // match is removed.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).id == Integer.parseInt(pageId)) {
                            index_ = i;
                        }
                    }
                    // An index of -1 means the title was not cached, so the list is saved back
                    // unchanged.
                    if (index_ != -1 && index_ < list.size())
                        list.remove(index_);
                }
                SPUtils.saveObject(_mActivity, list, "list_" + pageType);
                // This flag tells the home page that the list for this type changed and must be
                // reloaded.
                SPUtils.saveBoolean(_mActivity, "UpdateHomeList", "b_list_" + pageType, true);
            });
        } else if (id == R.id.yugaoMuxtariBtn) {
            countAnalytics("btn_detail_xiangkan", "电影详细页-预告想看按钮");
            mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
            if (App.getInstance().getUser_2() == null) {
                startLogin();
                return;
            }
            String aciton = "add";
            // The button flips at once for quick feedback; the server reply below then sets the
            // final state.
            if (yugaoMuxtariBtn.isSelected()) {
                yugaoMuxtariBtn.setSelected(false);
                yugaoMuxtariImg.setImageResource(R.drawable.ic_home_add);
                aciton = "cancel";
            } else {
                yugaoMuxtariImg.setImageResource(R.drawable.ic_toghra);
                yugaoMuxtariBtn.setSelected(true);
            }

            HashMap<String, Object> map = new HashMap<>();
            map.put("action", aciton);
            map.put("id", pageId);
            postRequest("/api/UserMovieControl/wantToSeeAction", map, new HttpCallback() {
                @Override
                public void onSuccess(BasePojo pojo) {
                    if (pojo.code == 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(pojo.data.toString());
                            MyLogger.printJson(jsonObject.toString());
                            boolean is_subscribe = jsonObject.optBoolean("is_subscribe");
                            int count = jsonObject.optInt("count");
                            // A count of 0 or less leaves the old number text in place. Counts
                            // above 999 show as "(999+)", and count itself is set to 999 before
                            // yugaoTitle gets it.
                            if (count > 0) {
                                if (count > 999) {
                                    yugaoMuxtariNumTv.setText("(" + (count = 999) + "+)");
                                } else {
                                    yugaoMuxtariNumTv.setText("(" + count + ")");
                                }
                            }
                            yugaoTitle(count);

                            if (is_subscribe) {
                                yugaoMuxtariImg.setImageResource(R.drawable.ic_toghra);
                                yugaoMuxtariBtn.setSelected(true);
                            } else {
                                yugaoMuxtariBtn.setSelected(false);
                                yugaoMuxtariImg.setImageResource(R.drawable.ic_home_add);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    stopLoading();
                }
            });
        } else if (id == R.id.infoKisimGengDuoBox) {
            countAnalytics("tab_detail_kisim", "电影详细页-集按钮");
            tabEndP = (int) kisimTab.getX();
            selectTab(0);
            // The 200 ms delay gives the tab switch time to finish before the large episode panel
            // is added.
            uiHandler.postDelayed(this::addBigKisimFlow, 200);
        } else if (id == R.id.kisimTab) {
            countAnalytics("tab_detail_kisim", "电影详细页-集按钮");
            tabEndP = (int) kisimTab.getX();
            selectTab(0);
            uiHandler.postDelayed(this::addBigKisimFlow, 200);
        } else if (id == R.id.commentsSendImg) {
            String comment = commentsEdt.getText().toString().trim();
            if (comment.isEmpty()) return;
            // Inside a shared-viewing room the comment goes over the socket as a chat message, not
            // to the comment API.
            if (isFangke || isFangZhu) {//房间
                try {
                    JSONObject data = new JSONObject();
                    data.put("room_id", room_id);
                    data.put("text", comment);
                    // A failed send is ignored, but the input is still cleared below.
                    webSocketManager.sendMessage(sendSocketData("msg", data));
                } catch (Exception e) {
                }
                commentsEdt.setText("");
            } else {
                // While the AI text is still being typed into the box, sending is blocked so a
                // half-written comment is not posted.
                if (isAiEditing) return;
                postComment(childCommentPosition, childCommentId, comment);
            }
        } else if (id == R.id.allPlayBox) {
            musicIndex = 0;
            selectCurrentMusicItem(musicIndex, true);
        } else if (id == R.id.commontsBtn) {
            countAnalytics("tab_detail_comment", "电影详细页-评论按钮");
            tabEndP = (int) commontsBtn.getX();
            selectTab(1);
            // Only the first page loads here; later pages load elsewhere, so going back to the tab
            // does not reload them.
            if (commentsPage == 1) {
                MyLogger.printStr("LOADING:::", "startLoading.commontsBtn");
                startLoading();
                requestHttpComments();
            }
        } else if (id == R.id.jubaoBtn) {
            countAnalytics("btn_detail_jubao", "电影详细页-举报按钮");
            // The dialog is built first, since requestRepot and the title text below use its
            // views.
            reportDialog();
            requestRepot(2);
            reportDialogTitleTv.setText(LangManager.getString(R.string.jubaoContent));
            reportDialog.show();
        } else if (id == R.id.videoInfoBtn) {
            countAnalytics("tab_detail_xinxi", "电影详细页-信息按钮");
            tabEndP = (int) videoInfoBtn.getX();
            selectTab(2);
        } else if (id == R.id.tts_play) {
            countAnalytics("btn_detail_tts", "电影详细页-TTS按钮");
            if (TtsUtils.getInstance().isPlaying()) {
                TtsUtils.getInstance().pause();

                // The Lottie view and the static icon swap places; exactly one of them is visible
                // at a time.
                tts_play_lottie.setVisibility(View.GONE);
                tts_play_img.setVisibility(View.VISIBLE);
                tts_play_lottie.cancelAnimation();
            } else {
                MyLogger.printStr("LOADING:::", "startLoading.tts_play");
                startLoading();
                TtsUtils.getInstance().playTTs(detailStr, new TtsUtils.OnPlayListener() {
                    @Override
                    public void onPlay() {
                        // Video and music are paused once speech begins, so the audio sources do
                        // not overlap.
                        pausePlay();
                        if (MusicPlayer.getInstance().isPlaying())
                            MusicPlayer.getInstance().pause();

                        stopLoading();
                        tts_play_lottie.setVisibility(View.VISIBLE);
                        tts_play_img.setVisibility(View.GONE);
                        tts_play_lottie.playAnimation();
                    }

                    @Override
                    public void onPause() {
                        tts_play_lottie.setVisibility(View.GONE);
                        tts_play_img.setVisibility(View.VISIBLE);
                        tts_play_lottie.cancelAnimation();
                    }

                    @Override
                    public void onErr() {
                        stopLoading();
                    }
                });
            }
        } else if (id == R.id.info_bottom_tv || id == R.id.info_left_tv || id == R.id.infoDownStateImg) {
            // Taps during the 300 ms expand or collapse animation are ignored, so two animations
            // never run on the height together.
            if (isInfoAnim) return;
            countAnalytics("btn_detail_jieshao", "电影详细页-介绍按钮");
            isInfoAnim = true;
            if (isInfoHiden) {
                stateGradientImg.setVisibility(View.INVISIBLE);
                // The arrow turns between -90 and -270 degrees as the text expands or collapses;
                // the gradient is shown only while collapsed.
                ViewAnimator.animate(infoDownStateImg).duration(300).rotation(-90, -270).start();
                ViewAnimator.animate(info_bottom_tv).duration(300).height(0, infoBottomTvHeight).start().onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        isInfoAnim = false;
                    }
                });
            } else {
                ViewAnimator.animate(infoDownStateImg).duration(300).rotation(-270, -90).start();
                stateGradientImg.setVisibility(View.VISIBLE);
                ViewAnimator.animate(info_bottom_tv).duration(300).height(infoBottomTvHeight, 0).start().onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        isInfoAnim = false;
                    }
                });
            }
            // The state flips right away, before the animation ends; isInfoAnim alone guards
            // against overlapping taps.
            isInfoHiden = !isInfoHiden;
        } else if (id == R.id.downloadBtn) {
            countAnalytics("btn_detail_download", "电影详细页-下载按钮");
            // In the isNeidi build the title downloads directly, with no login or VIP check and no
            // episode picker.
            if (Constants.isNeidi) {
                DownloadManager.getInstance().startMvDw(Integer.parseInt(pageId), titleTv.getText().toString(), v_pos, detailData.optString("url"), new DownloadManager.InterDownload() {
                    @Override
                    public void success() {
                        startRefreshDownloadState();
                    }
                });
            } else {
                UserModle user_2 = App.getInstance().getUser_2();
                if (user_2 == null) {
                    startLogin();
                    return;
                }
                // VIP is required only when DOWN_REQ_VIP is 1.
                if (!user_2.isVip && Constants.DOWN_REQ_VIP == 1) {
                    startVip();
                    return;
                }

                // The -1 default means an id that does not parse ends the flow before the dialog
                // opens.
                int mid = -1;
                try {
                    mid = Integer.parseInt(pageId);
                } catch (Exception e) {
                }
                if (mid == -1) return;
                // Playback is paused for the dialog and marked to resume when the screen shows
                // again.
                resumeWhenShow = true;
                pausePlay();
                showDialog(true);
                // The download listener is cleared while the episode dialog is open.
                M3U8Downloader.getInstance().setOnDownloadListener(null);
                DownloadKisim.getInstance().showDownloadDialog(_mActivity, mid,
                        new DownloadKisim.IntentVip() {
                            @Override
                            public void intent() {
                                startVip();
                            }

                            @Override
                            public void showCopyrightToast() {
                                UIHelper.showToast(_mActivity, LangManager.getString(R.string.bunengxiazai));
                            }
                        }, null, success -> {
                            try {
                                // The dialog may already be gone, for example if the screen closed
                                // meanwhile, so errors here are ignored.
                                showDialog(false);
                            } catch (Exception e) {
                            }
                            if (success) {
                                startRefreshDownloadState();
                            }
                        });
            }
        } else if (id == R.id.left_img) {
            if (webSocketManager != null) {
                // The room host must confirm closing the room before leaving; guests leave
                // directly.
                if (isFangZhu) {
                    isCloseRoom();
                    return;
                }
            }
            // The player layer handles back first, for example to exit fullscreen, and the
            // fragment is popped only if it does not.
            if (layerHost != null && layerHost.onBackPressed()) return;
            pop();
        } else if (id == R.id.room_num_btn) {
            countAnalytics("btn_detail_room_id", "电影详细页-房间号按钮");
            initYiqiKanDialog();
            yiqikanCodeTv.setText(yiqikanCode);
            yiqikanShareDialog.show();
        } else if (id == R.id.musicBtn) {
            countAnalytics("tab_detail_music", "电影详细页-音乐按钮");
            tabEndP = (int) musicBtn.getX();
            selectTab(3);
        } else if (id == R.id.shareWechatBtn) {
            countAnalytics("btn_detail_share", "电影详细页-分享按钮");
            // Share choices: 1 is a picture, 2 is a mini program card, 3 is the system share sheet
            // with the share URL.
            showShareDialog(type -> {
                switch (type) {
                    case 1:
                        sharePic();
                        break;
                    case 2:
                        shareMini();
                        break;
                    case 3:
                        xitongShareString(Constants.getUrl(share_url));
                        break;
                }
            });
        } else if (id == R.id.yiqikanBtn) {
            countAnalytics("btn_detail_yiqikan", "电影详细页-一起看按钮");
            UserModle user_2 = App.getInstance().getUser_2();
            if (user_2 == null) {
                startLogin();
                return;
            }
            // Creating a room needs both login and VIP, with no config switch for VIP here, unlike
            // downloads.
            if (!user_2.isVip) {
                startVip();
                return;
            }

            MyLogger.printStr("LOADING:::", "startLoading.yiqikanBtn");
            startLoading();
            // The room starts at the current episode and quality, so guests join at the same
            // point.
            getRequest("/api/YiQiKan/createRoom?movie_id=" + pageId + "&set_index=" +
                    getCurrentKisimIndex() + "&quality=" + getCurrentQuality(), new HttpCallback() {
                @Override
                public void onSuccess(BasePojo pojo) {
                    stopLoading();
                    if (pojo.code == 1) {
                        JSONObject data = null;
                        try {
                            data = new JSONObject(pojo.data.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (data == null) return;
                        initYiqiKanDialog();
                        yiqikanCode = data.optString("num");
                        room_id = data.optString("room_id");
                        yiqikan_num_tv.setText(yiqikanCode);
                        yiqikanCodeTv.setText(yiqikanCode);
                        yiqikanShareDialog.show();
                        // After this the user is the host: socket chat replaces the comment API
                        // and the AI comment button is hidden.
                        isFangZhu = true;
                        layerHost.setFangzhu(true);
                        aiCommentsSendImg.setVisibility(View.GONE);
                        connectSocket();
                    } else {
                        UIHelper.showToast(_mActivity, pojo.msg);
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    stopLoading();
                }
            });
        } else if (id == R.id.music_playImg) {
            musicPlaySwitch();
        } else if (id == R.id.musicView) {
            goMusicFg();
        }
        else if (id == R.id.music_closeImg) {
            hideMusicView();
        } else if (id == R.id.music_back_15_img) {
            MusicPlayer.getInstance().back15();
        } else if (id == R.id.music_next_15_img) {
            MusicPlayer.getInstance().next15();
        } else if (id == R.id.aiCommentsSendImg) {
            countAnalytics("btn_detail_aicomment", "电影详细页-AI评论按钮");
            if (!App.getInstance().isLogin()) {
                login();
                return;
            }
            // The button is disabled for the whole AI flow, and every exit path below enables it
            // again.
            if (isAiEditing) return;
            aiCommentsSendImg.setEnabled(false);
            starPlanetMoveAnim(view, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    aiProgress.setVisibility(View.VISIBLE);
                    commentsSendImg.setVisibility(View.GONE);
                    commentsEdt.setText(LangManager.getString("ai_comments_hint"));
                    // The cursor goes after the placeholder hint while the tip is requested.
                    commentsEdt.setSelection(LangManager.getString("ai_comments_hint").length());
                    commentsEdt.setFocusable(true);
                    commentsEdt.requestFocus();
                    // The keyboard is hidden only if it is showing, which is judged by the last
                    // measured keyboard height.
                    if (mkeyboardHight > 0) hideKeyboard(commentsEdt);
                    getRequest("/api/userMovieControl/getAiCommitTip?movie_id=" + pageId, new HttpCallback() {
                        @Override
                        public void onSuccess(BasePojo pojo) {
                            MyLogger.printJson(pojo.data.toString());
                            if (pojo.code == 1) {
                                JSONObject data = null;
                                try {
                                    data = new JSONObject(pojo.data.toString());
                                } catch (JSONException e) {

                                }
                                if (data == null) {
                                    aiCommentsSendImg.setEnabled(true);
                                    aiProgress.setVisibility(View.GONE);
                                    commentsSendImg.setVisibility(View.VISIBLE);
                                    return;
                                }
                                // The returned tip is sent to the AI, and the reply replaces the
                                // placeholder through aiEdit.
                                AiContext.send(data.optString("tip"), new AiContext.OnCall() {
                                    @Override
                                    public void start() {
                                        aiCommentsSendImg.setEnabled(false);
                                    }

                                    @Override
                                    public void content(String content) {
                                        aiProgress.setVisibility(View.GONE);
                                        commentsSendImg.setVisibility(View.VISIBLE);
                                        commentsEdt.setText("");
                                        aiEdit(content);
                                    }

                                    @Override
                                    public void end() {
                                        stopLoading();
                                        aiCommentsSendImg.setEnabled(true);
                                        aiProgress.setVisibility(View.GONE);
                                        commentsSendImg.setVisibility(View.VISIBLE);
                                    }
                                });
                            } else {
                                aiCommentsSendImg.setEnabled(true);
                                aiProgress.setVisibility(View.GONE);
                                commentsSendImg.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            aiCommentsSendImg.setEnabled(true);
                            aiProgress.setVisibility(View.GONE);
                            commentsSendImg.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        } else if (id == R.id.scoreImg ||
                id == R.id.scoreTv) {
            // The score is cut to a whole number for the category filter, so 7.8 opens tag "7".
            // Text that is not numeric throws.
            goFragment(this, new CategoryFragment(), "tag_type_8", String.valueOf((int) Double.parseDouble(scoreTv.getText().toString().trim())));
        } else if (id == R.id.movie_level_img) {
            countAnalytics("btn_detail_movie_level", "电影详细页-电影分级按钮");
            pausePlay();
            UpdateWebFragment fragment = new UpdateWebFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "help");
            bundle.putString("url", movie_level_link_url);
            fragment.setArguments(bundle);
            start(fragment);
        } else if (id == R.id.zhuijuBtn) {
            countAnalytics("btn_detail_subscribe", "电影详细页-追剧按钮");
            mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
            if (App.getInstance().getUser_2() == null) {
                startLogin();
                return;
            }
            String type_ = "add";
            // This works like the want-to-see button: the UI flips first and the server's
            // is_subscribe then sets the final state.
            if (zhuijuBtn.isSelected()) {
                zhuijuBtn.setSelected(false);
                zhuijuImg.setImageResource(R.drawable.ic_home_add);
                type_ = "remove";
            } else {
                zhuijuImg.setImageResource(R.drawable.ic_toghra);
                zhuijuBtn.setSelected(true);
            }

            HashMap<String, Object> map = new HashMap<>();
            map.put("type", type_);
            map.put("movie_id", pageId);
            postRequest("/api/UserMovieControl/subscribe", map, new HttpCallback() {
                @Override
                public void onSuccess(BasePojo pojo) {
                    if (pojo.code == 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(pojo.data.toString());
                            boolean is_subscribe = jsonObject.optBoolean("is_subscribe");
                            if (is_subscribe) {
                                zhuijuImg.setImageResource(R.drawable.ic_toghra);
                                zhuijuBtn.setSelected(true);
                            } else {
                                zhuijuBtn.setSelected(false);
                                zhuijuImg.setImageResource(R.drawable.ic_home_add);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    stopLoading();
                }
            });
        }
    }
}
