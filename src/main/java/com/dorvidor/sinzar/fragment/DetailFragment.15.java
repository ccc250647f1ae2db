package com.dorvidor.sinzar.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.ui.layer.DorvidorControlLayer;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.YiqikanAdapter;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.QualityBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.bytedance.playerkit.player.ui.bean.YiqikanBean;
import com.dorvidor.sinzar.databinding.AiCommentGuideBinding;
import com.dorvidor.sinzar.databinding.DetailFragmentBinding;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.socket.WebSocketManager;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.utils.ShareUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.ViewAnimator;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class DetailFragment  extends BaseFragment implements MusicPlayer.MyPrepareListener, MusicPlayer.MyCompletionListener, MusicPlayer.MyErrorListener, M3U8Downloader.OnDownloadListener {


    @ViewInject(R.id.buyBox)
    View buyBox;
    @ViewInject(R.id.buyVideo)
    View buyVideo;
    @ViewInject(R.id.buyVip)
    View buyVip;
    private TextView buydialogPriceTv;
    @ViewInject(R.id.buyPriceTv)
    TextView buyPriceTv;
    @ViewInject(R.id.buyVipPriceTv)
    TextView buyVipPriceTv;
    @ViewInject(R.id.vip_yuanjia_tv)
    TextView vip_yuanjia_tv;
    @ViewInject(R.id.buyVipYuanjiaPriceTv)
    TextView buyVipYuanjiaPriceTv;
    @ViewInject(R.id.vip_tv)
    TextView vip_tv;
    @ViewInject(R.id.no_vip_tv)
    TextView no_vip_tv;
    @ViewInject(R.id.buyMessageTv)
    TextView buyMessageTv;
    private QMUIBottomSheet buyDialog;

    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.mBigScroll)
    NestedScrollView mBigScroll;
    private DetailFragmentBinding self;

    @ViewInject(R.id.bigKisimBox)
    View bigKisimBox;

    @ViewInject(R.id.musicBox)
    View musicBox;
    @ViewInject(R.id.musicRedView)
    View musicRedView;

    @ViewInject(R.id.moveInfoBox)
    View moveInfoBox;
    @ViewInject(R.id.inputBox)
    View inputBox;
    @ViewInject(R.id.commentsBox)
    View commentsBox;
    @ViewInject(R.id.yiqikanRefReshView)
    SmartRefreshLayout yiqikanRefReshView;
    @ViewInject(R.id.selectBtn)
    private View selectBtn;
    @ViewInject(R.id.selectBtnCommontsNumTv)
    private TextView selectBtnCommontsNumTv;
    @ViewInject(R.id.selectBtnTv)
    private TextView selectBtnTv;
    @ViewInject(R.id.aiCommentsSendImg)
    ImageView aiCommentsSendImg;
    private QMUIBottomSheet aiFirstBottomSheet;
    private String pageId="";
    private String room_id;
    private int commit_count=0;
    private String v_pos ="";
    private WebSocketManager webSocketManager;
    private VideoLayerHost layerHost;
    private YiqikanAdapter yiqikanAdapter;
    private int max_set;
    private boolean isFangke;
    boolean isFangkeCloseRoom;
    private boolean isFangZhu;

    private enum YiqikanType {
        MSG, JOIN, EXIT, ADMIN
    }

    private interface YiqikanHistoryCall {
        void call();
    }

    private void getYiqikanHistoryInfo(YiqikanHistoryCall call) {
        String lastId = "";
        // When messages are already loaded, only those older than the first (oldest) shown message
        // are requested; an empty list fetches the latest page.
        if(yiqikanAdapter!=null&&yiqikanAdapter.getData().size()>0){
            YiqikanBean yiqikanBean = yiqikanAdapter.getData().get(0);
            lastId = "&last_id="+yiqikanBean.id;
        }
        getRequest("api/YiQiKan/getRoomMessages?room_id=" + room_id+lastId, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                yiqikanRefReshView.finishRefresh();
                stopLoading();
                // The callback runs before the response code is checked, and also on error, so the
                // caller is notified whatever the outcome.
                if(call!=null){
                    call.call();
                }
                if (pojo.code == 1) {
                    List<YiqikanBean> list = GsonUtils.parseJsonArrayWithGson(pojo.data.toString(), YiqikanBean.class);
                    if (list.size() > 0) {
                        UserModle user = App.getInstance().getUser_2();
                        for (int i = 0; i < list.size(); i++) {
                            YiqikanBean bean = list.get(i);
                            // A message whose author id matches the signed-in user gets ui_type 1,
                            // every other message gets 0; the same rule is applied to live socket
                            // messages.
                            bean.ui_type = user.id == bean.user.user_id ? 1 : 0;
                            // Only join, exit and admin-change events get a localized text built
                            // from the user name; any other type keeps the text it came with.
                            if (bean.type.equals("join_room")) {
                                bean.text = String.format(LangManager.getString(R.string.join_room), bean.user.user_name);
                            } else if (bean.type.equals("exit_room")) {
                                bean.text = String.format(LangManager.getString(R.string.exit_room), bean.user.user_name);
                            } else if (bean.type.equals("admin_change")) {
                                bean.text = String.format(LangManager.getString(R.string.admin_change), bean.user.user_name);
                            }
                        }
                        // The server list arrives newest-first; reversing it puts the oldest
                        // message at index 0 so that inserting at position 0 keeps chronological
                        // order and the next page request uses the oldest id as last_id.
                        Collections.reverse(list);
                        yiqikanAdapter.addData(0,list);
                        DorvidorControlLayer controlLayer=layerHost.findLayer(DorvidorControlLayer.class);
                        if(controlLayer!=null) {
                            if(!controlLayer.isShowing()){
                                controlLayer.animateShow(true);
                            }
                            JSONArray jsonArray = new JSONArray();
                            for( int i=0;i<list.size();i++){
                                YiqikanBean bean = list.get(i);
                                JSONObject jsonObject = yiqikanBeanToJsonObject(bean);
                                jsonArray.put(jsonObject);
                            }
                            controlLayer.setPinglunItem(jsonArray);
                        }
                        // older messages were prepended; scroll down past them (about 73dp per item)
                        mBigScroll.post(() -> mBigScroll.scrollTo(0, DensityUtil.dip2px(requireContext(),73)*list.size()));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                yiqikanRefReshView.finishRefresh();
                stopLoading();
                if(call!=null){
                    call.call();
                }
            }
        });
    }

    /**
     * Converts a chat message into the JSON shape that the player control layer renders as an
     * overlay item; a failed put returns whatever fields were added before it.
     */
    private JSONObject yiqikanBeanToJsonObject(YiqikanBean bean){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("text",bean.text);
            jsonObject.put("ui_type",bean.ui_type);
            jsonObject.put("type",bean.type);
            JSONObject o = new JSONObject();
            o.put("user_id",bean.user.user_id);
            o.put("user_name",bean.user.user_name);
            o.put("user_avatar",bean.user.user_avatar);
            jsonObject.put("user",o);
        }catch (Exception e){
        }
        return jsonObject;
    }

    /**
     * A guest whose room was closed has playback paused and sees a notice; dismissing it by any
     * means leaves this page.
     */
    private void fangkeCloseRoom() {
        isFangkeCloseRoom=true;
        pausePlay();
        YesNoDialog dialog = new YesNoDialog(_mActivity, "close_room");
        dialog.setOnDismissListener(dialog1 -> {
            showDialog(false);
            pop();
        });
        dialog.setOnShowListener((dialog12) -> showDialog(true));
        dialog.show();
    }

    private void showRoomMasterDialog(){
        YesNoDialog dialog = new YesNoDialog(_mActivity,"room_master");
        // The host prompt cannot be dismissed by back or outside touch, so the user must choose
        // between leaving and becoming VIP.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
            @Override
            public void leftClick() {
                dialog.dismiss();
                // Leaving disconnects the room socket before popping, so no further room events
                // reach this page.
                webSocketManager.disconnect();
                pop();
            }

            @Override
            public void rightClick() {
                dialog.dismiss();
                startVip();
            }
        });
        dialog.setOnShowListener((dialog12) -> showDialog(true));
        dialog.setOnDismissListener((dialog13) -> showDialog(false));
        dialog.show();
    }

    private void setYiqikanData(JSONObject object, YiqikanType types){
        // Live socket payloads are wrapped as {"type":..., "data":{...}}; the message fields are
        // read from "data".
        JSONObject data = object.optJSONObject("data");
        UserModle user = App.getInstance().getUser_2();
        YiqikanBean bean = new YiqikanBean();
        JSONObject user_object =  data.optJSONObject("user");
        if(user_object!=null){
            YiqikanBean.User user_bean=new YiqikanBean.User();
            user_bean.user_id = user_object.optInt("user_id");
            user_bean.user_name = user_object.optString("user_name");
            user_bean.user_avatar = user_object.optString("user_avatar");
            bean.user=user_bean;
        }
        bean.id=data.optInt("id");
        if(types==YiqikanType.MSG){
            bean.text=data.optString("text");
        }else if(types==YiqikanType.JOIN){
            String string = LangManager.getString(R.string.join_room);
            bean.text=String.format(string,bean.user.user_name);
        }else if(types==YiqikanType.EXIT){
            String string = LangManager.getString(R.string.exit_room);
            bean.text=String.format(string,bean.user.user_name);
        }else if(types==YiqikanType.ADMIN){
            String string = LangManager.getString(R.string.admin_change);
            bean.text=String.format(string,bean.user.user_name);
        }
        // This reads bean.user even when the payload had no "user" object, so every socket event
        // type is expected to carry one.
        bean.ui_type = user.id==bean.user.user_id?1:0;
        yiqikanAdapter.addData(bean);
        // 99999 is simply larger than any expected content height, so the scroll lands at the
        // bottom where the new message was appended.
        mBigScroll.post(() -> mBigScroll.scrollTo(0, 99999));
        DorvidorControlLayer controlLayer=layerHost.findLayer(DorvidorControlLayer.class);
        if(controlLayer!=null) {
            if(!controlLayer.isShowing()){
                controlLayer.animateShow(true);
            }
            JSONObject jsonObject = yiqikanBeanToJsonObject(bean);
            controlLayer.setPinglunItem(jsonObject);
        }
    }

    /**
     * Builds the {"type", "data"} envelope used on the room socket and logs it; the caller is
     * responsible for sending it.
     */
    private JSONObject sendSocketData(String type, JSONObject data){
        JSONObject sendJo = new JSONObject();
        try {
            sendJo.put("type",type);
            sendJo.put("data",data);
        }catch (Exception e){
        }
        MyLogger.printStr("SOCKET====","sendMessage="+sendJo.toString());
        return sendJo;
    }

    private void shareMini() {
        if (!App.getInstance().api.isWXAppInstalled()) {
            App.getInstance().showNotInstallWechat(_mActivity);
            return;
        }
        String miniPath = Constants.getUrl(v_pos);
        ShareUtils.requestShare(getContext(), titleTv.getText().toString(), pageId, "movie", miniPath);
    }

    private void sharePic() {
        if (!App.getInstance().api.isWXAppInstalled()) {
            App.getInstance().showNotInstallWechat(_mActivity);
            return;
        }
        sharePic(pageId, getCurrentKisimIndex(), "movie");
    }

    int tabEndP;
    private void selectTab(int type) {
        MyLogger.printStr("select_tab="+type+"  end="+tabEndP);
        // Taps during the 200 ms indicator animation are ignored; the flag is cleared only when
        // the animation stops.
        if(isTabAnim){
            return;
        }
        isTabAnim=true;
        if (type == 0) {
            self.mBigScroll.setVisibility(View.GONE);
            musicBox.setVisibility(View.GONE);

            bigKisimBox.setVisibility(View.VISIBLE);
            moveInfoBox.setVisibility(View.GONE);
            commentsBox.setVisibility(View.GONE);
            buyBox.setVisibility(View.GONE);
            inputBox.setVisibility(View.GONE);

            // Tab 0 shows the episode picker; its label shows the max_set count.
            selectBtnTv.setText(max_set + " " + LangManager.getString(R.string.kisim));
            selectBtnCommontsNumTv.setText("");
            selectBtnCommontsNumTv.setVisibility(View.GONE);

        } else if (type == 1) {
            self.mBigScroll.setVisibility(View.VISIBLE);
            musicBox.setVisibility(View.GONE);
            buyBox.setVisibility(View.GONE);

            bigKisimBox.setVisibility(View.GONE);
            moveInfoBox.setVisibility(View.GONE);
            commentsBox.setVisibility(View.VISIBLE);
            inputBox.setVisibility(View.VISIBLE);
            // The AI comment button and its first-use guide are hidden when Constants.isNeidi is
            // set.
            aiCommentsSendImg.setVisibility(Constants.isNeidi?View.GONE:View.VISIBLE);

            selectBtnTv.setText(LangManager.getString(R.string.inkas));
            if (commit_count == 0) {
                selectBtnCommontsNumTv.setVisibility(View.GONE);
            } else {
                selectBtnCommontsNumTv.setVisibility(View.VISIBLE);
                selectBtnCommontsNumTv.setText("(" + commit_count + ")");
            }
            // The guide appears every time the comments tab opens until the user taps OK; closing
            // it with the X does not store the flag.
            if (SPUtils.getBoolean(_mActivity, "firstCommentAi", "b", true)&&!Constants.isNeidi) {
                if (aiFirstBottomSheet == null) {
                    aiFirstBottomSheet = new QMUIBottomSheet(_mActivity);
                }
                // The sheet is reused, so its old content is removed before the freshly inflated
                // guide is added.
                aiFirstBottomSheet.getRootView().removeAllViews();
                aiFirstBottomSheet.getRootView().setBackgroundColor(Color.TRANSPARENT);
                AiCommentGuideBinding bottomView = DataBindingUtil.inflate(getLayoutInflater(), R.layout.ai_comment_guide, null, false);
                aiFirstBottomSheet.addContentView(bottomView.getRoot());
                bottomView.aiLottie.setAnimation(LangManager.getInstance().isRtl() ? R.raw.ai_comment_ug : R.raw.ai_comment_zh);
                aiFirstBottomSheet.setOnBottomSheetShowListener(() -> {
                    // The animation is set again 400 ms after the sheet appears, so it starts once
                    // the sheet is on screen.
                    bottomView.aiLottie.postDelayed(() -> {
                        bottomView.aiLottie.setAnimation(LangManager.getInstance().isRtl() ? R.raw.ai_comment_ug : R.raw.ai_comment_zh);
                    }, 400);
                });
                bottomView.closeImg.setOnClickListener((v) -> {
                    aiFirstBottomSheet.dismiss();
                });
                bottomView.okBtn.setOnClickListener(v -> {
                    aiFirstBottomSheet.dismiss();
                    SPUtils.saveBoolean(_mActivity, "firstCommentAi", "b", false);
                });
                aiFirstBottomSheet.show();
            }
        } else if (type == 2) {
            self.mBigScroll.setVisibility(View.VISIBLE);
            musicBox.setVisibility(View.GONE);
            // On the info tab the input box is visible only to a room host or guest.
            if(isFangZhu||isFangke){
                inputBox.setVisibility(View.VISIBLE);
            }else{
                inputBox.setVisibility(View.GONE);
            }
            bigKisimBox.setVisibility(View.GONE);
            moveInfoBox.setVisibility(View.VISIBLE);
            commentsBox.setVisibility(View.GONE);
            hideSoftInput();

            selectBtnTv.setText(LangManager.getString(R.string.filim_uquri));
            selectBtnCommontsNumTv.setText("");
            selectBtnCommontsNumTv.setVisibility(View.GONE);
        } else {
            self.mBigScroll.setVisibility(View.VISIBLE);
            // Opening the music tab marks it as visited, which hides its red dot.
            SPUtils.saveBoolean(_mActivity, "Settings", "isClickMusic", true);
            musicRedView.setVisibility(View.GONE);
            buyBox.setVisibility(View.GONE);
            musicBox.setVisibility(View.VISIBLE);
            inputBox.setVisibility(View.GONE);

            bigKisimBox.setVisibility(View.GONE);
            moveInfoBox.setVisibility(View.GONE);
            commentsBox.setVisibility(View.GONE);

            selectBtnCommontsNumTv.setVisibility(View.GONE);
            selectBtnCommontsNumTv.setText("");
            selectBtnTv.setText(LangManager.getString(R.string.nahxilar));
            hideSoftInput();
        }
        // The indicator slides from its current x to tabEndP, which is expected to be set for this
        // tab before this call.
        ViewAnimator.animate(selectBtn).
                duration(200).custom((view, value) -> view.setX(value), selectBtn.getX(), tabEndP)
                .start().onStop(() -> isTabAnim=false);
        // tabIndex must be updated before isShowBuyBtns, which decides visibility from it.
        tabIndex=type;
        isShowBuyBtns();
    }
    boolean isTabAnim;

    int tabIndex;
    /**
     * Purchase buttons appear only on the info tab (index 2), never for a room guest, and only
     * when a current quality exists and showVip allows it.
     */
    private void isShowBuyBtns() {
        if (isFangke) return;
        MyLogger.printStr("isShowBuyBtns.tabIndex=" + tabIndex);
        if (tabIndex != 2) {
            buyBox.setVisibility(View.GONE);
            return;
        }
        QualityBean currentQualityModle = getCurrentQualityBean();
        MyLogger.printStr("isShowBuyBtns.currentQualityBean=" + currentQualityModle);
        if (currentQualityModle == null) {
            buyBox.setVisibility(View.GONE);
            return;
        }
        boolean showVip = showVip(currentQualityModle);
        MyLogger.printStr("isShowBuyBtns.showVip=" + showVip);
        if (!showVip) {
            buyBox.setVisibility(View.GONE);
        } else {
            MyLogger.printStr("isShowBuyBtns.vip_price=" + currentQualityModle.vip_price);
            // Both prices are stored as strings and parsed here; a non-numeric value throws
            // NumberFormatException.
            float vip_price = Float.parseFloat(currentQualityModle.vip_price);
            float price = Float.parseFloat(currentQualityModle.price);
            // A positive VIP price means the title is sold per item: VIPs see the VIP price,
            // others see the normal price.
            if (vip_price > 0) {
                buyBox.setVisibility(View.VISIBLE);
                buyMessageTv.setText(LangManager.getString(R.string.uqunjiTarapMazmun));
                MyLogger.printStr("isShowBuyBtns.isVip()=" + isVip());
                if (isVip()) {
                    String text = LangManager.getString(R.string.goumai);
                    String text1 = LangManager.getString(R.string.huiyuanyouhuijia);
                    String text2 = LangManager.getString(R.string.yuanjia);
                    buyVideo.setVisibility(View.GONE);
                    buyVip.setVisibility(View.VISIBLE);
                    buyVipPriceTv.setVisibility(View.VISIBLE);
                    buyVipPriceTv.setText("￥" + currentQualityModle.vip_price);
                    // When the VIP price equals the normal price there is no discount to show, so
                    // the struck-through original price is hidden; e.g. 6 and 6 shows only one
                    // price, 3 and 6 shows 3 with 6 struck through.
                    if (vip_price == price) {
                        vip_tv.setText(text);
                        vip_yuanjia_tv.setVisibility(View.GONE);
                        buyVipYuanjiaPriceTv.setVisibility(View.GONE);
                    } else {
                        vip_tv.setText(text1);
                        vip_yuanjia_tv.setText(text2);
                        buyVipYuanjiaPriceTv.setText("￥" + currentQualityModle.price);
                        buyVipYuanjiaPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        vip_yuanjia_tv.setVisibility(View.VISIBLE);
                        buyVipYuanjiaPriceTv.setVisibility(View.VISIBLE);
                    }
                    buyVip.setOnClickListener(v -> {
                        initBuyDialog();
                        // The dialog price text is set inside a try, so a failure there still lets
                        // the dialog show.
                        try {
                            buydialogPriceTv.setText(currentQualityModle.vip_price);
                        } catch (Exception e) {
                        }
                        buyDialog.show();
                    });
                } else {
                    buyVideo.setVisibility(View.VISIBLE);
                    buyVip.setVisibility(View.GONE);
                    vip_yuanjia_tv.setVisibility(View.GONE);
                    buyVipYuanjiaPriceTv.setVisibility(View.GONE);
                    String text = LangManager.getString(R.string.goumai);
                    no_vip_tv.setText(text);
                    buyPriceTv.setText("￥" + currentQualityModle.price);
                    buyVideo.setOnClickListener(v -> {
                        initBuyDialog();
                        try {
                            buydialogPriceTv.setText(currentQualityModle.price);
                        } catch (Exception e) {
                        }
                        buyDialog.show();
                    });
                }
            } else {
                MyLogger.printStr("isShowBuyBtns.price=" + currentQualityModle.price);
                buyBox.setVisibility(View.VISIBLE);
                if (price > 0) {
                    buyVideo.setVisibility(View.VISIBLE);
                    buyVip.setVisibility(View.VISIBLE);
                    String text = LangManager.getString(R.string.vip_boliman);
                    String text1 = LangManager.getString(R.string.ayrim_setiwaliman);
                    vip_tv.setText(text);
                    no_vip_tv.setText(text1);
                    buyVipPriceTv.setVisibility(View.GONE);
                    buyPriceTv.setText("￥" + currentQualityModle.price);
                    buyVideo.setOnClickListener(v -> {
                        initBuyDialog();
                        try {
                            buydialogPriceTv.setText(currentQualityModle.price);
                        } catch (Exception e) {
                        }
                        buyDialog.show();
                    });
                    buyVip.setOnClickListener(v -> {
                        startVip();
                    });
                } else {
                    buyVideo.setVisibility(View.GONE);
                    buyVip.setVisibility(View.VISIBLE);
                    buyVipPriceTv.setVisibility(View.GONE);
                    vip_yuanjia_tv.setVisibility(View.GONE);
                    buyVipYuanjiaPriceTv.setVisibility(View.GONE);
                    buyVip.setOnClickListener(v -> {
                        startVip();
                    });
                }
            }
        }
    }
}
