/*
 * Hosts a two-page pager, a shop page at index 0 and an order page at index 1, with a tab bar, a
 * title and a top-right action icon that all follow the current page. initView finds or creates
 * the two child fragments, wires them into the pager, and funnels both swipes and tab taps through
 * selectTab so the tab colours, title and icons stay in step with the page. The click handler
 * lazily builds a cached popup menu that switches the shop page's layout mode, or opens another
 * screen when the order page is showing. The delete icon is shown and hidden by outside calls to
 * showDelImg and hideDelImg, and fragment results are passed on to the order page.
 */
package com.dorvidor.sinzar.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.utils.DensityUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.weikaiyun.fragmentation.SupportFragment;

import java.util.ArrayList;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class OrderFragment extends BaseFragment{


    @ViewInject(R.id.right_img)
    private ImageView right_img;
    @ViewInject(R.id.shopImg)
    private ImageView shopImg;
    @ViewInject(R.id.shopTv)
    private TextView shopTv;
    @ViewInject(R.id.orderImg)
    private ImageView orderImg;
    @ViewInject(R.id.orderTv)
    private TextView orderTv;
    @ViewInject(R.id.viewPage)
    private ViewPager2 viewPage;
    @ViewInject(R.id.titleTv)
    private TextView titleTv;
    @ViewInject(R.id.del_img)
    private ImageView del_img;
    /**
     * Kept so the popup menu can call setUIType on the shop page that is actually in the pager.
     */
    private ShopFragment shopFragment;//商店碎片
    /**
     * Kept so a tap on the delete icon can be passed to the order page.
     */
    private ShopOrderFragment orderFragment;//订单碎片
    /**
     * Built on the first menu tap and then reused, so the listeners and the chosen mode survive
     * between showings.
     */
    private PopupWindow popupWindow;

    @Override
    protected int getLayoutId() {//返回布局id
        return R.layout.order_fragment;
    }

    @Override
    protected void initData() {
    }

    /**
     * Builds the pager and sets the first tab; it needs the injected views to be in place already.
     */
    @Override
    protected void initView(View view) {
        ArrayList<SupportFragment> fragments = new ArrayList<>();
        ShopFragment restoredShop = null;
        ShopOrderFragment restoredOrder = null;
        // After the fragment is recreated, the pager's earlier children are still in the child
        // fragment manager, so they are reused. This keeps the two fields pointing at the live
        // instances rather than at new copies that would never be shown.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof ShopOrderFragment) {
                restoredOrder = (ShopOrderFragment) child;
            } else if (child instanceof ShopFragment) {
                restoredShop = (ShopFragment) child;
            }
        }
        fragments.add(shopFragment = restoredShop != null ? restoredShop : new ShopFragment());
        fragments.add(orderFragment = restoredOrder != null ? restoredOrder : new ShopOrderFragment());
        // The adapter hands out the same two instances every time, so position 0 is always the
        // shop page and position 1 the order page.
        viewPage.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public SupportFragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // With two pages this gives a limit of 1, so the page that is not showing stays alive.
        viewPage.setOffscreenPageLimit(fragments.size() - 1);
        viewPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Passes false because the pager has already moved, so setting its page again is
                // not needed.
                selectTab(position,false);
            }
        });
        // Starts on the shop tab and also sets the pager to page 0, so tab and page agree from the
        // start.
        selectTab(0,true);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fullScreen(false)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * One handler for the two tab buttons, the top-right icon and the delete icon; the action
     * depends on the view id.
     */
    @Event(value = {R.id.shopBtn, R.id.orderBtn, R.id.right_img,R.id.del_img})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.shopBtn:
                selectTab(0,true);
                break;
            case R.id.orderBtn:
                selectTab(1,true);
                break;
            case R.id.right_img:
                countAnalytics("btn_shop_menu","Sinzar店页-MENU按钮");
                // The top-right icon does two jobs: on the shop page it opens the layout menu, and
                // on the order page it starts KefuListFragment.
                if (viewPage.getCurrentItem() == 0) {
                    if (popupWindow == null) {
                        popupWindow = new PopupWindow(getContext());
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.setTouchable(true);
                        popupWindow.setFocusable(true);
                        // White background with 10dp corners; the elevation is set after it so the
                        // popup casts a shadow.
                        GradientDrawable bgDrawable = new GradientDrawable();
                        bgDrawable.setColor(Color.WHITE);
                        bgDrawable.setCornerRadius(DensityUtil.dip2px(10));
                        popupWindow.setBackgroundDrawable(bgDrawable);
                        popupWindow.setElevation(DensityUtil.dip2px(30));
                        popupWindow.setWidth(DensityUtil.dip2px(240));
                        View menuView = getLayoutInflater().inflate(R.layout.order_menu_lyt, null);
                        popupWindow.setContentView(menuView);

                        ImageView large_view_img = menuView.findViewById(R.id.large_view_img);
                        ImageView normal_view_img = menuView.findViewById(R.id.normal_view_img);
                        ImageView list_view_img = menuView.findViewById(R.id.list_view_img);
                        ImageView large_select_img = menuView.findViewById(R.id.large_select_img);
                        ImageView normal_select_img = menuView.findViewById(R.id.normal_select_img);
                        ImageView list_select_img = menuView.findViewById(R.id.list_select_img);

                        // Each of the three menu rows hides the last checkmark, shows its own
                        // checkmark, and fills only its own icon. These first steps run on any
                        // click, including the performClick calls below.
                        menuView.findViewById(R.id.large).setOnClickListener(v -> {
                            if(current_select_img != null){
                                current_select_img.setVisibility(View.INVISIBLE);
                            }
                            current_select_img = large_select_img;
                            large_select_img.setVisibility(View.VISIBLE);
                            large_view_img.setImageResource(R.drawable.ic_view_large_fill);
                            normal_view_img.setImageResource(R.drawable.ic_view_normal);
                            list_view_img.setImageResource(R.drawable.ic_view_list);
                            // performClick does not press the view, so when the row is clicked
                            // from code to show the default mode, the handler stops here. Only the
                            // menu updates; the popup is not dismissed and the shop page's mode is
                            // not changed. A real tap goes on to change the mode and record the
                            // event.
                            if(!menuView.findViewById(R.id.large).isPressed()){
                                return;
                            }
                            popupWindow.dismiss();
                            // The mode numbers 0, 1 and 2 match the default-mode values checked
                            // below.
                            shopFragment.setUIType(0);
                            countAnalytics("btn_shop_menu_large","Sinzar店页-MENU-大按钮");
                        });
                        menuView.findViewById(R.id.normal).setOnClickListener(v -> {
                            if(current_select_img != null){
                                current_select_img.setVisibility(View.INVISIBLE);
                            }
                            current_select_img = normal_select_img;
                            normal_select_img.setVisibility(View.VISIBLE);
                            large_view_img.setImageResource(R.drawable.ic_view_large);
                            normal_view_img.setImageResource(R.drawable.ic_view_normal_fill);
                            list_view_img.setImageResource(R.drawable.ic_view_list);
                            if(!menuView.findViewById(R.id.normal).isPressed()){
                                return;
                            }
                            popupWindow.dismiss();
                            shopFragment.setUIType(1);
                            countAnalytics("btn_shop_menu_normal","Sinzar店页-MENU-正常按钮");
                        });
                        menuView.findViewById(R.id.list).setOnClickListener(v -> {
                            if(current_select_img != null){
                                current_select_img.setVisibility(View.INVISIBLE);
                            }
                            current_select_img = list_select_img;
                            list_select_img.setVisibility(View.VISIBLE);
                            large_view_img.setImageResource(R.drawable.ic_view_large);
                            normal_view_img.setImageResource(R.drawable.ic_view_normal);
                            list_view_img.setImageResource(R.drawable.ic_view_list_fill);
                            if(!menuView.findViewById(R.id.list).isPressed()){
                                return;
                            }
                            popupWindow.dismiss();
                            shopFragment.setUIType(2);
                            countAnalytics("btn_shop_menu_list","Sinzar店页-MENU-列表按钮");
                        });
                        // Marks the saved default mode in the menu the first time it is built. Any
                        // other value leaves no row marked, and current_select_img stays null.
                        if(Constants.GOODS_DEFAUL_LIST_MODE == 0){
                            menuView.findViewById(R.id.large).performClick();
                        }else if(Constants.GOODS_DEFAUL_LIST_MODE == 1){
                            menuView.findViewById(R.id.normal).performClick();
                        }else if(Constants.GOODS_DEFAUL_LIST_MODE == 2){
                            menuView.findViewById(R.id.list).performClick();
                        }
                    }

                    // Anchored at the top right, 10dp from the right edge and 45dp below the
                    // status bar, so the menu drops just under the title bar.
                    popupWindow.showAtLocation(right_img, Gravity.TOP | Gravity.RIGHT, DensityUtil.dip2px(10), getStatusHeight() + DensityUtil.dip2px(45));
                } else {
                    start(new KefuListFragment());
                }
                break;
            case R.id.del_img:
                // The null check keeps a tap from failing if the order page has not been assigned
                // yet.
                if(orderFragment != null){
                    orderFragment.clickDelete();
                }
                break;
        }
    }

    /**
     * The checkmark that is currently visible in the popup, so the next choice can hide it; null
     * until a row is first clicked.
     */
    private ImageView current_select_img;

    /**
     * 选择标签页
     *
     * @param tab 标签页下标
     * @param isViewPageChange 是否同时切换ViewPager页面
     */
    private void selectTab(int tab, boolean isViewPageChange) {
        // Tab 0 hides the delete icon and puts the view-mode icon in the top-right spot. The order
        // tab leaves the delete icon as it is, so showDelImg and hideDelImg alone decide it there.
        // The title always copies the label of the chosen tab.
        if (tab == 0) {
            del_img.setVisibility(View.INVISIBLE);
            shopImg.setColorFilter(ContextCompat.getColor(_mActivity, R.color.blue_007AFF));
            shopTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.blue_007AFF));
            orderImg.setColorFilter(ContextCompat.getColor(_mActivity, R.color.gray_999999));
            orderTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.gray_999999));
            titleTv.setText(shopTv.getText().toString());
            right_img.setImageResource(R.drawable.ic_view_normal);
            right_img.setColorFilter(ContextCompat.getColor(_mActivity, R.color.blue_007AFF));
        } else {
            // On the order tab the top-right icon is drawn in black with the message image,
            // matching its other action.
            right_img.setColorFilter(ContextCompat.getColor(_mActivity, R.color.black));
            right_img.setImageResource(R.drawable.ic_user_message);
            orderImg.setColorFilter(ContextCompat.getColor(_mActivity, R.color.blue_007AFF));
            orderTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.blue_007AFF));
            shopImg.setColorFilter(ContextCompat.getColor(_mActivity, R.color.gray_999999));
            shopTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.gray_999999));
            titleTv.setText(orderTv.getText().toString());
        }
        // Tab taps pass true to move the pager with no animation; page-change callbacks pass false
        // because the page has already changed.
        if(isViewPageChange){
            viewPage.setCurrentItem(tab, false);
        }
    }

    /**
     * Shows the delete icon; selectTab(0, ...) hides it again when the shop tab is chosen.
     */
    public void showDelImg() {
        del_img.setVisibility(View.VISIBLE);
    }

    public void hideDelImg() {
        del_img.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Looks the order page up among the child fragments at call time instead of using the
        // field; the local name hides the field in this method.
        ShopOrderFragment orderFragment = findChildFragment(ShopOrderFragment.class);
        if(orderFragment != null){
            orderFragment.fragmentResult(requestCode, resultCode, data);
        }
    }
}
