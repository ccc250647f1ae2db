/*
 * Gives typed access to the views of the switch_popup layout. The inflate overloads build the view
 * tree and pass its root to bind. bind looks up ten descendant views by ID, casts the root to
 * QMUILinearLayout and stores everything in final fields; callers can also call bind directly on a
 * root they inflated themselves. Lookups run in a fixed order and stop at the first missing view,
 * so one call reports at most one missing ID.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class SwitchPopupBinding implements ViewBinding {
  /**
   * bind casts the view it is given to QMUILinearLayout, so a layout whose root is another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final LinearLayout mikaddimaBox;

  @NonNull
  public final View mikaddimaBoxLine;

  @NonNull
  public final Switch mukaddimaSwitch;

  @NonNull
  public final Switch muteSwitch;

  @NonNull
  public final Switch newUISwitch;

  @NonNull
  public final LinearLayout playBox;

  @NonNull
  public final View playBoxLine;

  @NonNull
  public final Switch playSwitch;

  @NonNull
  public final Switch pushSwitch;

  @NonNull
  public final Switch wifiSwitch;

  private SwitchPopupBinding(@NonNull QMUILinearLayout rootView, @NonNull LinearLayout mikaddimaBox,
      @NonNull View mikaddimaBoxLine, @NonNull Switch mukaddimaSwitch, @NonNull Switch muteSwitch,
      @NonNull Switch newUISwitch, @NonNull LinearLayout playBox, @NonNull View playBoxLine,
      @NonNull Switch playSwitch, @NonNull Switch pushSwitch, @NonNull Switch wifiSwitch) {
    this.rootView = rootView;
    this.mikaddimaBox = mikaddimaBox;
    this.mikaddimaBoxLine = mikaddimaBoxLine;
    this.mukaddimaSwitch = mukaddimaSwitch;
    this.muteSwitch = muteSwitch;
    this.newUISwitch = newUISwitch;
    this.playBox = playBox;
    this.playBoxLine = playBoxLine;
    this.playSwitch = playSwitch;
    this.pushSwitch = pushSwitch;
    this.wifiSwitch = wifiSwitch;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; passing parent only lets the inflater build the root's layout
    // params from it. With attachToParent true and a null parent, the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.switch_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchPopupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block is the single failure exit: each break skips the constructor and falls
    // through to the throw with id still on the view that was not found. If muteSwitch is absent,
    // the first three lookups succeed, id holds R.id.muteSwitch when the break fires, and the
    // message names that resource.
    missingId: {
      id = R.id.mikaddimaBox;
      LinearLayout mikaddimaBox = ViewBindings.findChildViewById(rootView, id);
      if (mikaddimaBox == null) {
        break missingId;
      }

      id = R.id.mikaddimaBoxLine;
      View mikaddimaBoxLine = ViewBindings.findChildViewById(rootView, id);
      if (mikaddimaBoxLine == null) {
        break missingId;
      }

      id = R.id.mukaddimaSwitch;
      Switch mukaddimaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mukaddimaSwitch == null) {
        break missingId;
      }

      id = R.id.muteSwitch;
      Switch muteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (muteSwitch == null) {
        break missingId;
      }

      id = R.id.newUISwitch;
      Switch newUISwitch = ViewBindings.findChildViewById(rootView, id);
      if (newUISwitch == null) {
        break missingId;
      }

      id = R.id.playBox;
      LinearLayout playBox = ViewBindings.findChildViewById(rootView, id);
      if (playBox == null) {
        break missingId;
      }

      id = R.id.playBoxLine;
      View playBoxLine = ViewBindings.findChildViewById(rootView, id);
      if (playBoxLine == null) {
        break missingId;
      }

      id = R.id.playSwitch;
      Switch playSwitch = ViewBindings.findChildViewById(rootView, id);
      if (playSwitch == null) {
        break missingId;
      }

      id = R.id.pushSwitch;
      Switch pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.wifiSwitch;
      Switch wifiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiSwitch == null) {
        break missingId;
      }

      // The child lookups search the root's descendants, not the root itself, so the root is taken
      // from the argument by cast.
      return new SwitchPopupBinding((QMUILinearLayout) rootView, mikaddimaBox, mikaddimaBoxLine,
          mukaddimaSwitch, muteSwitch, newUISwitch, playBox, playBoxLine, playSwitch, pushSwitch,
          wifiSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
