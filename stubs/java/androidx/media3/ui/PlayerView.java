// Stand-in for androidx.media3 (not served; plain stand-in): the player view is a FrameLayout holding the player it shows;
// the views the code looks up in it (controller, bars, buttons) are the children its layout declares.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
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
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    public void setPlayer(@Nullable Player player) {
        this.player = player;
    }

    /** Called when the host pauses; the stand-in view holds no video surface to pause. */
    public void onPause() {
    }

    /** Called when the host resumes. */
    public void onResume() {
    }
}
