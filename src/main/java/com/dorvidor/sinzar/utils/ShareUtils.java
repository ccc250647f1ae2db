/*
 * Shares content to WeChat through the app's SDK api as mini-program cards, web page links or
 * images. The shareMini variants, shareActorMini and shareMiniShop normalise the thumbnail URL
 * with Constants.getUrl and pass a content type and id to requestShare. requestShare asks the
 * server for share data and, depending on its open_type, loads the thumbnail with Glide and sends
 * either a mini-program or a webpage message. requestShare also stores the server's mini-program
 * id in Constants.MINI_ID, which shareMiniGiftVip and miniPay read later, so their target depends
 * on the last successful share-data reply. Each sending method first checks that WeChat is
 * installed and shows a notice instead when it is not.
 */
package com.dorvidor.sinzar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareUtils {
    /**
     * isToplam picks the server content type: true sends "toplam", false sends "movie".
     */
    public static void shareMini(Context context, String bitmapUrl, String title, String id, boolean isToplam) {
        if (!App.getInstance().api.isWXAppInstalled()) {
            App.getInstance().showNotInstallWechat(context);
            return;
        }
        bitmapUrl = Constants.getUrl(bitmapUrl);
        MyLogger.printStr("bitmapUrl=" + bitmapUrl);
        String type = "movie";
        if (isToplam) {
            type = "toplam";
        }
        requestShare(context, title, id, type, bitmapUrl);
    }

    /**
     * Same as the boolean overload, but the content type is passed in directly.
     */
    public static void shareMini(Context context, String bitmapUrl, String title, String id, String type) {
        if (!App.getInstance().api.isWXAppInstalled()) {
            App.getInstance().showNotInstallWechat(context);
            return;
        }
        bitmapUrl = Constants.getUrl(bitmapUrl);
        MyLogger.printStr("bitmapUrl=" + bitmapUrl);
        requestShare(context, title, id, type, bitmapUrl);
    }

    /**
     * 分享内容
     */
    public static void requestShare(Context context, String title, String id, String type, String url) {
        if (!App.getInstance().api.isWXAppInstalled()) {
            App.getInstance().showNotInstallWechat(context);
            return;
        }

        // Request body for the share-data endpoint: content type, item id, and set_index fixed at
        // 1.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        params.put("set_index", 1);
        // Runs asynchronously. On any code other than 1 nothing is shared and the caller gets no
        // signal, and a JSONException while parsing data is swallowed the same way.
        RetrofitHelper.getInstance().post("api/index/getShearData", params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo basePojo) {
                if (basePojo.code == 1) {
                    try {
                        // data is parsed again from its toString form, so it must serialise to a
                        // JSON object string.
                        JSONObject object = new JSONObject(basePojo.data.toString());
                        String open_type = object.optString("open_type");
                        String urlPath = object.optString("url_path");
                        JSONObject ext = object.optJSONObject("extra");
                        // A reply with no "extra" object is read as an empty one, so the
                        // defaults below apply.
                        if (ext == null) {
                            ext = new JSONObject();
                        }
                        // An empty or missing web_page_url falls back to BASE_URL + "/app/", the
                        // same fallback that the gift and pay shares use.
                        String weburl = ext.optString("web_page_url", "");
                        if (TextUtils.isEmpty(weburl)) {
                            weburl = Constants.BASE_URL + "/app/";
                        }
                        // Chained assignment: the id goes into the card and also overwrites the
                        // shared Constants.MINI_ID that shareMiniGiftVip and miniPay read.
                        String ghId = Constants.MINI_ID = ext.optString("app_suorce_id");
                        // optString gives an empty string for a missing key, so any other
                        // open_type, including none at all, takes the webpage branch.
                        if (open_type.equals("mini_app")) {
                            //触发小程序
                            String path = urlPath;
                            // Ensures a leading slash, so "pages/detail?id=5" becomes
                            // "/pages/detail?id=5" and an empty url_path becomes "/".
                            if (!path.startsWith("/")) {
                                path = "/" + path;
                            }
                            // These copies are effectively final locals, which the anonymous
                            // target needs because path and weburl are reassigned above.
                            String finalPath = path;
                            String finalWeburl = weburl;
                            // Only onResourceReady is overridden, so if the thumbnail fails to
                            // load no message is sent.
                            Glide.with(App.getInstance()).asBitmap()
                                    .load(url)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            WXMiniProgramObject obj = new WXMiniProgramObject();
                                            obj.webpageUrl = finalWeburl; // 兼容低版本的网页链接
                                            obj.userName = ghId;     // 小程序原始id
                                            obj.path = finalPath;            // 小程序页面路径
                                            WXMediaMessage msg = new WXMediaMessage(obj);
                                            msg.title = title;                    // 小程序消息title
                                            msg.description = "";             // 小程序消息desc
                                            msg.thumbData = BitmapUtils.bmpToByteArray(resource, 128);// 小程序消息封面图片，小于128k
                                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                                            req.transaction = "";
                                            // The session scene sends the card to a chat chosen
                                            // inside WeChat.
                                            req.scene = SendMessageToWX.Req.WXSceneSession;
                                            req.message = msg;
                                            App.getInstance().api.sendReq(req);
                                        }
                                    });

                        } else {
                            // In this branch url_path is used as the whole web page address, not
                            // as a mini-program path.
                            String finalUrlPath = urlPath;
                            Glide.with(App.getInstance())
                                    .asBitmap()
                                    .load(url)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                            //初始化一个 WXWebpageObject 对象
                                            WXWebpageObject webpageObject = new WXWebpageObject();
                                            //填充网页地址
                                            webpageObject.webpageUrl = finalUrlPath;
                                            //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                                            WXMediaMessage msg = new WXMediaMessage(webpageObject);
                                            msg.title = title;
                                            msg.description = "";
                                            msg.thumbData = BitmapUtils.bmpToByteArrayWeb(bitmap, true);
                                            //构建一个Req
                                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                                            req.transaction = buildTransaction("webpage");
                                            req.message = msg;
                                            req.scene = SendMessageToWX.Req.WXSceneSession;
                                            //调用api接口发送数据到微信
                                            App.getInstance().api.sendReq(req);
                                        }
                                    });

                        }
                    } catch (JSONException e) {
                    }
                }
            }
        });
    }


    /**
     * Server-driven share with content type "actor".
     */
    public static void shareActorMini(Context context, String bitmapUrl, String title, String id) {
        if (!App.getInstance().api.isWXAppInstalled()) {
            App.getInstance().showNotInstallWechat(context);
            return;
        }
        bitmapUrl = Constants.getUrl(bitmapUrl);
        requestShare(context, title, id, "actor", bitmapUrl);

    }


    /**
     * Sends at once with the given bitmap and makes no server call. The target mini program is
     * whatever Constants.MINI_ID holds now, which requestShare overwrites on each successful
     * reply.
     */
    public static void shareMiniGiftVip(Context context, Bitmap bitmap, String title) {
        if (!App.getInstance().api.isWXAppInstalled()) {
            App.getInstance().showNotInstallWechat(context);
            return;
        }

        WXMiniProgramObject obj = new WXMiniProgramObject();
        obj.webpageUrl = Constants.BASE_URL + "/app/"; // 兼容低版本的网页链接
        obj.userName = Constants.MINI_ID;     // 小程序原始id
        obj.path = "/pages/index/index";            // 小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(obj);
        msg.title = title;                    // 小程序消息title
        msg.description = "";             // 小程序消息desc
        msg.thumbData = BitmapUtils.bmpToByteArray(bitmap, 128);// 小程序消息封面图片，小于128k
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        App.getInstance().api.sendReq(req);
    }

    /**
     * Server-driven share with content type "product".
     */
    public static void shareMiniShop(Context context, String bitmapUrl, String title, String id) {
        if (!App.getInstance().api.isWXAppInstalled()) {
            App.getInstance().showNotInstallWechat(context);
            return;
        }
        bitmapUrl = Constants.getUrl(bitmapUrl);
        requestShare(context, title, id, "product", bitmapUrl);

    }


    /**
     * Skips the server: the caller supplies the mini-program page path, and the message goes out
     * only after the thumbnail has loaded.
     */
    public static void miniPay(Context context, String bitmapUrl, String title, String path) {
        if (!App.getInstance().api.isWXAppInstalled()) {
            App.getInstance().showNotInstallWechat(context);
            return;
        }

        bitmapUrl = Constants.getUrl(bitmapUrl);
        MyLogger.printStr("bitmapUrl=" + bitmapUrl);

        Glide.with(App.getInstance())
                .asBitmap()
                .load(bitmapUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        WXMiniProgramObject obj = new WXMiniProgramObject();
                        obj.webpageUrl = Constants.BASE_URL + "/app/"; // 兼容低版本的网页链接
                        obj.userName = Constants.MINI_ID;     // 小程序原始id
                        obj.path = path;            // 小程序页面路径
                        WXMediaMessage msg = new WXMediaMessage(obj);
                        msg.title = title;                    // 小程序消息title
                        msg.description = "";             // 小程序消息desc
                        msg.thumbData = BitmapUtils.bmpToByteArray(bitmap, 128);// 小程序消息封面图片，小于128k

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "";
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        req.message = msg;
                        App.getInstance().api.sendReq(req);
                    }
                });
    }






    /**
     * Loads the thumbnail from url and shares shareurl as a web page link, passing both through
     * Constants.getUrl; the message is sent only if the image loads.
     */
    public static void sharePic(Context context, String url, String shareurl, String title, String content) {
        if (!App.getInstance().api.isWXAppInstalled()) {
            App.getInstance().showNotInstallWechat(context);
            return;
        }
        Glide.with(App.getInstance())
                .asBitmap()
                .load(Constants.getUrl(url))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                        //初始化一个 WXWebpageObject 对象
                        WXWebpageObject webpageObject = new WXWebpageObject();
                        //填充网页地址
                        webpageObject.webpageUrl = Constants.getUrl(shareurl);
                        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                        WXMediaMessage msg = new WXMediaMessage(webpageObject);
                        msg.title = title;
                        msg.description = "";
                        msg.thumbData = BitmapUtils.bmpToByteArray(bitmap, 32);
                        //构建一个Req
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        // The Timeline scene posts to Moments rather than to a chat.
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        //调用api接口发送数据到微信
                        App.getInstance().api.sendReq(req);
                    }
                });
    }


    /**
     * Shares a bitmap as an image post to Timeline without loading anything. The full image is
     * encoded through bmpToByteArray with 1000, and the thumbnail is the app icon encoded with 32.
     */
    public static void pic(Context context, Bitmap bitmap) {
        if (!App.getInstance().api.isWXAppInstalled()) {
            App.getInstance().showNotInstallWechat(context);
            return;
        }
        //初始化一个 WXImageObject 对象
        WXImageObject imageObject = new WXImageObject(BitmapUtils.bmpToByteArray(bitmap, 1000));

        //用 WXImageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        //设置小图
        // 设置略缩图
        msg.thumbData = BitmapUtils.bmpToByteArray(BitmapFactory.decodeResource(App.getInstance().getResources(), R.mipmap.app_icon), 32);

        //构建一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        App.getInstance().api.sendReq(req);
    }


    /**
     * Appends the current milliseconds to the type: "img" at 1234 ms gives "img1234", and a null
     * type gives the digits alone. Two calls with the same type in the same millisecond get equal
     * ids.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


}
