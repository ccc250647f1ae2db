/*
 * Opens the Matisse media picker from an Activity with presets for all images, a fixed list of
 * image formats, videos, or every type. The picked items come back to the activity under the given
 * request code. In every preset, isNum chooses a number badge or a check mark, and num caps the
 * selection. Grid cells are sized from the screen width, and uzluk turns on camera capture through
 * the app's .fileProvider authority. The image and file presets draw with GlideLoadEngine and the
 * Zhihu theme; the video preset uses the library's GlideEngine, the Dracula theme, a portrait lock
 * and logging listeners.
 */
package com.dorvidor.sinzar.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.util.Log;

import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public class PricSelect {
    /**
     * Reads the whole display width in pixels from the system Resources rather than from the
     * activity.
     */
    private static int sWid() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    //选择图片
    public static void show(Activity activity, boolean uzluk, int REQUEST_CODE_CHOOSE, boolean isNum, int num) {
        // Grid cells aim at a third of the screen width minus 5 px: a 1080 px wide screen gives
        // 355 px cells, and thumbnails are then scaled by 0.5.
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(isNum)//true:选中后显示数字;fals:选中后显示对号
                .captureStrategy(new CaptureStrategy(true, App.getInstance().getPackageName() + ".fileProvider"))
                .maxSelectable(num)//最大选择数量
                .gridExpectedSize(sWid() / 3 - 5)//图片显示表格的大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//图像方向
                .thumbnailScale(0.5f)//缩放比例
                .imageEngine(new GlideLoadEngine())//图片加载方式
                .theme(R.style.Matisse_Zhihu)//主题
                .capture(uzluk)//是否提供拍照功能
                .forResult(REQUEST_CODE_CHOOSE);//请求码
    }

    //选择图片
    public static void showImg(Activity activity, boolean uzluk, int REQUEST_CODE_CHOOSE, boolean isNum, int num) {
        // Same as show, except that the MIME set is limited to JPEG, PNG, BMP, GIF and WEBP.
        Matisse.from(activity)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.GIF, MimeType.WEBP))
                .countable(isNum)//true:选中后显示数字;fals:选中后显示对号
                .captureStrategy(new CaptureStrategy(true, App.getInstance().getPackageName() + ".fileProvider"))
                .maxSelectable(num)//最大选择数量
                .gridExpectedSize(sWid() / 3 - 5)//图片显示表格的大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//图像方向
                .thumbnailScale(0.5f)//缩放比例
                .imageEngine(new GlideLoadEngine())//图片加载方式
                .theme(R.style.Matisse_Zhihu)//主题
                .capture(uzluk)//是否提供拍照功能
                .forResult(REQUEST_CODE_CHOOSE);//请求码
    }

    //选择视频
    public static void showVideo(Activity activity, boolean uzluk, int REQUEST_CODE_CHOOSE, boolean isNum, int num) {
        // The builder is kept in a variable so the request-code check below can add a size limit
        // before forResult launches the picker.
        SelectionCreator creator = Matisse.from(activity)
                .choose(MimeType.ofVideo(), true)
                .countable(isNum)//true:选中后显示数字;fals:选中后显示对号
                .capture(uzluk)//是否提供拍照功能
                .captureStrategy(new CaptureStrategy(true, App.getInstance().getPackageName() + ".fileProvider", "Sinzar"))
                .maxSelectable(num)//最大选择数量
                .gridExpectedSize(sWid() / 3 - 5)//图片显示表格的大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//图像方向
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(new GlideEngine())//图片加载方式
                .theme(R.style.Matisse_Dracula)//主题
                .setOnSelectedListener((uriList, pathList) -> {
                    // Only logs; the chosen items still return through forResult.
                    Log.e("Matisse==", "onSelected: pathList=" + pathList);
                })
                .showSingleMediaType(true)
                .originalEnable(false)
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(isChecked -> {
                    Log.e("Matisse==", "onCheck: isChecked=" + isChecked);
                });
        // Only request code 202 gets maxOriginalSize(5); other codes keep the library default.
        // This must run before forResult, which starts the picker.
        if (REQUEST_CODE_CHOOSE == 202) creator.maxOriginalSize(5);
        creator.forResult(REQUEST_CODE_CHOOSE);//请求码
    }

    //选择文件
    public static void showFile(Activity activity, boolean uzluk, int req, boolean isNum, int num) {
        // MimeType.ofAll lets the grid list images and videos alike, with the same settings as
        // show.
        Matisse.from(activity)
                .choose(MimeType.ofAll())
                .countable(isNum)//true:选中后显示数字;fals:选中后显示对号
                .captureStrategy(new CaptureStrategy(true, App.getInstance().getPackageName() + ".fileProvider"))
                .maxSelectable(num)//最大选择数量
                .gridExpectedSize(sWid() / 3 - 5)//图片显示表格的大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//图像方向
                .thumbnailScale(0.5f)//缩放比例
                .imageEngine(new GlideLoadEngine())//图片加载方式
                .theme(R.style.Matisse_Zhihu)//主题
                .capture(uzluk)//是否提供拍照功能
                .forResult(req);//请求码
    }
}
