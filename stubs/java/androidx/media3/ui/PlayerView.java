// Stand-in for androidx.media3 (not served; plain stand-in): the player view is a FrameLayout
// holding the player it shows and its controller: the layout named by app:controller_layout_id is
// inflated into it, so the views the code looks up (controller, bars, buttons) are found in it.
package androidx.media3.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.media3.common.Player;

public class PlayerView extends FrameLayout {
    @Nullable
    private Player player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int controllerLayout = controllerLayoutId(context, attrs);
        if (controllerLayout != 0) {
            LayoutInflater.from(context).inflate(controllerLayout, this, true);
        }
    }

    /** The app:controller_layout_id of the XML (the attribute is declared in the app's resources). */
    private static int controllerLayoutId(Context context, @Nullable AttributeSet attrs) {
        if (attrs == null) return 0;
        int attr = context.getResources().getIdentifier("controller_layout_id", "attr", context.getPackageName());
        if (attr == 0) return 0;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            return a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    public void setPlayer(@Nullable Player player) {
        this.player = player;
    }

    /** With its controller and a player, the view takes a finger's whole touch, to its lift. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return player != null && getChildCount() > 0;
    }

    /** Called when the host pauses; the stand-in view holds no video surface to pause. */
    public void onPause() {
    }

    /** Called when the host resumes. */
    public void onResume() {
    }
}
