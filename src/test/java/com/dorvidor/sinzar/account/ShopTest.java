/*
 * Drives the shop pages against the in-process server: each test starts the server, logs in a user
 * by mobile number, often seeds or changes the server's store inside a block synchronized on it,
 * then opens fragments on the main BigFragment, taps views and waits on conditions before checking
 * views or the store. The store's product list is shared by all tests, so a test that adds a
 * product takes it out again in a finally block. goFragment's one-page-a-second limit is static,
 * so tests whose taps open pages wait it out with aSecond. Within a test the calls go server,
 * login, main screen, then pages.
 */
package com.dorvidor.sinzar.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvidor.lang.LangManager;
import com.dorvidor.server.AccountApi;
import com.dorvidor.server.Json;
import com.dorvidor.server.Server;
import com.dorvidor.server.ShopApi;
import com.dorvidor.server.Store;
import com.dorvidor.sinzar.AppStart;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.fragment.AddAddressFragment;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.ExpressFragment;
import com.dorvidor.sinzar.fragment.OrderFragment;
import com.dorvidor.sinzar.fragment.PayFragment;
import com.dorvidor.sinzar.fragment.PreOrderFragment;
import com.dorvidor.sinzar.fragment.ShopDetailFragment;
import com.dorvidor.sinzar.fragment.ShopFragment;
import com.dorvidor.sinzar.fragment.ShopOrderFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The shop home lists the server's products; a spec picked in the sheet; a shipped order's tracking, then its receipt; a done order bought again. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Test
    public void shopHomeListsTheProducts() throws Exception {
        Server server = AccountApp.server();
        AccountApp.login("13900000021");
        BigFragment big = AccountApp.main();
        RecyclerView rows = products(big);
        // Two rows is the size of the server's product list when no test has added a product; the
        // assertion then ties the row count to the store itself.
        AccountApp.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals(server.store().arr("products").size(), rows.getAdapter().getItemCount());
    }

    /** The shop's page opened from the main screen: its product list. */
    private static RecyclerView products(BigFragment big) {
        // ShopFragment is a child fragment of the opened page and appears later, so both it and
        // its view must exist before mRec is read from that view.
        OrderFragment shop = AccountApp.open(big, new OrderFragment());
        AccountApp.await(() -> shop.findChildFragment(ShopFragment.class) != null
                && shop.findChildFragment(ShopFragment.class).getView() != null);
        return shop.findChildFragment(ShopFragment.class).getView().findViewById(R.id.mRec);
    }

    /** Taps the first row's button in the orders tab, where the page shows it. */
    private static void tap(RecyclerView rows, int id) {
        // findViewHolderForAdapterPosition gives null until row 0 has been laid out and bound, so
        // the tap waits for that first.
        AccountApp.await(() -> rows.findViewHolderForAdapterPosition(0) != null);
        AppStart.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(id));
    }

    @Test
    public void shippedOrderShowsItsTrackingAndIsReceived() throws Exception {
        Server server = AccountApp.server();
        long userId = AccountApp.login("13900000022").id;
        Store st = server.store();
        long orderId;
        // Taking the next id and adding the row happen in one block synchronized on the store, so
        // the server's own handlers see both steps together.
        synchronized (st) {
            // a paid order of the first product, as the order check leaves it
            JsonObject p = st.arr("products").get(0).getAsJsonObject();
            orderId = st.nextId(st.arr("shop_orders"));
            st.arr("shop_orders").add(Json.obj("id", orderId, "user_id", userId, "product_id", p.get("id").getAsLong(),
                    "status", 1, "store", "", "total_amount", "9.90", "name", Json.str(p, "name", ""), "guige", "",
                    "count", 1, "cover", "", "last_update", "2026-12-13 10:00:00"));
        }
        // The carrier name and tracking number given here are the two strings read back on the
        // tracking page below.
        ShopApi.ship(server, orderId, "SF Express", "SF1001");
        BigFragment big = AccountApp.main();
        OrderFragment shop = AccountApp.open(big, new OrderFragment());
        // The order button switches the shop page to its orders tab, whose child fragment holds
        // the list.
        AppStart.tap(shop.getView().findViewById(R.id.orderBtn));
        AccountApp.await(() -> shop.findChildFragment(ShopOrderFragment.class) != null
                && shop.findChildFragment(ShopOrderFragment.class).getView() != null);
        RecyclerView rows = shop.findChildFragment(ShopOrderFragment.class).getView().findViewById(R.id.recyclerview);
        // The user is new, so the seeded order is the only row.
        AccountApp.await(() -> rows.getAdapter().getItemCount() == 1);

        // The row's data box opens the tracking page; the wait includes a non-empty number field
        // because the tracking arrives after the page is shown.
        tap(rows, R.id.dataBox);
        AccountApp.await(() -> big.getTopFragment() instanceof ExpressFragment && AccountApp.topView(big) != null
                && ((TextView) AccountApp.topView(big).findViewById(R.id.nuTv)).length() > 0);
        View express = AccountApp.topView(big);
        assertEquals("SF1001", ((TextView) express.findViewById(R.id.nuTv)).getText().toString());
        assertEquals("SF Express", ((TextView) express.findViewById(R.id.comNameTv)).getText().toString());

        // The back arrow returns to the shop page, and rows is used again only once that page is
        // on top.
        AppStart.tap(express.findViewById(R.id.left_img));
        AccountApp.await(() -> big.getTopFragment() == shop);
        // On a shipped row the buy button confirms receipt, which moves the order to status 3
        // (done) in the store.
        tap(rows, R.id.buyBtn);
        // The default of -1 keeps a missing order or missing status from ever matching 3.
        AccountApp.await(() -> Json.num(st.findById(st.arr("shop_orders"), orderId), "status", -1) == 3);
        assertEquals(3, Json.num(st.findById(st.arr("shop_orders"), orderId), "status", -1));
    }

    // a parcel the receiver refused (kuaidi100 status 14, a code two stages name) is one row of the tracking
    @Test
    public void refusedParcelIsOneRowOfItsTracking() throws Exception {
        Server server = AccountApp.server();
        long userId = AccountApp.login("13900000025").id;
        Store st = server.store();
        long orderId;
        synchronized (st) {
            JsonObject p = st.arr("products").get(0).getAsJsonObject();
            orderId = st.nextId(st.arr("shop_orders"));
            st.arr("shop_orders").add(Json.obj("id", orderId, "user_id", userId, "product_id", p.get("id").getAsLong(),
                    "status", 1, "store", "", "total_amount", "9.90", "name", Json.str(p, "name", ""), "guige", "",
                    "count", 1, "cover", "", "last_update", "2026-12-13 10:00:00"));
        }
        ShopApi.ship(server, orderId, "SF Express", "SF1002");
        // ship has given the order an events array; a refused event, code 14, is appended to it.
        synchronized (st) {
            st.findById(st.arr("shop_orders"), orderId).getAsJsonArray("events").add(Json.obj("statusCode", 14,
                    "context", "Refused by the receiver", "ftime", "2026-12-14 10:00:00", "time", "2026-12-14 10:00:00"));
        }
        // The tracking page is opened directly with the order id as a string argument, with no tap
        // from the orders list.
        ExpressFragment express = new ExpressFragment();
        Bundle args = new Bundle();
        args.putString("id", String.valueOf(orderId));
        express.setArguments(args);
        AccountApp.open(AccountApp.main(), express);
        ViewGroup box = express.getView().findViewById(R.id.contentBox);
        AccountApp.await(() -> box.getChildCount() > 0);
        ArrayList<View> refused = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given string, so exactly one
        // match means the refusal is shown once even though two stages name its code.
        box.findViewsWithText(refused, "Refused by the receiver", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, refused.size());
    }

    /**
     * goFragment opens at most one page a second by the wall clock (BaseFragment.isFastClick keeps the last
     * time in a static): a user's next tap comes after that second.
     */
    private static void aSecond() {
        // For example, a clock at 5000 ms sets later to 6000, and the wait ends at the first check
        // after 6000.
        long later = System.currentTimeMillis() + 1000;
        AccountApp.await(() -> System.currentTimeMillis() > later);
    }

    @Test
    public void secondSpecPickedInTheSheetIsTheOneOrdered() throws Exception {
        AccountApp.server();
        AccountApp.login("13900000023");
        BigFragment big = AccountApp.main();
        RecyclerView rows = products(big);
        AccountApp.await(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // The wait comes before the first page-opening tap so a page opened by the previous steps
        // within the last second cannot swallow it.
        aSecond();
        AppStart.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        // the spec sheet is made with the product's detail, which names the page
        AccountApp.await(() -> big.getTopFragment() instanceof ShopDetailFragment && AccountApp.topView(big) != null
                && ((TextView) AccountApp.topView(big).findViewById(R.id.titleTv)).length() > 0);
        View detail = AccountApp.topView(big);
        AppStart.tap(detail.findViewById(R.id.buyBtn));
        // The buy button on the detail page opens the spec sheet as a dialog, and its views are
        // reached through the window's decor view.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ViewGroup specs = sheet.findViewById(R.id.itemBox);
        // The first product in the server's data has two specs, one child each in the sheet's item
        // box.
        assertEquals(2, specs.getChildCount());
        AppStart.tap(specs.getChildAt(1));
        // The detail page opened less than a second before, so the sheet's buy tap must wait out
        // the same limit.
        aSecond();
        AppStart.tap(sheet.findViewById(R.id.buyBtn));
        AccountApp.await(() -> big.getTopFragment() instanceof PreOrderFragment && AccountApp.topView(big) != null
                && ((TextView) AccountApp.topView(big).findViewById(R.id.shopNameTv)).length() > 0);
        // The spec picked in the sheet reaches the pre-order page as its guigeid argument, a
        // string.
        assertEquals("12", ((PreOrderFragment) big.getTopFragment()).getArguments().getString("guigeid"));
        assertEquals("Sinzar TV box Pro", ((TextView) AccountApp.topView(big).findViewById(R.id.shopNameTv)).getText().toString());
    }

    /** A product the shop no longer has loads no detail; a tap on its buy button leaves the page open. */
    @Test
    public void buyOnAProductWhoseDetailFailedKeepsThePage() throws Exception {
        AccountApp.server();
        AccountApp.login("13900000026");
        BigFragment big = AccountApp.main();
        ShopDetailFragment detail = new ShopDetailFragment();
        Bundle args = new Bundle();
        // No product in the store has this id, so the detail request gets a "no such product"
        // answer.
        args.putString("id", "999999");
        detail.setArguments(args);
        View page = AccountApp.open(big, detail).getView();
        // the page's loading ends with the server's answer (no such product)
        AccountApp.await(() -> AccountApp.requested("GET /api/ShoppingController/getDetail")
                && !ShadowDialog.getLatestDialog().isShowing());
        AppStart.tap(page.findViewById(R.id.buyBtn));
        AccountApp.await(() -> true);
        // The detail page is still the top fragment, so the buy tap opened no other page.
        assertEquals(detail, big.getTopFragment());
    }

    /** Buy again hands on only the product; the pre-order page takes the spec preOrder answers with. */
    @Test
    public void doneOrderIsBoughtAgainFromItsTab() throws Exception {
        Server server = AccountApp.server();
        long userId = AccountApp.login("13900000024").id;
        Store st = server.store();
        JsonObject p = st.arr("products").get(0).getAsJsonObject();
        // The seeded orders name no spec, so the spec the pay page receives must come from
        // preOrder's answer, the product's first spec.
        long spec = p.getAsJsonArray("guige_list").get(0).getAsJsonObject().get("id").getAsLong();
        synchronized (st) {
            // a done order and an unpaid one of the product, and the user's address
            for (int status : new int[]{3, 0}) {
                st.arr("shop_orders").add(Json.obj("id", st.nextId(st.arr("shop_orders")), "user_id", userId,
                        "product_id", p.get("id").getAsLong(), "status", status, "store", "", "total_amount", "299.00",
                        "name", Json.str(p, "name", ""), "guige", "", "count", 1, "cover", "", "last_update", "2026-12-13 10:00:00"));
            }
            st.arr("addresses").add(Json.obj("id", st.nextId(st.arr("addresses")), "user_id", userId, "name", "Aliye",
                    "mobile", "13900000024", "address_str", "Urumqi", "address_detail", "Renmin Road 1", "is_default", 1));
        }
        BigFragment big = AccountApp.main();
        OrderFragment shop = AccountApp.open(big, new OrderFragment());
        AppStart.tap(shop.getView().findViewById(R.id.orderBtn));
        AccountApp.await(() -> shop.findChildFragment(ShopOrderFragment.class) != null
                && shop.findChildFragment(ShopOrderFragment.class).getView() != null);
        View orders = shop.findChildFragment(ShopOrderFragment.class).getView();
        RecyclerView rows = orders.findViewById(R.id.recyclerview);
        // Both seeded orders show in the default all tab before the done tab is picked.
        AccountApp.await(() -> rows.getAdapter().getItemCount() == 2);
        // the done tab (all, unpaid, shipped, done, refunded)
        AppStart.tap(((ViewGroup) orders.findViewById(R.id.tabBox)).getChildAt(3));
        AccountApp.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());

        tap(rows, R.id.tryBuyBtn);
        AccountApp.await(() -> big.getTopFragment() instanceof PreOrderFragment && AccountApp.topView(big) != null
                && ((TextView) AccountApp.topView(big).findViewById(R.id.shopNumTv)).length() > 0);
        // the order goes to the user's address, marked as the default one as in the address book
        TextView isDefault = AccountApp.topView(big).findViewById(R.id.userIsDefTv);
        // The default-address label is checked only once it is shown, which comes after the
        // address loads.
        AccountApp.await(isDefault::isShown);
        assertEquals(LangManager.getString(R.string.lb_default_address), isDefault.getText().toString());
        AppStart.tap(AccountApp.topView(big).findViewById(R.id.buyBtn));
        AccountApp.await(() -> big.getTopFragment() instanceof PayFragment && AccountApp.topView(big) != null);
        // The pay page takes the spec id as an int argument, compared with the long from the
        // store.
        assertEquals(spec, ((PayFragment) big.getTopFragment()).getArguments().getInt("guige_id"));
        // The store's size is taken before the pay tap, so the new order's index is before.
        int before = st.arr("shop_orders").size();
        AppStart.tap(AccountApp.topView(big).findViewById(R.id.buyBtn));
        AccountApp.await(() -> st.arr("shop_orders").size() > before);
        JsonObject made = st.arr("shop_orders").get(before).getAsJsonObject();
        assertEquals(spec, Json.num(made, "guige_id", -1));
        // A newly made order starts unpaid, status 0.
        assertEquals(0, Json.num(made, "status", -1));
    }

    /** Buy again on a product without specs (preOrder answers none): the buy button opens the pay page with spec 0. */
    @Test
    public void productWithoutSpecIsBoughtAgain() throws Exception {
        Server server = AccountApp.server();
        long userId = AccountApp.login("13900000027").id;
        Store st = server.store();
        JsonObject card;
        synchronized (st) {
            // An empty guige_list gives preOrder no spec to answer with.
            card = Json.obj("id", st.nextId(st.arr("products")), "name", "Gift card", "price", "99.00", "freight", "0.00",
                    "guige_list", new JsonArray());
            st.arr("products").add(card);
            st.arr("addresses").add(Json.obj("id", st.nextId(st.arr("addresses")), "user_id", userId, "name", "Aliye",
                    "mobile", "13900000027", "address_str", "Urumqi", "address_detail", "Renmin Road 1", "is_default", 1));
        }
        // Whatever the outcome, the finally block removes the card so the other tests see the list
        // back at two products.
        try {
            // buy again hands on only the product
            PreOrderFragment pre = new PreOrderFragment();
            Bundle args = new Bundle();
            args.putString("id", card.get("id").getAsString());
            pre.setArguments(args);
            BigFragment big = AccountApp.main();
            View page = AccountApp.open(big, pre).getView();
            // The expected name carries a trailing space, as the page writes the product name into
            // this field.
            AccountApp.await(() -> page.findViewById(R.id.addressBox).isShown()
                    && "Gift card ".contentEquals(((TextView) page.findViewById(R.id.shopNameTv)).getText()));
            AppStart.tap(page.findViewById(R.id.buyBtn));
            AccountApp.await(() -> big.getTopFragment() instanceof PayFragment && AccountApp.topView(big) != null);
            // The default of -1 makes a missing guige_id fail the check instead of reading as 0.
            assertEquals(0, ((PayFragment) big.getTopFragment()).getArguments().getInt("guige_id", -1));
        } finally {
            // the other tests' shop lists the server's two products
            synchronized (st) {
                st.arr("products").remove(card);
            }
        }
    }

    /** The quantity picked on the pre-order page stays once a new address reloads the order. */
    @Test
    public void pickedCountStaysAfterANewAddress() throws Exception {
        Server server = AccountApp.server();
        AccountApp.login("13900000025");
        JsonObject p = server.store().arr("products").get(0).getAsJsonObject();
        PreOrderFragment pre = new PreOrderFragment();
        Bundle args = new Bundle();
        args.putString("id", p.get("id").getAsString());
        args.putString("guigeid", p.getAsJsonArray("guige_list").get(0).getAsJsonObject().get("id").getAsString());
        // The page starts at count 1, which the first wait confirms before the count is raised.
        args.putString("count", "1");
        pre.setArguments(args);
        BigFragment big = AccountApp.main();
        View page = AccountApp.open(big, pre).getView();
        TextView num = page.findViewById(R.id.shopNumTv);
        // The add-address button shows because this user has no address yet.
        AccountApp.await(() -> "1".contentEquals(num.getText()) && page.findViewById(R.id.addAdressBtn).isShown());
        // The plus button raises the count to 2, and the wait below confirms the page has shown
        // it.
        AppStart.tap(page.findViewById(R.id.addShopBtn));
        AccountApp.await(() -> "2".contentEquals(num.getText()));
        AppStart.tap(page.findViewById(R.id.addAdressBtn));
        AccountApp.await(() -> big.getTopFragment() instanceof AddAddressFragment);
        View add = AccountApp.topView(big);
        ((EditText) add.findViewById(R.id.nameEdt)).setText("Aliye");
        ((EditText) add.findViewById(R.id.mobileEdt)).setText("13900000025");
        ((TextView) add.findViewById(R.id.cityTv)).setText("Urumqi");
        ((EditText) add.findViewById(R.id.detailEdt)).setText("Renmin Road 3");
        TextView subtotal = page.findViewById(R.id.shopPriceTv1);
        // The subtotal is read while the count is 2, before the new address makes the page reload
        // the order.
        String twoOf = subtotal.getText().toString();
        AppStart.tap(add.findViewById(R.id.saveBtn));
        // the reloaded order names the new address and is priced again for the count picked
        AccountApp.await(() -> big.getTopFragment() == pre && page.findViewById(R.id.addressBox).isShown()
                && twoOf.contentEquals(subtotal.getText()));
        assertEquals("2", num.getText().toString());
        assertEquals(twoOf, subtotal.getText().toString());
    }
}
