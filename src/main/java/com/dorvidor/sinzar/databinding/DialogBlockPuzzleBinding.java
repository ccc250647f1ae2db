/*
 * View binding for the block-puzzle dialog layout. inflate builds the view tree from the layout
 * resource, and bind looks up the drag view, the text and the refresh image, in that order, under
 * the root. The first one not found stops the lookups and produces a NullPointerException naming
 * its id. The root is cast to QMUILinearLayout and exposed through getRoot. The text field uses
 * the UIText class from the ai.view package, not the one from the base package.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.ai.view.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.captcha.DragImageView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class DialogBlockPuzzleBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final DragImageView dragView;

  @NonNull
  public final UIText text;

  @NonNull
  public final AppCompatImageView tvRefresh;

  private DialogBlockPuzzleBinding(@NonNull QMUILinearLayout rootView,
      @NonNull DragImageView dragView, @NonNull UIText text,
      @NonNull AppCompatImageView tvRefresh) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.text = text;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned root is the layout's own; the parent is added to
    // only when attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.dialog_block_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockPuzzleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it holds exactly the
    // id that failed, e.g. R.id.text if dragView was found but text was not.
    missingId: {
      id = R.id.dragView;
      DragImageView dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.text;
      UIText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The refresh control is looked up by the tv_refresh id but typed as an AppCompatImageView,
      // the class its cast and field use.
      id = R.id.tv_refresh;
      AppCompatImageView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a QMUILinearLayout makes
      // this cast throw ClassCastException.
      return new DialogBlockPuzzleBinding((QMUILinearLayout) rootView, dragView, text, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
