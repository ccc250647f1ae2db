/*
 * Binds the views of the settings_fragment layout to typed fields, so callers reach each switch,
 * row and text view without their own findViewById calls. Both inflate overloads end in bind. bind
 * looks up every required child by id and passes them all to the private constructor; if a child
 * is missing, binding stops with a NullPointerException naming its id. The root is a StateLayout
 * held as both rootView and stateLayout, so getRoot() and stateLayout are the same object. Every
 * field is final and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.StateLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class SettingsFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot(), which narrows the
   * return type to StateLayout.
   */
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final UIText catchTv;

  @NonNull
  public final QMUILinearLayout clearBtn;

  @NonNull
  public final LinearLayout collectBox;

  @NonNull
  public final Switch collectSwitch;

  @NonNull
  public final Switch gexinghuaSwitch;

  @NonNull
  public final LinearLayout helpBgBox;

  @NonNull
  public final LinearLayout hisBox;

  @NonNull
  public final Switch hisSwitch;

  @NonNull
  public final LinearLayout langBgBox;

  @NonNull
  public final UIText langValTv;

  /**
   * Found under the id left_img, not leftImg, so renaming either the id or this field needs the
   * lookup in bind changed to match.
   */
  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final LinearLayout mikaddimaBox;

  @NonNull
  public final LinearLayout modeBgBox;

  @NonNull
  public final UIText modeValTv;

  @NonNull
  public final Switch mukaddimaSwitch;

  @NonNull
  public final Switch muteSwitch;

  @NonNull
  public final Switch newUISwitch;

  @NonNull
  public final LinearLayout playBox;

  @NonNull
  public final Switch playSwitch;

  @NonNull
  public final Switch pushSwitch;

  @NonNull
  public final LinearLayout qualityBox;

  @NonNull
  public final UIText qualityValTv;

  @NonNull
  public final LinearLayout splashTabBox;

  @NonNull
  public final UIText splashValTv;

  /**
   * Same object as rootView: bind casts the root itself instead of searching its children, so
   * callers can reach the StateLayout through this field or through getRoot().
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final LinearLayout successView;

  @NonNull
  public final LinearLayout updateBgBox;

  @NonNull
  public final LinearLayout userIdBox;

  @NonNull
  public final UIText userIdTv;

  @NonNull
  public final UIText versionTv;

  @NonNull
  public final Switch wifiSwitch;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null. The argument order must match the call at the end of bind, because many parameters
   * share a type and a swapped pair would still compile.
   */
  private SettingsFragmentBinding(@NonNull StateLayout rootView, @NonNull UIText catchTv,
      @NonNull QMUILinearLayout clearBtn, @NonNull LinearLayout collectBox,
      @NonNull Switch collectSwitch, @NonNull Switch gexinghuaSwitch,
      @NonNull LinearLayout helpBgBox, @NonNull LinearLayout hisBox, @NonNull Switch hisSwitch,
      @NonNull LinearLayout langBgBox, @NonNull UIText langValTv, @NonNull ImageView leftImg,
      @NonNull LinearLayout mikaddimaBox, @NonNull LinearLayout modeBgBox,
      @NonNull UIText modeValTv, @NonNull Switch mukaddimaSwitch, @NonNull Switch muteSwitch,
      @NonNull Switch newUISwitch, @NonNull LinearLayout playBox, @NonNull Switch playSwitch,
      @NonNull Switch pushSwitch, @NonNull LinearLayout qualityBox, @NonNull UIText qualityValTv,
      @NonNull LinearLayout splashTabBox, @NonNull UIText splashValTv,
      @NonNull StateLayout stateLayout, @NonNull LinearLayout successView,
      @NonNull LinearLayout updateBgBox, @NonNull LinearLayout userIdBox,
      @NonNull UIText userIdTv, @NonNull UIText versionTv, @NonNull Switch wifiSwitch) {
    this.rootView = rootView;
    this.catchTv = catchTv;
    this.clearBtn = clearBtn;
    this.collectBox = collectBox;
    this.collectSwitch = collectSwitch;
    this.gexinghuaSwitch = gexinghuaSwitch;
    this.helpBgBox = helpBgBox;
    this.hisBox = hisBox;
    this.hisSwitch = hisSwitch;
    this.langBgBox = langBgBox;
    this.langValTv = langValTv;
    this.leftImg = leftImg;
    this.mikaddimaBox = mikaddimaBox;
    this.modeBgBox = modeBgBox;
    this.modeValTv = modeValTv;
    this.mukaddimaSwitch = mukaddimaSwitch;
    this.muteSwitch = muteSwitch;
    this.newUISwitch = newUISwitch;
    this.playBox = playBox;
    this.playSwitch = playSwitch;
    this.pushSwitch = pushSwitch;
    this.qualityBox = qualityBox;
    this.qualityValTv = qualityValTv;
    this.splashTabBox = splashTabBox;
    this.splashValTv = splashValTv;
    this.stateLayout = stateLayout;
    this.successView = successView;
    this.updateBgBox = updateBgBox;
    this.userIdBox = userIdBox;
    this.userIdTv = userIdTv;
    this.versionTv = versionTv;
    this.wifiSwitch = wifiSwitch;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes from the XML are not turned into
   * layout params; use the three-argument form when the view goes into a known ViewGroup.
   */
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false but still passes parent, so the inflater can build
    // layout params for the root. Attaching is done by hand below, so bind always gets the
    // inflated root and not the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, not only one fresh from inflate. The
   * root must be a StateLayout, or the cast further down throws ClassCastException.
   */
  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it still holds the id of the view that was not
    // found, for the error message.
    int id;
    // Labeled block that gives every failed lookup one exit: a break skips the constructor call
    // and falls through to the throw below, and the only normal exit is the return at its end.
    // Lookups run in a fixed order, so if catchTv and wifiSwitch are both absent, the error names
    // catchTv.
    missingId: {
      id = R.id.catchTv;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // rather than throwing when nothing matches.
      UIText catchTv = ViewBindings.findChildViewById(rootView, id);
      if (catchTv == null) {
        break missingId;
      }

      id = R.id.clearBtn;
      QMUILinearLayout clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.collectBox;
      LinearLayout collectBox = ViewBindings.findChildViewById(rootView, id);
      if (collectBox == null) {
        break missingId;
      }

      id = R.id.collectSwitch;
      Switch collectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (collectSwitch == null) {
        break missingId;
      }

      id = R.id.gexinghuaSwitch;
      Switch gexinghuaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (gexinghuaSwitch == null) {
        break missingId;
      }

      id = R.id.helpBgBox;
      LinearLayout helpBgBox = ViewBindings.findChildViewById(rootView, id);
      if (helpBgBox == null) {
        break missingId;
      }

      id = R.id.hisBox;
      LinearLayout hisBox = ViewBindings.findChildViewById(rootView, id);
      if (hisBox == null) {
        break missingId;
      }

      id = R.id.hisSwitch;
      Switch hisSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hisSwitch == null) {
        break missingId;
      }

      id = R.id.langBgBox;
      LinearLayout langBgBox = ViewBindings.findChildViewById(rootView, id);
      if (langBgBox == null) {
        break missingId;
      }

      id = R.id.langValTv;
      UIText langValTv = ViewBindings.findChildViewById(rootView, id);
      if (langValTv == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.mikaddimaBox;
      LinearLayout mikaddimaBox = ViewBindings.findChildViewById(rootView, id);
      if (mikaddimaBox == null) {
        break missingId;
      }

      id = R.id.modeBgBox;
      LinearLayout modeBgBox = ViewBindings.findChildViewById(rootView, id);
      if (modeBgBox == null) {
        break missingId;
      }

      id = R.id.modeValTv;
      UIText modeValTv = ViewBindings.findChildViewById(rootView, id);
      if (modeValTv == null) {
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

      id = R.id.qualityBox;
      LinearLayout qualityBox = ViewBindings.findChildViewById(rootView, id);
      if (qualityBox == null) {
        break missingId;
      }

      id = R.id.qualityValTv;
      UIText qualityValTv = ViewBindings.findChildViewById(rootView, id);
      if (qualityValTv == null) {
        break missingId;
      }

      id = R.id.splashTabBox;
      LinearLayout splashTabBox = ViewBindings.findChildViewById(rootView, id);
      if (splashTabBox == null) {
        break missingId;
      }

      id = R.id.splashValTv;
      UIText splashValTv = ViewBindings.findChildViewById(rootView, id);
      if (splashValTv == null) {
        break missingId;
      }

      // The root itself is the StateLayout, so it is cast instead of looked up. A root of another
      // type throws ClassCastException here, before the remaining lookups run.
      StateLayout stateLayout = (StateLayout) rootView;

      id = R.id.successView;
      LinearLayout successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      id = R.id.updateBgBox;
      LinearLayout updateBgBox = ViewBindings.findChildViewById(rootView, id);
      if (updateBgBox == null) {
        break missingId;
      }

      id = R.id.userIdBox;
      LinearLayout userIdBox = ViewBindings.findChildViewById(rootView, id);
      if (userIdBox == null) {
        break missingId;
      }

      id = R.id.userIdTv;
      UIText userIdTv = ViewBindings.findChildViewById(rootView, id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.versionTv;
      UIText versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.wifiSwitch;
      Switch wifiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiSwitch == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as stateLayout.
      return new SettingsFragmentBinding((StateLayout) rootView, catchTv, clearBtn, collectBox,
          collectSwitch, gexinghuaSwitch, helpBgBox, hisBox, hisSwitch, langBgBox, langValTv,
          leftImg, mikaddimaBox, modeBgBox, modeValTv, mukaddimaSwitch, muteSwitch, newUISwitch,
          playBox, playSwitch, pushSwitch, qualityBox, qualityValTv, splashTabBox, splashValTv,
          stateLayout, successView, updateBgBox, userIdBox, userIdTv, versionTv, wifiSwitch);
    }
    // Runs only after a break. It turns the numeric id into its resource name, of the form
    // package:id/entry, so the message ends in a readable name such as id/catchTv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no binding ever holds a null in a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
