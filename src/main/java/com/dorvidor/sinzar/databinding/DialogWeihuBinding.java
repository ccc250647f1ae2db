/*
 * Binds the dialog_weihu layout. bind finds four required children, three UIText views and a plain
 * TextView, under a LinearLayout root and builds the binding; inflate produces that root from the
 * layout first. A missing child stops binding with a NullPointerException that names its id.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class DialogWeihuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIText kefuBtn;

  @NonNull
  public final UIText mTv;

  @NonNull
  public final UIText retryBtn;

  /**
   * Plain TextView, unlike its UIText siblings, so the view under time_tv only needs to be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView timeTv;

  private DialogWeihuBinding(@NonNull LinearLayout rootView, @NonNull UIText kefuBtn,
      @NonNull UIText mTv, @NonNull UIText retryBtn, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.kefuBtn = kefuBtn;
    this.mTv = mTv;
    this.retryBtn = retryBtn;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeihuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeihuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment happens through addView below, so a null
    // parent is fine only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_weihu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeihuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks kefu_btn, m_tv, retry_btn and time_tv in that order and stops at the first one not
    // found, leaving its id in id for the message.
    missingId: {
      id = R.id.kefu_btn;
      UIText kefuBtn = ViewBindings.findChildViewById(rootView, id);
      if (kefuBtn == null) {
        break missingId;
      }

      id = R.id.m_tv;
      UIText mTv = ViewBindings.findChildViewById(rootView, id);
      if (mTv == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      UIText retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Succeeds only when all four lookups returned views and the root is a LinearLayout;
      // otherwise the cast throws ClassCastException.
      return new DialogWeihuBinding((LinearLayout) rootView, kefuBtn, mTv, retryBtn, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
