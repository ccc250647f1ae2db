/*
 * Holds direct references to the views of the user_fragment layout, whose root is a LinearLayout
 * with twenty-five child views found by id. Both inflate methods end in bind, and a caller who
 * already has the inflated view can call bind directly. bind resolves every required id in a fixed
 * order. It either builds the binding in one constructor call or throws, naming the first id it
 * could not find. After construction every field is final and non-null, so callers can read the
 * fields without further checks.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.DigitCounter;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class UserFragmentBinding implements ViewBinding {
  /**
   * bind fills this field by casting the view it was given, so it is that exact view and not the
   * result of a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView avatarImg;

  @NonNull
  public final QMUILinearLayout boxVip;

  @NonNull
  public final UIText buyVipBtn;

  @NonNull
  public final LinearLayout collectBgBox;

  @NonNull
  public final UIText copyrightTv;

  @NonNull
  public final LinearLayout headerBox;

  @NonNull
  public final LinearLayout kirimBgBox;

  @NonNull
  public final LinearLayout messageBgBox;

  @NonNull
  public final UIText nameTv;

  @NonNull
  public final QMUIFrameLayout numBox;

  @NonNull
  public final UIText numTv;

  @NonNull
  public final LinearLayout orderBgBox;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final LinearLayout settinsBgBox;

  @NonNull
  public final LinearLayout shareBgBox;

  @NonNull
  public final LinearLayout shopBgBox;

  @NonNull
  public final UIText userIdTv;

  @NonNull
  public final ImageView userImg;

  @NonNull
  public final DigitCounter vipAnimTv;

  @NonNull
  public final LinearLayout vipBgBox;

  @NonNull
  public final LinearLayout wakalatqiBgBox;

  @NonNull
  public final LinearLayout xieyiBigBox;

  @NonNull
  public final UIText xieyiBox;

  @NonNull
  public final UIText yinsiBox;

  @NonNull
  public final LinearLayout yiqikanBgBox;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument
   * exists; the arguments are stored unchanged.
   */
  private UserFragmentBinding(@NonNull LinearLayout rootView,
                              @NonNull QMUIRadiusImageView avatarImg, @NonNull QMUILinearLayout boxVip,
                              @NonNull UIText buyVipBtn, @NonNull LinearLayout collectBgBox,
                              @NonNull UIText copyrightTv, @NonNull LinearLayout headerBox,
                              @NonNull LinearLayout kirimBgBox, @NonNull LinearLayout messageBgBox,
                              @NonNull UIText nameTv, @NonNull QMUIFrameLayout numBox,
                              @NonNull UIText numTv, @NonNull LinearLayout orderBgBox,
                              @NonNull SmartRefreshLayout refreshView,
                              @NonNull LinearLayout settinsBgBox, @NonNull LinearLayout shareBgBox,
                              @NonNull LinearLayout shopBgBox, @NonNull UIText userIdTv,
                              @NonNull ImageView userImg, @NonNull DigitCounter vipAnimTv,
                              @NonNull LinearLayout vipBgBox, @NonNull LinearLayout wakalatqiBgBox,
                              @NonNull LinearLayout xieyiBigBox, @NonNull UIText xieyiBox,
                              @NonNull UIText yinsiBox, @NonNull LinearLayout yiqikanBgBox) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.boxVip = boxVip;
    this.buyVipBtn = buyVipBtn;
    this.collectBgBox = collectBgBox;
    this.copyrightTv = copyrightTv;
    this.headerBox = headerBox;
    this.kirimBgBox = kirimBgBox;
    this.messageBgBox = messageBgBox;
    this.nameTv = nameTv;
    this.numBox = numBox;
    this.numTv = numTv;
    this.orderBgBox = orderBgBox;
    this.refreshView = refreshView;
    this.settinsBgBox = settinsBgBox;
    this.shareBgBox = shareBgBox;
    this.shopBgBox = shopBgBox;
    this.userIdTv = userIdTv;
    this.userImg = userImg;
    this.vipAnimTv = vipAnimTv;
    this.vipBgBox = vipBgBox;
    this.wakalatqiBgBox = wakalatqiBgBox;
    this.xieyiBigBox = xieyiBigBox;
    this.xieyiBox = xieyiBox;
    this.yinsiBox = yinsiBox;
    this.yiqikanBgBox = yiqikanBgBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, which is the inflated layout root and
    // never a parent it was attached to.
    return rootView;
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached; the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the return value, because passing true would
    // make the inflater return the parent instead, and bind could not cast that. When a parent is
    // given, it still supplies layout params for the root.
    View root = inflater.inflate(R.layout.user_fragment, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // A break skips the return at the end of this block and falls through to the throw below. The
    // label and the later local String share a name, but Java keeps labels and variables in
    // separate namespaces.
    missingId: {
      id = R.id.avatarImg;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id. Assigning the result to a typed local casts it, so a view of an incompatible class
      // under this id throws ClassCastException before the null check runs.
      QMUIRadiusImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      // Lookups run in this order and stop at the first failure. For example, if both boxVip and
      // nameTv are absent, the message names boxVip and nameTv is never checked.
      id = R.id.boxVip;
      QMUILinearLayout boxVip = ViewBindings.findChildViewById(rootView, id);
      if (boxVip == null) {
        break missingId;
      }

      id = R.id.buyVipBtn;
      UIText buyVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyVipBtn == null) {
        break missingId;
      }

      id = R.id.collectBgBox;
      LinearLayout collectBgBox = ViewBindings.findChildViewById(rootView, id);
      if (collectBgBox == null) {
        break missingId;
      }

      id = R.id.copyrightTv;
      UIText copyrightTv = ViewBindings.findChildViewById(rootView, id);
      if (copyrightTv == null) {
        break missingId;
      }

      id = R.id.headerBox;
      LinearLayout headerBox = ViewBindings.findChildViewById(rootView, id);
      if (headerBox == null) {
        break missingId;
      }

      id = R.id.kirimBgBox;
      LinearLayout kirimBgBox = ViewBindings.findChildViewById(rootView, id);
      if (kirimBgBox == null) {
        break missingId;
      }

      id = R.id.messageBgBox;
      LinearLayout messageBgBox = ViewBindings.findChildViewById(rootView, id);
      if (messageBgBox == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UIText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.numBox;
      QMUIFrameLayout numBox = ViewBindings.findChildViewById(rootView, id);
      if (numBox == null) {
        break missingId;
      }

      id = R.id.numTv;
      UIText numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.orderBgBox;
      LinearLayout orderBgBox = ViewBindings.findChildViewById(rootView, id);
      if (orderBgBox == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.settinsBgBox;
      LinearLayout settinsBgBox = ViewBindings.findChildViewById(rootView, id);
      if (settinsBgBox == null) {
        break missingId;
      }

      id = R.id.shareBgBox;
      LinearLayout shareBgBox = ViewBindings.findChildViewById(rootView, id);
      if (shareBgBox == null) {
        break missingId;
      }

      id = R.id.shopBgBox;
      LinearLayout shopBgBox = ViewBindings.findChildViewById(rootView, id);
      if (shopBgBox == null) {
        break missingId;
      }

      id = R.id.userIdTv;
      UIText userIdTv = ViewBindings.findChildViewById(rootView, id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.userImg;
      ImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.vipAnimTv;
      DigitCounter vipAnimTv = ViewBindings.findChildViewById(rootView, id);
      if (vipAnimTv == null) {
        break missingId;
      }

      id = R.id.vipBgBox;
      LinearLayout vipBgBox = ViewBindings.findChildViewById(rootView, id);
      if (vipBgBox == null) {
        break missingId;
      }

      id = R.id.wakalatqiBgBox;
      LinearLayout wakalatqiBgBox = ViewBindings.findChildViewById(rootView, id);
      if (wakalatqiBgBox == null) {
        break missingId;
      }

      id = R.id.xieyiBigBox;
      LinearLayout xieyiBigBox = ViewBindings.findChildViewById(rootView, id);
      if (xieyiBigBox == null) {
        break missingId;
      }

      id = R.id.xieyiBox;
      UIText xieyiBox = ViewBindings.findChildViewById(rootView, id);
      if (xieyiBox == null) {
        break missingId;
      }

      id = R.id.yinsiBox;
      UIText yinsiBox = ViewBindings.findChildViewById(rootView, id);
      if (yinsiBox == null) {
        break missingId;
      }

      id = R.id.yiqikanBgBox;
      LinearLayout yiqikanBgBox = ViewBindings.findChildViewById(rootView, id);
      if (yiqikanBgBox == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded. The cast requires the given view
      // itself to be a LinearLayout and throws ClassCastException otherwise.
      return new UserFragmentBinding((LinearLayout) rootView, avatarImg, boxVip, buyVipBtn,
          collectBgBox, copyrightTv, headerBox, kirimBgBox, messageBgBox, nameTv, numBox, numTv,
          orderBgBox, refreshView, settinsBgBox, shareBgBox, shopBgBox, userIdTv, userImg, vipAnimTv,
          vipBgBox, wakalatqiBgBox, xieyiBigBox, xieyiBox, yinsiBox, yiqikanBgBox);
    }
    // id still holds the value set just before the failed lookup, so it identifies the absent
    // view; getResourceName expands it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method never returns a partial binding: a single absent id fails the whole call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
