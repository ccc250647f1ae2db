package com.dorvidor.sinzar.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvidor.server.Json;
import com.dorvidor.server.Server;
import com.dorvidor.server.Store;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.AppStart;
import com.dorvidor.sinzar.MainActivity;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.dialog.ProgressDialog;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.fragment.AddAddressFragment;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.CollectBigFragment;
import com.dorvidor.sinzar.fragment.HelpFragment;
import com.dorvidor.sinzar.fragment.KirimFragment;
import com.dorvidor.sinzar.fragment.KirimListFragment;
import com.dorvidor.sinzar.fragment.SettingsFragment;
import com.dorvidor.sinzar.fragment.UpdateWebFragment;
import com.dorvidor.sinzar.fragment.UserFragment;
import com.dorvidor.sinzar.fragment.UserInfoFragment;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** From the me tab: a friend's VIP gift, editing the profile and logging out, deleting the account and recovering it, invites and earnings, the help centre. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The me tab's row, as the user taps it once its page is scrolled to bring the row up (the last rows stop above the
     * bottom bar); the page it opens is on top of the main screen.
     */
    private static View openFromMeTab(BigFragment big, int row, Class<?> page) {
        AppStart.tap(big.getView().findViewById(R.id.tab_me));
        AccountApp.await(() -> big.findChildFragment(UserFragment.class) != null && big.findChildFragment(UserFragment.class).getView() != null);
        View v = big.findChildFragment(UserFragment.class).getView().findViewById(row);
        AccountApp.await(() -> v.getHeight() > 0);
        ((View) v.getParent().getParent()).scrollTo(0, v.getTop());
        AppStart.tap(v);
        AccountApp.await(() -> page.isInstance(big.getTopFragment()) && AccountApp.topView(big) != null);
        return AccountApp.topView(big);
    }

    private static JsonObject user(Server server, long id) {
        return server.store().user(id);
    }

    @Test
    public void nicknameAndCroppedAvatarAreSaved() throws Exception {
        Server server = AccountApp.server();
        long id = AccountApp.login("13900000051").id;
        BigFragment big = AccountApp.main();
        View info = openFromMeTab(big, R.id.headerBox, UserInfoFragment.class);

        info.findViewById(R.id.nameBgBox).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.edt)).setText("Nurgul");
        name.findViewById(R.id.rightBtn).performClick();
        // the page shows the name once the server's answer is back, after the server has stored it
        AccountApp.await(() -> "Nurgul".equals(Json.str(user(server, id), "name", ""))
                && "Nurgul".contentEquals(((TextView) info.findViewById(R.id.nameTv)).getText()));
        assertEquals("Nurgul", Json.str(user(server, id), "name", ""));
        assertEquals("Nurgul", ((TextView) info.findViewById(R.id.nameTv)).getText().toString());

        // the cropped picture comes back to the main activity as Crop's result (6709)
        File picture = new File(App.getInstance().getCacheDir(), "k_cropped.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        ((MainActivity) big.getActivity()).onActivityResult(6709, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture)));
        AccountApp.await(() -> Json.str(user(server, id), "avatar", "").contains("/upload/avatar_"));
        assertTrue(Json.str(user(server, id), "avatar", "").contains("/upload/avatar_" + id + "_"));
    }

    @Test
    public void deletedAccountIsRecoveredFromTheSameSheet() throws Exception {
        Server server = AccountApp.server();
        long id = AccountApp.login("13900000052").id;
        BigFragment big = AccountApp.main();
        View info = openFromMeTab(big, R.id.headerBox, UserInfoFragment.class);
        AppStart.tap(info.findViewById(R.id.zhuxiaoBtn));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // the delete button wakes after its ten-second count
        for (int i = 0; i < 12; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sheet.findViewById(R.id.rightBtn).performClick();
        AccountApp.await(() -> sheet.findViewById(R.id.codeBox).getVisibility() == View.VISIBLE);
        ((EditText) sheet.findViewById(R.id.zhuxiaoEdt)).setText(Json.str(user(server, id), "delete_code", ""));
        sheet.findViewById(R.id.rightBtn).performClick();
        AccountApp.await(() -> sheet.findViewById(R.id.zhuxiaoBox).getVisibility() == View.VISIBLE);
        assertTrue(user(server, id).has("deleted"));

        sheet.findViewById(R.id.rightBtn).performClick();
        AccountApp.await(() -> !user(server, id).has("deleted"));
        assertFalse(user(server, id).has("deleted"));
    }

    @Test
    public void deleteSheetShowsTheCodeFieldOnlyAfterItsCount() throws Exception {
        AccountApp.server();
        AccountApp.login("13900000057");
        View info = openFromMeTab(AccountApp.main(), R.id.headerBox, UserInfoFragment.class);
        AppStart.tap(info.findViewById(R.id.zhuxiaoBtn));
        Dialog sheet = ShadowDialog.getLatestDialog();
        View field = sheet.findViewById(R.id.zhuxiaoEdt);
        for (int i = 0; i < 12; i++) {
            assertFalse(field.isShown());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        AppStart.tap(sheet.findViewById(R.id.rightBtn));
        AccountApp.await(field::isShown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(field.isShown());
        assertFalse(sheet.findViewById(R.id.contentTv).isShown());
    }

    @Test
    public void logOutFromTheProfileForgetsTheUser() throws Exception {
        AccountApp.server();
        AccountApp.login("13900000056");
        BigFragment big = AccountApp.main();
        View info = openFromMeTab(big, R.id.headerBox, UserInfoFragment.class);
        AppStart.tap(info.findViewById(R.id.logOutBtn));
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn));
        AccountApp.await(() -> App.getInstance().getUser_2() == null && !(big.getTopFragment() instanceof UserInfoFragment));
        assertNull(App.getInstance().getUser_2());
        assertFalse(big.getTopFragment() instanceof UserInfoFragment);
    }

    /** The default address deleted from its edit page; the profile's address row then opens an empty form to add one. */
    @Test
    public void deletedDefaultAddressRowOpensTheAddForm() throws Exception {
        Server server = AccountApp.server();
        long userId = AccountApp.login("13900000059").id;
        synchronized (server.store()) {
            server.store().arr("addresses").add(Json.obj("id", server.store().nextId(server.store().arr("addresses")),
                    "user_id", userId, "name", "Aliye", "mobile", "13900000059", "address_str", "Urumqi",
                    "address_detail", "Renmin Road 9", "is_default", 1));
        }
        BigFragment big = AccountApp.main();
        View info = openFromMeTab(big, R.id.headerBox, UserInfoFragment.class);
        Object profile = big.getTopFragment();
        TextView address = info.findViewById(R.id.addressTv);
        AccountApp.await(() -> address.length() > 0);
        // goFragment opens at most one page a second by the wall clock
        long later = System.currentTimeMillis() + 1000;
        AccountApp.await(() -> System.currentTimeMillis() > later);
        AppStart.tap(info.findViewById(R.id.addressBgBox));
        AccountApp.await(() -> big.getTopFragment() instanceof AddAddressFragment && AccountApp.topView(big) != null
                && ((EditText) AccountApp.topView(big).findViewById(R.id.detailEdt)).length() > 0);
        AppStart.tap(AccountApp.topView(big).findViewById(R.id.delBtn));
        AccountApp.await(() -> ShadowDialog.getLatestDialog() instanceof YesNoDialog && ShadowDialog.getLatestDialog().isShowing());
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn));
        AccountApp.await(() -> big.getTopFragment() == profile && address.length() == 0);
        assertEquals("", address.getText().toString());

        long again = System.currentTimeMillis() + 1000;
        AccountApp.await(() -> System.currentTimeMillis() > again);
        AppStart.tap(info.findViewById(R.id.addressBgBox));
        AccountApp.await(() -> big.getTopFragment() instanceof AddAddressFragment && AccountApp.topView(big) != null);
        assertEquals(View.GONE, AccountApp.topView(big).findViewById(R.id.delBtn).getVisibility());
    }

    // the me tab's lists page: its second tab, by a finger, shows that tab's page with its list (a collected title);
    // at 320dp the four tabs are wider than the row under real text widths (Uyghur), so it scrolls: once the second
    // is picked, the first shows whole and a finger on it shows its list
    @Test
    public void listsPageSecondTabShowsItsList() throws Exception {
        Server server = AccountApp.server();
        long id = AccountApp.login("13900000057").id;
        JsonObject mine = Json.obj("collect", Json.parse("[101]"), "follow_actor", Json.parse("[901]"));
        synchronized (server.store()) {
            server.store().obj("user_movies").add(String.valueOf(id), mine);
        }
        BigFragment big = AccountApp.main();
        View lists = openFromMeTab(big, R.id.collectBgBox, CollectBigFragment.class);
        View first = lists.findViewById(R.id.tabView).findViewById(0);
        AppStart.tap(lists.findViewById(R.id.tabView).findViewById(1));
        Fragment[] shown = new Fragment[1];
        AccountApp.await(() -> (shown[0] = shownList(big)) != null
                && ((ViewGroup) shown[0].getView().findViewById(R.id.box)).getChildCount() == 2);
        // left to right the second tab is the collected list, right to left the followed (the test's Uyghur)
        assertEquals(LangManager.getInstance().isRtl() ? "muxtari" : "", shown[0].getArguments().getString("type", ""));
        // a header and the section's row
        assertEquals(2, ((ViewGroup) shown[0].getView().findViewById(R.id.box)).getChildCount());

        Rect whole = new Rect();
        AccountApp.await(() -> first.getGlobalVisibleRect(whole) && whole.width() == first.getWidth());
        assertEquals(first.getWidth(), whole.width());
        AppStart.tap(first);
        // right to left the first tab is the want-to-watch list, left to right the history
        String type = LangManager.getInstance().isRtl() ? "kutiman" : "recent";
        AccountApp.await(() -> (shown[0] = shownList(big)) != null && type.equals(shown[0].getArguments().getString("type", "")));
        assertEquals(type, shown[0].getArguments().getString("type", ""));
    }

    /** The lists page's tab page that shows, or null. */
    private static Fragment shownList(BigFragment big) {
        return ((Fragment) big.getTopFragment()).getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().isShown()).findFirst().orElse(null);
    }

    @Test
    public void earningsAreSummedFromTheInvites() throws Exception {
        Server server = AccountApp.server();
        UserModle me = AccountApp.login("13900000053");
        Store st = server.store();
        synchronized (st) {
            st.arr("invites").add(Json.obj("user_id", me.id, "name", "Ali", "avatar", "", "amount", "2.50",
                    "time", String.valueOf(System.currentTimeMillis())));
            st.arr("invites").add(Json.obj("user_id", me.id, "name", "Eli", "avatar", "", "amount", "1.00",
                    "time", String.valueOf(System.currentTimeMillis() - 3 * 86_400_000L)));
        }
        // the config shows the me tab's earnings row
        st.obj("app_config").getAsJsonObject("config").addProperty("KIRIM_ENABLED", 1);
        BigFragment big = AccountApp.main();
        View kirim = openFromMeTab(big, R.id.kirimBgBox, KirimFragment.class);
        st.obj("app_config").getAsJsonObject("config").addProperty("KIRIM_ENABLED", 0);
        TextView balance = kirim.findViewById(R.id.balanceTv);
        AccountApp.await(() -> balance.getText().toString().equals("￥3.50"));
        assertEquals("￥3.50", balance.getText().toString());
        assertEquals("2", ((TextView) kirim.findViewById(R.id.inviteCountTv)).getText().toString());
        // today's earnings: the one invite of today
        assertEquals("￥2.50", ((TextView) kirim.findViewById(R.id.amountTv)).getText().toString());
        assertEquals(1, ((android.view.ViewGroup) kirim.findViewById(R.id.itemBox)).getChildCount());
    }

    /** The invited friends' list shows a friend whose invite has no time (its row stopped the page). */
    @Test
    public void inviteWithoutTimeIsListed() throws Exception {
        Server server = AccountApp.server();
        UserModle me = AccountApp.login("13900000058");
        synchronized (server.store()) {
            server.store().arr("invites").add(Json.obj("user_id", me.id, "name", "Ali", "avatar", "", "amount", "2.50", "time", ""));
        }
        BigFragment big = AccountApp.main();
        KirimListFragment list = new KirimListFragment();
        Bundle args = new Bundle();
        args.putString("type", "share_fiends");
        list.setArguments(args);
        RecyclerView rows = AccountApp.open(big, list).getView().findViewById(R.id.mRec);
        AccountApp.await(() -> rows.getChildCount() == 1);
        assertEquals("Ali", ((TextView) rows.getChildAt(0).findViewById(R.id.nameTv)).getText().toString());
        assertEquals("", ((TextView) rows.getChildAt(0).findViewById(R.id.timeTv)).getText().toString());
    }

    /** The invite page's share button, then the sheet's other-apps row, hands the invite link to the system. */
    @Test
    public void inviteLinkIsSharedFromTheSheet() throws Exception {
        Server server = AccountApp.server();
        UserModle me = AccountApp.login("13900000057");
        server.store().obj("app_config").getAsJsonObject("config").addProperty("KIRIM_ENABLED", 1);
        BigFragment big = AccountApp.main();
        View kirim = openFromMeTab(big, R.id.kirimBgBox, KirimFragment.class);
        server.store().obj("app_config").getAsJsonObject("config").addProperty("KIRIM_ENABLED", 0);
        AccountApp.await(() -> ((TextView) kirim.findViewById(R.id.balanceTv)).length() > 0);
        AppStart.tap(kirim.findViewById(R.id.shreBtn));
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.qitaBtn));
        Intent chooser = shadowOf(big.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("/invite.html?uid=" + me.id));
    }

    /** The invite page's save button while its QR code cannot be fetched: the loading ends. */
    @Test
    public void qrCodeThatCannotBeFetchedEndsTheLoading() throws Exception {
        Server server = AccountApp.server();
        AccountApp.login("13900000060");
        server.route("/static/images/code.png", r -> Server.Reply.status(404, "text/plain", "gone"));
        server.store().obj("app_config").getAsJsonObject("config").addProperty("KIRIM_ENABLED", 1);
        BigFragment big = AccountApp.main();
        View kirim = openFromMeTab(big, R.id.kirimBgBox, KirimFragment.class);
        server.store().obj("app_config").getAsJsonObject("config").addProperty("KIRIM_ENABLED", 0);
        AccountApp.await(() -> ((TextView) kirim.findViewById(R.id.balanceTv)).length() > 0);
        shadowOf(big.getActivity().getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Dialog pageLoading = ShadowDialog.getLatestDialog();
        AppStart.tap(kirim.findViewById(R.id.saveBtn));
        // the save's own loading (the tap runs the looper on, so the failure may have come already)
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading != pageLoading);
        AccountApp.await(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
    }

    @Test
    public void helpCentreListsTheServersQuestionsAndOpensOne() throws Exception {
        Server server = AccountApp.server();
        AccountApp.login("13900000054");
        BigFragment big = AccountApp.main();
        View settings = openFromMeTab(big, R.id.settinsBgBox, SettingsFragment.class);
        AppStart.tap(settings.findViewById(R.id.helpBgBox));
        AccountApp.await(() -> big.getTopFragment() instanceof HelpFragment && AccountApp.topView(big) != null);
        RecyclerView rows = AccountApp.topView(big).findViewById(R.id.recyclerview);
        // each group is a header row followed by its questions
        AccountApp.await(() -> rows.getAdapter().getItemCount() == 5);
        assertEquals(5, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        AccountApp.await(() -> big.getTopFragment() instanceof UpdateWebFragment);
        assertEquals(Json.str(server.store().arr("help").get(0).getAsJsonObject().getAsJsonArray("child").get(0).getAsJsonObject(), "url", ""),
                ((androidx.fragment.app.Fragment) big.getTopFragment()).getArguments().getString("url"));
    }

    private static long giftChecks(Server server) {
        return server.requests().stream().filter(r -> r.equalsIgnoreCase("GET /api/UserCenter/checkMyGift")).count();
    }

    @Test
    public void friendsGiftIsShownOnceAfterTheRefresh() throws Exception {
        Server server = AccountApp.server();
        UserModle me = AccountApp.login("13900000055");
        // the gift animation plays a sound: any media answers as a one-second clip here
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        BigFragment big = AccountApp.main();
        // a friend gives the VIP through the WeChat mini program, outside the app
        synchronized (server.store()) {
            server.store().arr("gifts").add(Json.obj("to_user", me.id, "name", "Aygul", "days", 30));
        }
        ViewGroup content = big.getActivity().findViewById(android.R.id.content);
        // the me tab refreshes the user as it opens; the refresh checks for gifts
        big.getView().findViewById(R.id.tab_me).performClick();
        AccountApp.await(() -> content.findViewById(R.id.vipAnimNameTv) != null);
        assertEquals("Aygul", ((TextView) content.findViewById(R.id.vipAnimNameTv)).getText().toString());
        assertTrue(((TextView) content.findViewById(R.id.infoTv)).getText().toString().contains("30"));

        // closed once its intro has played
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        content.findViewById(R.id.vipAnimCloseBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(content.findViewById(R.id.vipAnimNameTv));

        long checks = giftChecks(server);
        // the me tab's refresh again: the gift was shown, nothing new comes
        SmartRefreshLayout refresh = big.findChildFragment(UserFragment.class).getView().findViewById(R.id.refreshView);
        assertTrue(refresh.autoRefresh());
        AccountApp.await(() -> giftChecks(server) > checks);
        long answered = System.currentTimeMillis() + 1000;
        AccountApp.await(() -> System.currentTimeMillis() > answered);
        assertTrue(giftChecks(server) > checks);
        assertNull(content.findViewById(R.id.vipAnimNameTv));
    }
}
