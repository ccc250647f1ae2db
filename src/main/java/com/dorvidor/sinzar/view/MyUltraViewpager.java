/*
 * Adjusts touch dispatch on a pager so that its parents take over a gesture only when the pager
 * cannot use it. On each down event it records the start point and claims the gesture. On each
 * move it compares horizontal and vertical travel. Vertical drags, and horizontal drags past the
 * first or last page, are released to the ancestors.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.tmall.ultraviewpager.UltraViewPager;

public class MyUltraViewpager extends UltraViewPager {
    //记住上次触屏坐标
    private int startX;
    private int startY;
    private ViewParent parent;
    private static final String TAG = "MyUltraViewpager";

    public MyUltraViewpager(Context context) {
        this(context,null);
    }

    public MyUltraViewpager(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyUltraViewpager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The raw action is compared without masking, so only plain down and move events update
        // the claim; other actions fall straight through to super.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX= (int) ev.getX();
                startY= (int) ev.getY();
                //请求Vp父类及祖宗元素不要阻止我捕获
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int newX= (int) ev.getX();
                int newY= (int) ev.getY();
                int diffX=Math.abs(newX-startX);
                int diffY=Math.abs(newY-startY);
                int currentItem = getCurrentItem();
                // An adapter must be set before moves arrive, since its page count is read on
                // every move.
                int count = getAdapter().getCount();
                int i = getLayoutDirection();
                if (diffX > diffY) {
                    // On the last page a leftward drag (startX 300, newX 200) cannot page further,
                    // so the parent may intercept; the next branch does the same for rightward
                    // drags on page 0.
                    if (currentItem==count-1 && startX>newX){
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }else if (currentItem==0 && startX<newX){
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }else{

                        if(i == View.LAYOUT_DIRECTION_LTR){
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }else{
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    //上下滑动时，允许父控件和祖先控件拦截
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // The event is always passed on, so the pager itself still pages regardless of the claim
        // made above.
        return super.dispatchTouchEvent(ev);
    }
}
