/*
 * Pages CollectBannerBean banners in a ViewPager, each page an inflated image loaded with
 * GlideUtils. Taps are reported through the Click callback with the page position. setAppSliders
 * supplies the data, and getCount treats a null list as zero pages. Each page is added to the
 * container in instantiateItem and removed in destroyItem, and the inflated view itself serves as
 * the page key.
 */
package com.dorvidor.sinzar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.CollectBannerBean;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.utils.DensityUtil;

import java.util.List;

public class CollectBannerAdapter extends PagerAdapter {
    private Context context;
    private List<CollectBannerBean> appSliders;
    private boolean isSrc = true;
    private int dp302;
    private Click click;

    public void setAppSliders(List<CollectBannerBean> appSliders, boolean isSrc) {
        this.appSliders = appSliders;
        this.isSrc = isSrc;
        dp302 = DensityUtil.dip2px(302);

    }

    @Override
    public int getCount() {
        if (appSliders == null) {
            return 0;
        }
        return appSliders.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view as the key, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        context = container.getContext();
        View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.collect_banner_item_lyt, container, false);
        ImageView img = inflate.findViewById(R.id.img);
        // The listener captures the position passed to instantiateItem, so a click reports the
        // index the page was created for.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click != null) {
                    click.click(position);
                }
            }
        });
        String url = appSliders.get(position).banner;
        GlideUtils.load(img, url, 600);
        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is cast to ViewGroup, so the root of the item layout must be a ViewGroup.
        container.removeView((ViewGroup) object);
    }

    public void setOnPageClick(Click click) {
        this.click = click;
    }

    public interface Click {

        void click(int position);

    }
}
