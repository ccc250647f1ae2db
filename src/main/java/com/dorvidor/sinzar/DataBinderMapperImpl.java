/*
 * Connects this module's 48 data-bound layouts to their binding classes. It also gives the data
 * binding library eight other mappers for layouts this module does not own. A binding request goes
 * from an R.layout id through INTERNAL_LAYOUT_ID_LOOKUP to a small local number. A switch on that
 * number checks the root view's tag and then constructs the matching binding class. Two nested
 * tables are built on first use and answer reverse questions: which layout id a tag stands for,
 * and which property name a BR id stands for. The constants, the static block, the switch and
 * InnerLayoutIdLookup must all agree for a layout to bind.
 */
package com.dorvidor.sinzar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.databinding.ActorListFragmentBindingImpl;
import com.dorvidor.sinzar.databinding.ActorPicDetailTopItemBindingImpl;
import com.dorvidor.sinzar.databinding.ActorPicsDetailBindingImpl;
import com.dorvidor.sinzar.databinding.AiCommentGuideBindingImpl;
import com.dorvidor.sinzar.databinding.BlackActivityBindingImpl;
import com.dorvidor.sinzar.databinding.CcToupingDialogUiBindingImpl;
import com.dorvidor.sinzar.databinding.CcToupingItemUiBindingImpl;
import com.dorvidor.sinzar.databinding.CollectionFragmentBindingImpl;
import com.dorvidor.sinzar.databinding.CommentsCallLayoutBindingImpl;
import com.dorvidor.sinzar.databinding.DetailCopyLytBindingImpl;
import com.dorvidor.sinzar.databinding.DetailFragmentBindingImpl;
import com.dorvidor.sinzar.databinding.DlnaControllDialogBindingImpl;
import com.dorvidor.sinzar.databinding.DlnaListDialogBindingImpl;
import com.dorvidor.sinzar.databinding.DuanjuCommentsDialogUiBindingImpl;
import com.dorvidor.sinzar.databinding.DuanjuControllerBindingImpl;
import com.dorvidor.sinzar.databinding.DuanjuDetailActivityBindingImpl;
import com.dorvidor.sinzar.databinding.DuanjuFragmentBindingImpl;
import com.dorvidor.sinzar.databinding.DuanjuKisimDialogUiBindingImpl;
import com.dorvidor.sinzar.databinding.DuanjuPagerItemBindingImpl;
import com.dorvidor.sinzar.databinding.DuanjuSettingsDialogUiBindingImpl;
import com.dorvidor.sinzar.databinding.ExquisiteFragmentBindingImpl;
import com.dorvidor.sinzar.databinding.FragemntPhoneLoginBindingImpl;
import com.dorvidor.sinzar.databinding.FragmentBigExquisiteBindingImpl;
import com.dorvidor.sinzar.databinding.FragmentParentBindingImpl;
import com.dorvidor.sinzar.databinding.GiftDialogBindingImpl;
import com.dorvidor.sinzar.databinding.KinoBigFaragmentBindingImpl;
import com.dorvidor.sinzar.databinding.LoginBtnLytBindingImpl;
import com.dorvidor.sinzar.databinding.ModeLayoutBindingImpl;
import com.dorvidor.sinzar.databinding.NewKinoFragmentBindingImpl;
import com.dorvidor.sinzar.databinding.NotInstallWxBindingImpl;
import com.dorvidor.sinzar.databinding.PermissionDialogBindingImpl;
import com.dorvidor.sinzar.databinding.ShopGuigeItemLytBindingImpl;
import com.dorvidor.sinzar.databinding.ShopGuigeLytBindingImpl;
import com.dorvidor.sinzar.databinding.StudioFragmentBindingImpl;
import com.dorvidor.sinzar.databinding.Test2FragmentBindingImpl;
import com.dorvidor.sinzar.databinding.Test3FragmentBindingImpl;
import com.dorvidor.sinzar.databinding.Test4FragmentBindingImpl;
import com.dorvidor.sinzar.databinding.TestFragmentBindingImpl;
import com.dorvidor.sinzar.databinding.TimeLytBindingImpl;
import com.dorvidor.sinzar.databinding.TvFragmentBindingImpl;
import com.dorvidor.sinzar.databinding.UiAnimBtnBindingImpl;
import com.dorvidor.sinzar.databinding.UserInfoFragmentBindingImpl;
import com.dorvidor.sinzar.databinding.VipBuyAnimLytBindingImpl;
import com.dorvidor.sinzar.databinding.VipDuihuanFragmentBindingImpl;
import com.dorvidor.sinzar.databinding.VipNewPriceItemBindingImpl;
import com.dorvidor.sinzar.databinding.VipPriceItemBindingImpl;
import com.dorvidor.sinzar.databinding.WeihuLayoutBindingImpl;
import com.dorvidor.sinzar.databinding.XieyiCheckLytBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override answers only for this module's own layouts and BR ids. A result of null or 0 means
 * the layout, tag or id is not listed here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 48 without gaps, in alphabetical order of layout name. 0 stays
   * unused because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a
   * layout this module does not own. The double underscore keeps the leading underscore of the
   * layout name _duanju_fragment.
   */
  private static final int LAYOUT__DUANJUFRAGMENT = 1;

  private static final int LAYOUT_ACTORLISTFRAGMENT = 2;

  private static final int LAYOUT_ACTORPICDETAILTOPITEM = 3;

  private static final int LAYOUT_ACTORPICSDETAIL = 4;

  private static final int LAYOUT_AICOMMENTGUIDE = 5;

  private static final int LAYOUT_BLACKACTIVITY = 6;

  private static final int LAYOUT_CCTOUPINGDIALOGUI = 7;

  private static final int LAYOUT_CCTOUPINGITEMUI = 8;

  private static final int LAYOUT_COLLECTIONFRAGMENT = 9;

  private static final int LAYOUT_COMMENTSCALLLAYOUT = 10;

  private static final int LAYOUT_DETAILCOPYLYT = 11;

  private static final int LAYOUT_DETAILFRAGMENT = 12;

  private static final int LAYOUT_DLNACONTROLLDIALOG = 13;

  private static final int LAYOUT_DLNALISTDIALOG = 14;

  private static final int LAYOUT_DUANJUCOMMENTSDIALOGUI = 15;

  private static final int LAYOUT_DUANJUCONTROLLER = 16;

  private static final int LAYOUT_DUANJUDETAILACTIVITY = 17;

  private static final int LAYOUT_DUANJUKISIMDIALOGUI = 18;

  private static final int LAYOUT_DUANJUPAGERITEM = 19;

  private static final int LAYOUT_DUANJUSETTINGSDIALOGUI = 20;

  private static final int LAYOUT_EXQUISITEFRAGMENT = 21;

  /**
   * The spelling fragemnt is part of the resource name, so the constant, the R.layout reference,
   * the tag string and the binding class all carry it unchanged.
   */
  private static final int LAYOUT_FRAGEMNTPHONELOGIN = 22;

  private static final int LAYOUT_FRAGMENTBIGEXQUISITE = 23;

  private static final int LAYOUT_FRAGMENTPARENT = 24;

  private static final int LAYOUT_GIFTDIALOG = 25;

  /**
   * As with fragemnt above, faragment is the resource's own spelling and appears the same way in
   * all four places that list this layout.
   */
  private static final int LAYOUT_KINOBIGFARAGMENT = 26;

  private static final int LAYOUT_LOGINBTNLYT = 27;

  private static final int LAYOUT_MODELAYOUT = 28;

  private static final int LAYOUT_NEWKINOFRAGMENT = 29;

  private static final int LAYOUT_NOTINSTALLWX = 30;

  private static final int LAYOUT_PERMISSIONDIALOG = 31;

  private static final int LAYOUT_SHOPGUIGEITEMLYT = 32;

  private static final int LAYOUT_SHOPGUIGELYT = 33;

  private static final int LAYOUT_STUDIOFRAGMENT = 34;

  private static final int LAYOUT_TEST2FRAGMENT = 35;

  private static final int LAYOUT_TEST3FRAGMENT = 36;

  private static final int LAYOUT_TEST4FRAGMENT = 37;

  private static final int LAYOUT_TESTFRAGMENT = 38;

  private static final int LAYOUT_TIMELYT = 39;

  private static final int LAYOUT_TVFRAGMENT = 40;

  private static final int LAYOUT_UIANIMBTN = 41;

  private static final int LAYOUT_USERINFOFRAGMENT = 42;

  private static final int LAYOUT_VIPBUYANIMLYT = 43;

  private static final int LAYOUT_VIPDUIHUANFRAGMENT = 44;

  private static final int LAYOUT_VIPNEWPRICEITEM = 45;

  private static final int LAYOUT_VIPPRICEITEM = 46;

  private static final int LAYOUT_WEIHULAYOUT = 47;

  /**
   * This is the highest local number. A new layout would take 49 and needs matching entries in the
   * static block, the switch and InnerLayoutIdLookup. Without any one of these it either is never
   * found or finds no case.
   */
  private static final int LAYOUT_XIEYICHECKLYT = 48;

  /**
   * Turns the large, scattered app-wide R.layout ids into the dense 1 to 48 numbers that the
   * switch uses. The capacity of 48 equals the number of entries put below. The array is filled
   * once when the class loads and is only read after that.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Each put pairs one resource id with its local constant. If an id were put twice, only the
    // last value would remain. A layout missing from this block is never bound, even if the switch
    // has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout._duanju_fragment, LAYOUT__DUANJUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actor_list_fragment, LAYOUT_ACTORLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actor_pic_detail_top_item, LAYOUT_ACTORPICDETAILTOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actor_pics_detail, LAYOUT_ACTORPICSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_comment_guide, LAYOUT_AICOMMENTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.black_activity, LAYOUT_BLACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cc_touping_dialog_ui, LAYOUT_CCTOUPINGDIALOGUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cc_touping_item_ui, LAYOUT_CCTOUPINGITEMUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_fragment, LAYOUT_COLLECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_call_layout, LAYOUT_COMMENTSCALLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_copy_lyt, LAYOUT_DETAILCOPYLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_fragment, LAYOUT_DETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlna_controll_dialog, LAYOUT_DLNACONTROLLDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlna_list_dialog, LAYOUT_DLNALISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.duanju_comments_dialog_ui, LAYOUT_DUANJUCOMMENTSDIALOGUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.duanju_controller, LAYOUT_DUANJUCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.duanju_detail_activity, LAYOUT_DUANJUDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.duanju_kisim_dialog_ui, LAYOUT_DUANJUKISIMDIALOGUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.duanju_pager_item, LAYOUT_DUANJUPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.duanju_settings_dialog_ui, LAYOUT_DUANJUSETTINGSDIALOGUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exquisite_fragment, LAYOUT_EXQUISITEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragemnt_phone_login, LAYOUT_FRAGEMNTPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_big_exquisite, LAYOUT_FRAGMENTBIGEXQUISITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_parent, LAYOUT_FRAGMENTPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_dialog, LAYOUT_GIFTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kino_big_faragment, LAYOUT_KINOBIGFARAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_btn_lyt, LAYOUT_LOGINBTNLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mode_layout, LAYOUT_MODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_kino_fragment, LAYOUT_NEWKINOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.not_install_wx, LAYOUT_NOTINSTALLWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permission_dialog, LAYOUT_PERMISSIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_guige_item_lyt, LAYOUT_SHOPGUIGEITEMLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_guige_lyt, LAYOUT_SHOPGUIGELYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.studio_fragment, LAYOUT_STUDIOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test2_fragment, LAYOUT_TEST2FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test3_fragment, LAYOUT_TEST3FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test4_fragment, LAYOUT_TEST4FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_fragment, LAYOUT_TESTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_lyt, LAYOUT_TIMELYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tv_fragment, LAYOUT_TVFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_anim_btn, LAYOUT_UIANIMBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_info_fragment, LAYOUT_USERINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_buy_anim_lyt, LAYOUT_VIPBUYANIMLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_duihuan_fragment, LAYOUT_VIPDUIHUANFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_new_price_item, LAYOUT_VIPNEWPRICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_price_item, LAYOUT_VIPPRICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weihu_layout, LAYOUT_WEIHULAYOUT);
    // Last of the 48 entries. Together with the first entry it covers every local number that has
    // a case in the single-view switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xieyi_check_lyt, LAYOUT_XIEYICHECKLYT);
  }

  /**
   * Builds the binding for a layout with a single root view. The layout id is translated first; an
   * id from another module gives 0 and reaches return null without the view being touched. For a
   * known layout, the root's tag must equal the string InnerLayoutIdLookup holds for that layout.
   * Example: R.layout.time_lyt maps to 39, and a view tagged layout/time_lyt_0 produces a
   * TimeLytBindingImpl. The same view tagged layout/tv_fragment_0 instead throws an
   * IllegalArgumentException that names time_lyt.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id that is not a key in the lookup, including 0 or a negative value, comes back as 0
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are real entries. This guard keeps foreign layout ids away from both
    // the tag check and the switch.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here. Views of other modules'
      // layouts are never inspected, whatever tag they carry.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked. The method fails here with a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one fixed string, then either returns a new binding or
      // throws. Every branch ends in return or throw, so no case falls into the next. A positive
      // local number with no case would drop through to the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT__DUANJUFRAGMENT: {
          // equals is called on the literal, so a tag that is not a String, or a String with any
          // difference in case or suffix, fails the match and reaches the throw.
          if ("layout/_duanju_fragment_0".equals(tag)) {
            return new DuanjuFragmentBindingImpl(component, view);
          }
          // The message includes the received tag. This helps tell a wrong layout id apart from a
          // view that was inflated from a different layout.
          throw new IllegalArgumentException("The tag for _duanju_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTORLISTFRAGMENT: {
          if ("layout/actor_list_fragment_0".equals(tag)) {
            return new ActorListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for actor_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTORPICDETAILTOPITEM: {
          if ("layout/actor_pic_detail_top_item_0".equals(tag)) {
            return new ActorPicDetailTopItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for actor_pic_detail_top_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTORPICSDETAIL: {
          if ("layout/actor_pics_detail_0".equals(tag)) {
            return new ActorPicsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for actor_pics_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_AICOMMENTGUIDE: {
          if ("layout/ai_comment_guide_0".equals(tag)) {
            return new AiCommentGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ai_comment_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_BLACKACTIVITY: {
          if ("layout/black_activity_0".equals(tag)) {
            return new BlackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for black_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CCTOUPINGDIALOGUI: {
          if ("layout/cc_touping_dialog_ui_0".equals(tag)) {
            return new CcToupingDialogUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cc_touping_dialog_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_CCTOUPINGITEMUI: {
          if ("layout/cc_touping_item_ui_0".equals(tag)) {
            return new CcToupingItemUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cc_touping_item_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLECTIONFRAGMENT: {
          if ("layout/collection_fragment_0".equals(tag)) {
            return new CollectionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collection_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSCALLLAYOUT: {
          if ("layout/comments_call_layout_0".equals(tag)) {
            return new CommentsCallLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comments_call_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILCOPYLYT: {
          if ("layout/detail_copy_lyt_0".equals(tag)) {
            return new DetailCopyLytBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_copy_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILFRAGMENT: {
          if ("layout/detail_fragment_0".equals(tag)) {
            return new DetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DLNACONTROLLDIALOG: {
          if ("layout/dlna_controll_dialog_0".equals(tag)) {
            return new DlnaControllDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlna_controll_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DLNALISTDIALOG: {
          if ("layout/dlna_list_dialog_0".equals(tag)) {
            return new DlnaListDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlna_list_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DUANJUCOMMENTSDIALOGUI: {
          if ("layout/duanju_comments_dialog_ui_0".equals(tag)) {
            return new DuanjuCommentsDialogUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for duanju_comments_dialog_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_DUANJUCONTROLLER: {
          if ("layout/duanju_controller_0".equals(tag)) {
            return new DuanjuControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for duanju_controller is invalid. Received: " + tag);
        }
        // Like every case, this one checks only the root view's tag. The binding constructor
        // receives the component and view exactly as the caller passed them.
        case  LAYOUT_DUANJUDETAILACTIVITY: {
          if ("layout/duanju_detail_activity_0".equals(tag)) {
            return new DuanjuDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for duanju_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DUANJUKISIMDIALOGUI: {
          if ("layout/duanju_kisim_dialog_ui_0".equals(tag)) {
            return new DuanjuKisimDialogUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for duanju_kisim_dialog_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_DUANJUPAGERITEM: {
          if ("layout/duanju_pager_item_0".equals(tag)) {
            return new DuanjuPagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for duanju_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DUANJUSETTINGSDIALOGUI: {
          if ("layout/duanju_settings_dialog_ui_0".equals(tag)) {
            return new DuanjuSettingsDialogUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for duanju_settings_dialog_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_EXQUISITEFRAGMENT: {
          if ("layout/exquisite_fragment_0".equals(tag)) {
            return new ExquisiteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exquisite_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGEMNTPHONELOGIN: {
          if ("layout/fragemnt_phone_login_0".equals(tag)) {
            return new FragemntPhoneLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragemnt_phone_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBIGEXQUISITE: {
          if ("layout/fragment_big_exquisite_0".equals(tag)) {
            return new FragmentBigExquisiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_big_exquisite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARENT: {
          if ("layout/fragment_parent_0".equals(tag)) {
            return new FragmentParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTDIALOG: {
          if ("layout/gift_dialog_0".equals(tag)) {
            return new GiftDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_KINOBIGFARAGMENT: {
          if ("layout/kino_big_faragment_0".equals(tag)) {
            return new KinoBigFaragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kino_big_faragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINBTNLYT: {
          if ("layout/login_btn_lyt_0".equals(tag)) {
            return new LoginBtnLytBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_btn_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_MODELAYOUT: {
          if ("layout/mode_layout_0".equals(tag)) {
            return new ModeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mode_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWKINOFRAGMENT: {
          if ("layout/new_kino_fragment_0".equals(tag)) {
            return new NewKinoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_kino_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTINSTALLWX: {
          if ("layout/not_install_wx_0".equals(tag)) {
            return new NotInstallWxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for not_install_wx is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONDIALOG: {
          if ("layout/permission_dialog_0".equals(tag)) {
            return new PermissionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPGUIGEITEMLYT: {
          if ("layout/shop_guige_item_lyt_0".equals(tag)) {
            return new ShopGuigeItemLytBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_guige_item_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPGUIGELYT: {
          if ("layout/shop_guige_lyt_0".equals(tag)) {
            return new ShopGuigeLytBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_guige_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDIOFRAGMENT: {
          if ("layout/studio_fragment_0".equals(tag)) {
            return new StudioFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for studio_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TEST2FRAGMENT: {
          if ("layout/test2_fragment_0".equals(tag)) {
            return new Test2FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for test2_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TEST3FRAGMENT: {
          if ("layout/test3_fragment_0".equals(tag)) {
            return new Test3FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for test3_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TEST4FRAGMENT: {
          if ("layout/test4_fragment_0".equals(tag)) {
            return new Test4FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for test4_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTFRAGMENT: {
          if ("layout/test_fragment_0".equals(tag)) {
            return new TestFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for test_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMELYT: {
          if ("layout/time_lyt_0".equals(tag)) {
            return new TimeLytBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for time_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_TVFRAGMENT: {
          if ("layout/tv_fragment_0".equals(tag)) {
            return new TvFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tv_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_UIANIMBTN: {
          if ("layout/ui_anim_btn_0".equals(tag)) {
            return new UiAnimBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_anim_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_USERINFOFRAGMENT: {
          if ("layout/user_info_fragment_0".equals(tag)) {
            return new UserInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIPBUYANIMLYT: {
          if ("layout/vip_buy_anim_lyt_0".equals(tag)) {
            return new VipBuyAnimLytBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_buy_anim_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_VIPDUIHUANFRAGMENT: {
          if ("layout/vip_duihuan_fragment_0".equals(tag)) {
            return new VipDuihuanFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_duihuan_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIPNEWPRICEITEM: {
          if ("layout/vip_new_price_item_0".equals(tag)) {
            return new VipNewPriceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_new_price_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIPPRICEITEM: {
          if ("layout/vip_price_item_0".equals(tag)) {
            return new VipPriceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_price_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WEIHULAYOUT: {
          if ("layout/weihu_layout_0".equals(tag)) {
            return new WeihuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weihu_layout is invalid. Received: " + tag);
        }
        // This is the last case. Its tag string must stay identical to the xieyi_check_lyt key in
        // InnerLayoutIdLookup, so that getLayoutId and this method agree on the layout.
        case  LAYOUT_XIEYICHECKLYT: {
          if ("layout/xieyi_check_lyt_0".equals(tag)) {
            return new XieyiCheckLytBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xieyi_check_lyt is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id whose lookup gives 0. To the caller, null means this mapper has no
    // binding for that layout.
    return null;
  }

  /**
   * Handles layouts inflated into several root views. A null or empty array returns null before
   * any lookup. For a known layout, only the first view's tag is read, and a null tag throws. The
   * switch below has no cases, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view method, so foreign layout ids again skip the
    // tag check and return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view is inspected; the tags on the remaining views are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases, no local number leads to a binding from this method.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id, using the InnerLayoutIdLookup table. A
   * null tag, or any string that is not one of the 48 keys, gives 0. Example: layout/time_lyt_0
   * returns R.layout.time_lyt. layout/time_lyt_1, or time_lyt_0 without the prefix, returns 0,
   * because only exact matches count.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handled before the map lookup, so a null tag returns 0 without referencing
    // InnerLayoutIdLookup or causing it to be built.
    if (tag == null) {
      return 0;
    }
    // Referencing sKeys here triggers the holder class's static block on the first non-null call.
    // Matching uses String equality, so case and suffix must match exactly.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map stores boxed Integers. Checking for null avoids unboxing a missing entry and turns
    // an unknown tag into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name stored under a BR id, or null for any id outside 0 to 6. Example: 2
   * gives loginEnabled and 7 gives null. No other mapper is consulted here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and that null goes straight back to the
    // caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of this module's dependencies, for the data binding library to use alongside
   * this one for layouts and BR ids not listed here. Every call creates new instances. The list
   * keeps the order in which the mappers are added below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 equals the eight mappers added below, so the list never has to grow while
    // it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // This is the mapper of the data binding library's base adapters module. The seven entries
    // after it each come from another dependency package and are written with fully qualified
    // names, because they share the simple name DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bytedance.playerkit.player.DataBinderMapperImpl());
    result.add(new com.bytedance.playerkit.player.ui.DataBinderMapperImpl());
    result.add(new com.bytedance.playerkit.player.volcengine.DataBinderMapperImpl());
    result.add(new com.bytedance.playerkit.utils.DataBinderMapperImpl());
    result.add(new com.donkingliang.groupedadapter.DataBinderMapperImpl());
    result.add(new com.dorvidor.ai.DataBinderMapperImpl());
    result.add(new com.dorvidor.dict.netdiag.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the BR id to name table. Under Java class initialization, its static block runs only
   * when sKeys is first accessed, which here means the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the seven ids put below. Keys are BR field ids and values are their property
     * names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 is the _all entry. Ids 1 to 6 follow in alphabetical order of the property names.
      sKeys.put(0, "_all");
      sKeys.put(1, "config");
      sKeys.put(2, "loginEnabled");
      sKeys.put(3, "mTypeFace");
      sKeys.put(4, "my");
      sKeys.put(5, "self");
      sKeys.put(6, "wechat");
    }
  }

  /**
   * Holds the tag to layout id table. Like InnerBrLookup, it is built on first access, which here
   * is the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact root-view tags that getDataBinder checks. Values are the same R.layout
     * ids used as keys of INTERNAL_LAYOUT_ID_LOOKUP, so a tag found here leads back to the same
     * binding class. An initial capacity of 48 matches the entries below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Each key is layout/, then the layout name, then the suffix _0. If a tag string is changed
      // in only one of this table and the switch, getLayoutId and getDataBinder will disagree
      // about that layout.
      sKeys.put("layout/_duanju_fragment_0", com.dorvidor.sinzar.R.layout._duanju_fragment);
      sKeys.put("layout/actor_list_fragment_0", com.dorvidor.sinzar.R.layout.actor_list_fragment);
      sKeys.put("layout/actor_pic_detail_top_item_0", com.dorvidor.sinzar.R.layout.actor_pic_detail_top_item);
      sKeys.put("layout/actor_pics_detail_0", com.dorvidor.sinzar.R.layout.actor_pics_detail);
      sKeys.put("layout/ai_comment_guide_0", com.dorvidor.sinzar.R.layout.ai_comment_guide);
      sKeys.put("layout/black_activity_0", com.dorvidor.sinzar.R.layout.black_activity);
      sKeys.put("layout/cc_touping_dialog_ui_0", com.dorvidor.sinzar.R.layout.cc_touping_dialog_ui);
      sKeys.put("layout/cc_touping_item_ui_0", com.dorvidor.sinzar.R.layout.cc_touping_item_ui);
      sKeys.put("layout/collection_fragment_0", com.dorvidor.sinzar.R.layout.collection_fragment);
      sKeys.put("layout/comments_call_layout_0", com.dorvidor.sinzar.R.layout.comments_call_layout);
      sKeys.put("layout/detail_copy_lyt_0", com.dorvidor.sinzar.R.layout.detail_copy_lyt);
      sKeys.put("layout/detail_fragment_0", com.dorvidor.sinzar.R.layout.detail_fragment);
      sKeys.put("layout/dlna_controll_dialog_0", com.dorvidor.sinzar.R.layout.dlna_controll_dialog);
      sKeys.put("layout/dlna_list_dialog_0", com.dorvidor.sinzar.R.layout.dlna_list_dialog);
      sKeys.put("layout/duanju_comments_dialog_ui_0", com.dorvidor.sinzar.R.layout.duanju_comments_dialog_ui);
      sKeys.put("layout/duanju_controller_0", com.dorvidor.sinzar.R.layout.duanju_controller);
      sKeys.put("layout/duanju_detail_activity_0", com.dorvidor.sinzar.R.layout.duanju_detail_activity);
      sKeys.put("layout/duanju_kisim_dialog_ui_0", com.dorvidor.sinzar.R.layout.duanju_kisim_dialog_ui);
      sKeys.put("layout/duanju_pager_item_0", com.dorvidor.sinzar.R.layout.duanju_pager_item);
      sKeys.put("layout/duanju_settings_dialog_ui_0", com.dorvidor.sinzar.R.layout.duanju_settings_dialog_ui);
      sKeys.put("layout/exquisite_fragment_0", com.dorvidor.sinzar.R.layout.exquisite_fragment);
      sKeys.put("layout/fragemnt_phone_login_0", com.dorvidor.sinzar.R.layout.fragemnt_phone_login);
      sKeys.put("layout/fragment_big_exquisite_0", com.dorvidor.sinzar.R.layout.fragment_big_exquisite);
      sKeys.put("layout/fragment_parent_0", com.dorvidor.sinzar.R.layout.fragment_parent);
      sKeys.put("layout/gift_dialog_0", com.dorvidor.sinzar.R.layout.gift_dialog);
      sKeys.put("layout/kino_big_faragment_0", com.dorvidor.sinzar.R.layout.kino_big_faragment);
      sKeys.put("layout/login_btn_lyt_0", com.dorvidor.sinzar.R.layout.login_btn_lyt);
      sKeys.put("layout/mode_layout_0", com.dorvidor.sinzar.R.layout.mode_layout);
      sKeys.put("layout/new_kino_fragment_0", com.dorvidor.sinzar.R.layout.new_kino_fragment);
      sKeys.put("layout/not_install_wx_0", com.dorvidor.sinzar.R.layout.not_install_wx);
      sKeys.put("layout/permission_dialog_0", com.dorvidor.sinzar.R.layout.permission_dialog);
      sKeys.put("layout/shop_guige_item_lyt_0", com.dorvidor.sinzar.R.layout.shop_guige_item_lyt);
      sKeys.put("layout/shop_guige_lyt_0", com.dorvidor.sinzar.R.layout.shop_guige_lyt);
      sKeys.put("layout/studio_fragment_0", com.dorvidor.sinzar.R.layout.studio_fragment);
      sKeys.put("layout/test2_fragment_0", com.dorvidor.sinzar.R.layout.test2_fragment);
      sKeys.put("layout/test3_fragment_0", com.dorvidor.sinzar.R.layout.test3_fragment);
      sKeys.put("layout/test4_fragment_0", com.dorvidor.sinzar.R.layout.test4_fragment);
      sKeys.put("layout/test_fragment_0", com.dorvidor.sinzar.R.layout.test_fragment);
      sKeys.put("layout/time_lyt_0", com.dorvidor.sinzar.R.layout.time_lyt);
      sKeys.put("layout/tv_fragment_0", com.dorvidor.sinzar.R.layout.tv_fragment);
      sKeys.put("layout/ui_anim_btn_0", com.dorvidor.sinzar.R.layout.ui_anim_btn);
      sKeys.put("layout/user_info_fragment_0", com.dorvidor.sinzar.R.layout.user_info_fragment);
      sKeys.put("layout/vip_buy_anim_lyt_0", com.dorvidor.sinzar.R.layout.vip_buy_anim_lyt);
      sKeys.put("layout/vip_duihuan_fragment_0", com.dorvidor.sinzar.R.layout.vip_duihuan_fragment);
      sKeys.put("layout/vip_new_price_item_0", com.dorvidor.sinzar.R.layout.vip_new_price_item);
      sKeys.put("layout/vip_price_item_0", com.dorvidor.sinzar.R.layout.vip_price_item);
      sKeys.put("layout/weihu_layout_0", com.dorvidor.sinzar.R.layout.weihu_layout);
      // The last entry mirrors the last put in the static block and the last case of the switch,
      // which keeps all three listings at 48 layouts.
      sKeys.put("layout/xieyi_check_lyt_0", com.dorvidor.sinzar.R.layout.xieyi_check_lyt);
    }
  }
}
