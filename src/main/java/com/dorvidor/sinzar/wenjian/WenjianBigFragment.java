/*
 * Hosts three tabs switched by a RadioGroup: two WenjianFragment instances, given type 0 and type
 * 1 arguments, and a UserFragment. Before building them, initView fetches the Chinese language
 * pack from the server. The tabs are created and loaded only from that request's callback, which
 * runs on success and on network error. Results with request code 3344, and video selections from
 * outside, are routed to the WenjianFragment at the given tab index.
 */
package com.dorvidor.sinzar.wenjian;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorvidor.lang.LangManager;
import com.dorvidor.lang.Tool.LangTool;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.BaseActivity;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.fragment.BaseFragment;
import com.dorvidor.sinzar.fragment.UserFragment;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.utils.ConstantUtil;
import com.weikaiyun.fragmentation.SupportFragment;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class WenjianBigFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Allocated in initView, but its three entries stay null until the language request calls
     * back.
     */
    private SupportFragment[] mFragments = null;
    @ViewInject(R.id.main_radioGrp)
    RadioGroup main_radioGrp;

    @ViewInject(R.id.tab_folder)
    RadioButton tab_folder ;

    @ViewInject(R.id.tab_his)
    RadioButton tab_his ;

    @Override
    protected int getLayoutId() {
        Constants.isStopSplashAnim = true;
        ConstantUtil.isStopSplashAnim = true;

        return R.layout.wenjian_big_fragment;
    }

    @ViewInject(R.id.wenjianContent)
    FrameLayout wenjianContent;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View rootView) {
        mFragments = new SupportFragment[3];
        main_radioGrp.setOnCheckedChangeListener(this);
        tab_his.setTypeface(Constants.TYPE_FACE);
        tab_folder.setTypeface(Constants.TYPE_FACE);
        // Stores the language currently held by LangManager when no language has been saved under
        // Settings yet.
        if (TextUtils.isEmpty(SPUtils.getString(_mActivity, "Settings", "lang", "")))
            SPUtils.saveString(_mActivity, "Settings", "lang", LangManager.getInstance().lang);


        requestLang("zh", new LangCall() {
            @Override
            public void call() {

                WenjianFragment folderFragment = new WenjianFragment();

                Bundle folderBundle = new Bundle();
                folderBundle.putInt("type",0);
                folderFragment.setArguments(folderBundle);
                mFragments[0] = folderFragment;

                WenjianFragment hisFrfragment = new WenjianFragment();
                Bundle hisBundle = new Bundle();
                hisBundle.putInt("type",1);
                hisFrfragment.setArguments(hisBundle);
                mFragments[1] = hisFrfragment;



                UserFragment userFragment = new UserFragment();
                mFragments[2] = userFragment;

                // Loads all three into wenjianContent and shows index 0; clicking tab_his then
                // checks it, which through onCheckedChanged shows mFragments[0].
                loadMultipleRootFragment(R.id.wenjianContent, 0, mFragments);
                tab_his.performClick();
            }
        });




    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tabs map to array slots as tab_folder to 1, tab_his to 0 and tab_user to 2.
        switch (group.getCheckedRadioButtonId()) {

            case R.id.tab_folder: {
                showHideFragment(mFragments[1]);
            }
            break;

            case R.id.tab_his: {
                showHideFragment(mFragments[0]);
            }
            break;

            case R.id.tab_user: {
                showHideFragment(mFragments[2]);
            }
            break;


        }


    }



    /**
     * 替换当前视频
     */
    public void selectVideo(String path ,int tab) {
        // tab must be 0 or 1, the slots holding a WenjianFragment; slot 2 holds a UserFragment and
        // would fail the cast.
        if (mFragments == null) return;
        ((WenjianFragment)mFragments[tab]).selectVideo(path);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // On RESULT_OK with code 3344, the data bundle must carry tab, md5 and progress, and the
        // progress is handed to that tab's fragment.
        if (resultCode == Activity.RESULT_OK && requestCode == 3344) {
            int tab = data.getInt("tab");
            String md5 = data.getString("md5");
            int progress = data.getInt("progress");
            ((WenjianFragment)mFragments[tab]).updateProgress(md5,progress);

        }
    }


    private void requestLang(String lang, LangCall langCall) {
        startLoading();
        // The version stored for this language is sent with the request, and the response is
        // applied below.
        getRequest("/api/LangController/getLang?lang=" + lang + "&version=" + LangTool.getVersion(lang), new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // A response arriving after the fragment has left its activity is ignored.
                if (!isAdded() || isDetached()) return;
                stopLoading();
                try {
                    // Any code other than 1 skips the language update but still calls langCall.
                    if (pojo.code == 1) {
                        JSONObject jsonObject = new JSONObject(pojo.data.toString());
                        String langKey = jsonObject.optString("lang_key");
                        int version = jsonObject.optInt("version");
                        JSONObject langBean = jsonObject.optJSONObject("lang");
                        // The version and language JSON are cached only when the response includes
                        // a lang object, but the app language is still switched to lang_key
                        // without it.
                        if (langBean != null) {
                            LangTool.setVersion(langKey, version);
                            LangTool.setLangJson(langKey, langBean.toString());
                        }

                        if (getActivity() instanceof BaseActivity) {
                            BaseActivity baseActivity = (BaseActivity) getActivity();
                            // Switches the app to the returned language key using the activity's
                            // inflater factory; this is skipped when the host is not a
                            // BaseActivity.
                            App.getInstance().setLang(langKey, baseActivity.layoutInflaterFactory);
                        }

                        if (langCall != null)
                            langCall.call();
                    } else if (langCall != null) {
                        langCall.call();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onError(Throwable t) {
                // On failure the tabs are still built, so the screen works without a fresh
                // language pack; loading stops even if the fragment is detached.
                stopLoading();

                if (!isAdded() || isDetached()) return;
                if (langCall != null)
                    langCall.call();

            }
        });
    }


    /**
     * Runs after requestLang finishes, whether the request succeeded or failed.
     */
    public interface LangCall {
        void call();
    }
}
