/*
 * Each test logs a user into the stub server through AccountApp, starts the main screen and opens
 * the address book page on top of it, then drives the pages by taps and waits on the looper until
 * the server's store or the views show the outcome. Seeded addresses go into the server's store
 * before the main screen starts, so the book's first load already sees them. The three tests cover
 * a form with an empty field, opening a saved address from its edit button, and paging through a
 * book longer than one page before and after a deletion.
 */
package com.dorvidor.sinzar.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.lang.LangManager;
import com.dorvidor.server.Json;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.AppStart;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.fragment.AddAddressFragment;
import com.dorvidor.sinzar.fragment.AddressListFragment;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The address book; an address with an empty field is not sent. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void emptyFieldStaysLocalThenTheSavedAddressIsListed() throws Exception {
        Server server = AccountApp.server();
        long userId = AccountApp.login("13900000011").id;
        BigFragment big = AccountApp.main();
        // AccountApp.open starts the page and returns it once its view exists, so the list's views
        // can be looked up straight away.
        AddressListFragment list = AccountApp.open(big, new AddressListFragment());
        AppStart.tap(list.getView().findViewById(R.id.addAdressBtn));
        AccountApp.await(() -> big.getTopFragment() instanceof AddAddressFragment);
        View add = ((AddAddressFragment) big.getTopFragment()).getView();
        // the empty fields name what goes in them
        assertEquals(LangManager.getString("lb_hint_name"), String.valueOf(((EditText) add.findViewById(R.id.nameEdt)).getHint()));
        assertEquals(LangManager.getString("lg_hint_phone"), String.valueOf(((EditText) add.findViewById(R.id.mobileEdt)).getHint()));
        assertEquals(LangManager.getString("lb_hint_address_detail"), String.valueOf(((EditText) add.findViewById(R.id.detailEdt)).getHint()));
        // the default switch names itself; the button asks to save (nothing is saved yet)
        assertEquals(LangManager.getString("lb_default_address"), ((TextView) add.findViewById(R.id.defaultSwitch)).getText().toString());
        assertEquals(LangManager.getString("ok"), ((TextView) add.findViewById(R.id.saveTv)).getText().toString());
        ((EditText) add.findViewById(R.id.nameEdt)).setText("Aliye");
        ((EditText) add.findViewById(R.id.mobileEdt)).setText("13900000011");
        ((TextView) add.findViewById(R.id.cityTv)).setText("新疆维吾尔自治区 乌鲁木齐市 天山区");
        // The detail field is still empty here, so this tap must not send the address.
        AppStart.tap(add.findViewById(R.id.saveBtn));
        // A condition that never holds makes await run its full 750 rounds of 20 ms sleeps,
        // roughly fifteen seconds, so a request sent late would still be recorded before the next
        // assertion.
        AccountApp.await(() -> false);
        assertFalse(AccountApp.requested("POST /api/ShoppingUserController/saveAddress"));
        assertTrue(big.getTopFragment() instanceof AddAddressFragment);

        ((EditText) add.findViewById(R.id.detailEdt)).setText("Renmin Road 1");
        // Only the detail field was missing; this second tap has every field filled and is the one
        // that reaches the server.
        AppStart.tap(add.findViewById(R.id.saveBtn));
        AccountApp.await(() -> big.getTopFragment() == list);
        // The saved address is taken as the last entry of the store's addresses, so this assumes
        // the save appends to that array.
        JsonObject saved = server.store().arr("addresses").get(server.store().arr("addresses").size() - 1).getAsJsonObject();
        assertEquals(userId, saved.get("user_id").getAsLong());
        assertEquals("Renmin Road 1", saved.get("address_detail").getAsString());
        RecyclerView rows = list.getView().findViewById(R.id.mRec);
        AccountApp.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** A saved address's edit button opens the form filled with that address. */
    @Test
    public void savedAddressOpensFilledFromItsEditButton() throws Exception {
        Server server = AccountApp.server();
        long userId = AccountApp.login("13900000012").id;
        // The store is locked while it is seeded, as the other seeding tests do.
        synchronized (server.store()) {
            // nextId gives the new entry an id within the addresses array.
            server.store().arr("addresses").add(Json.obj("id", server.store().nextId(server.store().arr("addresses")),
                    "user_id", userId, "name", "Aliye", "mobile", "13900000012", "address_str", "Urumqi",
                    "address_detail", "Renmin Road 2", "is_default", 1));
        }
        BigFragment big = AccountApp.main();
        RecyclerView rows = AccountApp.open(big, new AddressListFragment()).getView().findViewById(R.id.mRec);
        // Waiting for the holder at position 0 means the first row has been laid out before its
        // edit button is tapped.
        AccountApp.await(() -> rows.findViewHolderForAdapterPosition(0) != null);
        AppStart.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.editImg));
        // The form's detail field is filled after it is created, so the wait also needs its text
        // to be non-empty.
        AccountApp.await(() -> AccountApp.topView(big) != null && AccountApp.topView(big).findViewById(R.id.detailEdt) != null
                && ((EditText) AccountApp.topView(big).findViewById(R.id.detailEdt)).length() > 0);
        assertEquals("Renmin Road 2", ((EditText) AccountApp.topView(big).findViewById(R.id.detailEdt)).getText().toString());
    }

    /** A book longer than a page, read to its end; after an address is deleted from its edit page the book's next page loads again. */
    @Test
    public void bookReloadedFromAnEditPageLoadsItsNextPageAgain() throws Exception {
        Server server = AccountApp.server();
        long userId = AccountApp.login("13900000013").id;
        synchronized (server.store()) {
            // Twenty-two addresses with only the first marked as default: one full page of 20 rows
            // and two more.
            for (int i = 1; i <= 22; i++) {
                server.store().arr("addresses").add(Json.obj("id", server.store().nextId(server.store().arr("addresses")),
                        "user_id", userId, "name", "Aliye", "mobile", "13900000013", "address_str", "Urumqi",
                        "address_detail", "Renmin Road " + i, "is_default", i == 1 ? 1 : 0));
            }
        }
        BigFragment big = AccountApp.main();
        AddressListFragment list = AccountApp.open(big, new AddressListFragment());
        RecyclerView rows = list.getView().findViewById(R.id.mRec);
        SmartRefreshLayout refresh = list.getView().findViewById(R.id.refreshView);
        AccountApp.await(() -> rows.getAdapter().getItemCount() == 20);
        refresh.autoLoadMore();
        // Loading more appends the remaining two rows: 20 + 2 = 22.
        AccountApp.await(() -> rows.getAdapter().getItemCount() == 22);
        // the page after the last comes back empty: the end of the book
        refresh.autoLoadMore();
        // Three list requests in all: the first page, the second, and the empty third that marks
        // the end.
        AccountApp.await(() -> server.requests().stream().filter("GET /api/ShoppingUserController/addressList"::equals).count() == 3);
        // await with a condition that already holds only idles the looper once; fifty rounds with
        // 20 ms sleeps, about a second, let a late answer to the empty page arrive.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            AccountApp.await(() -> true);
        }

        AppStart.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.editImg));
        AccountApp.await(() -> AccountApp.topView(big) != null && AccountApp.topView(big).findViewById(R.id.detailEdt) != null
                && ((EditText) AccountApp.topView(big).findViewById(R.id.detailEdt)).length() > 0);
        AppStart.tap(AccountApp.topView(big).findViewById(R.id.delBtn));
        AccountApp.await(() -> ShadowDialog.getLatestDialog() instanceof YesNoDialog && ShadowDialog.getLatestDialog().isShowing());
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn));
        // Deleting leaves 21 addresses and the book reloads from its first page, so it shows 20
        // rows again.
        AccountApp.await(() -> big.getTopFragment() == list && rows.getAdapter().getItemCount() == 20);
        assertEquals(20, rows.getAdapter().getItemCount());
        // autoLoadMore returns true, so loading more works again after the reload even though the
        // end had been reached before.
        assertTrue(refresh.autoLoadMore());
        // The one remaining address is appended: 20 + 1 = 21.
        AccountApp.await(() -> rows.getAdapter().getItemCount() == 21);
        assertEquals(21, rows.getAdapter().getItemCount());
    }
}
