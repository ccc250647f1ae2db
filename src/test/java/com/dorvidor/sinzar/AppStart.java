package com.dorvidor.sinzar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.utils.Constants;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Supplier;

/**
 * The host around the app under Robolectric, doing what Android and the user do: the backend stand-in,
 * the launcher's intent, opening the activity a screen starts, waiting, reading what a screen shows.
 */
public final class AppStart {
    private static Server server;

    /** The stub server (one per run) with the app's URLs pointed at it. */
    static Server server() throws IOException {
        if (server == null) server = Server.start(0);
        System.setProperty("sinzar.server", server.url());
        return server;
    }

    /** A returning user's next start of the process (consent stored, zh with an empty pack), with the stub server. */
    static Server nextStart() throws IOException {
        Server s = server();
        Constants.ConfigRequestOk = false;
        Constants.isStopSplashAnim = false;
        com.dorvidor.sinzar.utils.SPUtils.saveBoolean(App.getInstance(), "xieyi", "isNow", true);
        com.dorvidor.lang.Tool.LangTool.setLangJson("zh", "{}");
        com.dorvidor.lang.Tool.LangTool.setLang("zh");
        App.getInstance().onCreate();
        return s;
    }

    /** After a test stopped it: the next server() starts a fresh one. */
    static void serverStopped() {
        server = null;
    }

    /** Taps the launcher icon: the manifest's MAIN/LAUNCHER activity with the launcher's intent. */
    static Activity launch() {
        App app = App.getInstance();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the app's process with intent (the launcher's, a widget's link): the activity that takes it. */
    static Activity launch(Intent intent) {
        // frames come with the display's clock, as on a device: the language screen's background
        // animation never ends, and frames run as they come would never let the clock go on
        ShadowChoreographer.setPaused(true);
        // the compiled-in API address under the setting, as a new process has it (an earlier test's
        // config may have pointed it at that test's server)
        Constants.BASE_URL = GlobalConstants.server("https://api.media-host.example/");
        // and a new process's event bus, without the earlier tests' screens on it
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return open(intent);
    }

    /** The activity that {@code from} starts next, opened as Android opens it. */
    static Activity next(Activity from) {
        return open(await(() -> shadowOf(from).getNextStartedActivity()));
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper, its clock going on with real time, until the answer is there (requests
     * answer on other threads); null when it never is.
     */
    static <T> T await(Supplier<T> answer) {
        long end = System.currentTimeMillis() + 30000;
        T t;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            t = answer.get();
            if (t != null && !Boolean.FALSE.equals(t)) return t;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** The page of that class on top of the main screen's fragment stack, once it shows. */
    static <T extends Fragment> T top(MainActivity main, Class<T> c) {
        return await(() -> c.isInstance(main.getTopFragment()) && ((Fragment) main.getTopFragment()).getView() != null
                ? c.cast(main.getTopFragment()) : null);
    }

    /** Lets the app run for about ms of real time, and at least ms on its clock (a slow frame may take longer than ms). */
    static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        long clock = android.os.SystemClock.uptimeMillis() + ms;
        while (System.currentTimeMillis() < end || android.os.SystemClock.uptimeMillis() < clock) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Taps v as a finger does: a touch down and up at its drawn centre (its own and its parents' scale,
     * translation and scroll applied), dispatched to its window's root, so whatever is drawn on top there
     * gets it; fails where the framework gives the touch to a view that is not v or inside it. It waits
     * until v shows in its window (laid out, a sheet slid in); a view whose centre lies outside the window, or
     * outside the part its parents show, is scrolled into it, as a user scrolls to it, again while it is not. Then runs the main looper past the next frame (the click is posted
     * behind it).
     */
    public static void tap(View v) {
        if (await(() -> v.isShown() && v.getWidth() > 0 && v.getHeight() > 0) == null)
            throw new AssertionError("not shown: " + v);
        View root = v.getRootView();
        // a page still growing can undo a scroll: asked again until v shows, as a user scrolls again
        if (await(() -> {
            if (inWindow(v, root)) return true;
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            return null;
        }) == null) throw new AssertionError("outside its window: " + v);
        float[] p = centre(v);
        long down = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, p[0], p[1], 0);
        View taker = root.dispatchTouchEvent(e) ? root : null;
        e.recycle();
        while (taker instanceof ViewGroup && touchTarget((ViewGroup) taker) != null)
            taker = touchTarget((ViewGroup) taker);
        if (!reaches(taker, v)) {
            e = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_CANCEL, p[0], p[1], 0);
            root.dispatchTouchEvent(e);
            e.recycle();
            throw new AssertionError("the touch at the centre of " + v + " is taken by " + taker);
        }
        e = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, p[0], p[1], 0);
        root.dispatchTouchEvent(e);
        e.recycle();
        // the pressed state asks for a frame, and the posted click waits behind it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The child of g that took the touch going on (the framework's first touch target), or null. */
    private static View touchTarget(ViewGroup g) {
        try {
            Field f = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            f.setAccessible(true);
            Object target = f.get(g);
            if (target == null) return null;
            Field child = target.getClass().getDeclaredField("child");
            child.setAccessible(true);
            return (View) child.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether the touch that taker took reaches v: taker is v or inside it, or is the ListView around v
     * (a list takes its rows' touches and clicks the row itself).
     */
    private static boolean reaches(View taker, View v) {
        return inside(taker, v) || taker instanceof android.widget.AbsListView && inside(v, taker);
    }

    /** Whether c is outer or stands inside it. */
    private static boolean inside(View c, View outer) {
        for (; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null)
            if (c == outer) return true;
        return false;
    }

    /** Whether v's centre lies in its window and in the part of v that its parents show. */
    private static boolean inWindow(View v, View root) {
        float[] p = centre(v);
        Rect shown = new Rect();
        return p[0] >= 0 && p[1] >= 0 && p[0] < root.getWidth() && p[1] < root.getHeight()
                && v.getGlobalVisibleRect(shown) && shown.contains((int) p[0], (int) p[1]);
    }

    /** The centre of v in its window's coordinates, as drawn. */
    public static float[] centre(View v) {
        float[] p = {v.getWidth() / 2f, v.getHeight() / 2f};
        View c = v;
        while (true) {
            c.getMatrix().mapPoints(p);
            p[0] += c.getLeft();
            p[1] += c.getTop();
            ViewParent parent = c.getParent();
            if (!(parent instanceof View)) return p;
            c = (View) parent;
            p[0] -= c.getScrollX();
            p[1] -= c.getScrollY();
        }
    }

    /** The texts of the visible views, in order, one per line. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) sb.append(t.toString().trim()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /**
     * Prints what the screen shows (the activity and a dialog over it) and, where Robolectric's native
     * graphics run (-Drobolectric.graphicsMode=NATIVE), saves a PNG of it in target/start/.
     */
    static String show(String name, Activity a, Dialog over) {
        String shown = texts(a.getWindow().getDecorView()) + (over == null ? "" : texts(over.getWindow().getDecorView()));
        System.out.println("==== " + name + " (" + a.getClass().getSimpleName() + ")\n" + shown);
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            View root = over != null ? over.getWindow().getDecorView() : a.getWindow().getDecorView();
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(b));
                File dir = new File("target/start");
                dir.mkdirs();
                try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return shown;
    }

    private AppStart() {
    }
}
