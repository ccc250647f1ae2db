/*
 * A ViewPager adapter for the ten-item banner: it inflates one page per slider entry, showing the
 * image, title, tags and a 1-based number, and forwards taps on the page or its info box to the
 * click callback. One shared player view, handed in through player() together with a shared
 * uid-to-url map, is moved between pages by playBanner into the playerBox of the page being shown.
 * player() has to be called before playBanner, and the target page must already be instantiated so
 * its view can be found among the container's children. destroyItem and both pausePlay variants
 * detach the player by emptying its host box.
 */
package com.dorvidor.sinzar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.playerkit.player.volcengine.view.AliyunListPlayerView;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.HomeBean;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import org.xutils.common.util.MD5;
import com.dorvidor.utils.DensityUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 十个轮播图适配器
 */
public class HomeTenBannerAdapter extends PagerAdapter {
    private List<HomeBean.Data> appSliders;
    private HomeBannerAdapter.Click click;
    private int dp302;
    private ViewGroup container;
    private Context context;
    private AliyunListPlayerView mPlayer;  //播放器
    /**
     * The playerBox of the page that currently hosts the shared player, or null; emptying it is
     * how the player gets detached.
     */
    private FrameLayout box;
    /**
     * Position of the page whose box holds the player, or -1 for none; resetting it to -1 makes
     * the next playBanner call search for and re-attach a box.
     */
    private int currentIndex = -1;
    private boolean isMute = false;
    /**
     * Maps each uid (MD5 of the url) to its url so a url is added to the player only once; the map
     * comes from the caller through player().
     */
    private HashMap<String, String> playerMap;

    public void setAppSliders(List<HomeBean.Data> appSliders) {
        this.appSliders = appSliders;
        dp302 = DensityUtil.dip2px(302);
    }

    @Override
    public int getCount() {
        return appSliders == null ? 0 : appSliders.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Kept so playBanner can scan the live pages for the one tagged with a given position.
        this.container = container;
        context = container.getContext();
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.home_ten_banner_item_lyt, container, false);
        // The page is turned 180 degrees when LangManager reports an RTL language, and the info
        // box is always laid out RTL.
        view.setRotation(LangManager.getInstance().isRtl() ? 180 : 0);
        // The position tag is what playBanner matches against; the container's children carry no
        // position of their own.
        view.setTag(R.id.index, position);
        ImageView img = view.findViewById(R.id.img);
        LinearLayout infoBox = view.findViewById(R.id.infoBox);
        infoBox.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        TextView titleTv = view.findViewById(R.id.titleTv);
        TextView infoTv = view.findViewById(R.id.infoTv);
        TextView numTv = view.findViewById(R.id.numTv);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.click(position);
                }
            }
        });
        infoBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.click(position);
                }
            }
        });
        HomeBean.Data data = appSliders.get(position);
        titleTv.setText(data.name);
        infoTv.setText(data.tagsNames);
        // The shown number is 1-based, so position 0 displays "1".
        numTv.setText(String.valueOf(position + 1));
        GlideUtils.load(img, data.src1, 600);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ViewGroup item = (ViewGroup) object;
        // The player is looked up by the id set in player(); if this page hosts it, the index is
        // reset and playback paused so the player is detached before the page leaves.
        View pv = item.findViewById(R.id.m_player);
        if (pv != null) {
            currentIndex = -1;
            pausePlay((AliyunListPlayerView) pv);
        }
        container.removeView(item);
    }

    /**
     * 设置点击事件
     *
     * @param click
     */
    public void setOnPageClick(HomeBannerAdapter.Click click) {
        this.click = click;
    }

    /**
     * Empties the current box, which also removes the player from it, and pauses the given view;
     * unlike the no-argument version it leaves currentIndex alone, so the caller resets it.
     */
    public void pausePlay(AliyunListPlayerView pv) {
        if (box != null) {
            box.removeAllViews();
            box = null;
        }
        if (pv != null) {
            pv.pausePlay();
        }
    }

    /**
     * Full stop: forgets the hosting page, detaches the player and pauses the shared instance.
     */
    public void pausePlay() {
        currentIndex = -1;
        if (box != null) {
            box.removeAllViews();
            box = null;
        }
        if (mPlayer != null) {
            mPlayer.pausePlay();
        }
    }

    /**
     * Shows the trailer for page py in the shared player, moving the player into that page's box
     * when the page changes.
     */
    public void playBanner(int py) {
        HomeBean.Data data = appSliders.get(py);
        // With no trailer the player is stopped and given a listener that pauses again on any
        // prepare or end, so a clip queued earlier does not start playing over this page.
        if (data == null || data.yugaopian == null || data.yugaopian.isEmpty()) {
            //数据为空或没有预告片
            pausePlay();
            if (mPlayer == null) {
                return;
            }
            mPlayer.setOnPlayListener(new AliyunListPlayerView.OnPlayListener() {
                @Override
                public void onPrepared(String uid) {
                    pausePlay();
                }

                @Override
                public void onEnd() {
                    pausePlay();
                }
            });
            return;
        }
        String url = Constants.getUrl(data.yugaopian);
        // The same url always gives the same uid, which keys both playerMap and the player's url
        // list.
        String uid = MD5.md5(url);
        /**
         * 从上一个父布局移除播放器,
         * 并添加到当前页的布局
         */
        if (currentIndex != py) {
            // The box is searched for only when switching pages; if page py is not currently
            // instantiated, box stays null, currentIndex is unchanged and the next call searches
            // again.
            box = null;
            for (int i = 0; i < container.getChildCount(); i++) {
                View v = container.getChildAt(i);
                Object index = v.getTag(R.id.index);
                if (index != null && (int) index == py) {
                    box = v.findViewById(R.id.playerBox);
                }
            }
            if (box != null) {
                currentIndex = py;
                box.removeAllViews();
                // A view can have only one parent, so the player is removed from the previous page
                // before addView, which would otherwise throw IllegalStateException.
                if (mPlayer.getParent() != null) {
                    ((ViewGroup) mPlayer.getParent()).removeView(mPlayer);
                }
                box.addView(mPlayer);
                if (!playerMap.containsKey(uid)) {
                    playerMap.put(uid, url);
                    mPlayer.addUrl(url, uid);
                }
                // If the player prepares a clip whose id differs from this page's uid, playback is
                // paused.
                mPlayer.setOnPlayListener(new AliyunListPlayerView.OnPlayListener() {
                    @Override
                    public void onPrepared(String nowId) {
                        if (!uid.equals(nowId)) {
                            pausePlay();
                        }
                    }

                    @Override
                    public void onEnd() {
                        pausePlay();
                    }
                });
            }
        }
        if (!TextUtils.isEmpty(url)) {
            // If the player already holds this uid it resumes where it was; otherwise it moves to
            // the clip added under that uid.
            if (mPlayer.getUid().equals(uid)) {
                mPlayer.resumePlay();
            } else {
                mPlayer.moveTo(uid);
            }
        } else {
            pausePlay();
        }
    }

    /**
     * Must be called before playBanner; the id it assigns is what destroyItem uses to find the
     * player inside a page.
     */
    public void player(AliyunListPlayerView mPlayer, HashMap<String, String> playerMap) {
        this.mPlayer = mPlayer;
        this.playerMap = playerMap;
        mPlayer.setId(R.id.m_player);
    }

    public interface Click {
        void click(int position);
    }
}
