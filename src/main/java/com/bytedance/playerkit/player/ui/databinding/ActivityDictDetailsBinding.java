/*
 * Holds references to the views of the activity_dict_details layout: an EditText with a clear
 * button, four RecyclerViews, three UIText fields, two LinearLayout containers and a
 * CircularProgressIndicator. inflate creates the tree and hands its root to bind, which looks up
 * sixteen required children in order and builds the binding only if every one is found. A missing
 * child aborts the search with a NullPointerException naming its resource. Callers reach the tree
 * through getRoot and the public fields.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.ui.R;
import com.dorvidor.base.UIText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Every field is assigned once by the private constructor, and none can be null after a successful
 * bind.
 */
public final class ActivityDictDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView autoCompleteList;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnEditClear;

  @NonNull
  public final LinearLayoutCompat contentView;

  @NonNull
  public final LinearLayout dictPhraseContainer;

  @NonNull
  public final RecyclerView dictPhraseList;

  @NonNull
  public final EditText editText;

  @NonNull
  public final UIText examLevelsTv;

  @NonNull
  public final CircularProgressIndicator loadingView;

  @NonNull
  public final LinearLayout phraseContainer;

  @NonNull
  public final RecyclerView phraseList;

  @NonNull
  public final RecyclerView pronunciationList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UIText wordDetailTv;

  @NonNull
  public final UIText wordFormsTv;

  /**
   * Argument order must follow the order used by bind's constructor call; several parameters share
   * a type, so a swap would still compile.
   */
  private ActivityDictDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView autoCompleteList,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnEditClear,
      @NonNull LinearLayoutCompat contentView, @NonNull LinearLayout dictPhraseContainer,
      @NonNull RecyclerView dictPhraseList, @NonNull EditText editText,
      @NonNull UIText examLevelsTv, @NonNull CircularProgressIndicator loadingView,
      @NonNull LinearLayout phraseContainer, @NonNull RecyclerView phraseList,
      @NonNull RecyclerView pronunciationList, @NonNull Toolbar toolbar,
      @NonNull UIText wordDetailTv, @NonNull UIText wordFormsTv) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.autoCompleteList = autoCompleteList;
    this.btnBack = btnBack;
    this.btnEditClear = btnEditClear;
    this.contentView = contentView;
    this.dictPhraseContainer = dictPhraseContainer;
    this.dictPhraseList = dictPhraseList;
    this.editText = editText;
    this.examLevelsTv = examLevelsTv;
    this.loadingView = loadingView;
    this.phraseContainer = phraseContainer;
    this.phraseList = phraseList;
    this.pronunciationList = pronunciationList;
    this.toolbar = toolbar;
    this.wordDetailTv = wordDetailTv;
    this.wordFormsTv = wordFormsTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDictDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; the caller places getRoot() into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDictDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned View is the layout root, which bind needs;
    // attaching follows when requested.
    View root = inflater.inflate(R.layout.activity_dict_details, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDictDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the error path below can name the view that was missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.autoCompleteList;
      RecyclerView autoCompleteList = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteList == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The resource id is btn_edit_clear while the field is btnEditClear; search the layout XML
      // under the snake-case name.
      id = R.id.btn_edit_clear;
      AppCompatImageView btnEditClear = ViewBindings.findChildViewById(rootView, id);
      if (btnEditClear == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayoutCompat contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dictPhraseContainer;
      LinearLayout dictPhraseContainer = ViewBindings.findChildViewById(rootView, id);
      if (dictPhraseContainer == null) {
        break missingId;
      }

      id = R.id.dictPhraseList;
      RecyclerView dictPhraseList = ViewBindings.findChildViewById(rootView, id);
      if (dictPhraseList == null) {
        break missingId;
      }

      // Likewise edit_text in the layout becomes the field editText.
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.examLevelsTv;
      // findChildViewById is generic, so a view with this id that is not a UIText fails with
      // ClassCastException at this assignment rather than returning null.
      UIText examLevelsTv = ViewBindings.findChildViewById(rootView, id);
      if (examLevelsTv == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CircularProgressIndicator loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.phraseContainer;
      LinearLayout phraseContainer = ViewBindings.findChildViewById(rootView, id);
      if (phraseContainer == null) {
        break missingId;
      }

      id = R.id.phraseList;
      RecyclerView phraseList = ViewBindings.findChildViewById(rootView, id);
      if (phraseList == null) {
        break missingId;
      }

      id = R.id.pronunciationList;
      RecyclerView pronunciationList = ViewBindings.findChildViewById(rootView, id);
      if (pronunciationList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wordDetailTv;
      UIText wordDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (wordDetailTv == null) {
        break missingId;
      }

      id = R.id.wordFormsTv;
      UIText wordFormsTv = ViewBindings.findChildViewById(rootView, id);
      if (wordFormsTv == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's parameter order; the cast needs a
      // CoordinatorLayout as the layout's root element.
      return new ActivityDictDetailsBinding((CoordinatorLayout) rootView, appBarLayout,
          autoCompleteList, btnBack, btnEditClear, contentView, dictPhraseContainer, dictPhraseList,
          editText, examLevelsTv, loadingView, phraseContainer, phraseList, pronunciationList,
          toolbar, wordDetailTv, wordFormsTv);
    }
    // Example: if wordFormsTv is absent, id equals R.id.wordFormsTv and getResourceName yields its
    // package:id/wordFormsTv name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
