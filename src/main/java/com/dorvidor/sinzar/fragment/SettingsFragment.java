/*
 * Binds the settings screen's controls to stored values. Each switch is wired by bindSwitch to one
 * boolean key in the "Settings" preferences. The value rows are redrawn by showValues each time
 * the page becomes visible, and also as the callback of the drawer's popups, so a new choice shows
 * at once. initView ends by calling initData, which fills the cache size, the version name and the
 * user id. The cache row walks both cache directories recursively, both to total their size and to
 * empty them.
 */
package com.dorvidor.sinzar.fragment;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.ModeBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.databinding.SettingsFragmentBinding;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.utils.SPUtils;

import java.io.File;

import cn.jpush.android.ups.JPushUPSManager;

/**
 * Settings page, opened from the drawer's settings button and the "me" tab. The switches share the
 * "Settings" preferences that the drawer's switch popup and the players read; the rows lead to the
 * drawer's language and quality popups, the start tab list, the mode picker, the update page and the
 * help centre, and show the stored values; the cache row sizes and clears the app's caches.
 */
public class SettingsFragment extends BaseFragment {
    /**
     * Set in initView; every other method reads it, so none of them may run before initView.
     */
    private SettingsFragmentBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.settings_fragment;
    }

    @Override
    protected void initView(View view) {
        binding = SettingsFragmentBinding.bind(view);
        binding.leftImg.setOnClickListener(v -> pop());
        binding.clearBtn.setOnClickListener(v -> {
            YesNoDialog dialog = new YesNoDialog(_mActivity, "clearCatch");
            dialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
                @Override
                public void leftClick() {
                    dialog.dismiss();
                }

                @Override
                public void rightClick() {
                    dialog.dismiss();
                    countAnalytics("btn_settings_clear_cache", "设置页-清理缓存");
                    // Only the contents are removed, because deleteChildren keeps the directory
                    // itself; showCacheSize then measures again from disk, so the row shows what
                    // really remains.
                    deleteChildren(_mActivity.getCacheDir());
                    deleteChildren(_mActivity.getExternalCacheDir());
                    showCacheSize();
                }
            });
            dialog.show();
        });
        binding.modeBgBox.setOnClickListener(v -> {
            ModeFragment fragment = new ModeFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSettings", true);
            fragment.setArguments(bundle);
            start(fragment);
        });
        // Looked up once here; the popups are given showValues as their callback, so the language
        // or quality row is redrawn after a choice.
        BigFragment big = _mActivity.findFragment(BigFragment.class);
        binding.langBgBox.setOnClickListener(v -> big.showLangPopup(v, this::showValues));
        binding.qualityBox.setOnClickListener(v -> big.showQualityPopup(v, this::showValues));
        binding.splashTabBox.setOnClickListener(v -> start(new SelectDefTabFragment()));
        binding.updateBgBox.setOnClickListener(v -> start(new UpdateFragment()));
        binding.helpBgBox.setOnClickListener(v -> start(new HelpFragment()));
        // The sound switch shows the inverse of isMute, as in the drawer's popup.
        bindSwitch(binding.muteSwitch, "isMute", false, true);
        bindSwitch(binding.mukaddimaSwitch, "mukaddima", true, false);
        bindSwitch(binding.playSwitch, "autoNext", true, false);
        bindSwitch(binding.newUISwitch, "newUiShow", true, false);
        // Defaults to false, so on a fresh install this switch starts off, unlike the others
        // except sound.
        bindSwitch(binding.wifiSwitch, "mobilDownload", false, false);
        bindSwitch(binding.pushSwitch, "isPush", true, false);
        initData();
    }

    /**
     * The checked state is inverse XOR the stored value. Example for the sound switch: isMute
     * stored false and inverse true gives checked true; unchecking it later saves true != false,
     * that is isMute = true.
     */
    private void bindSwitch(Switch view, String key, boolean defValue, boolean inverse) {
        boolean value = SPUtils.getBoolean(_mActivity, "Settings", key, defValue);
        view.setChecked(inverse != value);
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the same XOR as the read above, so saving and reading back give the same
                // switch state.
                SPUtils.saveBoolean(_mActivity, "Settings", key, inverse != isChecked);
                // as the drawer's push switch: push itself is turned on or off too
                if (view == binding.pushSwitch) {
                    // The callbacks are empty, so the result of turning push on or off is not
                    // checked.
                    if (isChecked) JPushUPSManager.turnOnPush(requireContext(), tokenResult -> { });
                    else JPushUPSManager.turnOffPush(requireContext(), tokenResult -> { });
                }
            }
        });
    }

    @Override
    protected void initData() {
        showCacheSize();
        // If the package info can't be read, the trace is printed and the version text keeps its
        // layout value.
        try {
            PackageInfo info = _mActivity.getPackageManager().getPackageInfo(_mActivity.getPackageName(), 0);
            binding.versionTv.setText(info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserModle user = App.getInstance().getUser_2();
        // The id row needs both a login and a stored user model; with either one missing it is
        // hidden.
        if (App.getInstance().isLogin() && user != null) {
            binding.userIdBox.setVisibility(View.VISIBLE);
            binding.userIdTv.setText(String.valueOf(user.id));
        } else {
            binding.userIdBox.setVisibility(View.GONE);
        }
    }

    /** The rows' values from what is stored: the language's word, the mode's name, the quality, the start tab's word. */
    private void showValues() {
        // The label key is "lb_lang_" followed by the current language code, looked up in the
        // language strings.
        binding.langValTv.setText(LangManager.getString("lb_lang_" + LangManager.getInstance().lang));
        // A stored mode that is missing gives an empty row rather than a crash.
        ModeBean mode = (ModeBean) SPUtils.getObject(_mActivity, "home_mode");
        binding.modeValTv.setText(mode == null ? "" : mode.name);
        // With nothing stored the row shows "480P", the default in upper case.
        binding.qualityValTv.setText(SPUtils.getString(_mActivity, "Settings", "quality", "480p").toUpperCase());
        // The stored value is itself a string key, which is looked up again; with nothing stored,
        // "auto" is the key.
        binding.splashValTv.setText(LangManager.getString(SPUtils.getString(_mActivity, "Settings", "deftab_str", "auto")));
    }

    private void showCacheSize() {
        long size = sizeOf(_mActivity.getCacheDir()) + sizeOf(_mActivity.getExternalCacheDir());
        binding.catchTv.setText(Formatter.formatFileSize(_mActivity, size));
    }

    /**
     * Sums the sizes recursively. A null or missing path counts as 0, and so does a directory
     * whose listFiles returns null. Example: a directory holding a 10-byte file and a subdirectory
     * with a 5-byte file gives 15.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Depth-first, so a subdirectory is already empty when delete is called on it. The result of
     * delete is ignored, so a file that can't be removed stays and is counted again by
     * showCacheSize.
     */
    private static void deleteChildren(File dir) {
        if (dir == null) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Runs on every return to this page, so choices made in the start-tab or mode page show
        // when the user comes back.
        initAndResetStatusBar();
        showValues();
    }
}
