/*
 * Loads the fragment carried in the launching intent's serializable "fragment" extra as the root
 * of R.id.detailContainer; initData does nothing.
 */
package com.dorvidor.sinzar.activity;

import com.dorvidor.sinzar.BaseActivity;
import com.dorvidor.sinzar.R;
import com.weikaiyun.fragmentation.ISupportFragment;

public class OtherActivity extends BaseActivity {

    @Override
    public void initView() {
        ISupportFragment fragment = (ISupportFragment) getIntent().getSerializableExtra("fragment");
        loadRootFragment(R.id.detailContainer, fragment);
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.other_activity;
    }

}
