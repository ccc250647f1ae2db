/*
 * Shows one root fragment in R.id.contentBox, chosen by the "type" string extra of the launching
 * intent. initView forwards to initData, which reads that extra, builds the matching fragment with
 * its argument bundle and loads it as the root. Picked media and camera captures come back through
 * onActivityResult. Each of its three branches looks up a loaded KefuFragment by class and hands
 * it a file path or asks it to upload. So these results only take effect while a KefuFragment is
 * in this activity.
 */
package com.dorvidor.sinzar;

import android.content.Intent;
import android.os.Bundle;

import com.dorvidor.sinzar.download.DownloadDb;
import com.dorvidor.sinzar.fragment.DownloadFragment;
import com.dorvidor.sinzar.fragment.DownloadingFragment;
import com.dorvidor.sinzar.fragment.KefuFragment;
import com.dorvidor.sinzar.fragment.KefuListFragment;
import com.dorvidor.sinzar.fragment.PhoneLoginFragment;
import com.dorvidor.sinzar.fragment.UpdateFragment;
import com.dorvidor.sinzar.fragment.UpdateWebFragment;
import com.dorvidor.sinzar.fragment.XieyiFragment;
import com.zhihu.matisse.Matisse;

import java.util.List;

public class ShowFragAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Fragment selection is reached through initView, which forwards to initData.
        initData();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();

    }

    @Override
    public void initData() {
        Intent intent = this.getIntent();
        if (intent != null) {
            // The "type" extra alone decides which fragment becomes root. A value that matches no
            // branch leaves the container empty.
            String mType = intent.getStringExtra("type");
            // The first three types all load XieyiFragment and differ only in the "type" argument
            // passed on. For example, "zhengci" in the intent gives a XieyiFragment whose bundle
            // carries type="zhengci".
            if (mType.equals("xieyi")) {
                XieyiFragment xieyiFragment = new XieyiFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "xieyi");
                xieyiFragment.setArguments(bundle);
                loadRootFragment(R.id.contentBox, xieyiFragment);
            } else if (mType.equals("zhengci")) {
                XieyiFragment xieyiFragment = new XieyiFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "zhengci");
                xieyiFragment.setArguments(bundle);
                loadRootFragment(R.id.contentBox, xieyiFragment);
            } else if (mType.equals("pay_xieyi")) {
                XieyiFragment xieyiFragment = new XieyiFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "pay_xieyi");
                xieyiFragment.setArguments(bundle);
                loadRootFragment(R.id.contentBox, xieyiFragment);
            } else if (mType.equals("start_update")) {
                UpdateFragment updateFragment = new UpdateFragment();
                Bundle bundle = new Bundle();
                // UpdateFragment gets a boolean start_update=true argument rather than a string
                // type.
                bundle.putBoolean("start_update", true);
                updateFragment.setArguments(bundle);
                loadRootFragment(R.id.contentBox, updateFragment);
            } else if (mType.equals("code_login")) {
                PhoneLoginFragment phoneLoginFragment = new PhoneLoginFragment();
                loadRootFragment(R.id.contentBox, phoneLoginFragment);
            } else if (mType.equals("kefu")) {
                KefuListFragment kefuListFragment = new KefuListFragment();
                loadRootFragment(R.id.contentBox, kefuListFragment);
            } else if (mType.equals("kefu_frag")) {
                KefuFragment kefuFragment = new KefuFragment();
                loadRootFragment(R.id.contentBox, kefuFragment);
            } else if (mType.equals("downloading")) {
                // When DownloadDb.getDownloadingInfo() returns at least one entry,
                // DownloadingFragment is shown. With an empty list, DownloadFragment is shown
                // instead, with isShowLeftIcon=true.
                if (DownloadDb.getDownloadingInfo().size() > 0) {
                    DownloadingFragment downloadingFragment = new DownloadingFragment();
                    loadRootFragment(R.id.contentBox, downloadingFragment);
                } else {
                    DownloadFragment downloadFragment = new DownloadFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShowLeftIcon", true);
                    downloadFragment.setArguments(bundle);
                    loadRootFragment(R.id.contentBox, downloadFragment);
                }
            } else if (mType.equals("webFrg")) {
                // The intent keys web_type and web_url are renamed to the fragment arguments
                // "type" and "url". A missing extra is passed on as null.
                String web_type = intent.getStringExtra("web_type");
                String web_url = intent.getStringExtra("web_url");
                UpdateWebFragment updateWebFragment = new UpdateWebFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", web_type);
                bundle.putString("url", web_url);
                updateWebFragment.setArguments(bundle);
                loadRootFragment(R.id.contentBox, updateWebFragment);
            }
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.show_frag;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 202 and 200 both read the picked paths with Matisse and use only the first one.
        // 202 sends it to uploadVideo, 200 to upload.
        if (requestCode == 202) {//视频
            // Without a result intent there is no path to read, so the method stops.
            if (data == null) {
                return;
            }
            List<String> mSelected = Matisse.obtainPathResult(data);
            if (mSelected == null) {
                return;
            }
            String filepath = mSelected.get(0);
            // findFragment returns null when no KefuFragment is loaded, and then the picked path
            // is dropped.
            KefuFragment kefuFragment = findFragment(KefuFragment.class);
            if (kefuFragment != null) {
                kefuFragment.uploadVideo(filepath);
            }

        } else if (requestCode == 200) {//图片
            if (data == null) {
                return;
            }
            List<String> mSelected = Matisse.obtainPathResult(data);
            if (mSelected == null) {
                return;
            }
            String filepath = mSelected.get(0);
            KefuFragment kefuFragment = findFragment(KefuFragment.class);
            if (kefuFragment != null) {
                kefuFragment.upload(filepath);
            }

        } else if (requestCode == 201) {//相机
            // This branch checks resultCode instead of data and calls the no-argument upload, so
            // no path is passed from here.
            if (resultCode != RESULT_OK) {
                return;
            }
            KefuFragment kefuFragment = findFragment(KefuFragment.class);
            if (kefuFragment != null) {
                kefuFragment.upload();
            }
        }
    }


}
