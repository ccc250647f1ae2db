// Stand-in for the Shanyan one-key login SDK (not served; plain stand-in): the look of the auth page.
// The auth page is never shown here, so the builder takes every setting and keeps none.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

/**
 * Each builder setter ignores its arguments and returns the same builder, so calls chain in any
 * order and repeats change nothing. build() gives a fresh config with no state, so configs built
 * from different settings cannot be told apart. The Shanyan SDK's builder, by contrast, records
 * these settings, and its config carries them to style the auth page.
 */
public final class ShanYanUIConfig {

    private ShanYanUIConfig() {
    }

    public static final class Builder {

        public Builder setActivityTranslateAnim(String enterAnim, String exitAnim) {
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            return this;
        }

        public Builder setFitsSystemWindows(boolean fitsSystemWindows) {
            return this;
        }

        public Builder setStatusBarHidden(boolean hidden) {
            return this;
        }

        public Builder setStatusBarColor(int color) {
            return this;
        }

        public Builder setAuthNavHidden(boolean hidden) {
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            return this;
        }

        public Builder setAuthBGImgPath(Drawable background) {
            return this;
        }

        public Builder setNumFieldOffsetX(int offsetDp) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetDp) {
            return this;
        }

        public Builder setNumFieldHeight(int heightDp) {
            return this;
        }

        public Builder setNumberBold(boolean bold) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setNumberSize(int sizeSp) {
            return this;
        }

        public Builder setSloganOffsetY(int offsetDp) {
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            return this;
        }

        public Builder setSloganTextSize(int sizeSp) {
            return this;
        }

        public Builder setSloganTextColor(int color) {
            return this;
        }

        public Builder setShanYanSloganHidden(boolean hidden) {
            return this;
        }

        public Builder setCheckBoxMargin(int left, int top, int right, int bottom) {
            return this;
        }

        public Builder setCheckBoxWH(int widthDp, int heightDp) {
            return this;
        }

        public Builder setCheckedImgPath(Drawable checked) {
            return this;
        }

        public Builder setUncheckedImgPath(Drawable unchecked) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setPrivacyCustomToast(Toast toast) {
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyColor(int textColor, int linkColor) {
            return this;
        }

        public Builder setPrivacyText(String before, String between1, String between2, String between3, String after) {
            return this;
        }

        public Builder setPrivacyTextSize(int sizeSp) {
            return this;
        }

        public Builder setPrivacyOffsetX(int offsetDp) {
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetDp) {
            return this;
        }

        public Builder setPrivacyWidth(int widthDp) {
            return this;
        }

        public Builder setPrivacyGravityHorizontalCenter(boolean center) {
            return this;
        }

        public Builder setOperatorPrivacyAtLast(boolean atLast) {
            return this;
        }

        public Builder setPrivacyActivityEnabled(boolean enabled) {
            return this;
        }

        public Builder addCustomPrivacyAlertView(View view) {
            return this;
        }

        public Builder addCustomView(View view, boolean finishOnClick, boolean inNavBar, @Nullable ShanYanCustomInterface onClick) {
            return this;
        }

        public Builder setLoadingView(View view) {
            return this;
        }

        public Builder setLogBtnText(String text) {
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            return this;
        }

        public Builder setLogBtnTextSize(int sizeSp) {
            return this;
        }

        public Builder setLogBtnImgPath(Drawable background) {
            return this;
        }

        public Builder setLogBtnWidth(int widthDp) {
            return this;
        }

        public Builder setLogBtnHeight(int heightDp) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetDp) {
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
