/*
 * Receives a raw response string, turns it into a BasePojo and hands it to the subclass's
 * handleSuccess. onNext reads status, msg, code and isJiami. When isJiami is true it replaces data
 * with its decoded text. For login-style URLs it stores the user data and reloads user info on
 * code 1, or posts a "zhuxiao_huifu" event on code 8. Text that is not a JSON object goes to
 * onError instead of handleSuccess.
 */
package com.dorvidor.sinzar.http;

import android.util.Base64;

import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzartv.utils.MyLogger;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseObserver implements Observer<String> {
    // XOR key for decrypting response data
    private static final String SAFE_CODE = "RESPONSE_XOR_KEY_PLACEHOLDER_32C";

    /**
     * Request address, used to choose logging and to decide which responses count as login
     * results.
     */
    private String url;

    public BaseObserver(String url) {
        this.url = url;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Base64-decodes the text, then XORs each character with the key character at the same index
     * modulo the key length. With a key of length n, index n reuses key character 0. Null or empty
     * input yields "{}".
     */
    public String jiemi(String data) {
        if (data != null&&data.length()!=0) {
            data = new String(Base64.decode(data.getBytes(), Base64.DEFAULT));
            StringBuilder sb = new StringBuilder();
            for (int i = 0, len = data.length(); i < len; i++) {
                int v = data.codePointAt(i);
                int key = i % SAFE_CODE.length();
                sb.append((char) (v ^ SAFE_CODE.codePointAt(key)));
            }
            data = sb.toString();
        }else {
            data = "{}";
        }
        return data;
    }

    @Override
    public void onNext(@NonNull String s) {
        try {
            JSONObject json = new JSONObject(s);
            // A missing isJiami flag means the data is plain.
            boolean isJiami = json.optBoolean("isJiami", false);
            String dataStr = json.optString("data");
            BasePojo basePojo = new BasePojo<>();
            basePojo.status = json.optInt("status");
            basePojo.msg = json.optString("msg");
            basePojo.isJiami = isJiami;
            try {
                basePojo.code = json.optInt("code");
            } catch (Exception e) {

            }
            if (isJiami) {
                if (url.contains("getDetailV5")){
                    MyLogger.printStr("muxterjan","jiemi before---"+System.currentTimeMillis());
                }
                // Both branches put a String back under "data", so basePojo.data holds the data
                // text rather than a nested JSON object.
                json.put("data", jiemi(dataStr));
            }else{
                json.put("data", dataStr);
            }
            if (url.contains("getDetailV5")){
                MyLogger.printStr("muxterjan","jiemi after---"+System.currentTimeMillis());
            }
            basePojo.data = json.opt("data");
            // Matching is by substring, so any address containing one of these names is treated as
            // a login result.
            if (url.contains("bindMobileAndRegister") || url.contains("wechatLogin") || url.contains("refreshInfo") ||
                    url.contains("smsLogin") || url.contains("loginByPhone") || url.contains("QQLogin") || url.contains("shanYanLogin") || url.contains("DouYinLogin") || url.contains("authLogin") ||
                    url.contains("bindMobile") || url.contains("loginWithGoogle")
            ) {
                try {
                    MyLogger.printJson(basePojo.data.toString());
                } catch (Exception e) {

                }
                if (basePojo.code == 1) {
                    // Saves the raw dataStr, not the decoded text, along with the isJiami flag
                    // that records whether it is still encoded.
                    SPUtils.saveString(App.getInstance(), "user", "user", dataStr);
                    SPUtils.saveBoolean(App.getInstance(), "user", "isJiami", isJiami);
                    App.getInstance().loadUserInfo();
                }else if (basePojo.code==8){
                    try {
                        // Code 8 carries user_id and zhuxiao_time. They are copied into Constants
                        // before the event is posted, so receivers find them already set.
                        JSONObject userJson=new JSONObject(basePojo.data.toString());
                        Constants.zhuxiao_huifu_user_id=userJson.optString("user_id");
                        Constants.zhuxiao_huifu_time=userJson.optString("zhuxiao_time");
                        EventBus.getDefault().post("zhuxiao_huifu");
                    }catch (Exception e){

                    }

                }
            }
            handleSuccess(basePojo);

        } catch (JSONException e) {
            onError(e);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    protected abstract void handleSuccess(BasePojo basePojo);


}
