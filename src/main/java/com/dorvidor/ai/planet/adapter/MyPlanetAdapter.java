/*
 * Turns a list of PlanetBean entries into PlanetView children. setItems stores the list and fires
 * the base class's data-set listener. After that, getCount and getView build one fixed-size view
 * per index, with a title, a color cycled from ten resources and, when an icon URL is present, an
 * icon loaded in the background. The icon arrives in Glide's listener, where it is scaled to a
 * fixed width, cropped to a centered circle and set on the view that was already returned.
 */
package com.dorvidor.ai.planet.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorvidor.ai.R;
import com.dorvidor.ai.planet.PlanetBean;
import com.dorvidor.ai.planet.view.PlanetView;
import com.dorvidor.utils.DensityUtil;
import com.weikaiyun.fragmentation.SupportActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class MyPlanetAdapter extends PlanetAdapter {

    /**
     * Re-encodes the bitmap as JPEG, starting at quality 100 and lowering by 10 after each pass,
     * until the encoded size in whole KB is at most maxSize; with maxSize 10 it stops once the
     * buffer is under 11264 bytes. Only the buffer is re-encoded: the same bitmap object that was
     * passed in is returned.
     */
    public Bitmap bmpToByteArray(Bitmap sBitmap, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        sBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > maxSize) {
            baos.reset();
            sBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return sBitmap;
    }

    // 背景列表
    int colors[] = {
            R.color.star_red, R.color.star_orange, R.color.star_yellow, R.color.star_green, R.color.star_cyan,
            R.color.star_blue, R.color.star_violet, R.color.star_pink, R.color.star_brown, R.color.star_gray
    };

    @Override
    public int getCount() {
        // Until setItems is called, items is null and the adapter reports zero entries.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int index) {
        return null;
    }

    @Override
    public View getView(final Context context, final int index, ViewGroup parent) {

        // Requires index to be below the size of items.
        final PlanetBean item = items.get(index);

        PlanetView starView = new PlanetView(context);
        starView.setSign(item.title);

        if (!TextUtils.isEmpty(item.icon)) {

            // Glide.with throws for an activity that is destroyed, so the view is returned without
            // an icon in these cases.
            if (parent.getContext() == null) {
                return starView;
            }
            // 页面已结束或销毁时不再加载图标
            if (parent.getContext() instanceof SupportActivity) {
                SupportActivity activity = (SupportActivity) parent.getContext();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return starView;
                }
            }

            // The request finishes after getView has returned, so the icon is pushed into this
            // same view later.
            final PlanetView finalStarView = starView;
            Glide.with(parent.getContext())
                    .asBitmap()
                    .load(item.icon)
                    .listener(new RequestListener<Bitmap>() { // 在Request上添加监听器
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false; // 返回false，不阻止Target处理加载失败
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                // If this throws, the original resource is still used below.
                                resource = bmpToByteArray(resource, 10);
                            } catch (Exception e) {

                            }

                            int width = DensityUtil.dip2px(context, 22);
                            // Keeps the aspect ratio: if width came out as 44 px, a 200×100
                            // resource gives a height of 100*44/200 = 22.
                            int height = resource.getHeight() * width / resource.getWidth();
                            Bitmap scaleBitmap = Bitmap.createScaledBitmap(resource, width, height, true);
                            finalStarView.setBitmap(roundedCornerBitmap(scaleBitmap));

                            // Returning true tells Glide the resource was handled here, so no
                            // target receives it.
                            return true;
                        }
                    })
                    .submit();
        }

        // 如果列表的总数量大于颜色列表，则进行取余
        starView.setStarColor(ContextCompat.getColor(context, colors[index % 10]));
        // Every item gets the same 70×60 dp layout size.
        starView.setHasShadow(false);
        int width = DensityUtil.dip2px(context, 70);
        int height = DensityUtil.dip2px(context, 60);
        starView.setLayoutParams(new ViewGroup.LayoutParams(width, height));

        return starView;
    }

    /**
     * Center-crops to a square and paints it into a circle. For example, a 60×40 input gives size
     * 40, cropped from x offset 10 and y offset 0.
     */
    public Bitmap roundedCornerBitmap(Bitmap bitmap) {
        // 计算正方形边长
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());

        // 创建正方形位图
        Bitmap squareBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                (bitmap.getHeight() - size) / 2, size, size);

        // 创建圆形位图
        Bitmap outputBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        final Paint paint = new Paint();
        paint.setShader(new BitmapShader(squareBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawCircle(size / 2.0f, size / 2.0f, size / 2.0f, paint);

        return outputBitmap;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor) {

    }

    /**
     * Shared with getView and getCount; it is replaced, not copied, by setItems.
     */
    private ArrayList<PlanetBean> items;

    /**
     * 设置数据并刷新
     */
    public void setItems(ArrayList<PlanetBean> items) {
        this.items = items;
        // Runs after the assignment, so the listener's onChange already sees the new count.
        notifyDataSetChanged();
    }

    @Override
    public int getPopularity(int index) {
        // Popularity repeats 0 through 9 by position, independent of the item's data.
        return index % 10;
    }
}
