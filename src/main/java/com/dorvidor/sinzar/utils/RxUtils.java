/*
 * Requests Android runtime permissions through RxPermissions, chosen by a short label, and reports
 * each result through a log line, an optional listener and a shared boolean. init stores the
 * Activity in a static field and creates one shared PermissionsUtils, whose constructor binds
 * RxPermissions to that Activity, so init must run before getInstance for the binding to get a
 * non-null Activity. getPermissions1 maps the label to a manifest permission and calls request,
 * whose subscriber writes the emitted grant into returnvalue and calls the listener. The install
 * label instead checks, and if needed opens, the system setting for installing unknown apps.
 */
package com.dorvidor.sinzar.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.dorvidor.sinzartv.utils.MyLogger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class RxUtils {

    /**
     * Read by the PermissionsUtils constructor and by isInit; init replaces it each time, but the
     * existing singleton keeps the RxPermissions it built from the earlier value.
     */
    private static Activity activity;
    private static PermissionsUtils permissionsUtils;



    /**
     * Updates the stored Activity on every call but creates the shared PermissionsUtils only when
     * none exists yet, whether from an earlier init or from getInstance.
     */
    public static void init(Activity activity) {
        RxUtils.activity = activity;
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
    }

    /**
     * Lazily creates the shared instance; if this runs before init, the constructor sees a null
     * activity, and later init calls do not replace that instance.
     */
    public static PermissionsUtils getInstance() {
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }


    public static class PermissionsUtils {
        private RxPermissions rxPermissions;
        /**
         * Last known grant result, written inside request's subscriber and directly by the cases
         * that make no request; getPermissions1 returns whatever it holds when the switch ends,
         * and the value carries over between calls.
         */
        private boolean returnvalue;
        private boolean toast = false;

        public void setToast(boolean toast) {
            this.toast = toast;
        }

        /**
         * Set only by the two-argument overload and never cleared, so a later one-argument call
         * still notifies the listener stored by an earlier call.
         */
        private PerListener listener;

        public PermissionsUtils() {
            rxPermissions = new RxPermissions(activity);
        }


        /**
         * Maps a label to one manifest permission, subscribes through request, then returns
         * returnvalue as it stands; the Boolean that RxPermissions emits updates returnvalue
         * inside request's callback. Unknown labels set it to false and log.
         */
        public boolean getPermissions1(String p) {
            switch (p) {
                case "相机":
                    request(Manifest.permission.CAMERA);
                    break;
                case "存储":
                    request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case "存储1":
                    request(Manifest.permission.READ_EXTERNAL_STORAGE);
                    break;
                case "位置":
                    // Below API 18 no request is made and the permission is reported as granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        request(Manifest.permission.ACCESS_FINE_LOCATION);
                    } else {
                        returnvalue = true;
                    }
                    break;
                case "短信":
                    request(Manifest.permission.READ_SMS);
                    break;
                case "日历":
                    request(Manifest.permission.WRITE_CALENDAR);
                    break;
                case "电话":
                    request(Manifest.permission.CALL_PHONE);
                    break;
                case "传感器":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        request(Manifest.permission.BODY_SENSORS);
                    } else {
                        returnvalue = true;
                    }
                    break;
                case "麦克风":
                    request(Manifest.permission.RECORD_AUDIO);
                    break;
                case "剪贴板":
                    request(Manifest.permission.SYSTEM_ALERT_WINDOW);
                    break;
                case "安装":
                    // From API 26 the install permission is checked with
                    // canRequestPackageInstalls; when it is missing the settings screen opens and
                    // returnvalue keeps its previous value, because no subscriber runs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (!isHasInstallPermissionWithO(activity)) {
                            startInstallPermissionSettingActivity(activity);
                        } else {
                            returnvalue = true;
                        }
                    } else {
                        returnvalue = true;
                    }
                    break;
                case "录音":
                    request(Manifest.permission.RECORD_AUDIO);
                    break;
                // Makes no request and returns returnvalue unchanged from the previous call.
                case "INTERACT_ACROSS_USERS_FULL":
                    break;
                default:
                    returnvalue = false;
                    MyLogger.printStr("PermissionsUtils", "没次找到权限，请确认要获取的权限");
                    break;
            }
            return returnvalue;
        }
        /**
         * Same label mapping as the one-argument overload, but it first stores the listener so
         * request's subscriber can pass the emitted grant to it.
         */
        public boolean getPermissions1(String p, PerListener listener) {
            this.listener = listener;
            switch (p) {
                case "相机":
                    request(Manifest.permission.CAMERA);
                    break;
                case "存储":
                    request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case "存储1":
                    request(Manifest.permission.READ_EXTERNAL_STORAGE);
                    break;
                case "位置":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        request(Manifest.permission.ACCESS_FINE_LOCATION);
                    } else {
                        returnvalue = true;
                    }
                    break;
                case "短信":
                    request(Manifest.permission.READ_SMS);
                    break;
                case "日历":
                    request(Manifest.permission.WRITE_CALENDAR);
                    break;
                case "电话":
                    request(Manifest.permission.CALL_PHONE);
                    break;
                case "传感器":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        request(Manifest.permission.BODY_SENSORS);
                    } else {
                        returnvalue = true;
                    }
                    break;
                case "麦克风":
                    request(Manifest.permission.RECORD_AUDIO);
                    break;
                case "剪贴板":
                    request(Manifest.permission.SYSTEM_ALERT_WINDOW);
                    break;
                case "安装":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (!isHasInstallPermissionWithO(activity)) {
                            startInstallPermissionSettingActivity(activity);
                        } else {
                            returnvalue = true;
                        }
                    } else {
                        returnvalue = true;
                    }
                    break;
                case "录音":
                    request(Manifest.permission.RECORD_AUDIO);
                    break;
                case "INTERACT_ACROSS_USERS_FULL":
                    break;
                default:
                    returnvalue = false;
                    MyLogger.printStr("PermissionsUtils", "没次找到权限，请确认要获取的权限");
                    break;
            }
            return returnvalue;
        }

        /**
         * A null context yields false, so the install case calls
         * startInstallPermissionSettingActivity, which also returns at once on null.
         */
        private boolean isHasInstallPermissionWithO(Context context) {
            if (context == null) {
                return false;
            }
            return context.getPackageManager().canRequestPackageInstalls();
        }

        /**
         * The context is cast to Activity, so a non-Activity context would throw; the result
         * returns to that Activity's onActivityResult with request code 77.
         */
        private void startInstallPermissionSettingActivity(Context context) {
            if (context == null) {
                return;
            }
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            ((Activity) context).startActivityForResult(intent, 77);
        }

        /**
         * Subscribes to RxPermissions' request stream for one permission. Each emitted Boolean
         * overwrites returnvalue, goes to the listener if one is set, and is logged with the
         * permission name.
         */
        private void request(String p) {
            rxPermissions
                    .request(p)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            returnvalue = aBoolean;
                            if (listener!=null){
                                listener.call(returnvalue);
                            }
                            if (!returnvalue) {
                                MyLogger.printStr("PermissionsUtils", "获取 " + p + " 权限失败");
                            } else {
                                MyLogger.printStr("PermissionsUtils", "获取权限成功=" + p);
                            }
                        }
                    });
        }

        public boolean isToast() {
            return toast;
        }





        /**
         * True once init has stored an Activity.
         */
        public boolean isInit(){
            return activity!=null;
        }
    }

    /**
     * Callback that receives the grant result emitted for a request.
     */
    public interface PerListener {
        void call(boolean isOk);
    }

}
