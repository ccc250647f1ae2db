/*
 * One test shows the loading dialog as the app's callers do, passes it a message, and checks that
 * the back key is ignored until a parent activity is set, and that a plain show() afterwards hides
 * the old text. The other fills the bug page's scroll view with a 1000dp child and checks that its
 * measured height is capped at 200dp.
 */
package com.dorvidor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvidor.utils.DensityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The loading dialog and the max-height scroll view. */
@RunWith(RobolectricTestRunner.class)
public class ProgressHelpersTest {

    @Test
    public void loadingDialogShowsTextAndIgnoresBackWithoutParent() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // as NetTestActivity and BottomSheetBaseFragment open it
        ProgressDialog dialog = new ProgressDialog(activity);
        // A show() on a dialog that is already showing is avoided, as the callers do.
        if (!dialog.isShowing()) dialog.show();
        assertTrue(ShadowDialog.getLatestDialog() == dialog && dialog.isShowing());

        // Called while the dialog is already showing, this only sets and reveals the text line.
        dialog.show("loading 1/3");
        TextView tv = dialog.findViewById(R.id.tv);
        assertEquals(View.VISIBLE, tv.getVisibility());
        assertEquals("loading 1/3", tv.getText().toString());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        dialog.dispatchKeyEvent(back);
        // With no parent set, the back key leaves the dialog open.
        assertTrue(dialog.isShowing());
        dialog.setParent(activity);
        dialog.dispatchKeyEvent(back);
        // Once a parent is set, the same back key dismisses it.
        assertFalse(dialog.isShowing());
        // a later plain show() has no stale text
        dialog.show();
        assertEquals(View.GONE, tv.getVisibility());
    }

    @Test
    public void scrollViewIsCappedAt200dp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.activity_bug, null);
        MaxHeightScrollView scroll = root.findViewById(R.id.mScroll);
        View tall = new View(activity);
        // The child asks for 1000dp, five times the cap.
        tall.setMinimumHeight(DensityUtil.dip2px(activity, 1000));
        scroll.removeAllViews(); // its message text, which the page fills
        scroll.addView(tall);
        // The height spec allows up to 5000 px, more than the cap, so the cap and not the spec
        // must decide the result.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        // Both sides use dip2px, so the check holds at any screen density.
        assertEquals(DensityUtil.dip2px(activity, 200), scroll.getMeasuredHeight());
    }
}
