/*
 * Collects the purchase details passed in its arguments and lets the user pick one of three
 * payment options. It then asks the server either to create an order or to pay an existing one.
 * The server's reply goes to WeChat Pay, Alipay or a WeChat mini program. The field payStatus, set
 * by selectTab, decides the pay_type sent, which reply branch runs, and what checkOrder sends.
 * payId holds the trade number from the reply until the payment result arrives, either from the
 * Alipay handler or from the WeChat callback call. After a successful check, PaySuccessFragment
 * opens, and its result makes this fragment return -1 and pop.
 */
package com.dorvidor.sinzar.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.alipay.PayResult;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.PayModle;
import com.dorvidor.sinzar.bean.WeiXin;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.ShareUtils;
import com.dorvidor.sinzar.wxapi.WXPayEntryActivity;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Registers itself through WXPayEntryActivity.wechatPay(this) before each WeChat app payment, so
 * that call receives the payment response.
 */
public class PayFragment extends BaseFragment implements WXPayEntryActivity.Pay {

    @ViewInject(R.id.priceTv)
    private TextView priceTv;


    /**
     * Amount text shown in priceTv; it must not be null, since setPrice calls contains on it.
     */
    private String price = "";

    /**
     * Selected option: 1 for the wxPayBtn path, 2 for Alipay, 3 for the pengyouPayBtn mini-program
     * path. It starts at 1, matching selectTab(1) in initView.
     */
    private int payStatus = 1;
    @ViewInject(R.id.wxPayImg)
    private ImageView wxPayImg;
    @ViewInject(R.id.pengyouPayImg)
    private ImageView pengyouPayImg;
    @ViewInject(R.id.aliPayImg)
    private ImageView aliPayImg;
    private int id;
    private int guige_id;
    private int address_id;
    /**
     * -1 means no existing order, so buyBtn calls makeOrder with product, spec and address ids;
     * any other value calls payOrder.
     */
    private int order_id = -1;
    private String count = "1";
    /**
     * out_trade_no of the payment in progress; checkOrder sends it, and a failed payment resets it
     * to "".
     */
    private String payId;

    /**
     * img and title are shown by the mini program and passed on to PaySuccessFragment.
     */
    private String img;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.pay_fragment;
    }

    @Override
    protected void initView(View view) {
        // Arguments are dereferenced without a null check, so the caller must always pass a
        // bundle.
        price = getArguments().getString("price");
        img = getArguments().getString("img");
        title = getArguments().getString("title");
        count = getArguments().getString("count");
        // Without "order_id" the default -1 selects the new-order path, and only then are the
        // three ids read.
        order_id = getArguments().getInt("order_id", -1);
        if (order_id == -1) {
            id = getArguments().getInt("id");
            guige_id = getArguments().getInt("guige_id");
            address_id = getArguments().getInt("address_id");
        }
        setPrice(price, priceTv, 20);
        selectTab(1);
    }

    @Override
    protected void initData() {

    }

    /**
     * Applies an absolute size, converted from dp, to the first character and to the digits after
     * the point. For "12.50", index 0 ("1") and indexes 3 to 5 ("50") get the span, while "2."
     * keeps the view's size. Text without a point is set as-is.
     */
    private void setPrice(String price, TextView priceTv, int px) {
        // Cleared first because append adds to whatever text the view already holds.
        priceTv.setText("");
        if (price.contains(".")) {
            int price_size = DensityUtil.dip2px(px);
            SpannableString spannableString = new SpannableString(price);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(price_size);// px
            spannableString.setSpan(new AbsoluteSizeSpan(price_size), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(ass, price.indexOf(".") + 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceTv.append(spannableString);
        } else {
            priceTv.setText(price);
        }
    }


    @Event({R.id.buyBtn, R.id.wxPayBtn, R.id.pengyouPayBtn, R.id.aliPayBtn})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.wxPayBtn:
                selectTab(1);
                break;
            case R.id.pengyouPayBtn:
                selectTab(3);
                break;
            case R.id.aliPayBtn:
                selectTab(2);
                break;
            case R.id.buyBtn:
                // The loading view stays up until onSuccess or onError stops it.
                startLoading();
                HashMap<String, Object> map = new HashMap<>();
                String url;
                if (order_id == -1) {
                    url = "/api/ShoppingUserController/makeOrder";
                    map.put("product_id", id);
                    map.put("guige_id", guige_id);
                    map.put("address_id", address_id);
                    map.put("count", count);
                } else {
                    url = "/api/ShoppingUserController/payOrder";
                    map.put("order_id", order_id);
                }
                // For option 3 no pay_type is put in the request.
                if (payStatus != 3) {
                    map.put("pay_type", payStatus);
                }
                Log.d("zuli", "address_id: " + address_id);
                postRequest(url, map, new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo pojo) {
                        stopLoading();
                        // Only code 1 is handled as success; any other code shows a toast with the
                        // code and msg.
                        if (pojo.code == 1) {
                            try {
                                // The data object is stringified and reparsed; a JSONException is
                                // only printed, and loading has already stopped.
                                JSONObject jsonObject = new JSONObject(pojo.data.toString());
                                if (payStatus == 1) {
                                    // Returns before registering the callback, so no WeChat
                                    // request is sent without the app installed.
                                    if (!App.getInstance().api.isWXAppInstalled()) { // 检查是否安装微信
                                        App.getInstance().showNotInstallWechat(_mActivity);
                                        return;
                                    }
                                    // Registration must come before sendReq so the response
                                    // reaches call on this fragment.
                                    WXPayEntryActivity.wechatPay(PayFragment.this);
                                    PayModle module = com.dorvidor.sinzartv.utils.GsonUtils.parseJsonWithGson(jsonObject.toString(), PayModle.class);
                                    PayReq req = new PayReq();
                                    // Kept for checkOrder after the WeChat response reports
                                    // success.
                                    payId = module.out_trade_no;
                                    req.appId = module.appid;
                                    req.partnerId = module.partnerid;
                                    req.prepayId = module.prepayid;
                                    req.nonceStr = module.noncestr;
                                    req.packageValue = "Sign=WXPay";
                                    req.timeStamp = String.valueOf(module.timestamp);
                                    req.sign = module.sign;
                                    App.getInstance().api.sendReq(req);
                                } else if (payStatus == 2) {
                                    // optString yields "" when a key is absent, so a missing order
                                    // string is still passed to aliPay.
                                    payId = jsonObject.optString("out_trade_no");
                                    String order = jsonObject.optString("order");
                                    aliPay(order);
                                } else if (payStatus == 3) {
                                    if (!App.getInstance().api.isWXAppInstalled()) { // 检查是否安装微信
                                        App.getInstance().showNotInstallWechat(_mActivity);
                                        return;
                                    }
                                    // This local order_id shadows the field. When non-empty, it is
                                    // appended as a query, so mini_path "pages/pay" and "88"
                                    // become "pages/pay?order_id=88". This branch sets no payId
                                    // and starts no check.
                                    String order_id = jsonObject.optString("order_id", "");
                                    String mini_path = jsonObject.optString("mini_path");
                                    if (!order_id.isEmpty()) {
                                        mini_path = mini_path + "?order_id=" + order_id;
                                    }
                                    Log.w("miniPay==", "onSuccess: " + mini_path);
                                    ShareUtils.miniPay(_mActivity, img, title, mini_path);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Toast.makeText(_mActivity, "支付失败：code=" + pojo.code + "  msg:" + pojo.msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Errors only hide the loading view; nothing is shown to the user.
                        stopLoading();
                    }
                });
                break;
        }
    }


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map is sent
     * to mPayHandler with what=1, and the handler processes it on the thread whose looper it was
     * created with.
     */
    private void aliPay(String data) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // Stored in a field so the handler can call dismissLoading after the result
                // arrives.
                alipayTask = new PayTask(_mActivity);
                Map<String, String> result = alipayTask.payV2(data, false);
                MyLogger.printStr(result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mPayHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private PayTask alipayTask;
    /**
     * Handles only what=1 messages, which carry the Alipay result map.
     */
    private Handler mPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                try {
                    // Any exception from dismissLoading is swallowed, so result handling
                    // continues.
                    alipayTask.dismissLoading();
                } catch (Exception e) {
                }
                MyLogger.printStr("alipay-result=" + payResult.getResult());
                String status = payResult.getResultStatus();
                // Status "9000" triggers the server check; every other status clears payId and
                // only logs.
                if (TextUtils.equals(status, "9000")) {
                    checkOrder();
                } else {
                    payId = "";
                    MyLogger.printStr("status=" + status + "  result=" + payResult.getResult());
                }
            }
        }
    };


    /**
     * Needs payId and payStatus from the payment just made. On code 1 it opens PaySuccessFragment
     * with img under request code 6665, which onFragmentResult later matches.
     */
    private void checkOrder() {
        startLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("out_trade_no", payId);
        map.put("pay_type", payStatus);
        postRequest("api/order/check", map, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                stopLoading();
                // goFragmentResult needs an attached fragment, so a late reply is dropped.
                if (!isAdded() || isDetached()) {
                    return;
                }
                if (pojo.code == 1) {
                    goFragmentResult(PayFragment.this, new PaySuccessFragment(), "img", img, 6665);
                }
            }

            @Override
            public void onError(Throwable ex) {
                stopLoading();
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 6665 && resultCode == -1) {
            setFragmentResult(-1, new Bundle());
            pop();
        }
    }

    /**
     * Types 1 to 3 mark one icon selected and the other two unselected. Any other value changes
     * payStatus but leaves the icons untouched.
     */
    private void selectTab(int type) {
        payStatus = type;
        switch (type) {
            case 1:
                aliPayImg.setImageResource(R.drawable.ic_un_select);
                pengyouPayImg.setImageResource(R.drawable.ic_un_select);
                wxPayImg.setImageResource(R.drawable.ic_select);
                break;
            case 2:
                aliPayImg.setImageResource(R.drawable.ic_select);
                pengyouPayImg.setImageResource(R.drawable.ic_un_select);
                wxPayImg.setImageResource(R.drawable.ic_un_select);
                break;
            case 3:
                aliPayImg.setImageResource(R.drawable.ic_un_select);
                pengyouPayImg.setImageResource(R.drawable.ic_select);
                wxPayImg.setImageResource(R.drawable.ic_un_select);
                break;
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        statusTranslutBlack();
    }

    @Override
    public void call(WeiXin response) {
        if (response.getErrCode() == 0) {
            checkOrder();
        } else {
            payId = "";
        }
    }
}
