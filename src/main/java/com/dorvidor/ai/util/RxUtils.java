package com.dorvidor.ai.util;

import android.Manifest;
import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Runtime permissions for the AI screen. getPermissions1 answers whether the permission is held
 * now; when it is not, it asks for it, and the caller tries again after the user's answer.
 */
public class RxUtils {

    private final RxPermissions rxPermissions;

    private RxUtils(Activity activity) {
        rxPermissions = new RxPermissions(activity);
    }

    public static RxUtils getInstance(Activity activity) {
        return new RxUtils(activity);
    }

    public boolean getPermissions1(String p) {
        String permission;
        switch (p) {
            case "录音":
                permission = Manifest.permission.RECORD_AUDIO;
                break;
            case "相机":
                permission = Manifest.permission.CAMERA;
                break;
            case "存储":
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
            default:
                return false;
        }
        if (rxPermissions.isGranted(permission)) {
            return true;
        }
        rxPermissions.request(permission).subscribe(granted -> {
        }, e -> {
        });
        return false;
    }
}
