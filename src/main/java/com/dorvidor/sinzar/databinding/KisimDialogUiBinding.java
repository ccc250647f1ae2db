/*
 * Holds typed references to the views of the kisim_dialog_ui layout, whose root is a FrameLayout.
 * Both inflate methods end in bind, which looks up ten required children by id and then builds the
 * instance. If any child is absent, bind throws a NullPointerException naming the first absent id.
 * The root view is stored twice, as the private rootView and as the public parentFrameBox, so code
 * can reach it under either name.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.TabScrollSlider;
import com.nex3z.flowlayout.FlowLayout;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class KisimDialogUiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UIText bolumTitleTv;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final LinearLayout downloadAllBtn;

  @NonNull
  public final QMUIFrameLayout downloadCountBox;

  @NonNull
  public final UIText downloadCountTv;

  @NonNull
  public final LinearLayout downloadThisBtn;

  @NonNull
  public final FrameLayout goDownloadBtn;

  @NonNull
  public final FlowLayout kisimFlow;

  /**
   * This is the same object as rootView, because bind fills it by casting the root instead of
   * searching for a child.
   */
  @NonNull
  public final FrameLayout parentFrameBox;

  @NonNull
  public final LinearLayout qualityBox;

  @NonNull
  public final TabScrollSlider slider;

  /**
   * Called only after bind has found every child. parentFrameBox and rootView arrive as the same
   * reference.
   */
  private KisimDialogUiBinding(@NonNull FrameLayout rootView, @NonNull UIText bolumTitleTv,
      @NonNull ImageView closeImg, @NonNull LinearLayout downloadAllBtn,
      @NonNull QMUIFrameLayout downloadCountBox, @NonNull UIText downloadCountTv,
      @NonNull LinearLayout downloadThisBtn, @NonNull FrameLayout goDownloadBtn,
      @NonNull FlowLayout kisimFlow, @NonNull FrameLayout parentFrameBox,
      @NonNull LinearLayout qualityBox, @NonNull TabScrollSlider slider) {
    this.rootView = rootView;
    this.bolumTitleTv = bolumTitleTv;
    this.closeImg = closeImg;
    this.downloadAllBtn = downloadAllBtn;
    this.downloadCountBox = downloadCountBox;
    this.downloadCountTv = downloadCountTv;
    this.downloadThisBtn = downloadThisBtn;
    this.goDownloadBtn = goDownloadBtn;
    this.kisimFlow = kisimFlow;
    this.parentFrameBox = parentFrameBox;
    this.qualityBox = qualityBox;
    this.slider = slider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KisimDialogUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KisimDialogUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done separately so that the
    // inflated root, not the parent, is passed to bind.
    View root = inflater.inflate(R.layout.kisim_dialog_ui, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, because it is cast twice: once for parentFrameBox and once for
   * rootView.
   */
  @NonNull
  public static KisimDialogUiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so breaking out on a null result leaves it
    // naming the view that could not be found. Later lookups are skipped.
    missingId: {
      id = R.id.bolumTitleTv;
      UIText bolumTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bolumTitleTv == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.downloadAllBtn;
      LinearLayout downloadAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadAllBtn == null) {
        break missingId;
      }

      id = R.id.downloadCountBox;
      QMUIFrameLayout downloadCountBox = ViewBindings.findChildViewById(rootView, id);
      if (downloadCountBox == null) {
        break missingId;
      }

      id = R.id.downloadCountTv;
      UIText downloadCountTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadCountTv == null) {
        break missingId;
      }

      id = R.id.downloadThisBtn;
      LinearLayout downloadThisBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadThisBtn == null) {
        break missingId;
      }

      id = R.id.goDownloadBtn;
      FrameLayout goDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (goDownloadBtn == null) {
        break missingId;
      }

      id = R.id.kisimFlow;
      FlowLayout kisimFlow = ViewBindings.findChildViewById(rootView, id);
      if (kisimFlow == null) {
        break missingId;
      }

      // parentFrameBox is taken from the root itself rather than looked up, so it needs no id and
      // can never trigger the missing-view path. A root that is not a FrameLayout fails here with
      // ClassCastException.
      FrameLayout parentFrameBox = (FrameLayout) rootView;

      id = R.id.qualityBox;
      LinearLayout qualityBox = ViewBindings.findChildViewById(rootView, id);
      if (qualityBox == null) {
        break missingId;
      }

      id = R.id.slider;
      TabScrollSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The root is cast again for rootView, so getRoot() and parentFrameBox return one and the
      // same view.
      return new KisimDialogUiBinding((FrameLayout) rootView, bolumTitleTv, closeImg, downloadAllBtn,
          downloadCountBox, downloadCountTv, downloadThisBtn, goDownloadBtn, kisimFlow,
          parentFrameBox, qualityBox, slider);
    }
    // Uses the id left over from the failed lookup, so the message reports the first required view
    // in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
