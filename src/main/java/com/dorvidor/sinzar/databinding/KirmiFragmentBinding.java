/*
 * Holds typed references to the views of the kirmi_fragment layout, whose root is a LinearLayout.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated view to bind. Both paths end in bind, which looks up each required child by id and only
 * then calls the private constructor. A single absent child stops binding with a
 * NullPointerException naming that id, so once an instance exists every public field is set and
 * non-null. All fields are final and are never reassigned after construction.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class KirmiFragmentBinding implements ViewBinding {
  /**
   * The inflated root is kept private and exposed through getRoot, which narrows the return type
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIText amountTv;

  @NonNull
  public final UIText balanceTv;

  @NonNull
  public final QMUILinearLayout blanceBox;

  @NonNull
  public final ImageView clearImg;

  @NonNull
  public final ImageView codeImg;

  @NonNull
  public final QMUILinearLayout countBox;

  @NonNull
  public final UIText countTv;

  @NonNull
  public final LinearLayout gengduoBox;

  @NonNull
  public final ImageView gengduoImg;

  @NonNull
  public final UIText inviteCountTv;

  @NonNull
  public final LinearLayout itemBox;

  @NonNull
  public final QMUILinearLayout kirimBox;

  @NonNull
  public final QMUILinearLayout kirimHisBox;

  /**
   * Filled from the layout id left_img. It is the only field here whose name differs from its id.
   */
  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final QMUIFrameLayout lineView;

  @NonNull
  public final LinearLayoutCompat saveBtn;

  @NonNull
  public final LinearLayoutCompat shreBtn;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final UIText totalAmountTv;

  @NonNull
  public final UIText tv;

  /**
   * Called only from bind after every lookup has succeeded, so no argument reaching it can be
   * null. The parameter order matches the order in which bind passes the views.
   */
  private KirmiFragmentBinding(@NonNull LinearLayout rootView, @NonNull UIText amountTv,
      @NonNull UIText balanceTv, @NonNull QMUILinearLayout blanceBox, @NonNull ImageView clearImg,
      @NonNull ImageView codeImg, @NonNull QMUILinearLayout countBox, @NonNull UIText countTv,
      @NonNull LinearLayout gengduoBox, @NonNull ImageView gengduoImg,
      @NonNull UIText inviteCountTv, @NonNull LinearLayout itemBox,
      @NonNull QMUILinearLayout kirimBox, @NonNull QMUILinearLayout kirimHisBox,
      @NonNull ImageView leftImg, @NonNull QMUIFrameLayout lineView,
      @NonNull LinearLayoutCompat saveBtn, @NonNull LinearLayoutCompat shreBtn,
      @NonNull FrameLayout statusView, @NonNull UIText totalAmountTv, @NonNull UIText tv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.balanceTv = balanceTv;
    this.blanceBox = blanceBox;
    this.clearImg = clearImg;
    this.codeImg = codeImg;
    this.countBox = countBox;
    this.countTv = countTv;
    this.gengduoBox = gengduoBox;
    this.gengduoImg = gengduoImg;
    this.inviteCountTv = inviteCountTv;
    this.itemBox = itemBox;
    this.kirimBox = kirimBox;
    this.kirimHisBox = kirimHisBox;
    this.leftImg = leftImg;
    this.lineView = lineView;
    this.saveBtn = saveBtn;
    this.shreBtn = shreBtn;
    this.statusView = statusView;
    this.totalAmountTv = totalAmountTv;
    this.tv = tv;
  }

  /**
   * Returns the exact view that bind was given, cast to LinearLayout. This is the view a caller
   * attaches to the screen or returns as its content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere. The caller must add getRoot() itself.
   */
  @NonNull
  public static KirmiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KirmiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attachment
    // is always left to the next step, so the inflater returns the layout's own root rather than
    // the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.kirmi_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the kirmi_fragment ids, such as one inflated elsewhere.
   * The root must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static KirmiFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, and the first null result leaves the labeled block,
    // so after the block id names exactly the absent view. Example: if amountTv is found but
    // balanceTv is not, id holds R.id.balanceTv and the later lookups never run.
    missingId: {
      id = R.id.amountTv;
      UIText amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.balanceTv;
      UIText balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.blanceBox;
      QMUILinearLayout blanceBox = ViewBindings.findChildViewById(rootView, id);
      if (blanceBox == null) {
        break missingId;
      }

      id = R.id.clearImg;
      ImageView clearImg = ViewBindings.findChildViewById(rootView, id);
      if (clearImg == null) {
        break missingId;
      }

      id = R.id.codeImg;
      ImageView codeImg = ViewBindings.findChildViewById(rootView, id);
      if (codeImg == null) {
        break missingId;
      }

      id = R.id.countBox;
      QMUILinearLayout countBox = ViewBindings.findChildViewById(rootView, id);
      if (countBox == null) {
        break missingId;
      }

      id = R.id.countTv;
      UIText countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.gengduoBox;
      LinearLayout gengduoBox = ViewBindings.findChildViewById(rootView, id);
      if (gengduoBox == null) {
        break missingId;
      }

      id = R.id.gengduoImg;
      ImageView gengduoImg = ViewBindings.findChildViewById(rootView, id);
      if (gengduoImg == null) {
        break missingId;
      }

      id = R.id.inviteCountTv;
      UIText inviteCountTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteCountTv == null) {
        break missingId;
      }

      id = R.id.itemBox;
      LinearLayout itemBox = ViewBindings.findChildViewById(rootView, id);
      if (itemBox == null) {
        break missingId;
      }

      id = R.id.kirimBox;
      QMUILinearLayout kirimBox = ViewBindings.findChildViewById(rootView, id);
      if (kirimBox == null) {
        break missingId;
      }

      id = R.id.kirimHisBox;
      QMUILinearLayout kirimHisBox = ViewBindings.findChildViewById(rootView, id);
      if (kirimHisBox == null) {
        break missingId;
      }

      // The lookup uses the id exactly as the layout spells it, left_img, while the variable and
      // field use leftImg.
      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.lineView;
      QMUIFrameLayout lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      LinearLayoutCompat saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.shreBtn;
      LinearLayoutCompat shreBtn = ViewBindings.findChildViewById(rootView, id);
      if (shreBtn == null) {
        break missingId;
      }

      id = R.id.statusView;
      FrameLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.totalAmountTv;
      UIText totalAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTv == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views. The root is cast only here and is not
      // type-checked earlier.
      return new KirmiFragmentBinding((LinearLayout) rootView, amountTv, balanceTv, blanceBox,
          clearImg, codeImg, countBox, countTv, gengduoBox, gengduoImg, inviteCountTv, itemBox,
          kirimBox, kirimHisBox, leftImg, lineView, saveBtn, shreBtn, statusView, totalAmountTv,
          tv);
    }
    // Turns the numeric id into its full resource name, so the exception message identifies the
    // absent view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
