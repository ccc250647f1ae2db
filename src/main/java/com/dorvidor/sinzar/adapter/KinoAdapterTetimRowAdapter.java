/*
 * Binds one card in a horizontal row of video items and, when the card is tapped, makes it the
 * selected item that drives the row's shared header and the KinoAdapter's shared player. Binding
 * sets mirrored edge margins for RTL, tints the border and progress ring with the item's colour,
 * and keeps the collect icon in sync for the selected position. A tap updates the header views,
 * registers up to two clip URLs in the player, and installs a play listener. That listener plays
 * the src2 clip first, then hands over to the src4 clip, which loops. State is shared through
 * KinoAdapter fields: tetimItemView, tetimIndex, playerMap, playerSeekMap, isPause, isMute,
 * isCatch and isCanPlay. When the selected item is not playing, binding it posts a click so that
 * playback starts on its own.
 */
package com.dorvidor.sinzar.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.volcengine.view.AliyunListPlayerView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.danikula.videocache.HttpProxyCacheServer;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.HomeBean;
import com.dorvidor.sinzar.cache.ProxyVideoCacheManager;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzar.view.CircularProgressView;
import org.xutils.common.util.MD5;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

class KinoAdapterTetimRowAdapter extends TetimAdapter {
    final KinoAdapter kinoAdapter;
    final List items;
    final ImageView collectImg;
    final HomeBean homeBean;
    final ImageView topImg;
    final ImageView topWordImg;
    final TextView topInfoTv;

    /**
     * toghraImg is stored as collectImg; the three top views belong to the header outside this
     * row, and every card writes to them.
     */
    KinoAdapterTetimRowAdapter(KinoAdapter kinoAdapter, int layoutResId, List tetimAdapterList,
                    List tetimItems, ImageView toghraImg, HomeBean bean, ImageView topImg, ImageView topWordImg, TextView topInfoTv) {

        super(layoutResId, tetimAdapterList);
        this.kinoAdapter = kinoAdapter;
        this.items = tetimItems;
        this.collectImg = toghraImg;
        this.homeBean = bean;
        this.topImg = topImg;
        this.topWordImg = topWordImg;
        this.topInfoTv = topInfoTv;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeBean.Data data) {
        super.convert(baseViewHolder, data);

        // Edge items get 16dp on their outer side and inner items get 10dp; RTL swaps left and
        // right. For example, in LTR position 0 gets left 16dp, a middle item gets left 10dp, and
        // the last item gets right 16dp; a single item gets 16dp on both sides.
        int position = baseViewHolder.getLayoutPosition();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)
                baseViewHolder.itemView.getLayoutParams();
        if (kinoAdapter.rtl) {
            if (position == 0) layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 16);
            else layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 10);
            if (position == items.size() - 1)
                layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 16);
            else layoutParams.leftMargin = 0;
        } else {
            if (position == 0) layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 16);
            else layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 10);

            if (position == items.size() - 1)
                layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 16);
            else layoutParams.rightMargin = 0;
        }

        CircularProgressView progressCircle = baseViewHolder.getView(R.id.progressCircle);
        QMUIRadiusImageView img = baseViewHolder.getView(R.id.img);
        ImageView img1 = baseViewHolder.getView(R.id.img1);

        String name = data.name;
        String src1 = data.src1;
        // extra.v_pos_clear must be non-null; when it is empty, the thumbnail falls back to src1.
        String loadingSrc = data.extra.v_pos_clear.isEmpty() ?
                src1 : data.extra.v_pos_clear;
        String vdUrl = data.src2;
        String vdUrl1 = data.src4;
        String wordSrc = data.src3;
        String color = data.color;
        if (data.isPlaying) progressCircle.setVisibility(View.VISIBLE);
        else progressCircle.setVisibility(View.GONE);
        // color must be a string that Color.parseColor accepts, such as "#RRGGBB".
        img.setBorderColor(Color.parseColor(color));
        progressCircle.setProgColor(Color.parseColor(color));
        MyLogger.printStr("CollectTHIS::::","2-is_collect="+data.is_collect+"  name="+data.name);
        // Views are recycled, so the header's collect icon is rewritten only when the bound item
        // is the selected one.
        if (position == homeBean.select_p) {
            collectImg.setImageResource(data.is_collect ? R.drawable.ic_toghra : R.drawable.ic_home_add);
        }

        baseViewHolder.itemView.setOnClickListener(view -> {
            //判断该节点是否还存在
            if (getRecyclerViewOrNull() == null) return;
            // The position recorded here is read at the end of binding. Clearing isPlaying on
            // every other item lets only this one skip the auto-click there.
            homeBean.select_p = position;
            for (HomeBean.Data other : getData()) {
                if (other != data) other.isPlaying = false;
            }
            // This resets the previously selected card: its ring is hidden and its border is
            // thinned to 0.5dp before this card takes its place.
            if (kinoAdapter.tetimItemView != null) {
                kinoAdapter.tetimItemView.findViewById(R.id.progressCircle)
                        .setVisibility(View.GONE);
                QMUIRadiusImageView img_last =
                        kinoAdapter.tetimItemView.findViewById(R.id.img);
                img_last.setBorderWidth(DensityUtil.dip2px(getContext(), 0.5f));
            }
            kinoAdapter.tetimItemView = baseViewHolder.itemView;
            kinoAdapter.tetimIndex = position;

            GlideUtils.load(topImg, src1, 700);
            GlideUtils.load(topWordImg, wordSrc, 600);
            topWordImg.setVisibility(data.extra.show_top_label != null &&
                    data.extra.show_top_label.equals("1") ? View.VISIBLE : View.GONE);
            collectImg.setImageResource(data.is_collect ? R.drawable.ic_toghra : R.drawable.ic_home_add);
            topInfoTv.setText(name);

            MyLogger.printStr("vdUrl=" + Constants.getUrl(vdUrl) + "  isCatch=" + kinoAdapter.isCatch
                    + "   isCanPlay=" + kinoAdapter.isCanPlay);
            // Playback starts only if src4 or src2 is non-empty, isCatch is false and isCanPlay is
            // true; in every other case the shared player is just paused.
            if ((!TextUtils.isEmpty(vdUrl1) || !TextUtils.isEmpty(vdUrl)) && !kinoAdapter.isCatch
                    && kinoAdapter.isCanPlay) {
                kinoAdapter.pauseVideo();
                // isPause is set before any URL is added; onPrepared below pauses any clip that is
                // prepared while this flag is still true.
                kinoAdapter.isPause = true;
                kinoAdapter.tetimVideoContainer.removeAllViews();
                // The ring restarts from 0 so that the previous clip's progress does not show.
                progressCircle.setProgress(0, 200);
                String url1 = Constants.getUrl(vdUrl1);
                String url = Constants.getUrl(vdUrl);
                String md51 = MD5.md5(url);
                HttpProxyCacheServer proxy = ProxyVideoCacheManager.getProxy(getContext());
                if (!TextUtils.isEmpty(url1)) {
                    String md5 = MD5.md5(url1);
                    // playerMap is keyed by the MD5 of the resolved URL, so repeated taps never
                    // add the same URL to mPlayer twice. The same MD5 is the uid that the listener
                    // compares against.
                    if (!kinoAdapter.playerMap.containsKey(md5)) {
                        String proxyUrl1;
                        // HLS playlists (.m3u8) are passed through directly. Other URLs go through
                        // the HttpProxyCacheServer, whose getProxyUrl(url, true) may return a
                        // local file URI once the file is fully cached.
                        if (!url1.contains(".m3u8")) {
                            proxyUrl1 = proxy.getProxyUrl(url1, true);
                        } else {
                            proxyUrl1 = url1;
                        }
                        kinoAdapter.playerMap.put(md5, proxyUrl1);
                        kinoAdapter.mPlayer.addUrl(proxyUrl1, md5);
                    }
                }
                if (!kinoAdapter.playerMap.containsKey(md51)) {
                    String proxyUrl;
                    if (!url.contains(".m3u8")) {
                        proxyUrl = proxy.getProxyUrl(url, true);
                    } else {
                        proxyUrl = url;
                    }
                    kinoAdapter.playerMap.put(md51, proxyUrl);
                    kinoAdapter.mPlayer.addUrl(proxyUrl, md51);
                }
                MyLogger.printStr("KinoPLayer","setOnPlayListener="+url1+"  url="+url);
                // The listener captures this card's progressCircle, data and URLs, so ring updates
                // follow the card that was tapped most recently.
                kinoAdapter.mPlayer.setOnPlayListener(new AliyunListPlayerView.OnPlayListener() {
                    @Override
                    public void onRenderingStart() {
                        kinoAdapter.mPlayer.setMute(kinoAdapter.isMute);
                        // The ring stays hidden while the src4 clip renders and is visible for any
                        // other clip.
                        if (kinoAdapter.mPlayer.getUid().equals(MD5.md5(url1))) {
                            progressCircle.setVisibility(View.GONE);
                        } else {
                            progressCircle.setVisibility(View.VISIBLE);
                        }
                        data.isPlaying = true;
                    }

                    @Override
                    public void onPosition(long playPosition, long duration) {
                        // A duration of 0 is skipped, which keeps setMax from getting 0. The
                        // position is saved per uid in playerSeekMap.
                        if(duration!=0) {
                            kinoAdapter.playerSeekMap.put(kinoAdapter.mPlayer.getUid(), playPosition);
                            if (progressCircle.getVisibility()==View.GONE &&
                                    !kinoAdapter.mPlayer.getUid().equals(MD5.md5(url1))) {
                                progressCircle.setVisibility(View.VISIBLE);
                            }
                            // The mute button appears only after the first real position report.
                            if(kinoAdapter.tetimMuteImg.getVisibility()!=View.VISIBLE) kinoAdapter.tetimMuteImg.setVisibility(View.VISIBLE);
                            progressCircle.setMax((int) duration);
                            progressCircle.setProgress(playPosition,200);
                        }
                    }

                    @Override
                    public void onEnd() {
                        // With src4 present, the end of the src2 clip moves to src4, and the end
                        // of src4 seeks to 0 and resumes, so src4 loops. Without src4, playback
                        // stops and the item is marked not playing.
                        if (!TextUtils.isEmpty(url1)) {
                            if (kinoAdapter.mPlayer.getUid().equals(md51)) {
                                kinoAdapter.mPlayer.moveTo(MD5.md5(url1));
                            } else if (kinoAdapter.mPlayer.getUid().equals(MD5.md5(url1))) {
                                kinoAdapter.mPlayer.seekTo(0);
                                kinoAdapter.mPlayer.resumePlay();
                            }
                        }else{
                            data.isPlaying = false;
                            kinoAdapter.pauseVideo();
                        }
                    }

                    @Override
                    public void onPrepared(String s) {
                        if (kinoAdapter.isPause) {
                            kinoAdapter.mPlayer.pausePlay();
                        }
                    }
                });
                kinoAdapter.resumeVideo(true);
            } else {
                kinoAdapter.pauseVideo();
            }
        });
        GlideUtils.load(img,loadingSrc);
        GlideUtils.load(img1, wordSrc);

        // post defers the click until the view is attached and laid out. The !isPlaying check
        // stops a rebind of the playing card from restarting it.
        if (position == homeBean.select_p && !data.isPlaying) {
            baseViewHolder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    baseViewHolder.itemView.performClick();
                }
            });
        }

    }
}
