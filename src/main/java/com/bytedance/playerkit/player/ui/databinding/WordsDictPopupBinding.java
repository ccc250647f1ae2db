/*
 * Binds the word dictionary popup layout to nineteen typed child views plus its ConstraintLayout
 * root. inflate creates the view tree from the layout resource and hands the root to bind. bind
 * looks up every child by id in a fixed order and builds the binding only when all of them are
 * found. Otherwise it throws and names the first missing id, so a layout edit that drops or
 * renames any of these ids fails at bind time instead of later at use. The fields are final and
 * filled once, so they always refer to the same views as long as the binding lives.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.ui.R;
import com.dorvidor.base.UIText;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class WordsDictPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UIText btnDetails;

  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final AppCompatImageView btnSub;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final CircularProgressIndicator loadingView;

  @NonNull
  public final UIText searchTv;

  /**
   * The two voice rows below each bind four views (a container, an icon, a loading indicator and a
   * text), and all eight must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final AppCompatImageView voiceMeiIv;

  @NonNull
  public final LinearLayout voiceMeiLayout;

  @NonNull
  public final CircularProgressIndicator voiceMeiLoadingView;

  @NonNull
  public final TextView voiceMeiTv;

  @NonNull
  public final AppCompatImageView voiceYingIv;

  @NonNull
  public final LinearLayout voiceYingLayout;

  @NonNull
  public final CircularProgressIndicator voiceYingLoadingView;

  @NonNull
  public final TextView voiceYingTv;

  @NonNull
  public final UIText wordDetailTv;

  @NonNull
  public final TextView wordTv;

  /**
   * Only bind calls this constructor, after it has checked every argument for null, so each public
   * field is non-null on any instance.
   */
  private WordsDictPopupBinding(@NonNull ConstraintLayout rootView, @NonNull UIText btnDetails,
      @NonNull LinearLayout btnSearch, @NonNull AppCompatImageView btnSub,
      @NonNull CardView cardView, @NonNull LinearLayout contentView, @NonNull RecyclerView listView,
      @NonNull CircularProgressIndicator loadingView, @NonNull UIText searchTv,
      @NonNull LinearLayout voiceLayout, @NonNull AppCompatImageView voiceMeiIv,
      @NonNull LinearLayout voiceMeiLayout,
      @NonNull CircularProgressIndicator voiceMeiLoadingView, @NonNull TextView voiceMeiTv,
      @NonNull AppCompatImageView voiceYingIv, @NonNull LinearLayout voiceYingLayout,
      @NonNull CircularProgressIndicator voiceYingLoadingView, @NonNull TextView voiceYingTv,
      @NonNull UIText wordDetailTv, @NonNull TextView wordTv) {
    this.rootView = rootView;
    this.btnDetails = btnDetails;
    this.btnSearch = btnSearch;
    this.btnSub = btnSub;
    this.cardView = cardView;
    this.contentView = contentView;
    this.listView = listView;
    this.loadingView = loadingView;
    this.searchTv = searchTv;
    this.voiceLayout = voiceLayout;
    this.voiceMeiIv = voiceMeiIv;
    this.voiceMeiLayout = voiceMeiLayout;
    this.voiceMeiLoadingView = voiceMeiLoadingView;
    this.voiceMeiTv = voiceMeiTv;
    this.voiceYingIv = voiceYingIv;
    this.voiceYingLayout = voiceYingLayout;
    this.voiceYingLoadingView = voiceYingLoadingView;
    this.voiceYingTv = voiceYingTv;
    this.wordDetailTv = wordDetailTv;
    this.wordTv = wordTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordsDictPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the resource are ignored, so whoever
    // adds the root must give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordsDictPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still shapes layout
    // params; attaching happens just below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.words_dict_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordsDictPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The nineteen lookups run in alphabetical order of field name, which decides which id is
    // reported when several are missing; for example, if listView and wordTv are both absent, the
    // error names listView.
    missingId: {
      id = R.id.btnDetails;
      // findChildViewById is generic, so the cast to UIText happens at this assignment; a view
      // with this id of another class throws ClassCastException here rather than reaching the
      // missing-id path.
      UIText btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      LinearLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSub;
      AppCompatImageView btnSub = ViewBindings.findChildViewById(rootView, id);
      if (btnSub == null) {
        break missingId;
      }

      // The resource id is card_view while the field is cardView, so the layout id and this line
      // must be changed together.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.listView;
      // If no view with this id exists, the null check below stops binding even though the earlier
      // views were already found; the found views are discarded.
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CircularProgressIndicator loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.searchTv;
      UIText searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.voiceLayout;
      LinearLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.voiceMeiIv;
      AppCompatImageView voiceMeiIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceMeiIv == null) {
        break missingId;
      }

      id = R.id.voiceMeiLayout;
      LinearLayout voiceMeiLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceMeiLayout == null) {
        break missingId;
      }

      id = R.id.voiceMeiLoadingView;
      CircularProgressIndicator voiceMeiLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (voiceMeiLoadingView == null) {
        break missingId;
      }

      id = R.id.voiceMeiTv;
      TextView voiceMeiTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceMeiTv == null) {
        break missingId;
      }

      id = R.id.voiceYingIv;
      AppCompatImageView voiceYingIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceYingIv == null) {
        break missingId;
      }

      id = R.id.voiceYingLayout;
      LinearLayout voiceYingLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceYingLayout == null) {
        break missingId;
      }

      id = R.id.voiceYingLoadingView;
      CircularProgressIndicator voiceYingLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (voiceYingLoadingView == null) {
        break missingId;
      }

      id = R.id.voiceYingTv;
      TextView voiceYingTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceYingTv == null) {
        break missingId;
      }

      id = R.id.wordDetailTv;
      UIText wordDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (wordDetailTv == null) {
        break missingId;
      }

      id = R.id.wordTv;
      TextView wordTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all lookups have passed.
      return new WordsDictPopupBinding((ConstraintLayout) rootView, btnDetails, btnSearch, btnSub,
          cardView, contentView, listView, loadingView, searchTv, voiceLayout, voiceMeiIv,
          voiceMeiLayout, voiceMeiLoadingView, voiceMeiTv, voiceYingIv, voiceYingLayout,
          voiceYingLoadingView, voiceYingTv, wordDetailTv, wordTv);
    }
    // The id holds the value from the last lookup attempted, which is the one that returned null,
    // and getResourceName turns it into the full package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
