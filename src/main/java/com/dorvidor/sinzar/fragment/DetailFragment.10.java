package com.dorvidor.sinzar.fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.layer.AdvLayer;
import com.bytedance.playerkit.player.ui.layer.BeiAnLayer;
import com.bytedance.playerkit.player.ui.layer.FullScreenLayer;
import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.KisimBean;
import com.dorvidor.sinzar.bean.MusicBean;
import com.dorvidor.sinzar.bean.QualityBean;
import com.dorvidor.sinzar.bean.TabBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.databinding.DetailFragmentBinding;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.socket.WebSocketManager;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.view.ActorSlider;
import com.dorvidor.sinzar.view.TabScrollSlider;
import com.dorvidor.sinzartv.utils.MyLogger;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class DetailFragment extends BaseFragment implements MusicPlayer.MyPrepareListener, MusicPlayer.MyCompletionListener, MusicPlayer.MyErrorListener, M3U8Downloader.OnDownloadListener {
    @ViewInject(R.id.introVideoView)
    public VideoView introVideoView;
    @ViewInject(R.id.kisimTab)
    View kisimTab;
    @ViewInject(R.id.kisimTavNumTv)
    TextView kisimTavNumTv;
    @ViewInject(R.id.refrehKisimBox)
    View refrehKisimBox;
    @ViewInject(R.id.bigKisimHeaderStateTv)
    TextView bigKisimHeaderStateTv;
    @ViewInject(R.id.toplamImg)
    ImageView toplamImg;
    @ViewInject(R.id.toplamBox)
    View toplamBox;
    @ViewInject(R.id.infoToplamSlider)
    TabScrollSlider infoToplamSlider;
    @ViewInject(R.id.infoToplamHeaderBox)
    View infoToplamHeaderBox;
    @ViewInject(R.id.infoKisimHeaderBox)
    View infoKisimHeaderBox;
    @ViewInject(R.id.info_top_box)
    View info_top_box;
    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.info_img)
    ImageView info_img;
    @ViewInject(R.id.movie_level_img)
    ImageView movie_level_img;
    @ViewInject(R.id.downloadBtn)
    View downloadBtn;
    @ViewInject(R.id.commontsBtn)
    View commontsBtn;
    @ViewInject(R.id.musicRedView)
    View musicRedView;
    @ViewInject(R.id.musicBtn)
    View musicBtn;
    @ViewInject(R.id.collectImg)
    ImageView collectImg;
    @ViewInject(R.id.stateGradientImg)
    ImageView stateGradientImg;
    @ViewInject(R.id.info_bottom_tv)
    TextView info_bottom_tv;
    @ViewInject(R.id.scoreTv)
    TextView scoreTv;
    @ViewInject(R.id.lablesImg)
    ImageView detailLablesImg;
    @ViewInject(R.id.cat_infos_tv)
    TextView cat_infos_tv;
    @ViewInject(R.id.moveInfoBox)
    View moveInfoBox;
    @ViewInject(R.id.buyMessageTv)
    TextView buyMessageTv;
    @ViewInject(R.id.tabBtnBox)
    View tabBtnBox;
    @ViewInject(R.id.infoKisimFilterTab)
    TabScrollSlider infoKisimFilterTab;
    @ViewInject(R.id.actorSlider)
    ActorSlider actorSlider;
    @ViewInject(R.id.actorHeaderBox)
    View actorHeaderBox;
    @ViewInject(R.id.yugaoMuxtariBtn)
    View yugaoMuxtariBtn;
    @ViewInject(R.id.yugaoMuxtariNumTv)
    TextView yugaoMuxtariNumTv;
    @ViewInject(R.id.infoTitleTv)
    TextView infoTitleTv;
    @ViewInject(R.id.yugaoMuxtariImg)
    ImageView yugaoMuxtariImg;
    @ViewInject(R.id.infoKisimTextTv)
    TextView infoKisimTextTv;
    @ViewInject(R.id.zhuijuBtn)
    LinearLayout zhuijuBtn;
    @ViewInject(R.id.musicContentBox)
    LinearLayout musicContentBox;
    private DetailFragmentBinding self;
    private String introAsliUrl;
    private VideoLayerHost introLayerHost;
    private VideoLayerHost layerHost;
    private BeiAnLayer beianLayer;
    private boolean is_collect;
    private String titleStr;
    private String detail;
    private String share_url;
    private List<QualityBean> qualityBeans;
    private List<KisimBean> kisimList;
    private JSONArray relatedList;
    private int musicIndex;
    private ArrayList<MusicBean> musicItems;
    private int currentPlayPosition;
    private int max_set;
    private int cur_set;
    private JSONObject recent_play;
    private Configuration newConfig;
    private String room_id;
    private WebSocketManager webSocketManager;


    private void setDetailData() {
        MyLogger.printJson("DETAIL:::", detailData.toString());
        stateLayout.showSuccessView();

        if (fangzhuPosition > 0) {
            moveInfoBox.setVisibility(View.VISIBLE);
            hidenRoom();
        }
        String record_nu = detailData.optString("record_nu");
        JSONArray videoAds = detailData.optJSONArray("video_ad");
        if (videoAds != null && videoAds.length() > 0) {
            // The saved ad index rotates through "video_ad" across visits; an index past the
            // current list length, e.g. 3 when only 2 ads arrive, falls back to 0.
            int index = SPUtils.getInt(requireContext(), "Settings", "detail_adv_index", 0);
            if (index >= videoAds.length()) {
                index = 0;
            }
            JSONObject video_ad = videoAds.optJSONObject(index);
            String src = video_ad.optString("src");
            String icon = video_ad.optString("icon");
            // Any failure while rewriting "src" and "icon" is swallowed, and the ad is still
            // handed to the layer with whatever values it has.
            try {
                video_ad.put("src", Constants.getUrl(src));
                video_ad.put("icon", Constants.getUrl(icon));
            } catch (Exception e) {
            }
            AdvLayer advLayer = introLayerHost.findLayer(AdvLayer.class);
            if (advLayer != null) {
                advLayer.advInfo(video_ad, isUserVip(), new AdvLayer.AdvCall() {

                    @Override
                    public void intentVip() {
                        startVip();
                    }

                    @Override
                    public void intent(int id, String field, String query) {
                        pausePlay();
                        if (FullScreenLayer.isFullScreen(introVideoView)) {
                            FullScreenLayer.exitFullScreen(introVideoView);
                        }
                        // In a non-portrait orientation the jump is delayed by 500 ms, letting the
                        // exit from full screen settle before the new fragment opens; in portrait,
                        // or before any configuration change is recorded, it runs at once.
                        int delay = 0;
                        if (newConfig != null)
                            if (newConfig.orientation != newConfig.ORIENTATION_PORTRAIT) {
                                delay = 500;
                            }
                        // The target path and the query are joined directly, so a query without a
                        // leading "?" gets one, e.g. "a=1" becomes "?a=1".
                        if (!query.startsWith("?")) {
                            query = "?" + query;
                        }
                        String finalQuery = query;
                        new Handler().postDelayed(() -> {
                            intentFragment(DetailFragment.this, id, field + finalQuery);
                        }, delay);
                    }

                    @Override
                    public void intentApp(String app_id, String app_url, String pn, String text) {
                        pausePlay();
                        if (FullScreenLayer.isFullScreen(introVideoView)) {
                            FullScreenLayer.exitFullScreen(introVideoView);
                        }
                        int delay = 0;
                        if (newConfig != null)
                            if (newConfig.orientation != newConfig.ORIENTATION_PORTRAIT) {
                                delay = 500;
                            }

                        new Handler().postDelayed(() -> {
                            downloadOrOpenApp(DetailFragment.this, app_url, app_id, pn, text);
                        }, delay);
                    }
                });

                // When the layer decides to play an ad, the ad source replaces the "intro" URL as
                // what the intro player loads.
                if (advLayer.isAdv()) {
                    introAsliUrl = advLayer.getSrc();
                    introUrl = getIntroUrl(introAsliUrl);
                } else {
                    introAsliUrl = detailData.optString("intro");
                    introUrl = getIntroUrl(introAsliUrl);
                }
            } else {
                introAsliUrl = detailData.optString("intro");
                introUrl = getIntroUrl(introAsliUrl);
            }
            // The counter is advanced and saved even when no AdvLayer exists or the ad is not
            // shown, so the next visit always moves on to the next ad.
            index++;
            SPUtils.saveInt(requireContext(), "Settings", "detail_adv_index", index);
        } else {
            introAsliUrl = detailData.optString("intro");
            introUrl = getIntroUrl(introAsliUrl);
        }

        beianLayer.setText(record_nu);
        String kisim_text = detailData.optString("kisim_text", "");
        infoKisimTextTv.setText(kisim_text);
        year_text = detailData.optString("year_text");
        JSONObject movie_rating = detailData.optJSONObject("movie_rating");
        if (movie_rating != null) {
            String id = movie_rating.optString("id");
            String icon = movie_rating.optString("icon");
            movie_level_title = movie_rating.optString("title");
            movie_level_link_url = movie_rating.optString("link_url");
            movie_level_link_url += "#rat" + id;
            // Every "svg" in the icon URL is swapped for "png", including any inside the host or
            // path, not only the extension.
            icon = icon.replaceAll("svg", "png");
            GlideUtils.load(movie_level_img, icon);

        }

        // A missing "play_time" gives -1, which divides to 0 minutes in the free-time message; any
        // other value is shown in whole minutes, e.g. 150 seconds shows as 2.
        play_time = detailData.optInt("play_time", -1);//播放的前几秒返回
        try {
            int time = play_time / 60;
            buyMessageTv.setText(String.format(LangManager.getString(R.string.free_minut), time));
        } catch (Exception e) {

        }
        JSONArray music_list = detailData.optJSONArray("music_list");
        if (music_list != null && music_list.length() > 0) {
            musicBtn.setVisibility(View.VISIBLE);

            boolean isClickMusic = SPUtils.getBoolean(_mActivity, "Settings", "isClickMusic", false);
            musicRedView.setVisibility(isClickMusic ? View.GONE : View.VISIBLE);

            musicContentBox.removeAllViews();
            musicItems = (ArrayList<MusicBean>) GsonUtils.parseJsonArrayWithGson(music_list.toString(), MusicBean.class);
            // The layout direction of every song row follows only the first song name, so this
            // line expects "music_list" to be non-empty, which the check above guarantees.
            int direction = Constants.isUg(musicItems.get(0).name) ? 1 : 0;
            for (int i = 0; i < musicItems.size(); i++) {
                MusicBean musicBean = musicItems.get(i);
                View v = LayoutInflater.from(_mActivity).inflate(R.layout.music_item, musicContentBox, false);
                LinearLayout itemBox = v.findViewById(R.id.itemBox);
                itemBox.setLayoutDirection(direction);
                TextView numTv = v.findViewById(R.id.numTv);
                TextView nameTv = v.findViewById(R.id.nameTv);
                ImageView playImg = v.findViewById(R.id.playImg);
                numTv.setText(String.valueOf(i + 1));
                nameTv.setText(musicBean.name);
                musicContentBox.addView(v);
                // Each click listener captures its own row index and row views, so it selects that
                // row even after musicIndex has been changed by another row.
                int finalI = i;
                v.setOnClickListener(v1 -> {
                    musicIndex = finalI;
                    MusicBean bean = musicItems.get(finalI);
                    // Clicking a row whose track is already playing opens the music screen instead
                    // of restarting the track.
                    boolean isThisPlaying = MusicPlayer.getInstance().isThisPlaying(Constants.getUrl(bean.src));
                    if (isThisPlaying) {
                        goMusicFg();
                        return;
                    }
                    selectMusicItem(numTv, nameTv, playImg, true);
                });
                playImg.setOnClickListener(v1 -> {
                    musicIndex = finalI;
                    MusicBean bean = musicItems.get(finalI);
                    // The play icon only toggles play and pause when this track is already loaded;
                    // otherwise it selects and starts the track like a row click.
                    boolean isThisMusic = MusicPlayer.getInstance().isThisMusic(Constants.getUrl(bean.src));
                    if (isThisMusic) {
                        musicPlaySwitch();
                        return;
                    }
                    selectMusicItem(numTv, nameTv, playImg, true);
                });
            }
        } else {
            musicBtn.setVisibility(View.GONE);
        }
        setAd(detailData);

        JSONArray relaList = detailData.optJSONArray("related_season");
        // The season slider is built only once per fragment; reloads after a season switch keep
        // the existing tabs and their listeners.
        if (relaList != null && relaList.length() > 0 && !isAddSeasonInfo) {
            isAddSeasonInfo = true;
            infoToplamHeaderBox.setVisibility(View.VISIBLE);
            infoToplamSlider.setVisibility(View.VISIBLE);
            List<TabBean> tabBeans = (List<TabBean>) GsonUtils.parseJsonArrayWithGson(relaList.toString(), TabBean.class);
            int selectIndex = 0;
            for (int i = 0; i < tabBeans.size(); i++) {
                TabBean bean = tabBeans.get(i);
                // pageId must be numeric here, or parseInt throws; when no tab matches, the first
                // tab is selected.
                if (bean.id == Integer.parseInt(pageId))
                    selectIndex = i;
            }
            infoToplamSlider.setItemList(tabBeans, selectIndex);
            infoToplamSlider.setOnTabSelectListener(position -> {
                TabBean bean = tabBeans.get(position);
                // Tapping the season that is already shown does nothing, so no reload happens.
                if (pageId.equals(String.valueOf(bean.id))) return;
                //id变了，播放器和其他界面都需要重新加载
                pageId = String.valueOf(bean.id);
                // Music tied to the old season is stopped before the reload so it does not keep
                // playing under the new page.
                if (MusicPlayer.getInstance().isPlaying())
                    MusicPlayer.getInstance().stop();

                isFirstEnterOnReload = false;
                onReload();
            });
        } else if (!isAddSeasonInfo) {
            infoToplamSlider.setVisibility(View.GONE);
            infoToplamHeaderBox.setVisibility(View.GONE);
        }
        JSONObject parent_item = detailData.optJSONObject("parent_item");
        if (parent_item != null) {
            toplamId = parent_item.optString("id");
            String banner = parent_item.optString("banner");
            GlideUtils.load(toplamImg, banner, 600);
            // The parent banner stays hidden while this user hosts a shared room, but it is still
            // loaded.
            if (!isFangZhu) {
                toplamBox.setVisibility(View.VISIBLE);
            }
        } else {
            toplamBox.setVisibility(View.GONE);
        }
        pageType = detailData.optInt("type");
        String labels = detailData.optString("labels", "");
        Constants.setLables(detailLablesImg, labels);
        titleStr = detailData.optString("name");
        layerHost.setTitleStr(titleStr);
        titleTv.setText(titleStr);
        detail = detailData.optString("detail");
        v_pos = detailData.optString("v_pos");
        share_url = detailData.optString("share_url");
        score = detailData.optString("score");
        cat_infos = detailData.optString("cat_infos");
        JSONArray actors = detailData.optJSONArray("actors");
        if (actors != null && actors.length() > 0) {
            actorHeaderBox.setVisibility(View.VISIBLE);
            actorSlider.setVisibility(View.VISIBLE);
            List<JSONObject> actorList = new ArrayList<>();
            for (int i = 0; i < actors.length(); i++) {
                actorList.add(actors.optJSONObject(i));
            }
            actorSlider.setScrollDirection(LangManager.getInstance().isRtl() ? 1 : 0);
            actorSlider.setList(actorList, -1);
            actorSlider.setTabOnClickListener(position -> {
                countAnalytics("btn_detail_actor", "电影详细页-演员按钮");
                StudioFragment fragment = new StudioFragment();
                Bundle b = new Bundle();
                b.putString("id", actors.optJSONObject(position).optString("id"));
                b.putString("type", "actor");
                goFragment(DetailFragment.this, fragment, b);
            });
        } else {
            actorHeaderBox.setVisibility(View.GONE);
            actorSlider.setVisibility(View.GONE);
        }
        JSONObject commit = detailData.optJSONObject("commit");
        // Without a "commit" object the count is 0 and the comments button is hidden.
        commit_count = commit != null ? commit.optInt("count") : 0;
        boolean commit_enabled = commit != null && commit.optBoolean("enabled");

        setCommentsCount();

        //0 正常,1追剧
        int seriesType = 0;
        boolean showYugao = false;
        zhuijuBtn.setVisibility(View.GONE);
        yugaoMuxtariBtn.setVisibility(View.GONE);
        int is_yugao = detailData.optInt("is_yugao", 0);//预告才显示预告状态
        int yugaovalue = 0;
        if (is_yugao == 1) {
            yugaovalue = detailData.optInt("want_see_count", 0);
            if (yugaovalue > 0) {
                // Counts above 999 are shown as "(999+)" and capped at 999 for the title layout; a
                // count of 0 leaves the text unchanged.
                if (yugaovalue > 999) {
                    yugaoMuxtariNumTv.setText("(" + 999 + "+)");
                    yugaovalue = 999;
                } else {
                    yugaoMuxtariNumTv.setText("(" + yugaovalue + ")");
                }
            }
            yugaoMuxtariBtn.setVisibility(View.VISIBLE);
            showYugao = true;
        }


        if (commit_enabled) {
            commontsBtn.setVisibility(View.VISIBLE);
        } else {

            commontsBtn.setVisibility(View.GONE);
        }

        // Only types other than 1 and mvType have episodes; for these types "set_list" must be
        // present, since a missing array fails at toString.
        if (pageType != 1 && pageType != mvType) {
            max_set = detailData.optInt("max_set");
            cur_set = detailData.optInt("cur_set");

            // When the current episode equals the last episode, the series is treated as finished
            // and no follow button is offered; a trailer never offers it either.
            if (max_set == cur_set) {
                seriesType = 0;
                refrehKisimBox.setVisibility(View.VISIBLE);
                bigKisimHeaderStateTv.setText(max_set + LangManager.getString(R.string.qisimtamam));
            } else {
                bigKisimHeaderStateTv.setText(cur_set + LangManager.getString(R.string.gengxin_kisim));
                refrehKisimBox.setVisibility(View.VISIBLE);
                if (is_yugao != 1) {
                    seriesType = 1;
                    zhuijuBtn.setVisibility(View.VISIBLE);
                }
            }
            kisimTab.setVisibility(View.VISIBLE);
            infoKisimHeaderBox.setVisibility(View.VISIBLE);

            JSONArray setListJson = detailData.optJSONArray("set_list");
            kisimList = GsonUtils.parseJsonArrayWithGson(setListJson.toString(), KisimBean.class);
            kisimTavNumTv.setText(String.valueOf(max_set));

            // The tag is cleared so the big episode list is treated as not yet built and is filled
            // again for this data.
            self.bigKisimRec.setTag(null);
            self.kisimLinearRec.setVisibility(View.VISIBLE);
            addInfoKisimFlow();
            addPlayerDialogKisimFlow();
        } else {

            // The tab bar is hidden only when neither comments nor music is available for a title
            // without episodes.
            if (commontsBtn.getVisibility() == View.GONE && musicBtn.getVisibility() == View.GONE) {
                tabBtnBox.setVisibility(View.GONE);
            }
            infoKisimHeaderBox.setVisibility(View.GONE);
            self.kisimLinearRec.setVisibility(View.GONE);
            infoKisimFilterTab.setVisibility(View.GONE);
            kisimTab.setVisibility(View.GONE);
        }

        GlideUtils.load(info_img, v_pos);
        info_img.setOnLongClickListener(v -> {
            UserModle user_2 = App.getInstance().getUser_2();
            // A long press opens the admin dialog only for a user whose rule is 1; the long press
            // is never consumed.
            if (user_2 != null && user_2.rule == 1) {
                if (adminDialog == null)
                    adminDialog();

                try {
                    adminNameTv.setText(titleStr);
                    adminId = Integer.parseInt(pageId);
                    adminidTv.setText("ID=" + adminId);
                    adminDialog.show();
                } catch (Exception e) {

                }
            }
            return false;
        });
        GlideUtils.load(stateGradientImg, v_pos);

        if (seriesType == 0 && !showYugao) {
            infoTitleTv.setText(titleStr);
        } else {
            if (seriesType != 0) {
                // Four ideographic spaces leave room at the start of the title for the follow
                // badge drawn over it.
                infoTitleTv.setText("\u3000\u3000\u3000\u3000" + titleStr);
            } else {
                yugaoTitle(yugaovalue);
            }
        }

        scoreTv.setText(score);
        cat_infos_tv.setText(cat_infos);
        layerHost.setShowKisimBtn(pageType != 1 && pageType != mvType);
        info_bottom_tv.setVisibility(View.VISIBLE);


        info_top_box.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so the layout work runs only on the first draw
                // after the data is bound.
                info_top_box.getViewTreeObserver().removeOnPreDrawListener(this);
                int imgHeight = info_top_box.getHeight();
                ViewGroup.LayoutParams params1 = info_bottom_tv.getLayoutParams();
                params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                info_bottom_tv.setLayoutParams(params1);

                infoDrawImageViewDone(imgHeight, detail, () -> {
                    if (!isFull) {
                        banAppBarScroll(true);

                        MyLogger.printStr("SOCKET===", "getViewTreeObserver=" + fangzhuPosition + "  isFangZhu=" + isFangZhu);
                        // The room panel is shown only after layout, when not in full screen, and
                        // only for the host with a room position set.
                        if (fangzhuPosition > 0 && isFangZhu) {
                            showRoom();
                        }
                    }
                });

                return true;
            }
        });


        if (!Constants.isNeidi) {
            requestHttpDanmu();
        } else {
            setPlayInfo(false, 1, null);
        }
        recent_play = detailData.optJSONObject("recent_play");//最新播放进度
        boolean is_subscribe = detailData.optBoolean("is_subscribe");
        MyLogger.printStr("is_subscribe", "is_subscribe=" + is_subscribe);
        if (is_subscribe) {
            yugaoMuxtariImg.setImageResource(R.drawable.ic_toghra);
            yugaoMuxtariBtn.setSelected(true);
            zhuijuImg.setImageResource(R.drawable.ic_toghra);
            zhuijuBtn.setSelected(true);
        } else {
            yugaoMuxtariImg.setImageResource(R.drawable.ic_home_add);
            yugaoMuxtariBtn.setSelected(false);
            zhuijuBtn.setSelected(false);
            zhuijuImg.setImageResource(R.drawable.ic_home_add);
        }
        boolean isVip = false;
        UserModle user = App.getInstance().getUser_2();
        if (user != null && user.isVip && Constants.VIP_ENABLED == 1)
            isVip = true;
        JSONArray url_info = detailData.optJSONArray("url_info");
        if (url_info != null) {
            String quality = SPUtils.getString(_mActivity, "Settings", "quality", "480p");

            qualityBeans = (List<QualityBean>) GsonUtils.parseJsonArrayWithGson(url_info.toString(), QualityBean.class);
            for (QualityBean bean : qualityBeans) {
                bean.quality = bean.quality.toLowerCase();
            }
            updateQuality();
            for (int i = 0; i < qualityBeans.size(); i++) {
                QualityBean bean = qualityBeans.get(i);

                // In a hosted room, the room's quality takes priority over the saved preference.
                if (isFangZhu && bean.quality.equals(yiqikan_quality)) {
                    currentQualityPosition = i;
                    SPUtils.saveString(_mActivity, "Settings", "quality", bean.quality);
                    break;
                }
                // A VIP user gets the saved quality; other users get the first quality that does
                // not require VIP. The choice is saved as the new preference.
                if (isVip) {
                    if (bean.quality.equals(quality)) {
                        currentQualityPosition = i;
                        SPUtils.saveString(_mActivity, "Settings", "quality", bean.quality);
                        break;
                    }
                } else {
                    if (bean.require_vip == 0) {
                        currentQualityPosition = i;
                        SPUtils.saveString(_mActivity, "Settings", "quality", bean.quality);
                        break;
                    }
                }
            }

            // If nothing matched, the saved quality is tried by name, and the first entry is used
            // as a last fallback; an empty list leaves the position at 0 and saves nothing.
            if (currentQualityPosition == -1) {
                //当前历史质量不在质量列表中，不拥有此清晰度
                for (int i = 0; i < qualityBeans.size(); i++) {
                    if (qualityBeans.get(i).quality.equals(quality)) {
                        currentQualityPosition = i;
                    }
                }
                try {
                    if (currentQualityPosition == -1)
                        currentQualityPosition = 0;
                    QualityBean qualityBean = qualityBeans.get(currentQualityPosition);
                    SPUtils.saveString(_mActivity, "Settings", "quality", qualityBean.quality);
                } catch (Exception e) {

                }
            }

        }

        this.pageType = detailData.optInt("type");
        if ((pageType == 1 || pageType == mvType) && commontsBtn.getVisibility() == View.GONE && musicBtn.getVisibility() == View.GONE) {
            tabBtnBox.setVisibility(View.GONE);
        }
        String currentQuality = getCurrentQuality();

        layerHost.setQuality(currentQuality, titleStr);
        QualityBean qualityBean2 = getCurrentQualityBean();
        boolean showVip = showVip(qualityBean2);
        setPlayerStartTime(0);
        int curSec = 0;
        // "cur_sec" arrives in seconds and is converted to milliseconds for the player, e.g. 90
        // becomes 90000. The last episode whose index matches "set_index" becomes the current
        // episode.
        if (recent_play != null) {
            curSec = recent_play.optInt("cur_sec", 0);
            curSec *= 1000;
            recent_set_index = recent_play.optInt("set_index");
            MyLogger.printStr("DETAIL:::", "kisimList:" + kisimList);
            if (kisimList != null) {
                for (int i = 0; i < kisimList.size(); i++) {
                    if (kisimList.get(i).index == recent_set_index) {
                        currentPlayPosition = i;
                    }
                }
                updateKisim();
            }
        }
        MyLogger.printStr("DETAIL:::", "cur_sec:" + curSec + "  currentPlayPosition=" + currentPlayPosition);
        // Resuming from saved progress takes priority over skipping the intro; the intro skip
        // applies only when there is no progress, the setting is on (the default), and the quality
        // has a positive "st".
        if (curSec > 0) {
            setPlayerStartTime(curSec);
            UIHelper.showToast(_mActivity, LangManager.getString(R.string.recent_play));

        } else {
            boolean msukadimini = SPUtils.getBoolean(_mActivity, "Settings", "mukaddima", true);
            if (msukadimini && qualityBean2 != null && qualityBean2.st > 0) {
                setPlayerStartTime(qualityBean2.st * 1000);
                UIHelper.showToast(_mActivity, LangManager.getString(R.string.mukaddimidinAtlidi));
            }
        }

        int source_type = detailData.optInt("source_type", 1);
        if (Constants.DOWNLOAD_TAB == 1) {
            downloadBtn.setVisibility(View.VISIBLE);
        } else {
            downloadBtn.setVisibility(View.GONE);
        }
        JSONObject volc_info = detailData.optJSONObject("volc_info");
        setPlayInfo(showVip, source_type, volc_info);

        // The host tells the room about the new source, with the start position converted back to
        // seconds, so guests load the same episode, quality and time.
        if (isFangZhu) {
            try {
                JSONObject data = new JSONObject();
                data.put("seek", curSec / 1000f);
                data.put("set_index", getCurrentKisimIndex());
                data.put("quality", getCurrentQuality());
                data.put("movie_id", pageId);
                data.put("room_id", room_id);
                webSocketManager.sendMessage(sendSocketData("source_change", data));
            } catch (Exception e) {
                MyLogger.printStr("SOCKET====", e.getMessage());
            }
        }

        is_collect = detailData.optBoolean("is_collect", false);

        collectImg.setImageResource(is_collect ? R.drawable.ic_toghra : R.drawable.ic_home_add);

        relatedList = detailData.optJSONArray("related");//推荐列表
        addRelateList();
        MyLogger.printStr("muxterjan", "xuanran after---" + System.currentTimeMillis());
    }

}
