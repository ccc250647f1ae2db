/*
 * Holds typed references to the children of a LinearLayout-rooted screen: sliders, a list, a
 * refresh layout, image and text views, and a nested FooterLayoutBinding for an included footer.
 * inflate builds the view tree. bind looks up the eight required children in a fixed order and
 * binds the footer as soon as its view is found. It constructs the binding only when every lookup
 * succeeds, and otherwise throws, naming the first missing id.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.TabLineSlider;
import com.dorvidor.sinzar.view.TabSlider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TodayFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLineSlider dateSlider;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final TabSlider tabSlider;

  @NonNull
  public final UIText titleTv;

  /**
   * Built by FooterLayoutBinding.bind from the footerBox child, so it wraps the footer's own
   * children rather than being a plain view.
   */
  @NonNull
  public final FooterLayoutBinding footerBox;

  /**
   * The parameter order is dateSlider, footerBox, then the rest, which differs from the field
   * declaration order. The call in bind must keep this sequence.
   */
  private TodayFragmentBinding(@NonNull LinearLayout rootView, @NonNull TabLineSlider dateSlider,
      @NonNull FooterLayoutBinding footerBox, @NonNull ImageView leftImg,
      @NonNull RecyclerView mRec, @NonNull SmartRefreshLayout refreshView,
      @NonNull ImageView searchImg, @NonNull TabSlider tabSlider, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.dateSlider = dateSlider;
    this.footerBox = footerBox;
    this.leftImg = leftImg;
    this.mRec = mRec;
    this.refreshView = refreshView;
    this.searchImg = searchImg;
    this.tabSlider = tabSlider;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the view is added by hand, so bind gets the inflated
    // root. With attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.today_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id naming the first missing
    // child. For example, a layout without mRec fails naming mRec even if search_img is also
    // absent.
    missingId: {
      id = R.id.dateSlider;
      TabLineSlider dateSlider = ViewBindings.findChildViewById(rootView, id);
      if (dateSlider == null) {
        break missingId;
      }

      id = R.id.footerBox;
      View footerBox = ViewBindings.findChildViewById(rootView, id);
      if (footerBox == null) {
        break missingId;
      }
      // If FooterLayoutBinding.bind throws, its exception propagates and the lookups below are
      // skipped.
      FooterLayoutBinding binding_footerBox = FooterLayoutBinding.bind(footerBox);

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.mRec;
      RecyclerView mRec = ViewBindings.findChildViewById(rootView, id);
      if (mRec == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.search_img;
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.tabSlider;
      TabSlider tabSlider = ViewBindings.findChildViewById(rootView, id);
      if (tabSlider == null) {
        break missingId;
      }

      id = R.id.title_tv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root that is not a LinearLayout.
      return new TodayFragmentBinding((LinearLayout) rootView, dateSlider, binding_footerBox,
          leftImg, mRec, refreshView, searchImg, tabSlider, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
