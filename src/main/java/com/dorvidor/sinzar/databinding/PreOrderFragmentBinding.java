/*
 * Binds the pre_order_fragment layout to twenty-five typed view fields plus its FrameLayout root.
 * Both inflate overloads build the view from R.layout.pre_order_fragment and send it through bind.
 * bind searches each id in the order the fields are declared, and it constructs the binding only
 * when all are found. A missing view ends the search at once, so later ids are never checked, and
 * bind throws with that id's resource name.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class PreOrderFragmentBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind's cast requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addAdressBtn;

  @NonNull
  public final AppCompatImageView addShopBtn;

  @NonNull
  public final LinearLayout addressBox;

  @NonNull
  public final UIText buyBtn;

  @NonNull
  public final QMUIRadiusImageView coverImg;

  @NonNull
  public final UIText ensureTv;

  @NonNull
  public final LinearLayout fuwuBtn;

  @NonNull
  public final UIText kuadiPriceTv;

  /**
   * Uses the same left_img id name as the player binding but is typed as plain ImageView here, so
   * the view in this layout only has to be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final AppCompatImageView minusShopBtn;

  @NonNull
  public final UIText orgPriceTv;

  @NonNull
  public final UIText priceTv;

  @NonNull
  public final UIText priceTv1;

  @NonNull
  public final UIText shopNameTv;

  @NonNull
  public final UIText shopNumTv;

  @NonNull
  public final UIText shopPriceTv;

  @NonNull
  public final UIText shopPriceTv1;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final UIText taocanTv;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final UIText userAddressDetailTv;

  @NonNull
  public final TextView userAddressStrTv;

  @NonNull
  public final UIText userIsDefTv;

  /**
   * bind builds the binding only after this lookup returns non-null, so the field is never null
   * once the binding exists.
   */
  public final TextView userNameTv;

  @NonNull
  public final UIText userPhoneTv;

  /**
   * Called only from bind with twenty-six checked views in declaration order; because the
   * parameters share types, such as the many UIText ones, swapping two arguments would still
   * compile and bind the wrong views.
   */
  private PreOrderFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addAdressBtn, @NonNull AppCompatImageView addShopBtn,
      @NonNull LinearLayout addressBox, @NonNull UIText buyBtn,
      @NonNull QMUIRadiusImageView coverImg, @NonNull UIText ensureTv,
      @NonNull LinearLayout fuwuBtn, @NonNull UIText kuadiPriceTv, @NonNull ImageView leftImg,
      @NonNull AppCompatImageView minusShopBtn, @NonNull UIText orgPriceTv,
      @NonNull UIText priceTv, @NonNull UIText priceTv1, @NonNull UIText shopNameTv,
      @NonNull UIText shopNumTv, @NonNull UIText shopPriceTv, @NonNull UIText shopPriceTv1,
      @NonNull FrameLayout statusView, @NonNull UIText taocanTv, @NonNull UIText titleTv,
      @NonNull UIText userAddressDetailTv, @NonNull TextView userAddressStrTv,
      @NonNull UIText userIsDefTv, TextView userNameTv, @NonNull UIText userPhoneTv) {
    this.rootView = rootView;
    this.addAdressBtn = addAdressBtn;
    this.addShopBtn = addShopBtn;
    this.addressBox = addressBox;
    this.buyBtn = buyBtn;
    this.coverImg = coverImg;
    this.ensureTv = ensureTv;
    this.fuwuBtn = fuwuBtn;
    this.kuadiPriceTv = kuadiPriceTv;
    this.leftImg = leftImg;
    this.minusShopBtn = minusShopBtn;
    this.orgPriceTv = orgPriceTv;
    this.priceTv = priceTv;
    this.priceTv1 = priceTv1;
    this.shopNameTv = shopNameTv;
    this.shopNumTv = shopNumTv;
    this.shopPriceTv = shopPriceTv;
    this.shopPriceTv1 = shopPriceTv1;
    this.statusView = statusView;
    this.taocanTv = taocanTv;
    this.titleTv = titleTv;
    this.userAddressDetailTv = userAddressDetailTv;
    this.userAddressStrTv = userAddressStrTv;
    this.userIsDefTv = userIsDefTv;
    this.userNameTv = userNameTv;
    this.userPhoneTv = userPhoneTv;
  }

  /**
   * Returns the root given to bind, whether it came from inflate or from a view the caller already
   * had.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot to a container
   * before it shows.
   */
  @NonNull
  public static PreOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, if wanted, happens in the next step
    // so the layout root is what bind receives.
    View root = inflater.inflate(R.layout.pre_order_fragment, parent, false);
    // A true flag with a null parent would call addView on null, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be used on a view that is already inflated, such as a fragment's view, as long as
   * every id below exists under it.
   */
  @NonNull
  public static PreOrderFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // If addAdressBtn through buyBtn are found but coverImg is missing, id holds R.id.coverImg on
    // leaving the block, and the remaining twenty lookups are skipped.
    missingId: {
      id = R.id.addAdressBtn;
      LinearLayout addAdressBtn = ViewBindings.findChildViewById(rootView, id);
      if (addAdressBtn == null) {
        break missingId;
      }

      id = R.id.addShopBtn;
      AppCompatImageView addShopBtn = ViewBindings.findChildViewById(rootView, id);
      if (addShopBtn == null) {
        break missingId;
      }

      id = R.id.addressBox;
      LinearLayout addressBox = ViewBindings.findChildViewById(rootView, id);
      if (addressBox == null) {
        break missingId;
      }

      id = R.id.buyBtn;
      UIText buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.coverImg;
      QMUIRadiusImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.ensureTv;
      UIText ensureTv = ViewBindings.findChildViewById(rootView, id);
      if (ensureTv == null) {
        break missingId;
      }

      id = R.id.fuwuBtn;
      LinearLayout fuwuBtn = ViewBindings.findChildViewById(rootView, id);
      if (fuwuBtn == null) {
        break missingId;
      }

      id = R.id.kuadiPriceTv;
      UIText kuadiPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (kuadiPriceTv == null) {
        break missingId;
      }

      id = R.id.left_img;
      // The generic result is cast to ImageView on assignment, so a view of another type under
      // left_img fails here rather than when the binding is used.
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.minusShopBtn;
      AppCompatImageView minusShopBtn = ViewBindings.findChildViewById(rootView, id);
      if (minusShopBtn == null) {
        break missingId;
      }

      id = R.id.orgPriceTv;
      UIText orgPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (orgPriceTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      UIText priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.priceTv1;
      UIText priceTv1 = ViewBindings.findChildViewById(rootView, id);
      if (priceTv1 == null) {
        break missingId;
      }

      id = R.id.shopNameTv;
      UIText shopNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      id = R.id.shopNumTv;
      UIText shopNumTv = ViewBindings.findChildViewById(rootView, id);
      if (shopNumTv == null) {
        break missingId;
      }

      id = R.id.shopPriceTv;
      UIText shopPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (shopPriceTv == null) {
        break missingId;
      }

      id = R.id.shopPriceTv1;
      UIText shopPriceTv1 = ViewBindings.findChildViewById(rootView, id);
      if (shopPriceTv1 == null) {
        break missingId;
      }

      id = R.id.statusView;
      FrameLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.taocanTv;
      UIText taocanTv = ViewBindings.findChildViewById(rootView, id);
      if (taocanTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.userAddressDetailTv;
      UIText userAddressDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (userAddressDetailTv == null) {
        break missingId;
      }

      id = R.id.userAddressStrTv;
      TextView userAddressStrTv = ViewBindings.findChildViewById(rootView, id);
      if (userAddressStrTv == null) {
        break missingId;
      }

      id = R.id.userIsDefTv;
      UIText userIsDefTv = ViewBindings.findChildViewById(rootView, id);
      if (userIsDefTv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      // Checked like every other view; a layout without userNameTv makes bind throw, even though
      // the field carries no @NonNull.
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.userPhoneTv;
      UIText userPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneTv == null) {
        break missingId;
      }

      // All twenty-five lookups have passed by this point; a root that is not a FrameLayout still
      // fails at the cast.
      return new PreOrderFragmentBinding((FrameLayout) rootView, addAdressBtn, addShopBtn,
          addressBox, buyBtn, coverImg, ensureTv, fuwuBtn, kuadiPriceTv, leftImg, minusShopBtn,
          orgPriceTv, priceTv, priceTv1, shopNameTv, shopNumTv, shopPriceTv, shopPriceTv1,
          statusView, taocanTv, titleTv, userAddressDetailTv, userAddressStrTv, userIsDefTv,
          userNameTv, userPhoneTv);
    }
    // Builds the message from the full resource name of the id left in id, for example one ending
    // in id/coverImg.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so every caller of bind or inflate either
    // gets all views or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
