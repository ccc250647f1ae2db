/*
 * Builds a screen of selectable modes and menu entries from a server response, then either
 * switches the app's stored mode or opens another fragment. initView starts the request, and the
 * success callback clears flowBox and adds a header plus a FlowLayout of item tiles for each
 * section in the returned array. Clicking a tile without a text_key switches mode through goMode,
 * which persists the choice under "home_mode" and closes this fragment. When Constants.isNeidi is
 * set, entering or leaving mode id 2 is gated by a password dialog backed by the
 * "Settings"/"mode_pass" preference. Clicking a tile with a text_key resolves its path to a
 * fragment and starts it.
 */
package com.dorvidor.sinzar.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.ModeBean;
import com.dorvidor.sinzar.dialog.ModePassDialog;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.nex3z.flowlayout.FlowLayout;
import com.weikaiyun.fragmentation.SupportFragment;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class ModeFragment extends BaseFragment {

    /**
     * Container for all generated sections; it is emptied at the start of each successful response
     * so the sections are rebuilt from scratch.
     */
    @ViewInject(R.id.flowBox)
    LinearLayout flowBox;
    /**
     * When true, only the section whose key is "mode" is shown, and within it only modes with id 1
     * or 2.
     */
    private boolean isSettings;


    @Override
    protected void initView(View view) {
        startLoading();
        initData();
        // The fragment must be created with arguments, because getArguments() is dereferenced
        // directly here.
        isSettings = getArguments().getBoolean("isSettings", false);
    }

    @Override
    protected void initData() {
        getRequest("/api/index/getModesV3", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo result) {
                stopLoading();
                // Only code 1 is handled; any other code just stops the loader and leaves flowBox
                // as it was.
                if (result.code == 1) {
                    String datastr = result.data.toString();
                    MyLogger.printJson(datastr);
                    JSONArray typeList;
                    try{
                        // Unparseable data falls back to an empty array, so flowBox is cleared
                        // below and no sections are added.
                        typeList = new JSONArray(datastr);
                    }catch (JSONException e){
                        typeList = new JSONArray();
                    }

                    flowBox.removeAllViews();
                    for (int index = 0; index < typeList.length(); index++) {
                        JSONObject indexObj = typeList.optJSONObject(index);
                        String key = indexObj.optString("key");
                        // isSettings is read when the response arrives, not when the request is
                        // sent.
                        if(isSettings && !key.equals("mode")){
                            continue;
                        }
                        String text_key = indexObj.optString("text_key");
                        JSONArray list = indexObj.optJSONArray("list");
                        // Each section gets a title row from the shared header layout, with its
                        // "more" area hidden and its text looked up by text_key.
                        View header = LayoutInflater.from(_mActivity).inflate(R.layout.home_new_header_lyt,flowBox,false);
                        header.findViewById(R.id.gengduoBox).setVisibility(View.GONE);
                        TextView titleView = header.findViewById(R.id.tv);
                        titleView.setText(LangManager.getString(text_key));
                        flowBox.addView(header);

                        FlowLayout flowLayout = new FlowLayout(_mActivity);
                        // Row direction follows the current language direction so that tiles flow
                        // from the reading start side.
                        flowLayout.setRtl(LangManager.getInstance().isRtl());
                        flowLayout.setBackgroundColor(ContextCompat.getColor(_mActivity,R.color.black_121212));
                        flowLayout.setRowSpacing(DensityUtil.dip2px(12.4f));
                        flowBox.addView(flowLayout);

                        List<ModeBean> songsList = GsonUtils.parseJsonArrayWithGson(list.toString(), ModeBean.class);
                        for (int si = 0; si < songsList.size(); si++) {
                            ModeBean infoBean = songsList.get(si);
                            if(isSettings){
                                if(!(infoBean.id == 1 || infoBean.id == 2)){
                                    continue;
                                }
                            }
                            View itemView = LayoutInflater.from(_mActivity).inflate(R.layout.home_new_menu_item_lyt, flowLayout, false);
                            // The 12.4dp gap goes on the right in RTL and on the left otherwise,
                            // so tiles are always spaced from the side they are laid out from.
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                            params.topMargin = DensityUtil.dip2px(12.4f);
                            if(LangManager.getInstance().isRtl()){
                                params.rightMargin = DensityUtil.dip2px(12.4f);
                            }else{
                                params.leftMargin = DensityUtil.dip2px(12.4f);
                            }
                            ImageView imgView = itemView.findViewById(R.id.img);
                            ViewGroup.LayoutParams imgParam = imgView.getLayoutParams();
                            // Tiles in the "collection" and "time_machine" sections show a 30dp
                            // icon centred on a coloured background, yellow or green. Tiles in
                            // every other section let the icon fill the tile.
                            if (key.equals("collection")) {
                                View imgBg = itemView.findViewById(R.id.img_bg);
                                imgBg.setBackgroundColor(ContextCompat.getColor(_mActivity,R.color.yellow_EFC43A));
                                imgParam.width = DensityUtil.dip2px(30);
                                imgParam.height = DensityUtil.dip2px(30);
                            } else if (key.equals("time_machine")) {
                                View imgBg = itemView.findViewById(R.id.img_bg);
                                imgBg.setBackgroundColor(Color.parseColor("#31C94A"));
                                imgParam.width = DensityUtil.dip2px(30);
                                imgParam.height = DensityUtil.dip2px(30);
                            } else {
                                imgParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                imgParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            }
                            imgView.setLayoutParams(imgParam);
                            TextView tv = itemView.findViewById(R.id.tv);
                            MyLogger.printStr("ali","url="+Constants.getUrl(infoBean.icon));
                            GlideUtils.load(imgView,infoBean.icon);
                            // A tile without a text_key shows its raw name. Otherwise it shows the
                            // localized string for that key.
                            if(TextUtils.isEmpty(infoBean.text_key))
                                tv.setText(infoBean.name);
                            else
                                tv.setText(LangManager.getString(infoBean.text_key));
                            itemView.setOnClickListener(view -> {
                                // An empty text_key marks the tile as a mode to switch to. A
                                // non-empty one marks it as a menu entry that opens a fragment.
                                if(TextUtils.isEmpty(infoBean.text_key)) {
                                    if(Constants.isNeidi){
                                        ModeBean selectMode = (ModeBean) SPUtils.getObject(_mActivity, "home_mode");
                                        // No stored mode, or a stored mode other than id 2, means
                                        // the user is not in mode 2. Choosing id 2 then sets a new
                                        // password, and any other id switches directly.
                                        if(selectMode == null || selectMode.id != 2){
                                            if(infoBean.id == 2){
                                                ModePassDialog passDialog = new ModePassDialog(_mActivity);
                                                passDialog.setOnItemClickListener(pass -> {
                                                    // Input shorter than 4 characters is ignored and the
                                                    // dialog stays open. Valid input overwrites the
                                                    // stored password before the switch.
                                                    if(!TextUtils.isEmpty(pass) && pass.length() >= 4){
                                                        SPUtils.saveString(_mActivity,"Settings","mode_pass",pass);
                                                        passDialog.dismiss();
                                                        goMode(infoBean);
                                                    }
                                                });
                                                passDialog.show();
                                            }else{
                                                goMode(infoBean);
                                            }

                                        }else{
                                            //已经在青少年模式中
                                            if(infoBean.id == 2){
                                                Toast.makeText(requireContext(),"当前您已经在青少年模式中",Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            // While mode 2 is stored, switching to any other mode
                                            // requires the password.
                                            ModePassDialog passDialog = new ModePassDialog(_mActivity);
                                            passDialog.setOnItemClickListener(pass -> {
                                                if(!TextUtils.isEmpty(pass) && pass.length() >= 4){
                                                    String mode_pass = SPUtils.getString(_mActivity,"Settings","mode_pass","");
                                                    // If no password was ever saved, any input of 4 or
                                                    // more characters is accepted.
                                                    if(TextUtils.isEmpty(mode_pass)){
                                                        passDialog.dismiss();
                                                        goMode(infoBean);
                                                    }else{
                                                        // A wrong password shows an error and keeps the
                                                        // dialog open without switching.
                                                        if(!pass.equals(mode_pass)){
                                                            passDialog.setErrorMsg(LangManager.getString(R.string.mode_pass_err));
                                                            return;
                                                        }
                                                        passDialog.dismiss();
                                                        goMode(infoBean);
                                                    }
                                                }
                                            });
                                            passDialog.show();
                                        }
                                    }else{
                                        // Without the isNeidi flag, mode switches need no password
                                        // in either direction.
                                        goMode(infoBean);
                                    }

                                }else{
                                    // Example: a time_machine item with path P and key K resolves
                                    // "P?key=K", and any other section's item with text_key T
                                    // resolves "P?text_key=T". If no fragment is found, nothing is
                                    // started, but the click is still counted below.
                                    SupportFragment fragment = getIntentFragment(infoBean.path+(key.equals("time_machine")?"?key="+infoBean.key:"?text_key="+infoBean.text_key));
                                    MyLogger.printStr("fragment="+fragment);
                                    if(fragment != null){
                                        start(fragment);
                                    }
                                    countAnalytics("btn_mode_"+key+"_"+infoBean.text_key,"模式页面-片单-"+ LangManager.getString(infoBean.text_key)+"按钮");
                                }

                            });
                            flowLayout.addView(itemView);
                        }
                    }
                }
            }



            @Override
            public void onError(Throwable e) {
                stopLoading();
            }
        });
    }

    private void goMode(ModeBean infoBean) {
        Constants.defMode = null;
        SPUtils.saveObject(_mActivity, infoBean,"home_mode");
        RetrofitHelper.getInstance().getOkHttpClient();
        pop();

        countAnalytics("btn_mode_"+infoBean.key+"_"+infoBean.id,"模式页面-模式-"+ infoBean.name+"按钮");
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Applies the status bar style each time this fragment becomes visible.
        statusTranslutWhite();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mode_fragment;
    }

}
