/*
 * Pager adapter for a banner of image URLs: each page inflates recomment_banner_item_lyt, loads
 * its URL into the image and reports taps by page index to the listener given to setOnPageClick.
 * The page count follows the list last passed to setAppSliders, and is zero while none is set.
 * Each page view is also its own key, so isViewFromObject compares by identity.
 */
package com.dorvidor.sinzar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.utils.DensityUtil;

import java.util.List;

public class RecommentBanner extends PagerAdapter {
    private List<String> appSliders;

    private HomeBannerAdapter.Click click;
    private Context context;
    private int dp218;

    public void setAppSliders(List<String> appSliders) {
        this.appSliders = appSliders;
        // context is only assigned in instantiateItem; before any page exists, dp218 is computed
        // there instead.
        if (context != null) {
            dp218 = DensityUtil.dip2px(context, 218);
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager builds nothing before data arrives.
        return appSliders == null ? 0 : appSliders.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        context = container.getContext();
        dp218 = DensityUtil.dip2px(context, 218);
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.recomment_banner_item_lyt, container, false);
        ImageView img = view.findViewById(R.id.img);

        // The position is captured per page, so a tap reports the index the page was created for;
        // with no listener set, taps do nothing.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click != null) {
                    click.click(position);
                }
            }
        });

        // The URL is read at this position, so the list must still hold at least getCount()
        // entries when the pager creates the page.
        GlideUtils.load(img, appSliders.get(position), 600);

        // The view added here is returned as the page key, which destroyItem later receives and
        // removes.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of recomment_banner_item_lyt to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }

    public interface Click {
        void click(int position);
    }

    public void setOnPageClick(HomeBannerAdapter.Click click) {
        this.click = click;
    }
}
