/*
 * Keeps the nearest enclosing DrawerLayout locked open while a touch gesture runs on this list,
 * and unlocks it when the gesture ends. On each down or move event the view tree is searched
 * upward for a DrawerLayout until one is found, and the result is cached in parent. Every event is
 * still passed to RecyclerView's own dispatch.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewInDrawer extends RecyclerView{
    /**
     * Null until a DrawerLayout ancestor is found; after that it is reused and never searched for
     * again.
     */
    private ViewParent parent;

    public RecyclerViewInDrawer(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewInDrawer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public RecyclerViewInDrawer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

     @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (parent==null){
                    parent = getParent();
                    // Stops at the first DrawerLayout or at the top of the tree; with no drawer
                    // above, parent stays null and the search repeats on the next down or move.
                    while (parent!=null && !(parent instanceof DrawerLayout)){
                        parent = parent.getParent();
                    }
                }
                if (parent!=null){
                    ((DrawerLayout)parent).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                }
                break;
            // ACTION_UP or ACTION_CANCEL ends the gesture and unlocks the drawer.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With no drawer found, up and cancel do nothing, so nothing is left locked.
                if (parent!=null){
                    ((DrawerLayout)parent).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
                break;
            default:
                break;
        }
        // The lock mode changes before normal dispatch, and the return value comes from
        // RecyclerView unchanged, so scrolling and clicks work as usual.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断recycleview是否滑到left
     */
    private boolean isScrollToLeft() {
        return getScrollX() == 0;
    }
    /**
     * 判断recyclerview是否划到最右边
     */
    private boolean isScrollToRight() {
        return getChildAt(getChildCount() - 1).getRight() == (getScrollX() + getWidth());
    }

}
