/*
 * Round-trips values through SPUtils.saveObject and getObject under a key. A key never saved reads
 * as null, a ModeBean comes back with its fields, and a list comes back as an ArrayList. Saving
 * null under a key makes it read as null again.
 */
package com.dorvidor.sinzar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorvidor.sinzar.bean.ModeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    // The chosen home mode is kept as an object ("home_mode") and read back after a restart.
    @Test
    public void storedObjectComesBackAndNullRemovesIt() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Expects a fresh store with nothing yet saved under home_mode.
        assertNull(SPUtils.getObject(ctx, "home_mode"));

        ModeBean mode = new ModeBean();
        mode.id = 2;
        mode.key = "child";
        mode.png_icon = "upload/mode/2.png";
        SPUtils.saveObject(ctx, mode, "home_mode");
        ModeBean back = (ModeBean) SPUtils.getObject(ctx, "home_mode");
        assertEquals(2, back.id);
        assertEquals("child", back.key);
        assertEquals("upload/mode/2.png", back.png_icon);

        ArrayList<ModeBean> list = new ArrayList<>();
        list.add(mode);
        SPUtils.saveObject(ctx, list, "list_1");
        // Only the list's type is checked here, not its elements.
        assertTrue(SPUtils.getObject(ctx, "list_1") instanceof ArrayList);

        // Saving null works as removal rather than storing a null object.
        SPUtils.saveObject(ctx, null, "home_mode");
        assertNull(SPUtils.getObject(ctx, "home_mode"));
    }
}
