/*
 * Inflates a BaseActivity screen from a sample layout while the zh pack is current. It then
 * switches to ug and reapplies the packs through the activity's layoutInflaterFactory. The test
 * checks that text, hints, layout direction and the back view's rotation follow the language,
 * while the brand view keeps the text it was inflated with. Packs are stored with
 * LangTool.setLangJson and made current with setLang followed by loadSkinAndChangeTheme.
 */
package com.dorvidor.lang;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvidor.lang.Tool.LangTool;
import com.dorvidor.sinzar.BaseActivity;
import com.dorvidor.sinzar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Views inflated through the factory are relabelled and mirrored when the language changes. */
@RunWith(RobolectricTestRunner.class)
public class LangFactoryTest {

    /** A screen on the app's BaseActivity, which installs the factory before super.onCreate. */
    public static class Screen extends BaseActivity {
        @Override
        public int intiLayout() {
            // BaseActivity inflates this layout, and the abase_ ids read in the test come from it.
            return R.layout.abase_lang_sample;
        }

        @Override
        public void initView() {
        }

        @Override
        public void initData() {
        }
    }

    @Test
    public void viewsFollowTheLanguage() {
        // The manager is bound to the application before any pack is stored or loaded.
        LangManager.getInstance().initContext(RuntimeEnvironment.getApplication());
        LangTool.setLangJson("zh", "{\"lg_login\":\"登录\",\"lg_hint_phone\":\"手机号\",\"app_name\":\"X\"}");
        LangTool.setLangJson("ug", "{\"lg_login\":\"كىرىش\",\"lg_hint_phone\":\"تېلېفون\",\"app_name\":\"X\"}");
        LangTool.setLang("zh");
        // null because no screen exists yet, so there are no inflated views to relabel.
        LangTool.loadSkinAndChangeTheme(null);

        // setup runs the activity through create to resume, so the views exist and already carry
        // the zh labels.
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        TextView title = screen.findViewById(R.id.abase_title);
        EditText phone = screen.findViewById(R.id.abase_phone);
        View row = screen.findViewById(R.id.abase_row);
        View back = screen.findViewById(R.id.abase_back);
        TextView brand = screen.findViewById(R.id.abase_brand);
        assertEquals("登录", title.getText().toString());
        assertEquals("手机号", phone.getHint().toString());
        assertEquals(View.LAYOUT_DIRECTION_LTR, row.getLayoutDirection());
        // Under left-to-right zh the back view is turned 180 degrees; under ug it goes back to 0.
        assertEquals(180f, back.getRotation(), 0f);

        // what App.setLang does after a pack is chosen
        LangTool.setLang("ug");
        // Passing the screen's factory lets the manager relabel the views it inflated. The same
        // view objects are changed in place.
        LangTool.loadSkinAndChangeTheme(screen.layoutInflaterFactory);
        assertEquals("كىرىش", title.getText().toString());
        assertEquals("تېلېفون", phone.getHint().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, row.getLayoutDirection());
        assertEquals(0f, back.getRotation(), 0f);
        // noLang keeps the inflated text
        assertEquals("Sinzar", brand.getText().toString());
    }
}
