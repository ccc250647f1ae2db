/*
 * Feeds a ViewPager banner from a list of HomeBean.Data. setAppSliders stores the list and a type
 * string, which decides both the image field loaded and whether the text box shows.
 * instantiateItem inflates a fresh page per position and adds it to the container, and destroyItem
 * removes it. Page taps report the position through Click.
 */
package com.dorvidor.sinzar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.HomeBean;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.utils.DensityUtil;

import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {
    private List<HomeBean.Data> appSliders;
    private Click click;
    private Context context;
    private boolean isSrc = true;
    private String type = "";
    private int dp328;
    public void setAppSliders(List<HomeBean.Data> appSliders, String type) {
        this.appSliders = appSliders;
        this.type = type;
        // "adv" and "type_20" load src1; any other type loads src2. Only "type_20" shows tvBox.
        isSrc = type.equals("adv") || type.equals("type_20");
        dp328 = DensityUtil.dip2px(328f);
    }


    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager can be attached before setAppSliders is
        // called.
        return appSliders == null ? 0 : appSliders.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        context = container.getContext();
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.home_banner_item_lyt, container, false);
        v.findViewById(R.id.tvBox).setVisibility(type.equals("type_20") ? View.VISIBLE : View.GONE);
        HomeBean.Data sliderItem = appSliders.get(position);
        // If extra is null, the name is already set when the exception is swallowed, so the page
        // shows without a score.
        try{
            ((TextView) v.findViewById(R.id.tv)).setText(sliderItem.name);
            ((TextView) v.findViewById(R.id.scoreTv)).setText(sliderItem.extra.score);
        }catch (Exception e){

        }
        ImageView img = v.findViewById(R.id.img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click!=null){
                    click.click(position);
                }
            }
        });
        if (isSrc) {
            GlideUtils.load(img, sliderItem.src1,600);
        }else {
            GlideUtils.load(img, sliderItem.src2,600);
        }
        container.addView(v);
        return v;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ViewGroup) object);
    }

    public void setOnPageClick(Click click) {
        this.click = click;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view,@NonNull Object object) {
        // instantiateItem returns the inflated view itself as the page key, so identity comparison
        // matches a page to its view.
        return view == object;
    }

    public interface Click {
        void click(int position);
    }
}
