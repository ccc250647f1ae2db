/*
 * Binds a RelativeLayout root and four of its descendants: an image, two text views and an inner
 * RelativeLayout. The root appears twice, as the private rootView returned by getRoot and as the
 * public root field, and both hold the same object. bind checks the four descendant ids in order
 * and throws with the name of the first missing one. inflate creates the layout and passes it to
 * bind.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;

public final class DemoFragmentParallaxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout parallaxContent;

  /**
   * Same object as rootView; no child lookup is done for it.
   */
  @NonNull
  public final RelativeLayout root;

  private DemoFragmentParallaxBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView more, @NonNull TextView name, @NonNull RelativeLayout parallaxContent,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.image = image;
    this.more = more;
    this.name = name;
    this.parallaxContent = parallaxContent;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoFragmentParallaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoFragmentParallaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind gets the inflated root. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.demo_fragment_parallax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoFragmentParallaxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A lookup that returns null breaks out with id still set. For example, id is R.id.name when
      // image and more were found but name was not.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.parallaxContent;
      RelativeLayout parallaxContent = ViewBindings.findChildViewById(rootView, id);
      if (parallaxContent == null) {
        break missingId;
      }

      // The root is taken directly, because a search among the root's descendants would not return
      // the root itself.
      RelativeLayout root = (RelativeLayout) rootView;

      return new DemoFragmentParallaxBinding((RelativeLayout) rootView, image, more, name,
          parallaxContent, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
