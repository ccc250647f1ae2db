/*
 * Drives a purchase through a fixed chain. initData loads the plans and refreshes the user;
 * showPrices draws the plans and tracks the selected index; buy checks login, plans and the
 * agreement box, then asks for a payment method; requestPay has the server create an order and
 * hands it to WeChat or Alipay; checkOrder confirms it with the server. payId and payStatus are
 * set by requestPay and read by checkOrder, so they describe only the latest order. The Alipay
 * result comes back through mPayHandler, and the WeChat result through call, once wechatPay has
 * registered this fragment.
 */
package com.dorvidor.sinzar.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.ShowFragAct;
import com.dorvidor.sinzar.alipay.PayResult;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.PayModle;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.bean.WeiXin;
import com.dorvidor.sinzar.databinding.VipFragmentBinding;
import com.dorvidor.sinzar.databinding.VipNewPriceItemBinding;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzar.wxapi.WXPayEntryActivity;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The VIP purchase screen: the user's VIP state, the plans the server offers, and buying one by
 * WeChat pay (pay_type 1) or Alipay (pay_type 2). A payment is only trusted after the server's
 * order check; the VIP state shown is always the one refreshVipInfo answers. Arguments: "id" and
 * "set_index" (opened from a title), "extra" (a sport match), "isShowBuyDialog" (go straight to
 * paying for the selected plan). The caller gets RESULT_OK once VIP was bought or redeemed.
 */
public class VipFragment extends BaseFragment implements WXPayEntryActivity.Pay {
    private VipFragmentBinding binding;
    /**
     * Empty until the plan list loads; while it is empty, buy returns without any message.
     */
    private JSONArray prices = new JSONArray();
    /**
     * Index into prices; it is set back to 0 on every reload because the list may have changed.
     */
    private int selected = 0;
    /**
     * 1 means WeChat and 2 means Alipay; it is sent both with buyVip and with checkOrder.
     */
    private int payStatus = 1;
    /**
     * The order number from buyVip; it is cleared when a payment fails or is cancelled.
     */
    private String payId = "";
    /**
     * One-shot flag: consumed by the first successful plan load.
     */
    private boolean isShowBuyDialog = false;
    /**
     * Created on the worker thread in aliPay and used later by the handler to close Alipay's
     * loading view.
     */
    private PayTask alipayTask;

    /**
     * Bound to the main looper because the Alipay result is produced on a worker thread, while the
     * toast and checkOrder touch the UI.
     */
    private final Handler mPayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // A failure to dismiss the loading view is ignored, so the result is still
                // handled.
                try {
                    alipayTask.dismissLoading();
                } catch (Exception e) {
                }
                MyLogger.printStr("alipay-result=" + payResult.getResult());
                // Only "9000" leads to the server check; any other status clears payId and shows
                // the failure toast.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    checkOrder();
                } else {
                    payId = "";
                    Toast.makeText(_mActivity, LangManager.getString(R.string.pay_failed), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.vip_fragment;
    }

    @Override
    protected void initView(View view) {
        binding = VipFragmentBinding.bind(view);
        // The arguments are optional; without them the screen only shows the plans.
        if (getArguments() != null) {
            isShowBuyDialog = getArguments().getBoolean("isShowBuyDialog", false);
        }
        binding.leftImg.setOnClickListener(v -> pop());
        binding.buyBtn.setOnClickListener(v -> buy());
        // Request code 1 is the one onFragmentResult matches to recognise a redeem.
        binding.btnDuihuan.setOnClickListener(v -> {
            if (!App.getInstance().isLogin()) {
                login();
                return;
            }
            startForResult(new VipDuihuanFragment(), 1);
        });
        binding.kefuBgBox.setOnClickListener(v -> {
            if (!App.getInstance().isLogin()) {
                login();
                return;
            }
            start(new KefuListFragment());
        });
        binding.helpBgBox.setOnClickListener(v -> start(new HelpFragment()));
        binding.xieYiBtn.setOnClickListener(v -> showXieyi("xieyi"));
        binding.yinCiBtn.setOnClickListener(v -> showXieyi("zhengci"));
        // Pull-to-refresh reloads both the plans and the VIP state.
        binding.refreshView.setOnRefreshListener(refreshLayout -> initData());
        // Shows the stored user first, so the header is filled while refreshVipInfo is still
        // running.
        setUserInfo();
        initData();
    }

    private void showXieyi(String type) {
        Intent intent = new Intent(_mActivity, ShowFragAct.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        getRequest("/api/UserCenter/getVipPriceList", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                binding.refreshView.finishRefresh();
                // finishRefresh comes before this guard so the spinner stops even when the reply
                // is ignored.
                if (!isAdded() || isDetached() || pojo.code != 1) return;
                try {
                    JSONObject data = new JSONObject(pojo.data.toString());
                    JSONArray list = data.optJSONArray("list");
                    // A missing list and a parse failure both leave an empty plan list.
                    prices = list == null ? new JSONArray() : list;
                    binding.ruleTitleTv.setText(data.optString("rule_title"));
                    binding.ruleDesTv.setText(data.optString("rule_desc"));
                } catch (JSONException e) {
                    prices = new JSONArray();
                }
                selected = 0;
                showPrices();
                // The flag is cleared before buy, so later refreshes don't open the payment choice
                // again.
                if (isShowBuyDialog) {
                    isShowBuyDialog = false;
                    buy();
                }
            }

            @Override
            public void onError(Throwable e) {
                binding.refreshView.finishRefresh();
            }
        });
        refreshUser();
    }

    private void showPrices() {
        // The old rows are removed so that child index c always equals plan index; the click
        // handler below relies on this.
        binding.priceBox.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(_mActivity);
        for (int i = 0; i < prices.length(); i++) {
            JSONObject price = prices.optJSONObject(i);
            VipNewPriceItemBinding item = VipNewPriceItemBinding.inflate(inflater, binding.priceBox, true);
            item.titleTv.setText(price.optString("title"));
            item.priceTv.setText(price.optString("price"));
            item.priceTv1.setText(price.optString("old_price"));
            item.dayTv.setText(String.valueOf(price.optInt("day")));
            item.box.setSelected(i == selected);
            final int index = i;
            // Moves the selection on every row and shows this plan's info text.
            item.box.setOnClickListener(v -> {
                selected = index;
                for (int c = 0; c < binding.priceBox.getChildCount(); c++) {
                    binding.priceBox.getChildAt(c).setSelected(c == selected);
                }
                binding.priceTipsTv.setText(price.optString("info"));
            });
            // Shows the info of the plan that is selected when the list is first drawn.
            if (i == selected) {
                binding.priceTipsTv.setText(price.optString("info"));
            }
        }
    }

    private void setUserInfo() {
        UserModle user = App.getInstance().getUser_2();
        if (!App.getInstance().isLogin() || user == null) {
            binding.nameTv.setText("");
            binding.vipTimeTv.setVisibility(View.GONE);
            binding.noVipTv.setVisibility(View.VISIBLE);
            binding.noVipTv.setText(LangManager.getString(R.string.vip_boliman));
            return;
        }
        binding.nameTv.setText(user.name);
        GlideUtils.load(binding.avatarImg, user.avatar);
        if (user.isVip) {
            binding.noVipTv.setVisibility(View.GONE);
            binding.vipTimeTv.setVisibility(View.VISIBLE);
            binding.vipTimeTv.setText(LangManager.getString(R.string.vipBoldingiz) + " " + user.vip_day);
        } else {
            binding.vipTimeTv.setVisibility(View.GONE);
            binding.noVipTv.setVisibility(View.VISIBLE);
            binding.noVipTv.setText(LangManager.getString(R.string.vip_boliman));
        }
    }

    /** Reads the VIP state back from the server (LoginUtils calls it after a login or refresh). */
    public void refreshUser() {
        // Can be called from outside before initView, so the header is redrawn only when the
        // binding exists.
        if (!App.getInstance().isLogin()) {
            if (binding != null) setUserInfo();
            return;
        }
        getRequest("/api/UserCenter/refreshVipInfo", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo b) {
                if (b.code != 1) return;
                UserModle user = App.getInstance().getUser_2();
                if (user == null) return;
                try {
                    JSONObject obj = new JSONObject(b.data.toString());
                    user.isVip = obj.optBoolean("isVip");
                    // When the user is not VIP, vip_day is stored as 0 whatever the server sent.
                    user.vip_day = user.isVip ? obj.optInt("vip_day") : 0;
                    // Saved to App first so other screens see the new state; the header is redrawn
                    // only while this fragment is still attached.
                    App.getInstance().setUser(user);
                } catch (JSONException e) {
                    return;
                }
                if (isAdded() && !isDetached() && binding != null) setUserInfo();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void buy() {
        if (!App.getInstance().isLogin()) {
            login();
            return;
        }
        if (prices.length() == 0) return;
        if (!binding.checkBox.isChecked()) {
            Toast.makeText(_mActivity, LangManager.getString(R.string.vip_xieyi_message), Toast.LENGTH_SHORT).show();
            return;
        }
        String[] methods = {LangManager.getString(R.string.k_pay_wechat), LangManager.getString(R.string.k_pay_alipay)};
        new AlertDialog.Builder(_mActivity)
                .setTitle(LangManager.getString(R.string.goumai))
                .setItems(methods, (dialog, which) -> {
                    // Item 0 (WeChat) maps to pay_type 1, and any other item maps to 2 (Alipay).
                    payStatus = which == 0 ? 1 : 2;
                    requestPay();
                })
                .show();
    }

    private void requestPay() {
        // The plan is read when the method is chosen, so a later tap on another row doesn't change
        // this order.
        JSONObject price = prices.optJSONObject(selected);
        HashMap<String, Object> params = new HashMap<>();
        params.put("price_id", price.optInt("id"));
        params.put("pay_type", payStatus);
        Bundle args = getArguments();
        if (args != null) {
            // Title, episode and match context are forwarded only when the caller passed them.
            if (args.getString("id") != null) params.put("movie_id", args.getString("id"));
            if (args.getString("set_index") != null) params.put("set_index", args.getString("set_index"));
            if (args.getString("extra") != null) params.put("extra", args.getString("extra"));
        }
        startLoading();
        postRequest("/api/UserCenter/buyVip", params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                stopLoading();
                if (!isAdded() || isDetached()) return;
                if (pojo.code != 1) {
                    Toast.makeText(_mActivity, LangManager.getString(R.string.pay_failed) + " " + pojo.msg, Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(pojo.data.toString());
                    if (payStatus == 1) {
                        // Without WeChat the flow stops here: payId stays unset and no request is
                        // sent.
                        if (!App.getInstance().api.isWXAppInstalled()) {
                            App.getInstance().showNotInstallWechat(_mActivity);
                            return;
                        }
                        // Registered before sendReq, so the WeChat reply can reach call.
                        WXPayEntryActivity.wechatPay(VipFragment.this);
                        PayModle module = GsonUtils.parseJsonWithGson(jsonObject.toString(), PayModle.class);
                        PayReq req = new PayReq();
                        payId = module.out_trade_no;
                        req.appId = module.appid;
                        req.partnerId = module.partnerid;
                        req.prepayId = module.prepayid;
                        req.nonceStr = module.noncestr;
                        // Fixed package value used by the WeChat pay request; the other fields
                        // come from the server's order.
                        req.packageValue = "Sign=WXPay";
                        req.timeStamp = String.valueOf(module.timestamp);
                        req.sign = module.sign;
                        App.getInstance().api.sendReq(req);
                    } else {
                        // Alipay orders carry their number and a ready order string instead of
                        // separate fields.
                        payId = jsonObject.optString("out_trade_no");
                        aliPay(jsonObject.optString("order"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
            }
        });
    }

    /** payV2 blocks until the Alipay flow ends, so it runs on a worker thread. */
    private void aliPay(String order) {
        // payV2's result map is passed to mPayHandler with what = 1, the only value the handler
        // acts on.
        new Thread(() -> {
            alipayTask = new PayTask(_mActivity);
            Map<String, String> result = alipayTask.payV2(order, false);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mPayHandler.sendMessage(msg);
        }).start();
    }

    /** The server decides whether the order was paid; only then is VIP shown and reported. */
    private void checkOrder() {
        startLoading();
        HashMap<String, Object> params = new HashMap<>();
        // payId and payStatus must still be those of the order just paid.
        params.put("out_trade_no", payId);
        params.put("pay_type", payStatus);
        postRequest("api/UserCenter/checkOrder", params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                stopLoading();
                if (!isAdded() || isDetached()) return;
                if (pojo.code == 1) {
                    // On success the "refresh" event goes to other subscribers, the VIP state is
                    // read back, and the caller gets RESULT_OK.
                    EventBus.getDefault().post("refresh");
                    refreshUser();
                    setFragmentResult(RESULT_OK, new Bundle());
                    Toast.makeText(_mActivity, LangManager.getString(R.string.pay_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(_mActivity, LangManager.getString(R.string.pay_failed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
            }
        });
    }

    @Override
    public void call(WeiXin response) {
        // An error code of 0 starts the server check; any other code drops the order number.
        if (response.getErrCode() == 0) {
            checkOrder();
        } else {
            payId = "";
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A redeemed code (no "isBlack") makes the account VIP on the server; read it back.
        if (requestCode == 1 && resultCode == RESULT_OK && !data.getBoolean("isBlack", false)) {
            refreshUser();
            setFragmentResult(RESULT_OK, new Bundle());
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Applies this screen's status bar style each time it becomes visible.
        statusTranslutBlack();
    }
}
