package com.dorvidor.sinzar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.LayoutInflaterCompat;
import androidx.fragment.app.Fragment;

import com.dorvidor.lang.LayoutInflaterFactoryImpl;
import com.weikaiyun.fragmentation.ISupportFragment;
import com.weikaiyun.fragmentation.SupportActivity;

/**
 * Base of the app's activities (MainActivity, LangActivity, ShowFragAct, WeihuActivity, GptActivity,
 * OtherActivity): a Fragmentation activity whose views are made through the language factory
 * (App.setLang refreshes them), with the template hooks intiLayout (the layout) and initView
 * (called once the layout is set). initData is each screen's own: nothing here calls it.
 */
public abstract class BaseActivity extends SupportActivity {

    public LayoutInflaterFactoryImpl layoutInflaterFactory;
    /** Set by VipAnimView while its animation shows. */
    public boolean isShowVipAnim = false;
    protected BaseActivity mActivity;
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The factory must be installed before super.onCreate: AppCompat installs its own there and
        // a LayoutInflater accepts only one.
        layoutInflaterFactory = new LayoutInflaterFactoryImpl();
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), layoutInflaterFactory);
        super.onCreate(savedInstanceState);
        mActivity = this;
        contentView = LayoutInflater.from(this).inflate(intiLayout(), null);
        setContentView(contentView);
        initView();
    }

    public abstract int intiLayout();

    public abstract void initView();

    public abstract void initData();

    /** The root view of intiLayout(). */
    public View getContentView() {
        return contentView;
    }

    /** Called when the location may be read again (MainActivity passes it to the address page). */
    protected void refreshLocation() {
    }

    public void goFragment(ISupportFragment fragment, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        goFragment(fragment, bundle);
    }

    public void goFragment(ISupportFragment fragment, Bundle bundle) {
        if (fragment instanceof Fragment) ((Fragment) fragment).setArguments(bundle);
        start(fragment);
    }
}
