package com.dorvidor.sinzar.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.bytedance.playerkit.player.ui.databinding.SpeedLayoutItemBinding;
import com.dorvidor.ai.AiContext;
import com.dorvidor.sinzar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every binding of the app (and of its player UI) inflates its layout through its own inflate():
 * each bound view is found under its id or binding tag, with the type the binding casts it to (a
 * layout that lacks one throws NullPointerException "Missing required view" or ClassCastException),
 * and a data binding applies its expressions before any variable is set.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // as the app does before its first screen (AiDrawerLayout, the root of two layouts, needs it)
        AiContext.init(RuntimeEnvironment.getApplication(), 5, "YOUR_ADIL_ID", "", "", "");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        controller.get().setTheme(R.style.AppTheme);
        Activity activity = controller.create().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        List<String> failed = new ArrayList<>();
        int bound = 0;
        for (Class<?> anchor : new Class<?>[] {Home3btnNewLytBinding.class, SpeedLayoutItemBinding.class}) {
            File dir = new File(anchor.getResource(anchor.getSimpleName() + ".class").toURI()).getParentFile();
            for (String name : dir.list()) {
                if (!name.endsWith("Binding.class")) {
                    continue;
                }
                Class<?> c = Class.forName(anchor.getPackage().getName() + "." + name.replace(".class", ""));
                try {
                    Object binding;
                    try {
                        binding = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                                .invoke(null, inflater, parent, false);
                    } catch (NoSuchMethodException merge) {
                        binding = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                                .invoke(null, inflater, new FrameLayout(activity));
                    }
                    if (binding instanceof ViewDataBinding) {
                        ((ViewDataBinding) binding).executePendingBindings(); // with no variables set
                    }
                    if (binding != null) {
                        bound++;
                    } else {
                        failed.add(name + ": null");
                    }
                } catch (InvocationTargetException e) {
                    failed.add(name + ": " + e.getCause());
                } catch (RuntimeException e) {
                    failed.add(name + ": " + e);
                }
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
        assertTrue(bound > 300);
    }
}
