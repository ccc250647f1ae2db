/*
 * Installs or opens the app described by its arguments, showing its icon, name and download
 * progress. From the "param" argument it reads a package name and version code and compares them
 * with the installed version. It then opens the installed app, installs an apk already saved for
 * that version, or downloads one to a temporary file. After a download it renames the file and
 * starts the installer. Every path ends by closing the page.
 */
package com.dorvidor.sinzar.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzartv.utils.Downloader;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzar.utils.InstallUtil;
import com.dorvidor.sinzartv.utils.MyLogger;

import java.io.File;

import org.xutils.view.annotation.ViewInject;

public class AppLoadFragment extends BaseFragment implements Downloader.DownloadListener {

    @ViewInject(R.id.img)
    private ImageView imgIV;

    @ViewInject(R.id.tv)
    private TextView nameTv;

    @ViewInject(R.id.progress_bar)
    private ProgressBar progress_bar;

    @ViewInject(R.id.progressTv)
    private TextView progressTv;

    /**
     * Package and version taken from param; they keep these defaults when param has no '&'.
     */
    String mPackage = "";
    int code = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_load;
    }

    @Override
    protected void initData() {

    }

    private File file;
    private String url;
    private Downloader mDownloader;
    private String name, param;

    @Override
    protected void initView(View root) {
        downloadOrOpen();
    }

    private void downloadOrOpen() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            String img = arguments.getString("img");
            name = arguments.getString("name");
            param = arguments.getString("param");
            nameTv.setText(name);
            GlideUtils.load(imgIV, img);

            url = arguments.getString("url");
            startUpdate();
        }
    }

    /**
     * param is split on '&' into two key=value parts, and the text after the first '=' of each is
     * used. So "pkg=com.x&code=5" gives mPackage com.x and code 5. A non-numeric version part
     * throws NumberFormatException.
     */
    private void startUpdate() {
        String param = this.param;
        if (param.contains("&")) {
            String[] paramArr = param.split("&");
            String packagePart = paramArr[0];
            String codePart = paramArr[1];
            if (packagePart.contains("="))
                mPackage = packagePart.split("=")[1];
            if (codePart.contains("="))
                code = Integer.parseInt(codePart.split("=")[1]);
        }
        boolean local = Constants.checkAppInstalled(_mActivity, mPackage);
        int localCode = Constants.getVersionCode(_mActivity, mPackage);

        MyLogger.printStr("AppLoadFg", "code=" + code + "  localCode=" + localCode + " mPackage=[" + mPackage + "]");


        // An installed copy at the same or a newer version is launched instead of downloading.
        if (local && code <= localCode) {
            Constants.openPackage(_mActivity, mPackage);
            pop();
            return;
        }

        // 本地是否已有，有的话则覆盖安装
        file = new File(Constants.FILE_PATH + "/" + mPackage + "_" + code + ".apk");
        // A completed apk for exactly this package and version is installed without downloading
        // again.
        if (file.exists()) {

            InstallUtil mInstallUtil = new InstallUtil(_mActivity, file.getPath());
            mInstallUtil.install();
            pop();
            return;
        }

        // The download goes to a .tmp name that becomes .apk only after success, so the check
        // above does not pick up a partial file. A leftover .tmp is deleted first.
        file = new File(Constants.FILE_PATH + "/" + mPackage + "_" + code + ".apk.tmp");
        if (file.exists()) {
            file.delete();
        }

        mDownloader = new Downloader(file, this);

        MyLogger.printStr("apk-url=" + Constants.getUrl(url));
        mDownloader.execute(Constants.getUrl(url));
    }


    @Override
    public void onProgressUpdate(int progress) {
        // Any exception while updating the progress views is ignored, so a progress callback
        // cannot crash the page.
        try {
            progress_bar.setMax(100);
            progress_bar.setProgress(progress);
            progressTv.setText(progress + "%");
        } catch (Exception e) {

        }
    }

    @Override
    public void downloadCompleted(boolean success) {
        // The installer starts only when the download succeeded and the rename to .apk worked;
        // every other outcome just closes the page.
        if (success) {

            boolean renameTo = file.renameTo(new File(Constants.FILE_PATH + "/" + mPackage + "_" + code + ".apk"));
            if (renameTo) {
                InstallUtil mInstallUtil = new InstallUtil(_mActivity, Constants.FILE_PATH + "/" + mPackage + "_" + code + ".apk");
                mInstallUtil.install();
                pop();
            } else {
                pop();
            }

        } else {
            pop();
        }
    }

    @Override
    public void downloadCancel() {
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the page stops its download, and a late result no longer reaches this fragment.
        if (mDownloader != null) {
            mDownloader.setDownloadListener(null);
            mDownloader.cancelDownload();
        }
    }
}
