/*
 * Shows an order-confirmation screen for one product. On view creation it reads the product id,
 * optional spec id and count from the arguments, fetches the pre-order data, and fills in the
 * address, spec, product and price views. Quantity changes go to a price-calculation request whose
 * answer sets the count, freight and totals shown, with every amount laid out by setPrice. Adding
 * or picking an address, the service page and payment open other fragments, and onFragmentResult
 * reloads, replaces the shown address or closes with a result when they come back. The fields
 * pageId, guige_id, count, price, freight, totalPrice and address_id carry state between the two
 * requests, the clicks and those results.
 */
package com.dorvidor.sinzar.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class PreOrderFragment extends BaseFragment {

    /**
     * Product id from the arguments, sent in both requests and parsed as an int when paying, so it
     * must be numeric by then.
     */
    private String pageId;
    /**
     * Spec id; empty means none was passed, and it is then filled from the pre-order answer. It is
     * sent as-is, so an empty value gives an empty guige_id parameter.
     */
    private String guige_id;

    @ViewInject(R.id.userNameTv)
    private TextView userNameTv;
    @ViewInject(R.id.userPhoneTv)
    private TextView userPhoneTv;
    @ViewInject(R.id.userAddressStrTv)
    private TextView userAddressStrTv;
    @ViewInject(R.id.userAddressDetailTv)
    private TextView userAddressDetailTv;
    @ViewInject(R.id.userIsDefTv)
    private View userIsDefTv;

    @ViewInject(R.id.addressBox)
    private View addressBox;
    @ViewInject(R.id.addAdressBtn)
    private View addAdressBtn;

    @ViewInject(R.id.coverImg)
    private ImageView coverImg;
    @ViewInject(R.id.shopNameTv)
    private TextView shopNameTv;
    @ViewInject(R.id.taocanTv)
    private TextView taocanTv;

    @ViewInject(R.id.shopPriceTv)
    private TextView shopPriceTv;
    @ViewInject(R.id.orgPriceTv)
    private TextView orgPriceTv;
    @ViewInject(R.id.shopPriceTv1)
    private TextView shopPriceTv1;
    @ViewInject(R.id.kuadiPriceTv)
    private TextView kuadiPriceTv;

    @ViewInject(R.id.ensureTv)
    private TextView ensureTv;
    @ViewInject(R.id.shopNumTv)
    private TextView shopNumTv;

    @ViewInject(R.id.priceTv)
    private TextView priceTv;

    @ViewInject(R.id.priceTv1)
    private TextView priceTv1;

    private String cover;
    private String name;


    private String service_and_pack;
    private YesNoDialog addressDialog;
    /**
     * -1 means no address is chosen; the buy button checks this before going to payment.
     */
    private int address_id = -1;
    /**
     * Unit price string, set only when the pre-order answer contains a product, and multiplied by
     * the quantity in getShopCount.
     */
    private String price;
    /**
     * Quantity as a string, updated only after a price calculation succeeds.
     */
    private String count = "1";
    private String freight;
    /**
     * First the local sum of unit price and freight, then replaced by the server's total_amount.
     */
    private float totalPrice = 0.00f;

    @Override
    protected int getLayoutId() {
        return R.layout.pre_order_fragment;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View v) {
        pageId = getArguments().getString("id");
        // Defaults to empty rather than null so the isEmpty checks later can run and the server's
        // spec can be taken.
        guige_id = getArguments().getString("guigeid","");
        count = getArguments().getString("count","1");
        // The loading indicator stays up until either callback of the request stops it.
        startLoading();
        requestHttp();
    }

    private void requestHttp() {
        getRequest("/api/ShoppingUserController/preOrder?product_id=" + pageId + "&guige_id=" + guige_id, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo response) {
                stopLoading();
                MyLogger.printJson(response.data.toString());
                // Only code 1 updates the screen; any other code leaves the views untouched, with
                // loading already stopped.
                if (response.code == 1) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(response.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A data payload that fails to parse leaves object null and ends the callback
                    // here.
                    if (object == null) return;
                    service_and_pack = object.optString("service_and_pack");
                    JSONObject address = object.optJSONObject("address");
                    // With no address in the answer the add button is shown instead, and
                    // address_id keeps its earlier value (-1 at first).
                    if (address != null) {
                        addressBox.setVisibility(View.VISIBLE);
                        addAdressBtn.setVisibility(View.GONE);
                        // optInt yields 0 when the key is missing.
                        address_id = address.optInt("address_id");
                        String name = address.optString("name");
                        String mobile = address.optString("mobile");
                        String address_str = address.optString("address_str");
                        String address_detail = address.optString("address_detail");
                        int is_default = address.optInt("is_default");
                        userNameTv.setText(name);
                        userPhoneTv.setText(mobile);
                        userAddressStrTv.setText(address_str);
                        userAddressDetailTv.setText(address_detail);
                        userIsDefTv.setVisibility(is_default == 1 ? View.VISIBLE : View.GONE);
                    } else {
                        addressBox.setVisibility(View.GONE);
                        addAdressBtn.setVisibility(View.VISIBLE);
                    }
                    JSONObject guige = object.optJSONObject("guige");
                    if (guige != null){
                        String name_extra = guige.optString("name_extra");
                        taocanTv.setText(name_extra);
                        // The server's spec id is kept only when none was passed, so later price
                        // requests and payment use the same spec.
                        if (guige_id.isEmpty()) {
                            guige_id = guige.optString("id");
                        }
                    }
                    JSONObject product = object.optJSONObject("product");
                    if (product != null) {
                        price = product.optString("price");
                        String marketPrice = product.optString("original_price");
                        freight = product.optString("freight");
                        name = product.optString("name");
                        cover = product.optString("thumb_clear");
                        String ensure = product.optString("ensure");
                        String guigeStr = product.optString("guige");
                        shopNameTv.setText(name+" "+guigeStr);
                        setPrice("￥" + price, shopPriceTv1,14);
                        setPrice("￥" + freight, kuadiPriceTv,14);
                        // The strike-through flag is OR'ed in so the paint's other flags stay set.
                        orgPriceTv.getPaint().setFlags(orgPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        setPrice("￥" + marketPrice, orgPriceTv,6);
                        setPrice("￥" + price, shopPriceTv,10);
                        // Both strings must be numeric; optString gives an empty string for a
                        // missing key, which Float.parseFloat rejects.
                        float priceDouble = Float.parseFloat(price);
                        float freightDouble = Float.parseFloat(freight);
                        // For example price 99.5 and freight 10 give 109.5, shown as ¥109.50 by
                        // calculatePrice.
                        totalPrice = priceDouble + freightDouble;
                        calculatePrice();
                        ensureTv.setText(ensure);
                        GlideUtils.load(coverImg,cover);
                        // The current count (initially from the arguments, default "1") is priced right away,
                        // so the totals on screen end up being the server's and not the local sum.
                        getShopCount(Integer.parseInt(count));
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                stopLoading();
            }
        });
    }

    /**
     * Formats totalPrice with two decimals, so 109.5 becomes "109.50", and writes it to both total
     * views; freight is shown as the raw string.
     */
    private void calculatePrice() {
        DecimalFormat df = new DecimalFormat("0.00");
        String priceTotal = df.format(totalPrice);
        setPrice("￥"+freight, kuadiPriceTv,14);
        setPrice("￥"+priceTotal, priceTv,14);
        setPrice("￥"+priceTotal, priceTv1,14);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK. Code 132 comes back from adding an address and
        // reloads everything, 133 from the address list, and 6666 from payment, which passes a
        // result on and closes this screen.
        if (resultCode == -1) {
            if (requestCode == 132) {
                requestHttp();
            } else if (requestCode == 133) {
                // An address_id of -1 from the list means none is selected, so the add button is
                // shown again.
                address_id = data.getInt("address_id");
                if (address_id == -1) {
                    addressBox.setVisibility(View.GONE);
                    addAdressBtn.setVisibility(View.VISIBLE);
                    return;
                }
                String name = data.getString("name");
                String mobile = data.getString("mobile");
                String address_str = data.getString("address_str");
                String address_detail = data.getString("address_detail");
                int is_default = data.getInt("is_default");
                userNameTv.setText(name);
                userPhoneTv.setText(mobile);
                userAddressStrTv.setText(address_str);
                userAddressDetailTv.setText(address_detail);
                userIsDefTv.setVisibility(is_default == 1 ? View.VISIBLE : View.GONE);
            } else if (requestCode == 6666) {
                setFragmentResult(-1,new Bundle());
                pop();
            }
        }
    }

    // Sizes the currency sign and the decimal part separately from the integer part
    private void setPrice(String price, TextView mAmount,int dp) {
        // Clearing first stops append from adding a second price after the old text.
        mAmount.setText("");
        // With a dot, the currency sign and the digits after the dot get an absolute size of dp
        // converted to pixels, while the integer part keeps the view's own size. For "¥12.50" the
        // spans cover [0,1) and [4,6). Without a dot the text is shown with no sizing at all.
        if (price.contains(".")){
            int textSize = DensityUtil.dip2px(dp);
            SpannableString spannableString=new SpannableString(price);
            spannableString.setSpan(new AbsoluteSizeSpan(textSize),0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(textSize),price.indexOf(".")+1,price.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mAmount.append(spannableString);
        }else {
            mAmount.setText(price);
        }
    }



    @Event({R.id.addAdressBtn, R.id.addShopBtn, R.id.addressBox, R.id.fuwuBtn, R.id.minusShopBtn, R.id.buyBtn})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.addAdressBtn:
                goFragmentResult(this, new AddAddressFragment(), 132);
                break;
            case R.id.addShopBtn:
                // The next count is taken from the displayed number, and the display changes only
                // after the server answers.
                getShopCount(Integer.parseInt(shopNumTv.getText().toString().trim()) + 1);
                break;
            case R.id.addressBox:
                goFragmentResult(this, new AddressListFragment(), 133);
                break;
            case R.id.fuwuBtn:
                Bundle bundle = new Bundle();
                bundle.putString("type", "adv");
                bundle.putString("url", service_and_pack);
                goFragment(this, new UpdateWebFragment(), bundle);
                break;
            case R.id.minusShopBtn:
                int count = Integer.parseInt(shopNumTv.getText().toString().trim());
                count--;
                // Going from 1 to 0 is blocked here, so the quantity never drops below 1.
                if (count < 1) {
                    return;
                }
                getShopCount(count);
                break;
            case R.id.buyBtn:
                // With no address a dialog offers to add one; the dialog is created once and its
                // listener is set again on each click.
                if (address_id == -1) {
                    if (addressDialog == null) {
                        addressDialog = new YesNoDialog(_mActivity, "goAddAddress", false);
                    }
                    addressDialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
                        @Override
                        public void leftClick() {
                            addressDialog.dismiss();
                        }

                        @Override
                        public void rightClick() {
                            addressDialog.dismiss();
                            goFragmentResult(PreOrderFragment.this, new AddAddressFragment(), 132);
                        }
                    });
                    addressDialog.show();
                    return;
                }
                bundle = new Bundle();
                bundle.putInt("id", Integer.parseInt(pageId));
                // A product without a spec (none passed, none in the answer) is ordered with spec 0.
                bundle.putInt("guige_id", guige_id.isEmpty() ? 0 : Integer.parseInt(guige_id));
                bundle.putInt("address_id", address_id);
                // The text of the total view is passed as shown, currency sign included, for
                // example "¥109.50".
                bundle.putString("price", priceTv1.getText().toString().trim());
                bundle.putString("img", cover);
                bundle.putString("count", shopNumTv.getText().toString().trim());
                bundle.putString("title", name);
                // Payment's result comes back with code 6666 and closes this screen through
                // onFragmentResult.
                goFragmentResult(this, new PayFragment(), bundle, 6666);
                break;
        }
    }

    private void getShopCount(int count) {
        startLoading();
        // The requested count is only stored once the answer arrives, so a failed request leaves
        // the previous quantity in place.
        getRequest("/api/ShoppingController/calcPrice?product_id=" + pageId + "&count=" + count+"&guige_id="+guige_id, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo response) {
                stopLoading();
                MyLogger.printJson(response.data.toString());
                if (response.code == 1) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(response.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (object == null) return;
                    shopNumTv.setText(String.valueOf(count));
                    PreOrderFragment.this.count = String.valueOf(count);
                    // total_amount must be a numeric string, since an empty or missing value makes
                    // Float.parseFloat throw.
                    totalPrice = Float.parseFloat(object.optString("total_amount"));
                    freight = object.optString("freight");
                    // The item subtotal is worked out locally: unit price 12.5 times 3 gives 37.5,
                    // shown as ¥37.50.
                    float priceSum = Float.parseFloat(price) * count;
                    DecimalFormat df = new DecimalFormat("0.00");
                    String priceTotal = df.format(priceSum);
                    setPrice("￥"+priceTotal, shopPriceTv1,14);
                    calculatePrice();
                }
            }

            @Override
            public void onError(Throwable ex) {
                stopLoading();
            }
        });
    }


    @Override
    public void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible the status and navigation bars are set to white
        // with dark icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fullScreen(false)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }
}
