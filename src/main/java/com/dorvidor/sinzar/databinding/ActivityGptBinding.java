/*
 * Wraps the activity_gpt layout so callers reach its views through typed fields instead of
 * repeated id lookups. Both inflate overloads lead into bind, which finds the content frame by id
 * and reuses the root itself as the drawer. As a result, drawer and getRoot() return the same
 * AiDrawerLayout instance.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.ai.AiDrawerLayout;
import com.dorvidor.sinzar.R;

public final class ActivityGptBinding implements ViewBinding {
  @NonNull
  private final AiDrawerLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AiDrawerLayout drawer;

  private ActivityGptBinding(@NonNull AiDrawerLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull AiDrawerLayout drawer) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.drawer = drawer;
  }

  @Override
  @NonNull
  public AiDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters; the view
    // is added by hand below, which requires parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_gpt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up by id, so binding a view that is not an
      // AiDrawerLayout throws ClassCastException.
      AiDrawerLayout drawer = (AiDrawerLayout) rootView;

      return new ActivityGptBinding((AiDrawerLayout) rootView, contentFrame, drawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
