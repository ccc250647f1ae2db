package com.dorvidor.sinzar;

import android.app.Activity;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.dorvidor.sinzar.databinding.BlackActivityBinding;
import com.dorvidor.sinzar.utils.GlideUtils;

/**
 * The blocked-user screen: the title, reason, icon and button text come from the intent. For a
 * blocked account (MainActivity, "black_user") leaving it answers RESULT_OK and MainActivity ends
 * the app; with type "duihuan" (too many wrong redeem codes) it only closes.
 */
public class BlackActivity extends BaseActivity {
    private BlackActivityBinding binding;

    @Override
    public int intiLayout() {
        return R.layout.black_activity;
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.bind(getContentView());
        binding.tvTitile.setText(getIntent().getStringExtra("title"));
        binding.tvMessage.setText(getIntent().getStringExtra("content"));
        binding.tvOk.setText(getIntent().getStringExtra("btn"));
        String icon = getIntent().getStringExtra("icon");
        if (!TextUtils.isEmpty(icon)) GlideUtils.load(binding.img, icon, 300);
        binding.tvOk.setOnClickListener(v -> leave());
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBackPressedSupport() {
        leave();
    }

    private void leave() {
        if (!"duihuan".equals(getIntent().getStringExtra("type"))) setResult(Activity.RESULT_OK);
        finish();
    }
}
