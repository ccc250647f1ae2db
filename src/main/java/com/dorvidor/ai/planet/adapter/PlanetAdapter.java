package com.dorvidor.ai.planet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 这个比ArrayAdapter精简啦好多
 */

public abstract class PlanetAdapter {

    /**
     * 该方法返回整个数据集的数量
     *
     * @return 当前数据集的大小
     */
    public abstract int getCount();

    /**
     * 返回指定索引的对象数据
     *
     * @param index 条目位置索引值
     * @return 对应的数据对象
     */
    public abstract Object getItem(int index);

    /**
     * 通过该方法，返回一个View来展示数据列表中的某一项
     *
     * @param context 上下文对象
     * @param index   条目位置索引值
     * @return View 返回该条目的View
     */
    public abstract View getView(Context context, int index, ViewGroup parent);

    /**
     * 一道主题色改变的回调，实现该方法，便于及时刷新视图，使元素颜色与当前主题颜色保持统一
     */
    public abstract void onThemeColorChanged(View view, int themeColor);

    /**
     * 重要程度
     *
     * @param index 下标
     * @return 重要程度
     */
    public abstract int getPopularity(int index);


    /**
     * 数据集变化监听器
     */
    private OnDataSetChangeListener onDataSetChangeListener;

    /**
     * 数据集改变了，需要调用该方法，它将会触发Adapter安插的监听器中的回调方法
     * <p>
     * 最方便的方式就是，在setData时，同时调用该方法
     */
    public final void notifyDataSetChanged() {
        // With no listener registered, a data change is silently ignored.
        if (onDataSetChangeListener == null) return;
        // Runs synchronously on the calling thread, so the listener sees the new data immediately.
        onDataSetChangeListener.onChange();
    }

    /**
     * Set a observer for observe the data set changed
     *
     * @param onDataSetChangeListener The listener, which used to observe the data set change
     */
    public void setOnDataSetChangeListener(OnDataSetChangeListener onDataSetChangeListener) {
        // Only one listener is kept; setting another replaces the previous one, and null
        // unregisters it.
        this.onDataSetChangeListener = onDataSetChangeListener;
    }

    /**
     * 创建一个用于在Adapter中嵌入到对应的Observer中的监听器
     */
    public interface OnDataSetChangeListener {
        /**
         * 该方法将会在当Adapter的notifyDataSetChanged()方法被调用时触发
         */
        void onChange();
    }

}
