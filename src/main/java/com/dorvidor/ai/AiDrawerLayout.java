/*
 * A DrawerLayout that builds its own left drawer listing chat rooms stored in ObjectBox as
 * GptParentModel, whose messages are GptModel rows linked by parent_id. The drawer is inflated on
 * the first child added, and AiContext must be initialised by then or layout inflation throws. The
 * drawer list is the box contents reversed, and the adapter's current select position indexes that
 * reversed list; setSyncParentId sets it and onDrawerOpened reads it. Item taps, deletions and the
 * new-room button report a room id, or -1 for none, to the host through OnclickListener, while
 * sliding moves and shrinks the other content.
 */
package com.dorvidor.ai;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.dorvidor.ai.databinding.DrawerLeftLytBinding;
import com.dorvidor.ai.dialog.TipsDialog;
import com.dorvidor.utils.DensityUtil;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AiDrawerLayout extends DrawerLayout {
    public AiDrawerLayout(@NonNull Context context) {
        this(context, null);
    }

    public AiDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String TAG = AiDrawerLayout.class.getSimpleName() + "::";
    /**
     * Null until the first addView after init; it also serves as the "drawer already built"
     * marker.
     */
    private DrawerLeftLytBinding self;
    private GptParentAdapter leftAdapter;
    private Box<GptParentModel> gptParentDb;

    /**
     * ViewGroup's other addView overloads end up in this one, so every child, including those
     * inflated from XML, passes through here.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (AiContext.isInit()) {
            if (self != null)
                return;
            self = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.drawer_left_lyt, this, false);
            // This addView re-enters the method; self is already set, so that call returns early
            // instead of inflating a second drawer.
            addView(self.getRoot());
            // Locked closed so a swipe cannot open the drawer; once opened from code it is
            // unlocked so it can be swiped shut, and closing relocks it.
            setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED);
            // No scrim is drawn, because the content itself slides and shrinks instead.
            setScrimColor(Color.TRANSPARENT);

            addDrawerListener(new DrawerListener() {
                @Override
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                    // move and shrink the content view along with the drawer
                    View content = null;
                    // Takes the last child that is not leftBox as the content to move.
                    if (getChildCount() > 1) {
                        for (int i = 0; i < getChildCount(); i++) {
                            if (getChildAt(i) != self.leftBox) {
                                content = getChildAt(i);
                            }
                        }
                    }
                    if (content != null) {
                        // Worked case: at slideOffset 0.5 the content moves 150dp right and scales
                        // to 0.95; fully open it is 300dp and 0.9.
                        content.setTranslationX(DensityUtil.dip2px(getContext(), 300) * slideOffset);
                        content.setScaleY(1 - slideOffset / 10);
                        content.setScaleX(1 - slideOffset / 10);
                    }
                    self.leftBox.setAlpha(slideOffset);
                }

                @Override
                public void onDrawerOpened(@NonNull View drawerView) {
                    setDrawerLockMode(LOCK_MODE_UNLOCKED);
                    if (leftAdapter != null) {
                        // The list is reloaded from the box on every opening, so rooms created
                        // elsewhere appear, and the flag is set on the reloaded row at the
                        // adapter's current position.
                        List<GptParentModel> all = parentDb().getAll();
                        if (all.size() > 0) {
                            Collections.reverse(all);
                            all.get(leftAdapter.getCurrentSelectPosition()).isSelect = true;
                            leftAdapter.setNewData(all);
                        }
                    }
                }

                @Override
                public void onDrawerClosed(@NonNull View drawerView) {
                    setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED);
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                }
            });
            self.leftRec.setLayoutManager(new LinearLayoutManager(getContext()));
            leftAdapter = new GptParentAdapter(new ArrayList<>(), getContext());
            leftAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The close is posted 200 ms later, while the selection change below is
                    // applied immediately.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeDrawer(Gravity.LEFT);
                        }
                    }, 200);

                    // Clears the flag on the previously selected row; any exception, such as a
                    // stale position outside the list, is ignored so the new row is still
                    // selected.
                    try {
                        GptParentModel gptParentModel = leftAdapter.getData().get(leftAdapter.getCurrentSelectPosition());
                        gptParentModel.isSelect = false;
                        leftAdapter.setData(leftAdapter.getCurrentSelectPosition(), gptParentModel);
                    } catch (Exception e) {

                    }
                    GptParentModel gptParentModel = leftAdapter.getData().get(position);
                    gptParentModel.isSelect = true;
                    leftAdapter.setData(position, gptParentModel);
                    if (onclickListener != null) {
                        onclickListener.itemClick(gptParentModel.id);
                    }
                }
            });
            leftAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The room id is read before the dialog opens; on confirm the room, its list
                    // row and all its messages (queried by parent_id) are removed.
                    long gptId = leftAdapter.getData().get(position).id;
                    TipsDialog deleteAllGpt = new TipsDialog(getContext(), "deleteGpt");
                    deleteAllGpt.setOnItemClickListener(new TipsDialog.OnItemClickListener() {
                        @Override
                        public void leftClick() {
                            deleteAllGpt.dismiss();
                        }

                        @Override
                        public void rightClick() {
                            deleteAllGpt.dismiss();
                            parentDb().remove(gptId);
                            leftAdapter.remove(position);
                            Box<GptModel> gptDb = ObjectBox.get().boxFor(GptModel.class);
                            try {
                                gptDb.query(GptModel_.parent_id.equal(gptId)).build().remove();
                            } catch (Exception e) {

                            }
                            if (onclickListener != null) {
                                // Reports the bottom row of the drawer list, the first room in box
                                // order, or -1 when no rooms remain.
                                if (leftAdapter.getData().size() > 0) {
                                    onclickListener.itemClick(leftAdapter.getData().get(leftAdapter.getData().size() - 1).id);
                                } else {
                                    onclickListener.itemClick(-1);
                                }
                            }
                        }
                    });
                    deleteAllGpt.show();
                    return true;
                }
            });
            // -1 is the "no room" value, matching setSyncParentId and getParentId.
            self.addSoal.setOnClickListener(view -> {
                closeDrawer(Gravity.LEFT);
                if (onclickListener != null)
                    onclickListener.itemClick(-1);
            });
            // Confirming clears both boxes and empties the list, then reports -1.
            self.leftDelete.setOnClickListener(view -> {
                TipsDialog deleteAllGpt = new TipsDialog(getContext(), "deleteAllGpt");
                deleteAllGpt.setOnItemClickListener(new TipsDialog.OnItemClickListener() {
                    @Override
                    public void leftClick() {
                        deleteAllGpt.dismiss();
                    }

                    @Override
                    public void rightClick() {
                        deleteAllGpt.dismiss();
                        parentDb().removeAll();
                        Box<GptModel> gptDb = ObjectBox.get().boxFor(GptModel.class);
                        try {
                            gptDb.removeAll();
                        } catch (Exception e) {
                        }
                        leftAdapter.setNewData(new ArrayList<>());
                        if (onclickListener != null)
                            onclickListener.itemClick(-1);
                    }
                });
                deleteAllGpt.show();
            });
            self.leftRec.setAdapter(leftAdapter);
            // A blank 100dp footer gives the list empty space after its last row.
            View view = new View(getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 100)));
            leftAdapter.setFooterView(view);
        } else {
            try {
                throw new Throwable("请Application里注册AiContext.init()");
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Maps a room id to its position in the reversed list. -1, an unbuilt drawer or an empty box
     * select position 0, and an id not found leaves the position unchanged. Example: box order ids
     * 3, 5, 9 reverse to 9, 5, 3, so id 5 selects position 1.
     */
    public void setSyncParentId(long id) {
        if (id == -1) {
            leftAdapter.setCurrentSelectPosition(0);
        } else {
            if (self == null || parentDb().getAll().size() == 0) {
                leftAdapter.setCurrentSelectPosition(0);
            } else {
                List<GptParentModel> parent = parentDb().getAll();
                Collections.reverse(parent);
                for (int i = 0; i < parent.size(); i++) {
                    if (id == parent.get(i).id) {
                        leftAdapter.setCurrentSelectPosition(i);
                        break;
                    }
                }
            }
        }

    }

    /**
     * Returns the top row of the drawer list, the last room in box order: ids 3, 5, 9 give 9. An
     * unbuilt drawer or an empty box gives -1.
     */
    public long getParentId() {
        if (self == null || parentDb().getAll().size() == 0) {
            return -1;
        } else {
            List<GptParentModel> parent = parentDb().getAll();
            Collections.reverse(parent);
            return parent.get(0).id;
        }
    }

    /**
     * The rooms' box, opened where the drawer first needs it rather than when the drawer is built, so
     * the main screen still shows where ObjectBox's native library cannot load.
     */
    private Box<GptParentModel> parentDb() {
        if (gptParentDb == null) gptParentDb = ObjectBox.get().boxFor(GptParentModel.class);
        return gptParentDb;
    }

    /**
     * parentId is a room id, or -1 when no room is selected.
     */
    public interface OnclickListener {
        void itemClick(long parentId);
    }

    private OnclickListener onclickListener;

    public void setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    private boolean isHome;

    /**
     * Before the drawer is built, self is null and the exception is swallowed, so only isHome is
     * stored; nothing in this class reapplies it to the views later.
     */
    public void setHome(boolean home) {
        isHome = home;
        try {
            self.homeBox.setVisibility(isHome ? VISIBLE : GONE);
            self.gptBox.setVisibility(isHome ? GONE : VISIBLE);
        } catch (Exception e) {

        }
    }
}
