/*
 * Stand-in for Matisse (com.zhihu.android:matisse, not served by Maven Central): told when the
 * "original size" check changes.
 */
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
