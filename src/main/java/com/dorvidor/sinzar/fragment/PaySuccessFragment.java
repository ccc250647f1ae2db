/*
 * Shows the image passed under "img", if any. Tapping OK returns -1 with an empty bundle and pops;
 * PayFragment's onFragmentResult turns that into its own -1 and pop.
 */
package com.dorvidor.sinzar.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.utils.GlideUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class PaySuccessFragment extends BaseFragment {

    @ViewInject(R.id.img)
    private ImageView imageView;

    @Override
    protected int getLayoutId() {
        return R.layout.pay_success_fragment;
    }

    @Override
    protected void initView(View view) {
        String img = getArguments().getString("img", "");
        // A missing key yields the "" default, so an empty string leaves the image view unloaded.
        if (img != null && !img.isEmpty()) {
            GlideUtils.load(imageView, img, 600);
        }
    }

    @Override
    protected void initData() {

    }

    @Event({R.id.okBtn})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.okBtn:
                // Result -1 is what PayFragment checks for, together with request 6665.
                setFragmentResult(-1, new Bundle());
                pop();
                break;
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        statusTranslutBlack();
    }
}
