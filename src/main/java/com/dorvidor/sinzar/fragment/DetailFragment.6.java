package com.dorvidor.sinzar.fragment;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.layer.DorvidorControlLayer;
import com.bytedance.playerkit.player.ui.layer.TipsLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.KisimDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.QualitySelectDialogLayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.KisimBean;
import com.dorvidor.sinzar.bean.QualityBean;
import com.dorvidor.sinzar.databinding.DetailFragmentBinding;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.socket.WebSocketManager;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import java.util.List;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class DetailFragment extends BaseFragment implements MusicPlayer.MyPrepareListener, MusicPlayer.MyCompletionListener, MusicPlayer.MyErrorListener, M3U8Downloader.OnDownloadListener {

    private List<QualityBean> qualityBeans;
    private List<KisimBean> kisimList;

    private boolean isSelectTrack, isFangZhu;
    private String room_id, titleStr, pageId = "";
    private int currentPlayPosition, pageType = 1;
    private ImageView qualitySelectImg;
    private TextView qualitySelectTv, qualitySelectQualityTv;
    private int currentQualityPosition = -1;
    private String yiqikan_quality, year_text;
    int oldIndex;
    int mvType;
    private long currentPosition;
    private DetailFragmentBinding self;
    private BaseQuickAdapter<KisimBean, BaseViewHolder> bigKisimAdapter;
    private VideoLayerHost layerHost;
    private WebSocketManager webSocketManager;
    private BaseQuickAdapter<KisimBean, BaseViewHolder> playerKisimAdapter;
    private RecyclerView playerKisimRec;

    @ViewInject(R.id.movie_infos_tv)
    TextView movie_infos_tv;

    @ViewInject(R.id.videoView)
    public VideoView videoView;

    /**
     * Rebuilds the quality list inside the quality dialog: one divider line followed by one row
     * per bean, with the current quality highlighted and every row clickable.
     */
    private void addQualityFlow(List<QualityBean> beans) {
        QualitySelectDialogLayer qualitySelectDialogLayer = layerHost.findLayer(QualitySelectDialogLayer.class);
        if (qualitySelectDialogLayer != null) {
            qualitySelectDialogLayer.getQualityFlow().removeAllViews();
        }
        // Run this before the loop, because it may pull an out-of-range currentQualityPosition
        // back into the list, and the loop trusts that position.
        String currentQuality = updateQuality();
        for (int i = 0; i < beans.size(); i++) {
            QualityBean bean = beans.get(i);
            View inflate = LayoutInflater.from(_mActivity).inflate(R.layout.quality_layout_item,
                    qualitySelectDialogLayer.getQualityFlow(), false);
            TextView tv = inflate.findViewById(R.id.tv);
            ImageView img = inflate.findViewById(R.id.img);
            ImageView vipImg = inflate.findViewById(R.id.vip_img);
            TextView qualityTv = inflate.findViewById(R.id.qualityTv);
            // A known position wins; otherwise the saved quality name picks the item
            int finalI;
            if (currentQualityPosition > -1) {
                finalI = currentQualityPosition;
            } else {
                // The saved name only matters while no position is known. The first bean whose
                // quality equals it becomes the selection.
                finalI = bean.quality.equals(currentQuality) ? i : -1;
            }
            if (i == finalI) {
                tv.setTextColor(ContextCompat.getColor(_mActivity, R.color.green_2FC122));
                qualityTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.green_2FC122));
                img.setVisibility(View.VISIBLE);
                qualitySelectTv = tv;
                qualitySelectImg = img;
                qualitySelectQualityTv = qualityTv;
                currentQualityPosition = finalI;
            } else {
                qualityTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.white_60p));
                tv.setTextColor(ContextCompat.getColor(_mActivity, R.color.white_60p));
                img.setVisibility(View.INVISIBLE);
            }
            // The VIP badge needs both the bean and the global switch. With VIP_ENABLED off, no
            // row shows it even if require_vip is 1.
            boolean showVip = (bean.require_vip == 1) && (Constants.VIP_ENABLED == 1);
            vipImg.setVisibility(showVip ? View.VISIBLE : View.INVISIBLE);
            tv.setText(bean.name);
            qualityTv.setText(bean.quality);
            // Copy the loop index into a final local so the click listener keeps this row's index
            // and not the loop's last value.
            int finalI1 = i;
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (showVip(bean)) {
                        startVip();
                    } else {
                        qualityChange(bean, finalI1, qualityTv, tv, img, qualitySelectDialogLayer);
                    }
                }
            });
            // The divider goes in before each row, so a list of n qualities ends up with 2n
            // children in the flow.
            View lineView = new View(_mActivity);
            lineView.setLayoutParams(new ViewGroup.LayoutParams(-1, DensityUtil.dip2px(requireContext(), 0.5f)));
            lineView.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.player_line_color_2D2F31));
            qualitySelectDialogLayer.getQualityFlow().addView(lineView);
            qualitySelectDialogLayer.getQualityFlow().addView(inflate);
        }
        // Recorded after the flow has been filled.
        isSetQuality = true;
    }

    /**
     * Moves the highlight to the tapped row, saves the choice, and restarts playback on the new
     * quality from the current position.
     */
    private void qualityChange(QualityBean bean, int finalI1, TextView qualityTv, TextView tv,
                               ImageView img, QualitySelectDialogLayer qualitySelectDialogLayer) {
        // Tapping the row that is already selected does nothing, so playback is not restarted.
        if (currentQualityPosition == finalI1) {
            return;
        }
        if (qualitySelectTv != null) {
            qualitySelectTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.white_60p));
            qualitySelectQualityTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.white_60p));
            qualitySelectImg.setVisibility(View.INVISIBLE);
        }
        if (qualityTv != null) {
            qualityTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.green_2FC122));
        }
        if (tv != null) {
            tv.setTextColor(ContextCompat.getColor(_mActivity, R.color.green_2FC122));
        }
        if (img != null) {
            img.setVisibility(View.VISIBLE);
        }
        qualitySelectTv = tv;
        qualitySelectImg = img;
        qualitySelectQualityTv = qualityTv;
        currentQualityPosition = finalI1;

        // Saved under Settings/quality. updateQuality reads this value back the next time the list
        // is built.
        SPUtils.saveString(_mActivity, "Settings", "quality", bean.quality);
        // Single titles (pageType 1 or the mv type) show the plain title. Episodic titles add the
        // episode number, for example "Title (3" plus the localized episode word and a closing
        // parenthesis.
        if (pageType == 1 || pageType == mvType)
            layerHost.setQuality(bean.quality, titleStr);
        else
            layerHost.setQuality(bean.quality, titleStr + " (" + getCurrentKisimIndex() + LangManager.getString(R.string._kisim) + ")");
        movie_infos_tv.setText(year_text + "  " + getMovieInfosTimeText(bean.source_duration));
        layerHost.setEndTime(bean.et);
        // The switching messages are set only when a row view was passed in. A call with a null
        // qualityTv changes the quality without these messages.
        if (qualityTv != null) {
            String dataMsg = String.format(LangManager.getString(R.string.qiehua_jiazai), bean.name + " ");
            layerHost.setQualityChanging(dataMsg);

            String dialogMsg = String.format(LangManager.getString(R.string.qiehuan_chenggong), bean.name + " ");
            layerHost.setQualityChanged(dialogMsg);
        }
        getCurrentUrl(newUrl -> {
            // The flag and the start time must be set before binding the new source, so playback
            // resumes at currentPosition and does not start from zero.
            isSelectTrack = true;
            setPlayerStartTime(currentPosition);
            videoView.bindDataSource(createUrlSource(newUrl));
            videoView.startPlayback();
            if (qualityTv != null) {
                TipsLayer tipsLayer = layerHost.findLayer(TipsLayer.class);
                if (tipsLayer != null) {
                    tipsLayer.show(String.format(LangManager.getString(R.string.qiehua_jiazai), bean.name + " "));
                }
            }
        });
        if (qualitySelectDialogLayer != null) {
            qualitySelectDialogLayer.animateDismiss();
        }
        DorvidorControlLayer layer = layerHost.findLayer(DorvidorControlLayer.class);
        if (layer != null) {
            layer.syncQuality();
        }
        // Only the room host (isFangZhu) sends the quality change, so the other viewers in room_id
        // follow it. Any failure while building or sending the message is ignored.
        if (isFangZhu) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "quality");
                jsonObject.put("room_id", room_id);
                jsonObject.put("value", bean.quality);
                webSocketManager.sendMessage(sendSocketData("player_event", jsonObject));
            } catch (Exception e) {
            }
        }
    }

    boolean isSetQuality;

    /**
     * Returns the saved quality name, defaulting to "480p". If the stored position has fallen
     * outside the list, it also repairs the position.
     */
    private String updateQuality() {
        String currentQuality = SPUtils.getString(_mActivity, "Settings", "quality", "480p");
        // The repair runs only when the position is at or past the end. For example, with 3 beans
        // a position of 4 triggers it, while -1 or 2 leave it untouched.
        if (currentQualityPosition > -1 && currentQualityPosition >= qualityBeans.size()) {
            boolean isCurrent = false;
            for (int i = 0; i < qualityBeans.size(); i++) {
                QualityBean qualityBean = qualityBeans.get(i);
                // For the host, the room's quality is checked before the saved one on each bean.
                // Whichever matches first in list order wins.
                if (isFangZhu && qualityBean.quality.equals(yiqikan_quality)) {
                    currentQualityPosition = i;
                    isCurrent = true;
                    break;
                }
                if (qualityBean.quality.equals(currentQuality)) {
                    currentQualityPosition = i;
                    isCurrent = true;
                    break;
                }
            }
            // If nothing matches, the last bean is chosen. For 3 beans that is position 2.
            if (!isCurrent) {
                currentQualityPosition = qualityBeans.size() - 1;
            }
        }
        return currentQuality;
    }

    /**
     * Builds the id as page, episode and quality. For example, pageId "12", episode 3 and "720p"
     * give "12_3_720p".
     */
    private String getMediaId() {
        return pageId + "_" + getCurrentKisimIndex() + "_" + getCurrentQuality();
    }

    /**
     * Shows the episode grid inside the player dialog. The RecyclerView and its adapter are made
     * once; later calls only swap in the new list.
     */
    private void addPlayerDialogKisimFlow() {
        oldIndex = -1;
        String lang = LangManager.getInstance().lang;
        if (playerKisimRec == null) {
            playerKisimRec = new RecyclerView(_mActivity);
            GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 4);
            playerKisimRec.setLayoutManager(layoutManager);
            playerKisimAdapter = new BaseQuickAdapter<KisimBean, BaseViewHolder>(R.layout.kisim_layout_item, kisimList) {
                @Override
                protected void convert(BaseViewHolder holder, KisimBean item) {
                    TextView tv = holder.getView(R.id.tv);
                    ImageView img = holder.getView(R.id.vipImg);
                    vipImgInfo(img, item, lang);
                    ImageView stateImg = holder.getView(R.id.stateImg);
                    tv.setText(String.valueOf(item.index));
                    // The position is read at bind time. The click below uses this captured value.
                    int position = holder.getLayoutPosition();
                    boolean isPlaying = (position == currentPlayPosition);
                    stateImg.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
                    if (isPlaying) {
                        Glide.with(_mActivity).asGif().load(R.mipmap.playing).into(stateImg);
                    } else {
                        // Loading 0 replaces any running "playing" GIF, which matters because
                        // recycled holders may still show it.
                        Glide.with(_mActivity).asGif().load(0).into(stateImg);
                    }
                    holder.itemView.setOnClickListener(v -> {
                        KisimDialogLayer kisimDialogLayer = layerHost.findLayer(KisimDialogLayer.class);
                        if (kisimDialogLayer != null) {
                            kisimDialogLayer.dismiss();
                        }
                        changeKisim(position);
                    });
                }
            };
            playerKisimRec.addItemDecoration(new RecyclerView.ItemDecoration() {
                int dp10 = DensityUtil.dip2px(requireContext(), 10);
                int dp5 = DensityUtil.dip2px(requireContext(), 5);

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    // Column in the 4-wide grid. Margins shrink from left to right so the gaps
                    // stay even. For example, with dp10=20px and dp5=10px the left margins are 20,
                    // 15, 10 and 5.
                    int gap = position % 4;
                    View childView = layoutManager.findViewByPosition(position);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
                    layoutParams.bottomMargin = dp10;
                    if (gap == 0) {
                        layoutParams.leftMargin = dp10;
                        layoutParams.rightMargin = 0;
                    } else if (gap == 1) {
                        layoutParams.leftMargin = dp10 - (dp5 / 2);
                        layoutParams.rightMargin = 0;
                    } else if (gap == 2) {
                        layoutParams.leftMargin = dp5;
                        layoutParams.rightMargin = 0;
                    } else {
                        layoutParams.leftMargin = dp5 - (dp5 / 2);
                        layoutParams.rightMargin = 0;
                    }
                    childView.setLayoutParams(layoutParams);
                    super.getItemOffsets(outRect, view, parent, state);
                }
            });
            playerKisimRec.setAdapter(playerKisimAdapter);
        } else {
            playerKisimAdapter.setNewInstance(kisimList);
        }
        layerHost.setKisimFlow(playerKisimRec);
        updateKisim();
    }

    /**
     * Chooses the badge for an episode. A price above 0 wins over every VIP or trailer rule,
     * whether or not VIP is enabled. The price string must parse as a float.
     */
    private void vipImgInfo(ImageView img, KisimBean item, String finalLang) {
        int k = 0;
        if (Float.parseFloat(item.vip_price) > 0) {
            img.setVisibility(View.VISIBLE);
            // The drawable name depends on the language, e.g. "ic_3rdparty_" plus lang.
            // getIdentifier returns 0 when no such drawable exists.
            k = getResources().getIdentifier("ic_3rdparty_" + finalLang, "drawable", _mActivity.getPackageName());
            img.setImageResource(k);
        } else {
            if (Constants.VIP_ENABLED == 1) {
                if (item.require_vip == 1) {
                    img.setVisibility(View.VISIBLE);
                    img.setImageResource(R.drawable.ic_player_vip);
                } else {
                    if (item.yugao == 1) {
                        k = getResources().getIdentifier("ic_yugao_" + finalLang, "drawable", _mActivity.getPackageName());
                        img.setImageResource(k);
                    }
                    // Without VIP or a price, only trailers (yugao == 1) show a badge. INVISIBLE
                    // keeps the cell's space.
                    img.setVisibility(item.yugao == 1 ? View.VISIBLE : View.INVISIBLE);
                }
            } else {
                if (item.yugao == 1) {
                    k = getResources().getIdentifier("ic_yugao_" + finalLang, "drawable", _mActivity.getPackageName());
                    img.setImageResource(k);
                }
                img.setVisibility(item.yugao == 1 ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the 7-column episode grid on the page itself. The adapter is built once; its list is
     * replaced only while the view has no tag.
     */
    private void addBigKisimFlow() {
        oldIndex = -1;
        long l = System.currentTimeMillis();
        if (bigKisimAdapter == null) {
            String lang = LangManager.getInstance().lang;
            GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 7);
            self.bigKisimRec.setLayoutManager(layoutManager);
            bigKisimAdapter = new BaseQuickAdapter<KisimBean, BaseViewHolder>(R.layout.kisim_layout_item, kisimList) {
                @Override
                protected void convert(BaseViewHolder holder, KisimBean item) {
                    TextView tv = holder.getView(R.id.tv);
                    ImageView img = holder.getView(R.id.vipImg);
                    vipImgInfo(img, item, lang);
                    ImageView stateImg = holder.getView(R.id.stateImg);
                    tv.setText(String.valueOf(item.index));
                    int position = holder.getLayoutPosition();
                    boolean isPlaying = (position == currentPlayPosition);
                    stateImg.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
                    if (isPlaying) {
                        Glide.with(_mActivity).asGif().load(R.mipmap.playing).into(stateImg);
                    } else {
                        Glide.with(_mActivity).asGif().load(0).into(stateImg);
                    }
                    holder.itemView.setOnClickListener(v -> changeKisim(position));
                }
            };
            self.bigKisimRec.addItemDecoration(new RecyclerView.ItemDecoration() {
                int dp10 = DensityUtil.dip2px(_mActivity, 10);
                int dp5 = DensityUtil.dip2px(_mActivity, 5);

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    // Each cell is forced to 40dp square. Its left margin grows with its column as
                    // (dp5/4)*gap. For example, with dp5=10px the margins are 2, 4 and so on up to
                    // 12 for column 6.
                    int gap = position % 7;
                    View childView = layoutManager.findViewByPosition(position);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
                    layoutParams.width = DensityUtil.dip2px(_mActivity, 40);
                    layoutParams.height = DensityUtil.dip2px(_mActivity, 40);
                    layoutParams.bottomMargin = dp10;
                    layoutParams.leftMargin = (dp5 / 4) * gap;
                    layoutParams.rightMargin = 0;
                    childView.setLayoutParams(layoutParams);
                    super.getItemOffsets(outRect, view, parent, state);
                }
            });

            self.bigKisimRec.setAdapter(bigKisimAdapter);

            // A 70dp empty footer leaves room at the bottom so the last row is not covered.
            View footView = new View(_mActivity);
            footView.setLayoutParams(new RecyclerView.LayoutParams(-1, DensityUtil.dip2px(_mActivity, 70)));
            bigKisimAdapter.setFooterView(footView);
        } else {
            // Reload the list only when it has not been filled yet
            if (self.bigKisimRec.getTag() == null) {
                bigKisimAdapter.setNewInstance(kisimList);
            }
        }
        // This tag marks the grid as filled. While it is set, later calls skip setNewInstance and
        // only refresh which episode is marked as playing.
        self.bigKisimRec.setTag("added");
        MyLogger.printStr("addBigKisimFlow.time=" + (System.currentTimeMillis() - l));

        updateKisim();
    }
}
