/*
 * Binds the fullscren_fragment layout to a holder with two fields: the VideoView child found by
 * id, and the LinearLayout root itself. inflate creates the tree and calls bind. bind fails only
 * if the player id is absent.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.playback.VideoView;
import com.dorvidor.sinzar.R;

/**
 * A view binding class for the layout.
 */
public final class FullscrenFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoView player;

  /**
   * Same object as the root returned by getRoot, kept under a second name.
   */
  @NonNull
  public final LinearLayout playerBox;

  private FullscrenFragmentBinding(@NonNull LinearLayout rootView, @NonNull VideoView player,
      @NonNull LinearLayout playerBox) {
    this.rootView = rootView;
    this.player = player;
    this.playerBox = playerBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscrenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscrenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fullscren_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscrenFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.player;
      // Typed as VideoView; a different view class under this id throws ClassCastException at
      // assignment.
      VideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // Taken from the root directly instead of looked up. findChildViewById searches the root's
      // children, so it would not match the root's own id.
      LinearLayout playerBox = (LinearLayout) rootView;

      return new FullscrenFragmentBinding((LinearLayout) rootView, player, playerBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
