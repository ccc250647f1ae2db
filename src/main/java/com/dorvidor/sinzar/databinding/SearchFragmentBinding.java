/*
 * Binds the views of the search_fragment layout to typed fields, so a fragment can use them
 * without doing its own lookups. Either inflate overload builds the view tree from
 * R.layout.search_fragment and passes its root to bind. bind finds each required child by id,
 * throws at the first one that is absent, and otherwise hands them all to the private constructor.
 * The root is a StateLayout and is exposed twice, through getRoot and through the stateLayout
 * field. An instance holds nothing beyond these final references.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UiEditText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.MyWaveView;
import com.dorvidor.sinzar.view.StateLayout;
import com.dorvidor.sinzar.view.TabSlider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SearchFragmentBinding implements ViewBinding {
  /**
   * Top of the inflated tree, stored with its concrete type so getRoot can return a StateLayout
   * without a cast at the call site.
   */
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final ImageView clearImg;

  @NonNull
  public final ImageView closeEdtImg;

  @NonNull
  public final RecyclerView contentRec;

  @NonNull
  public final UiEditText edt;

  @NonNull
  public final LinearLayout hisFlowBox;

  @NonNull
  public final LinearLayout hisHeaderBox;

  @NonNull
  public final HorizontalScrollView hisScroll;

  @NonNull
  public final RecyclerView horizontalRec;

  @NonNull
  public final View keyBordTmpView;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final SmartRefreshLayout mRefresh;

  @NonNull
  public final NestedScrollView mainScroll;

  @NonNull
  public final View masikView;

  @NonNull
  public final LinearLayout micBox;

  @NonNull
  public final LinearLayout searRecommendBox;

  @NonNull
  public final NestedScrollView searRecommendScroll;

  @NonNull
  public final ImageView searchImg;

  /**
   * Refers to the same object as rootView, because bind takes it from a cast of the root rather
   * than from a child lookup.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final FrameLayout successView;

  @NonNull
  public final TabSlider tabSlider;

  @NonNull
  public final LinearLayout ugMic;

  @NonNull
  public final MyWaveView waveView;

  @NonNull
  public final LinearLayout zhMic;

  private SearchFragmentBinding(@NonNull StateLayout rootView, @NonNull ImageView clearImg,
      @NonNull ImageView closeEdtImg, @NonNull RecyclerView contentRec, @NonNull UiEditText edt,
      @NonNull LinearLayout hisFlowBox, @NonNull LinearLayout hisHeaderBox,
      @NonNull HorizontalScrollView hisScroll, @NonNull RecyclerView horizontalRec,
      @NonNull View keyBordTmpView, @NonNull ImageView leftImg, @NonNull SmartRefreshLayout mRefresh,
      @NonNull NestedScrollView mainScroll, @NonNull View masikView, @NonNull LinearLayout micBox,
      @NonNull LinearLayout searRecommendBox, @NonNull NestedScrollView searRecommendScroll,
      @NonNull ImageView searchImg, @NonNull StateLayout stateLayout,
      @NonNull FrameLayout successView, @NonNull TabSlider tabSlider, @NonNull LinearLayout ugMic,
      @NonNull MyWaveView waveView, @NonNull LinearLayout zhMic) {
    this.rootView = rootView;
    this.clearImg = clearImg;
    this.closeEdtImg = closeEdtImg;
    this.contentRec = contentRec;
    this.edt = edt;
    this.hisFlowBox = hisFlowBox;
    this.hisHeaderBox = hisHeaderBox;
    this.hisScroll = hisScroll;
    this.horizontalRec = horizontalRec;
    this.keyBordTmpView = keyBordTmpView;
    this.leftImg = leftImg;
    this.mRefresh = mRefresh;
    this.mainScroll = mainScroll;
    this.masikView = masikView;
    this.micBox = micBox;
    this.searRecommendBox = searRecommendBox;
    this.searRecommendScroll = searRecommendScroll;
    this.searchImg = searchImg;
    this.stateLayout = stateLayout;
    this.successView = successView;
    this.tabSlider = tabSlider;
    this.ugMic = ugMic;
    this.waveView = waveView;
    this.zhMic = zhMic;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has nothing to build layout params from, so the root's
    // layout_width and layout_height attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given, so that it returns
    // the layout root itself. The parent is still passed so the root gets layout params matching
    // the parent's type. Attaching, if asked for, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before searching for it. A null result breaks out of this
    // block with id still naming that view, so the reported view is the first one missing in this
    // order. For example, if clearImg is present and close_edt_img is absent, the search stops
    // there and none of the later ids are checked.
    missingId: {
      id = R.id.clearImg;
      // findChildViewById searches the views beneath rootView. The generic result is cast to the
      // declared type on assignment, so a view with this id but a different class throws
      // ClassCastException instead of being treated as missing.
      ImageView clearImg = ViewBindings.findChildViewById(rootView, id);
      if (clearImg == null) {
        break missingId;
      }

      id = R.id.close_edt_img;
      ImageView closeEdtImg = ViewBindings.findChildViewById(rootView, id);
      if (closeEdtImg == null) {
        break missingId;
      }

      id = R.id.contentRec;
      RecyclerView contentRec = ViewBindings.findChildViewById(rootView, id);
      if (contentRec == null) {
        break missingId;
      }

      id = R.id.edt;
      UiEditText edt = ViewBindings.findChildViewById(rootView, id);
      if (edt == null) {
        break missingId;
      }

      id = R.id.hisFlowBox;
      LinearLayout hisFlowBox = ViewBindings.findChildViewById(rootView, id);
      if (hisFlowBox == null) {
        break missingId;
      }

      id = R.id.hisHeaderBox;
      LinearLayout hisHeaderBox = ViewBindings.findChildViewById(rootView, id);
      if (hisHeaderBox == null) {
        break missingId;
      }

      id = R.id.hisScroll;
      HorizontalScrollView hisScroll = ViewBindings.findChildViewById(rootView, id);
      if (hisScroll == null) {
        break missingId;
      }

      id = R.id.horizontalRec;
      RecyclerView horizontalRec = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRec == null) {
        break missingId;
      }

      id = R.id.keyBordTmpView;
      View keyBordTmpView = ViewBindings.findChildViewById(rootView, id);
      if (keyBordTmpView == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SmartRefreshLayout mRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mRefresh == null) {
        break missingId;
      }

      id = R.id.main_scroll;
      NestedScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.masikView;
      View masikView = ViewBindings.findChildViewById(rootView, id);
      if (masikView == null) {
        break missingId;
      }

      id = R.id.mic_box;
      LinearLayout micBox = ViewBindings.findChildViewById(rootView, id);
      if (micBox == null) {
        break missingId;
      }

      id = R.id.sear_recommend_box;
      LinearLayout searRecommendBox = ViewBindings.findChildViewById(rootView, id);
      if (searRecommendBox == null) {
        break missingId;
      }

      id = R.id.sear_recommend_scroll;
      NestedScrollView searRecommendScroll = ViewBindings.findChildViewById(rootView, id);
      if (searRecommendScroll == null) {
        break missingId;
      }

      id = R.id.search_img;
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      // No search is done here: the root itself is cast. A root that is not a StateLayout fails
      // with ClassCastException, but only after the earlier lookups have passed, so a missing
      // earlier view is reported first.
      StateLayout stateLayout = (StateLayout) rootView;

      id = R.id.successView;
      FrameLayout successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      id = R.id.tabSlider;
      TabSlider tabSlider = ViewBindings.findChildViewById(rootView, id);
      if (tabSlider == null) {
        break missingId;
      }

      id = R.id.ug_mic;
      LinearLayout ugMic = ViewBindings.findChildViewById(rootView, id);
      if (ugMic == null) {
        break missingId;
      }

      id = R.id.waveView;
      MyWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = R.id.zh_mic;
      LinearLayout zhMic = ViewBindings.findChildViewById(rootView, id);
      if (zhMic == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The same root object is passed both as
      // rootView and as stateLayout.
      return new SearchFragmentBinding((StateLayout) rootView, clearImg, closeEdtImg, contentRec,
          edt, hisFlowBox, hisHeaderBox, hisScroll, horizontalRec, keyBordTmpView, leftImg,
          mRefresh, mainScroll, masikView, micBox, searRecommendBox, searRecommendScroll, searchImg,
          stateLayout, successView, tabSlider, ugMic, waveView, zhMic);
    }
    // Reached only through a break. getResourceName turns the id into the form package:id/entry,
    // so a missing edt produces a message ending in ":id/edt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
