/*
 * Wraps a FrameLayout root that holds two image views and two text views, exposing each as a final
 * field. inflate creates the layout and routes it to bind. bind looks up the four ids in a fixed
 * order and either builds the binding or throws, naming the first id it could not find.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;

public final class CommunityPopRecordVoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRcStatus;

  @NonNull
  public final ImageView ivRcVolume;

  @NonNull
  public final TextView tvRcStatus;

  @NonNull
  public final TextView tvRcTime;

  private CommunityPopRecordVoiceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivRcStatus, @NonNull ImageView ivRcVolume, @NonNull TextView tvRcStatus,
      @NonNull TextView tvRcTime) {
    this.rootView = rootView;
    this.ivRcStatus = ivRcStatus;
    this.ivRcVolume = ivRcVolume;
    this.tvRcStatus = tvRcStatus;
    this.tvRcTime = tvRcTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityPopRecordVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityPopRecordVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when requested, because bind needs the inflated root; addView
    // attaches it afterward. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.community_pop_record_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityPopRecordVoiceBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block is the only failure path, and id then holds the missing
    // id. For example, it is R.id.tv_rc_status if only the two image views were found.
    missingId: {
      id = R.id.iv_rc_status;
      ImageView ivRcStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRcStatus == null) {
        break missingId;
      }

      id = R.id.iv_rc_volume;
      ImageView ivRcVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivRcVolume == null) {
        break missingId;
      }

      id = R.id.tv_rc_status;
      TextView tvRcStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRcStatus == null) {
        break missingId;
      }

      id = R.id.tv_rc_time;
      TextView tvRcTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRcTime == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new CommunityPopRecordVoiceBinding((FrameLayout) rootView, ivRcStatus, ivRcVolume,
          tvRcStatus, tvRcTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown as NullPointerException, so a caller that wants to recover must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
