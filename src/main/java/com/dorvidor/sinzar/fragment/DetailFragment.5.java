package com.dorvidor.sinzar.fragment;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import com.alipay.sdk.app.PayTask;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.layer.DanmuLayer;
import com.bytedance.playerkit.player.ui.layer.FullScreenLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.VipDialogLayer;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.PayModle;
import com.dorvidor.sinzar.bean.QualityBean;
import com.dorvidor.sinzar.databinding.CcToupingDialogUiBinding;
import com.dorvidor.sinzar.databinding.CcToupingItemUiBinding;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.socket.WebSocketManager;
import com.dorvidor.sinzar.utils.CenterVerticalImageSpan;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.wxapi.WXPayEntryActivity;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class DetailFragment extends BaseFragment implements MusicPlayer.MyPrepareListener, MusicPlayer.MyCompletionListener, MusicPlayer.MyErrorListener, M3U8Downloader.OnDownloadListener {

    @ViewInject(R.id.videoView)
    public VideoView videoView;
    @ViewInject(R.id.changeInputSizeView)
    View changeInputSizeView;
    @ViewInject(R.id.introVideoView)
    public VideoView introVideoView;
    @ViewInject(R.id.yiqikanSizeView)
    View yiqikanSizeView;
    public boolean isShowDialog = false;
    private String pageId = "";


    private int currentQualityPosition = -1;


    private int mkeyboardHight = 0;

    // 支付方式
    private int payStatus = 1;
    // 订单凭证
    private String payId;

    @ViewInject(R.id.advBox)
    FrameLayout advBox;
    @ViewInject(R.id.buyBox)
    View buyBox;

    private List<QualityBean> qualityBeans;

    private String room_id;
    private WebSocketManager webSocketManager;

    /**
     * 投屏
     */
    private QMUIBottomSheet ccToupingDialog;

    /**
     * Builds the screen-casting help sheet only once, from the server response, and shows the
     * cached sheet on later calls. While the first request is still running, a second call sends
     * another request because the field is still null.
     */
    private void initCCDialog() {
        if (ccToupingDialog == null) {
            startLoading();
            getRequest("api/MovieController/projectionCCHelp", result -> {
                stopLoading();
                if (result.code == 1) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result.data.toString());
                    } catch (JSONException e) {
                        jsonObject = null;
                    }
                    // A data payload that cannot be parsed leaves the sheet unbuilt, so the next
                    // call will try the request again.
                    if (jsonObject == null) {
                        return;
                    }
                    String top_text = jsonObject.optString("top_text");
                    JSONArray items = jsonObject.optJSONArray("items");
                    // The sheet is assigned before the item click listeners are created. Those
                    // listeners dismiss it through the field.
                    ccToupingDialog = new QMUIBottomSheet(_mActivity);
                    ccToupingDialog.getRootView().setBackgroundColor(Color.TRANSPARENT);
                    CcToupingDialogUiBinding binding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.cc_touping_dialog_ui, null, false);
                    if (LangManager.getInstance().lang.equals("zh")) {
                        binding.infoTv.setTypeface(null);
                    }

                    // 将 [[CC]] 标记替换为字幕图标
                    top_text = ("　　" + top_text).replace("[[CC]]", "|");
                    SpannableString spannableString = new SpannableString(top_text);
                    int w = DensityUtil.dip2px(_mActivity, 20);
                    int h = DensityUtil.dip2px(_mActivity, 16);
                    // Each pass spans the first remaining "|" and then swaps it for "/" in the
                    // plain copy, so the next indexOf finds the following marker. The swap has the
                    // same length, so indices still match the SpannableString, which keeps its
                    // original "|" characters under the spans.
                    while (top_text.contains("|")) {
                        CenterVerticalImageSpan imageSpan = new CenterVerticalImageSpan(_mActivity, R.drawable.ic_subtitle, w, h);
                        imageSpan.getDrawable().setTint(ContextCompat.getColor(_mActivity, R.color.red));
                        int index = top_text.indexOf("|");
                        spannableString.setSpan(imageSpan, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // replaceFirst takes a regex, so the pipe must be escaped. An unescaped
                        // "|" would match the empty string and the loop would never end.
                        top_text = top_text.replaceFirst("\\|", "/");
                    }
                    binding.infoTv.setText(spannableString);


                    binding.btn.setOnClickListener(v -> {
                        ccToupingDialog.dismiss();
                    });
                    binding.box.removeAllViews();
                    // If the response has no "items" array, optJSONArray returns null and this
                    // loop throws.
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.optJSONObject(i);
                        String icon = item.optString("icon");
                        String title = item.optString("title");
                        String info = item.optString("info");
                        String url = item.optString("url");
                        String params = item.optString("params");
                        int open_type = item.optInt("open_type");
                        CcToupingItemUiBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.cc_touping_item_ui, binding.box, false);
                        binding.box.addView(itemBinding.getRoot());
                        GlideUtils.load(itemBinding.img, icon);
                        itemBinding.titleTv.setText(title);
                        itemBinding.contentTv.setText(info);
                        itemBinding.getRoot().setOnClickListener(v -> {
                            ccToupingDialog.dismiss();
                            // When params has no "?", one is inserted between url and params.
                            // Otherwise params is appended as it is, on the assumption that it
                            // already carries its own separator.
                            if (!params.contains("?")) {
                                intentFragment(DetailFragment.this, open_type, url + "?" + params);
                            } else {
                                intentFragment(DetailFragment.this, open_type, url + params);
                            }
                        });
                    }


                    // Every sheet reports its show and dismiss through showDialog. While it is
                    // visible, sensor-driven fullscreen toggling stays off and fullscreen is
                    // exited.
                    ccToupingDialog.setOnBottomSheetShowListener(() -> {
                        showDialog(true);
                    });
                    ccToupingDialog.setOnDismissListener(dialog -> {
                        showDialog(false);
                    });
                    ccToupingDialog.addContentView(binding.getRoot());
                    ccToupingDialog.show();
                }
            });
        } else {
            ccToupingDialog.show();
        }
    }

    private TextView buydialogPriceTv;

    /**
     * 购买
     */
    private QMUIBottomSheet buyDialog;

    /**
     * Builds the purchase sheet lazily and leaves it unshown. The pay-type choice stays in
     * payStatus across later openings.
     */
    private void initBuyDialog() {
        if (buyDialog == null) {
            buyDialog = new QMUIBottomSheet(_mActivity);
            buyDialog.getRootView().setBackgroundColor(Color.TRANSPARENT);
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.buy_dialog_ui, null);
            View infoTv = view.findViewById(R.id.infoTv);
            infoTv.setVisibility(View.GONE);
            buydialogPriceTv = view.findViewById(R.id.priceTv);

            View alipayBox = view.findViewById(R.id.alipayBox);
            ImageView checkImg_alipay = view.findViewById(R.id.checkImg_alipay);
            View wechatBox = view.findViewById(R.id.wechatBox);
            ImageView checkImg_we = view.findViewById(R.id.checkImg_we);
            View btn = view.findViewById(R.id.btn);

            alipayBox.setOnClickListener(v -> {
                selectBuyBtn(2, checkImg_alipay, checkImg_we, btn);
            });
            wechatBox.setOnClickListener(v -> {
                selectBuyBtn(1, checkImg_alipay, checkImg_we, btn);
            });

            // WeChat (payStatus 1) is selected by default. performClick runs selectBuyBtn, so the
            // check icons and the button colour match payStatus before the first show.
            wechatBox.performClick();

            btn.setOnClickListener((v) -> {
                // The WeChat install check runs before the login check. A logged-out user without
                // WeChat sees the install prompt, not the login screen.
                if (payStatus == 1 && !App.getInstance().api.isWXAppInstalled()) {
                    App.getInstance().showNotInstallWechat(_mActivity);
                    return;
                }
                if (!App.getInstance().isLogin()) {
                    buyDialog.dismiss();
                    startLogin();
                } else {
                    requestPay();
                }
            });
            view.findViewById(R.id.closeImg).setOnClickListener(v -> {
                buyDialog.dismiss();
            });
            buyDialog.setOnShowListener(dialog -> showDialog(true));
            buyDialog.setOnDismissListener(dialog -> showDialog(false));

            buyDialog.addContentView(view);
        }
    }

    /**
     * payStatus 1 means WeChat and 2 means Alipay. Any other value is drawn as Alipay here, but
     * requestPay handles only 1 and 2.
     */
    private void selectBuyBtn(int payStatus, ImageView checkImg_alipay, ImageView checkImg_we, View btn) {
        this.payStatus = payStatus;
        if (payStatus == 1) {
            checkImg_alipay.setColorFilter(ContextCompat.getColor(_mActivity, R.color.white));
            checkImg_we.setColorFilter(ContextCompat.getColor(_mActivity, R.color.green_2FC122));

            btn.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.green_2FC122));

            checkImg_alipay.setSelected(false);
            checkImg_we.setSelected(true);
        } else {
            checkImg_alipay.setColorFilter(ContextCompat.getColor(_mActivity, R.color.blue_0A84FF));
            checkImg_we.setColorFilter(ContextCompat.getColor(_mActivity, R.color.white));

            btn.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.blue_0A84FF));

            checkImg_alipay.setSelected(true);
            checkImg_we.setSelected(false);
        }
    }

    /**
     * 支付
     */
    void requestPay() {
        MyLogger.printStr("LOADING:::", "startLoading.requestPay");
        startLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pay_type", payStatus);
        params.put("movie_id", pageId);
        params.put("set_index", getCurrentKisimIndex());
        // payStatus is read again inside the callback rather than captured. If the user switches
        // method while the request is in flight, the response is handled as the newer method.
        postRequest("/api/UserCenter/buyKisim", params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo result) {
                // Results that arrive after the fragment has left its activity are dropped before
                // touching views. In that case stopLoading is also skipped.
                if (!DetailFragment.this.isAdded() || DetailFragment.this.isDetached()) return;
                stopLoading();
                MyLogger.printJson(result.data.toString());
                if (result.code == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.data.toString());
                        if (payStatus == 1) {
                            // The WeChat result callback is registered before sendReq, so that it
                            // is in place when the payment result comes back. Only error code 0
                            // leads to an order check. Any other code clears payId.
                            WXPayEntryActivity.wechatPay(resp -> {
                                try {
                                    // buyDialog may already be dismissed or its window gone by the
                                    // time the result arrives. Errors from dismiss are swallowed
                                    // so the order check still runs.
                                    buyDialog.dismiss();
                                } catch (Exception e) {
                                }
                                if (resp.getErrCode() == 0) {
                                    checkOrder();
                                } else {
                                    payId = "";
                                }
                            });
                            PayModle payModle = GsonUtils.parseJsonWithGson(jsonObject.toString(), PayModle.class);
                            PayReq req = new PayReq();

                            payId = payModle.out_trade_no;
                            req.appId = payModle.appid;
                            req.partnerId = payModle.partnerid;
                            req.prepayId = payModle.prepayid;
                            req.nonceStr = payModle.noncestr;
                            // WeChat app payment requires this fixed package value. The timestamp
                            // is sent as its decimal string.
                            req.packageValue = "Sign=WXPay";
                            req.timeStamp = String.valueOf(payModle.timestamp);
                            req.sign = payModle.sign;
                            App.getInstance().api.sendReq(req);
                        } else if (payStatus == 2) {
                            // For Alipay, payId is set from the order response. Nothing in this
                            // block calls checkOrder afterwards. The result goes to mPayHandler.
                            payId = jsonObject.optString("out_trade_no");
                            String order = jsonObject.optString("order");
                            aliPay(order);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(_mActivity, "支付失败：code=" + result.code + "  msg:" + result.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable error) {
                stopLoading();
            }
        });
    }

    private PayTask alipayTask;

    /**
     * payV2 blocks while the Alipay flow runs, so it is called on a new thread. The result map is
     * sent to mPayHandler with what = 1. mPayHandler must be set before the payment finishes, or
     * sendMessage throws on this worker thread.
     */
    private void aliPay(String order) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(_mActivity);
            alipayTask = alipay;
            Map<String, String> result = alipay.payV2(order, false);
            MyLogger.printStr(result.toString());
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mPayHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private Handler mPayHandler;

    /**
     * Asks the server to confirm the order identified by payId. On code 1 the current quality is
     * marked as bought locally, so the buy prompt and the VIP gate go away without a reload.
     */
    private void checkOrder() {
        MyLogger.printStr("LOADING:::", "startLoading.checkOrder");
        startLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("out_trade_no", payId);
        params.put("pay_type", payStatus);
        postRequest("api/UserCenter/checkOrder", params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo result) {
                // Unlike requestPay, loading is stopped before the lifecycle check, so the spinner
                // clears even if the fragment is gone.
                stopLoading();
                if (!DetailFragment.this.isAdded() || DetailFragment.this.isDetached()) return;
                if(result.code==1){
                    EventBus.getDefault().post("refresh");
                    // getCurrentQualityBean or qualityBeans.set can fail when
                    // currentQualityPosition is still -1. Any such failure skips the UI update and
                    // resumePlay without a message.
                    try {
                        QualityBean qualityBean = getCurrentQualityBean();
                        qualityBean.is_buy = true;
                        qualityBeans.set(currentQualityPosition, qualityBean);
                        buyBox.setVisibility(View.GONE);
                        // A vip_price of "0" gives false and "0.5" gives true. A non-numeric price
                        // throws and falls into the catch above.
                        layerHost.setVip(false,Float.parseFloat(qualityBean.vip_price)>0);
                        VipDialogLayer vipDialogLayer = layerHost.findLayer(VipDialogLayer.class);
                        if (vipDialogLayer != null) {
                            vipDialogLayer.dismiss();
                            advBox.setVisibility(View.GONE);
                        }
                        resumePlay();
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                stopLoading();
            }
        });
    }


    private boolean isFangke;
    private boolean isFangZhu;
    private DanmuLayer danmuLayer;
    private VideoLayerHost layerHost;
    private boolean isDanmuSending;

    private void showDanmuDialog(String text) {
        if (!App.getInstance().isLogin()) {
            startLogin();
            return;
        }
        // The dialog object is reused, but a new content view is inflated and added on every call.
        if (danmuPopup == null) {
            danmuPopup = new QMUIDialog(_mActivity);
        }
        danmuPopup.setCanceledOnTouchOutside(false);
        danmuPopup.setCancelable(false);

        View view = LayoutInflater.from(_mActivity).inflate(R.layout.danmu_popup, null);
        HorizontalScrollView recommendDanmuScroll = view.findViewById(R.id.recommendDanmuScroll);
        LinearLayout recommendDanmuBox = view.findViewById(R.id.recommendDanmuBox);
        requestHttpDanmuRecommendList(recommendDanmuBox, recommendDanmuScroll);

        EditText commentsEdt = view.findViewById(R.id.commentsEdt);
        commentsEdt.setText(text);
        view.findViewById(R.id.backImg).setOnClickListener(v -> {
            hideKeyboard(commentsEdt);
            danmuPopup.dismiss();
        });
        view.findViewById(R.id.danmuSendImg).setOnClickListener(v -> {
            String trim = commentsEdt.getText().toString().trim();
            if (trim.isEmpty()) return;
            commentsEdt.setText("");
            // The edit box is disabled after sending. Each open inflates a fresh box, so this only
            // affects the one being closed.
            commentsEdt.setFocusable(false);
            commentsEdt.setEnabled(false);
            hideKeyboard(commentsEdt);
            danmuPopup.dismiss();
            // 一起看房间内的弹幕走 WebSocket，其余走 HTTP
            if (isFangke || isFangZhu) {
                try {
                    JSONObject socketParams = new JSONObject();
                    socketParams.put("room_id", room_id);
                    socketParams.put("text", trim);
                    webSocketManager.sendMessage(sendSocketData("msg", socketParams));
                } catch (Exception e) {
                }
                return;
            }
            postDanmu(trim);
        });

        danmuPopup.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = danmuPopup.getWindow();
        // The window gravity is set after show(), and the show and dismiss listeners are attached
        // after it too. The show listener therefore may not fire for this first show.
        showSoftInput(commentsEdt);
        danmuPopup.show();
        window.setGravity(Gravity.BOTTOM);
        danmuPopup.setOnShowListener(dialog -> showDialog(true));
        danmuPopup.setOnDismissListener(dialog -> {
            showDialog(false);
            commentsEdt.setFocusable(false);
            commentsEdt.setEnabled(false);
            // On dismiss, whatever text is still in the box is handed back to the layer host as a
            // draft. After a send, the box has already been cleared, so the draft is empty.
            layerHost.setDanmuInputText(commentsEdt.getText().toString().trim());
        });
    }

    private QMUIDialog danmuPopup;

    /**
     * Records whether a dialog is up and disables sensor-based fullscreen toggling on both players
     * while one is. Fullscreen is not exited when the danmu popup itself is showing, so typing in
     * fullscreen keeps fullscreen.
     */
    private void showDialog(boolean dialog) {
        try {
            if (dialog && FullScreenLayer.isFullScreen(videoView)) {
                if (danmuPopup == null || !danmuPopup.isShowing()) {
                    FullScreenLayer.exitFullScreen(videoView);
                }
            }
            isShowDialog = dialog;
            FullScreenLayer.fullScreenLayer(introVideoView).setEnableToggleFullScreenBySensor(!isShowDialog);
            FullScreenLayer.fullScreenLayer(videoView).setEnableToggleFullScreenBySensor(!isShowDialog);
        } catch (Exception e) {
        }
    }

    private void postDanmu(String text) {
        // Only one HTTP danmu can be in flight at a time. Extra sends while one is pending are
        // dropped, with no message to the user.
        if (isDanmuSending) return;
        isDanmuSending = true;
        MyLogger.printStr("LOADING:::", "startLoading.postDanmu");
        startLoading();
        // The danmu is drawn locally before the server confirms it. It stays on screen even if the
        // request fails.
        danmuLayer.addDanmaku(text);
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", text);
        params.put("set_index", getCurrentKisimIndex());

        long currentPosition = videoView.getCurrentPosition();
        // The position is sent in whole seconds, truncated, so 12 750 ms becomes 12.
        params.put("cur_time", currentPosition != 0 ? (int) (currentPosition / 1000) : 0);
        params.put("movie_id", pageId);
        postRequest("/api/MovieController/sendDanmu", params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo result) {
                // When this early return is taken, isDanmuSending stays true, so the flag is never
                // reset for this fragment instance.
                if (!DetailFragment.this.isAdded() || DetailFragment.this.isDetached()) return;
                isDanmuSending = false;
                stopLoading();
                // Play scene 5 gets the status bar hidden again, since the keyboard and dialog may
                // have brought it back.
                if (videoView.getPlayScene() == 5) {
                    hidenStatusBar();
                }
            }

            @Override
            public void onError(Throwable error) {
                isDanmuSending = false;
                stopLoading();
                if (videoView.getPlayScene() == 5) {
                    hidenStatusBar();
                }
            }
        });
    }

    int bottomHeight;

    /**
     * Sizes the spacer to the keyboard height. The watch-together spacer is 60dp, plus the
     * keyboard height when that height differs from bottomHeight. For example, at 3x density with
     * hight = 800 it becomes 180 + 800 = 980 px.
     */
    private void changeInputSize(int hight) {
        if (isDetached()) return;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) changeInputSizeView.getLayoutParams();
        layoutParams.height = hight;
        changeInputSizeView.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams viewLp = (LinearLayout.LayoutParams) yiqikanSizeView.getLayoutParams();
        int dip2px = DensityUtil.dip2px(requireContext(), 60);
        viewLp.height = hight != bottomHeight ? dip2px + hight : dip2px;
        yiqikanSizeView.setLayoutParams(viewLp);
        // Any nonzero height is treated as an open dialog, so sensor fullscreen stays off while
        // the keyboard is up.
        showDialog(hight != 0);
        mkeyboardHight = hight;
    }

}
