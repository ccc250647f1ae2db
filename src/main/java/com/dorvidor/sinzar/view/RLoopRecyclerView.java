package com.dorvidor.sinzar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An endless wheel (the TV channel list): the LoopAdapter repeats its items without end and the
 * view pages one item up or down. The page listener gets the data position of the item that is
 * selected by paging or by a drag that settles.
 */
public class RLoopRecyclerView extends RecyclerView {
    private static final int LOOP_COUNT = Integer.MAX_VALUE / 2;
    private int current = -1;
    private OnPageListener onPageListener;

    public interface OnPageListener {
        void onPageSelected(int position);
    }

    public RLoopRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public RLoopRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RLoopRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != SCROLL_STATE_IDLE || getLayoutManager() == null) return;
                View center = findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
                if (center == null) return;
                int pos = getChildAdapterPosition(center);
                if (pos != NO_POSITION && pos != current) {
                    current = pos;
                    notifyPage();
                }
            }
        });
    }

    public void setOnPageListener(OnPageListener onPageListener) {
        this.onPageListener = onPageListener;
    }

    private int size() {
        Adapter<?> adapter = getAdapter();
        return adapter instanceof LoopAdapter ? ((LoopAdapter<?>) adapter).getDatas().size() : 0;
    }

    /** The data position of the selected item (0 when there are no items). */
    public int getSelectPosition() {
        int size = size();
        if (size == 0 || current < 0) return 0;
        return current % size;
    }

    /** Moves to the given data position (which may be one before the first) without telling the listener. */
    public void scrollToWith(int position, boolean smooth) {
        int size = size();
        if (size == 0) return;
        int base = LOOP_COUNT / 2 - (LOOP_COUNT / 2) % size;
        current = base + position;
        if (smooth) smoothScrollToPosition(current);
        else scrollToPosition(current);
    }

    /** Pages to the next item. */
    public void scrollToUp() {
        page(1);
    }

    /** Pages to the previous item. */
    public void scrollToDown() {
        page(-1);
    }

    private void page(int step) {
        if (size() == 0) return;
        if (current < 0) scrollToWith(0, false);
        current += step;
        smoothScrollToPosition(current);
        notifyPage();
    }

    private void notifyPage() {
        if (onPageListener != null && size() > 0) onPageListener.onPageSelected(getSelectPosition());
    }

    /**
     * Repeats its data without end: position p shows the item p % size.
     */
    public abstract static class LoopAdapter<VH extends ViewHolder> extends Adapter<VH> {
        private List<?> datas = new ArrayList<>();

        public void setDatas(List<?> datas) {
            this.datas = datas == null ? new ArrayList<>() : datas;
            notifyDataSetChanged();
        }

        public List<?> getDatas() {
            return datas;
        }

        @Override
        public int getItemCount() {
            return datas.isEmpty() ? 0 : LOOP_COUNT;
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            onBindLoopViewHolder(holder, position % datas.size());
        }

        public abstract void onBindLoopViewHolder(@NonNull VH holder, int position);
    }
}
