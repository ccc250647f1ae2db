/*
 * Shows an app update prompt built from a JSON payload and drives the APK download through
 * ApkUpdateUtils. showDialog is the entry point: it keeps one static dialog, skips payloads whose
 * md5 matches the last one shown, and wires install callbacks to the caller. The update button
 * starts the download. ApkUpdateUtils then reports through progress, install, fail and cancel,
 * which switch the view between the update button and a percent label. Forced updates hide the
 * close control and block cancelling.
 */
package com.dorvidor.sinzar.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.utils.ApkUpdateUtils;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 升级提示弹窗
 */
public class UpdateDialog extends QMUIDialog implements View.OnClickListener, ApkUpdateUtils.OnUpdateClickListener {

    /**
     * A null payload is ignored. md5 is written only in onCreate and is not cleared on dismiss, so
     * an update with the same md5 as one already shown in this process is not shown again.
     */
    public static void showDialog(Activity aty, JSONObject string, OnUpdateClickListener listener_) {
        if (string == null) {
            return;
        }
        if (string.optString("md5").equals(md5)) {
            return;
        }
        listener = listener_;
        // Reuses the existing dialog if there is one, so a second call only updates the parent and
        // listeners; the new payload's data is not applied.
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(aty, string);
        }
        updateDialog.setParent(aty);
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
        // This replaces the static listener set above with a wrapper that forwards to listener_.
        updateDialog.setOnUpdateClickListener(new OnUpdateClickListener() {
            @Override
            public void install(File file) {
                if (listener_ != null) {
                    listener_.install(file);
                }
            }
        });
        updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the statics lets the next showDialog build a fresh dialog from the new
                // payload.
                listener = null;
                updateDialog = null;
                data = null;
            }
        });
    }

    private View updateTv;
    private boolean isForceUpdate;
    private String url;
    private File file;
    private TextView progressTv;
    private ProgressBar progress;
    private static UpdateDialog updateDialog;
    private static OnUpdateClickListener listener;
    private static JSONObject data;
    private Activity parent;
    /**
     * md5 of the last update shown. showDialog compares against it, and startUpdate passes it to
     * ApkUpdateUtils with the URL.
     */
    private static String md5 = "";

    public Activity getParent() {
        return parent;
    }

    public void setParent(Activity parent) {
        this.parent = parent;
    }

    public UpdateDialog(Context context, JSONObject jsonObject) {
        super(context);
        data = jsonObject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        // Reads the static data set by the constructor. Absent fields default to empty strings or
        // false.
        String versionName = data.optString("versionname");
        JSONArray infos = data.optJSONArray("infos");

        isForceUpdate = data.optBoolean("forceUpdate");
        url = data.optString("url");
        md5 = data.optString("md5");
        String size = data.optString("size");
        updateTv = findViewById(R.id.update);
        updateTv.setOnClickListener(this);
        View close = findViewById(R.id.close_iv);
        View close_line = findViewById(R.id.close_line);
        close.setOnClickListener(this);

        progress = findViewById(R.id.pr);
        progressTv = findViewById(R.id.pr_tv);
        TextView version_tv = findViewById(R.id.version_tv);
        version_tv.setText(versionName);
        TextView size_tv = findViewById(R.id.size_tv);
        size_tv.setText(size);

        MyLogger.printJson(data.toString());

        ViewGroup container = findViewById(R.id.container);
        // Each entry of the infos array becomes one inflated line of release notes in the
        // container.
        for (int i = 0; i < infos.length(); i++) {
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.update_item, container, false);
            tv.setText(infos.optString(i));
            container.addView(tv);
        }

        if (isForceUpdate) {
            close.setVisibility(View.INVISIBLE);
            close_line.setVisibility(View.INVISIBLE);
        } else {
            close.setVisibility(View.VISIBLE);
            close_line.setVisibility(View.VISIBLE);
        }

        // For a forced update, neither back nor an outside touch closes the dialog, which matches
        // the hidden close icon and the guard in onClick.
        setCancelable(!isForceUpdate);
        setCanceledOnTouchOutside(!isForceUpdate);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update:
                startUpdate();
                break;
            case R.id.close_iv:
                if (!isForceUpdate) {
                    dismiss();
                }

                break;
        }
    }

    private void startUpdate() {
        String downloadUrl;
        // Relative paths are prefixed with Constants.BASE_RES, so "apk/app.apk" becomes BASE_RES +
        // "apk/app.apk". Anything starting with "http" is used unchanged.
        if (!url.startsWith("http")) {
            downloadUrl = Constants.BASE_RES + url;
        } else {
            downloadUrl = url;
        }
        ApkUpdateUtils.getInstance().startUpdate(downloadUrl, md5, this);
    }

    public void setOnUpdateClickListener(OnUpdateClickListener listener) {
        UpdateDialog.listener = listener;
    }

    private void showToast(String message) {
        UIHelper.showToast(getContext(), message, Toast.LENGTH_SHORT);
    }

    /**
     * Called by ApkUpdateUtils with a percentage. For 42, the bar is set to 42 and the label shows
     * "42%" in place of the update button.
     */
    @Override
    public void progress(int value) {
        MyLogger.printStr("Update.progress=" + value);
        progress.setProgress(value);
        updateTv.setVisibility(View.GONE);
        progressTv.setVisibility(View.VISIBLE);
        progressTv.setText(value + "%");

    }

    /**
     * After a finished download, the file goes to the static listener first. The button is then
     * restored so the user can start again.
     */
    @Override
    public void install(File file) {
        if (listener != null) {
            listener.install(file);
        }
        showToast(LangManager.getString(R.string.download_complete));
        updateTv.setVisibility(View.VISIBLE);
        progressTv.setVisibility(View.GONE);
        progress.setProgress(0);
    }

    @Override
    public void fail() {
        updateTv.setVisibility(View.VISIBLE);
        progressTv.setVisibility(View.GONE);
        progress.setProgress(0);
        showToast(LangManager.getString(R.string.download_failed));
    }

    @Override
    public void cancel() {
        progress.setProgress(0);
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

    public interface OnUpdateClickListener {
        void install(File file);
    }
}
