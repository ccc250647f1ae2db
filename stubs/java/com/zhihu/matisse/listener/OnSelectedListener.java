/*
 * Stand-in for Matisse (com.zhihu.android:matisse, not served by Maven Central): told of the
 * selection, with its URIs and file paths.
 */
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(List<Uri> uriList, List<String> pathList);
}
