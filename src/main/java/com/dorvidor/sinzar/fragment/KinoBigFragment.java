/*
 * Shows a ViewPager2 of NewKinoFragment pages. In tab mode a top tab bar drives the pager;
 * otherwise there is a single page under a title. initView binds the layout, sets up the logo and
 * hint animation, sizes the blur bar and then calls initData. initData builds the tab list from
 * Constants.JUJI_TAB_LIST, leaving out tabs hidden by Constants.defMode, and fills fragmentList
 * with nulls that the adapter replaces lazily. fragmentList, items and currentIndex are shared by
 * the page callback, tab listener, adapter and blur-alpha code. refreshViews, changeMode and
 * changeLang rebuild or relabel the pages when the tab set, mode or language changes.
 */
package com.dorvidor.sinzar.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.ModeBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.databinding.KinoBigFaragmentBinding;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.ArrayList;

import org.json.JSONObject;
import org.xutils.view.annotation.Event;

public class KinoBigFragment extends BaseFragment {

  /**
   * One slot per pager position, set to null by initData and filled by the adapter's
   * createFragment; the adapter holds this same list object, so indexes here match pager
   * positions.
   */
  private ArrayList<NewKinoFragment> fragmentList;
  /**
   * Tab JSON objects that survived filtering; stays empty in single-page mode, which is why
   * lookups check its size first.
   */
  private ArrayList<JSONObject> items;
  private MyPagerAdapter mAdapter;
  private KinoBigFaragmentBinding self;
  private int homeModeId;
  public int currentIndex = -1;
  public String currentPageType = "";   //当前顶部 tab 对应类型

  boolean isJiemu = false;
  private String lang;

  /**
   * Keeps currentIndex, currentPageType, the tab highlight and the parent's home text in step when
   * the user swipes.
   */
  ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
    @Override
    public void onPageSelected(int position) {
      super.onPageSelected(position);

      currentIndex = position;

      // In single-page mode items is empty, so currentPageType keeps its previous value.
      if (items != null && position < items.size())
        currentPageType = items.get(position).optString("value");

      self.tabView.setSelectTab(position, false);
      if (items != null && items.size() > 0) {
        String key = items.get(position).optString("key");
        ((BigFragment)getParentFragment()).setHomeText(key);
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
      super.onPageScrollStateChanged(state);
      // pagerState is read later by the show-animation stop listener and the page alpha listener.
      pagerState = state;

      // Dropping the pending run keeps only the latest decision, e.g. a drag followed by idle
      // within a second leaves only the delayed hide.
      alphaHandler.removeCallbacks(alphaRun);
      if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
        showAlpha = true;
        alphaHandler.post(alphaRun);
      } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
        showAlpha = false;
        alphaHandler.postDelayed(alphaRun, 1000);
      }
    }
  };

  /**
   * alphaRun reads this flag when it runs, not when it is posted, so the last value set before it
   * fires wins.
   */
  boolean showAlpha = false;
  Handler alphaHandler = new Handler();
  private int pagerState;
  Runnable alphaRun = new Runnable() {
    @Override
    public void run() {
      initAlpha(showAlpha);
    }
  };

  @Override
  protected int getLayoutId() {
    return R.layout.kino_big_faragment;
  }

  @Override
  protected void initView(View v) {
    lang = LangManager.getInstance().getLang();
    // The saved mode id is remembered so changeMode can tell when a different mode has been
    // stored.
    ModeBean modeBean = (ModeBean) SPUtils.getObject(_mActivity, "home_mode");
    if (null != modeBean)
      homeModeId = modeBean.id;

    // self must be bound before any view access below, including in initData.
    self = DataBindingUtil.bind(v);
    self.setLifecycleOwner(this);

    if (Constants.isNeidi)
      self.searchImg.setVisibility(View.GONE);
    else
      self.searchImg.setVisibility(View.VISIBLE);

    // The hint animation shows until "mode_click" is saved, either when it ends or on the first
    // logo click.
    boolean comeSettings = SPUtils.getBoolean(_mActivity, "Settings", "mode_click", false);
    self.modeAnimImg.setVisibility(comeSettings ? View.GONE : View.VISIBLE);

    // Constants.defMode is a global cache; it is filled from the stored mode only when empty.
    if (Constants.defMode != null) {
      ModeBean modle = Constants.defMode;
      GlideUtils.load(this.self.logoImg, modle.png_icon);
    } else {
      ModeBean mod = (ModeBean) SPUtils.getObject(_mActivity, "home_mode");
      Constants.defMode = mod;
      if (mod != null) {
        GlideUtils.load(this.self.logoImg, mod.png_icon);
      }
    }

    if (Constants.isNeidi) {
      self.modeAnimImg.setVisibility(View.GONE);
      self.modeAnimImg.pauseAnimation();
    } else
      self.modeAnimImg.setVisibility(comeSettings ? View.GONE : View.VISIBLE);

    self.modeAnimImg.addAnimatorListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {

      }

      @Override
      public void onAnimationEnd(Animator animator) {
        SPUtils.saveBoolean(_mActivity, "Settings", "mode_click", true);

        self.modeAnimImg.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });

    ViewGroup.LayoutParams params = self.blurView.getLayoutParams();
    // 48dp plus the status bar, e.g. at density 3 with a 72px status bar the height is 144 + 72 =
    // 216px.
    params.height = DensityUtil.dip2px(requireContext(), 48) + getStatusHeight();
    self.blurView.setLayoutParams(params);

    initData();
  }

  @Override
  protected void initData() {
    if (Constants.isNeidi)
      isJiemu = getArguments().getBoolean("isJiemu", false);

    fragmentList = new ArrayList<>();
    items = new ArrayList<>();

    // Tab mode; otherwise the single-page branch below is used.
    if (!Constants.isNeidi && Constants.JUJI_TAB_LIST != null) {
      int childTab = Constants.CHILD_TAB;
      self.tabView.setVisibility(View.VISIBLE);
      self.titleTv.setVisibility(View.GONE);
      ArrayList<String> strings = new ArrayList<>();
      for (int i = 0; i < Constants.JUJI_TAB_LIST.length(); i++) {
        JSONObject tab = Constants.JUJI_TAB_LIST.optJSONObject(i);
        String key = tab.optString("key");

        // Hidden tabs are skipped before adding to items, strings and fragmentList, so all three
        // stay the same length and index-aligned.
        if (Constants.defMode != null) {    //有特殊模式

          if (Constants.defMode.not_show_tabs.contains(key))
            continue;
        }
        items.add(tab);

        String k = LangManager.getString(key);
        MyLogger.printStr("key: " + key + " value=" + k);
        strings.add(k);
        fragmentList.add(null);
      }

      // A saved CHILD_TAB past the visible tabs falls back to 0, e.g. CHILD_TAB 5 with 3 visible
      // tabs opens tab 0.
      currentIndex = childTab >= strings.size() ? 0 : childTab;

      self.tabView.setItemList(strings);
      self.tabView.setSelectTab(currentIndex, false);
    } else {
      // One null slot and no items; the adapter then creates the page with its default page type.
      self.tabView.setVisibility(View.GONE);
      currentIndex = 0;
      fragmentList.add(null);
      self.titleTv.setVisibility(View.VISIBLE);
      if (isJiemu) {
        self.titleTv.setText(LangManager.getString(R.string.jiemu));
      } else {
        self.titleTv.setText(LangManager.getString(R.string.shouye));
      }
    }

    mAdapter = new MyPagerAdapter(this);
    self.vp.setAdapter(mAdapter);
    // setItems calls notifyDataSetChanged, so the pager picks up the new slot list even when
    // initData runs again.
    mAdapter.setItems(fragmentList, items);

    // In single-page mode items is empty, so 0 < 0 fails and the home text is left alone.
    if (items != null && currentIndex < items.size()) {
      String key = items.get(currentIndex).optString("key");
      ((BigFragment)getParentFragment()).setHomeText(key);
    }

    // initData can run repeatedly (refreshViews, changeMode), so unregistering first avoids
    // stacking duplicate callbacks.
    self.vp.unregisterOnPageChangeCallback(callback);
    self.vp.registerOnPageChangeCallback(callback);
    // the pager opens on the tab marked above (setSelectTab does not call the tab listener); after
    // the callback's registration, so that it sets currentPageType for the start sub-tab
    self.vp.setCurrentItem(currentIndex, false);

    // Tab taps set currentPageType and currentIndex before moving the pager, then tell every
    // created page whether it is now visible.
    self.tabView.setOnTabSelectListener(pos -> {
      if (items != null && pos < items.size())
        currentPageType = items.get(pos).optString("value");

      currentIndex = pos;
      self.vp.setCurrentItem(pos, false);

      if (!TextUtils.isEmpty(currentPageType)) {
        //通知各页面可见状态
        for (int i = 0; i < fragmentList.size(); i++) {
          NewKinoFragment fragment = fragmentList.get(i);
          if (i != pos) {
            if (fragment != null && fragment.isAdded())
              fragment.onInvisible();
            continue;
          }
          // only while the home page shows (a language change from the settings page refreshes the tabs too)
          if (fragment != null && fragment.isAdded() && isSupportVisible())
            fragment.onVisible();
        }
      }
      // A tap shows the blur bar at once; the show animation's stop listener then schedules the
      // fade back if the pager is idle.
      alphaHandler.removeCallbacks(alphaRun);
      showAlpha = true;
      alphaHandler.post(alphaRun);
    });

    self.tabView.setOnTabLongClickListener(i -> {
      UserModle user_2 = App.getInstance().getUser_2();
      // Long press only acts for a logged-in user whose rule is 1.
      if (user_2 == null || user_2.rule != 1)
        return;

      int curValue = 0;
      requestAdminLongPress(curValue, items.get(i).optInt("value"));
    });

    // Mirrors the pager horizontally for RTL languages; changeLang applies the same rule later.
    if (self != null) {
      if (LangManager.getInstance().isRtl()) {
        self.vp.setRotationY(180);
      } else {
        self.vp.setRotationY(0);
      }
    }
  }

  public void refreshViews() {
    if (Constants.isNeidi) {
      initData();
      return;
    }
    // In tab mode the pages are rebuilt only when the number of tabs changed, compared with the
    // global list minus the tabs the active special mode hides.
    if (fragmentList != null && Constants.JUJI_TAB_LIST != null) {
      int count = 0;
      for (int i = 0; i < Constants.JUJI_TAB_LIST.length(); i++) {
        String key = Constants.JUJI_TAB_LIST.optJSONObject(i).optString("key");
        if (Constants.defMode != null && Constants.defMode.not_show_tabs.contains(key))
          continue;
        count++;
      }
      // For example, if a mode hides one of 5 tabs the count is 4; a fragmentList of 5 then
      // triggers a rebuild.
      if (fragmentList.size() != count)
        initData();
    }
  }

  /**
   * Uses the current page's toolbar alpha as the level to return to: show animates from the higher
   * of the bar's alpha and that level up to 1, hide fades the bar back down to that level.
   */
  private void initAlpha(boolean show) {
    NewKinoFragment fragment = fragmentList.get(currentIndex);
    // Pages not created yet have no alpha to use, so nothing is animated.
    if (fragment == null)
      return;

    float alpha = fragment.getToolbarAlpha();
    MyLogger.printStr("initAlpha.alpha=" + alpha + "   currentIndex=" + currentIndex + "   fragment=" + fragment.getPageType());
    // Already fully shown, so the running state is left as it is.
    if (show && self.blurView.getAlpha() == 1) return;
    if (alphaAnimator != null)
      alphaAnimator.cancel();
    alphaAnimate = ViewAnimator.animate(self.blurView);

    if (show) {
      float currentAlpha = self.blurView.getAlpha();
      // Starting from the larger value avoids a visible drop, e.g. bar at 0.6 and page at 0.3
      // animates 0.6 to 1.
      if (currentAlpha > alpha) {
        alpha = currentAlpha;
      }
      showAlpha(alpha);
    } else {
      hideAlpha(alpha);
    }
  }

  /**
   * Fades over 2000 ms to the page's own toolbar alpha rather than to 0, so the bar ends matching
   * the page's scroll position.
   */
  private void hideAlpha(float myAlpha) {
    alphaAnimator = alphaAnimate
        .alpha(self.blurView.getAlpha(), myAlpha)
        .duration(2000)
        .interpolator(new LinearInterpolator())
        .start()
        .onStop(new AnimationListener.Stop() {
          @Override
          public void onStop() {
            alphaAnimator = null;
          }
        });
  }

  /**
   * A short 200 ms fade-in; when it stops with the pager idle, a hide is queued for one second
   * later, covering tab taps that cause no drag.
   */
  private void showAlpha(float myAlpha) {
    alphaAnimator = alphaAnimate
        .alpha(myAlpha, 1.0f)
        .duration(200)
        .interpolator(new LinearInterpolator())
        .start()
        .onStop(new AnimationListener.Stop() {
          @Override
          public void onStop() {
            alphaAnimator = null;
            if (pagerState == ViewPager2.SCROLL_STATE_IDLE) {
              alphaHandler.removeCallbacks(alphaRun);
              showAlpha = false;
              alphaHandler.postDelayed(alphaRun, 1000);
            }
          }
        });
  }

  /**
   * Non-null while a blur animation runs; it is cancelled before a new one starts and when a page
   * sets the alpha directly.
   */
  private ViewAnimator alphaAnimator;
  private AnimationBuilder alphaAnimate;

  @Override
  public void initFirstRequest() {
    super.initFirstRequest();
    // Forwards the first request only to the current page, and only once the adapter has created
    // it.
    if (fragmentList == null || currentIndex >= fragmentList.size()) return;
    NewKinoFragment fragment = fragmentList.get(currentIndex);
    if (fragment != null) {
      fragment.initFirstRequest();
    }
  }

  @Event({R.id.logoImg, R.id.search_img})
  private void click(View v) {
    int id = v.getId();
    if (id == R.id.logoImg) {
      // The first logo click also stops the hint animation and saves the flag so it is not shown
      // again.
      boolean comeSettings = SPUtils.getBoolean(_mActivity, "Settings", "mode_click", false);
      if (!comeSettings) {
        self.modeAnimImg.cancelAnimation();
        self.modeAnimImg.setVisibility(View.GONE);
        SPUtils.saveBoolean(_mActivity, "Settings", "mode_click", true);
      }
      BigFragment bigFragment = _mActivity.findFragment(BigFragment.class);
      if (bigFragment != null) {
        bigFragment.openDrawer();
      }

      countAnalytics("btn_home_mode","首页-模式按钮");
    } else if (id == R.id.search_img) {
      // Search needs a logged-in user; otherwise the login flow starts.
      if (App.getInstance().getUser_2() == null) {
        login();
      } else {
        goFragment(_mActivity.findFragment(BigFragment.class), new SearchFragment());

        countAnalytics("btn_home_search","首页-搜索按钮");
      }


    }
  }

  public void notifyUI() {
    try {
      // A slot that is still null or an index out of range throws into the empty catch, so the
      // call then does nothing.
      NewKinoFragment newKinoFragment = fragmentList.get(self.vp.getCurrentItem());
      newKinoFragment.changeUi();
      newKinoFragment.changeMute();
    } catch (Exception ignored) {}
  }

  public void changeMode() {
    ModeBean mode = (ModeBean) SPUtils.getObject(_mActivity, "home_mode");
    // Rebuilds only when no global mode is set and the stored mode's id differs from the one seen
    // last, e.g. stored id 2 against homeModeId 1.
    boolean b = Constants.defMode == null && mode != null && homeModeId != mode.id;

    MyLogger.printStr("Kino----FG", "changeMode=" + b + "  modeItem=" + mode + "  homeModeId=" + homeModeId
        + "   Constants.defMode=" + Constants.defMode);
    if (b) {
      homeModeId = mode.id;
      Constants.defMode = mode;
      GlideUtils.load(this.self.logoImg, mode.png_icon);
      initData();
    }
  }

  public void changeLang() {
    if (self != null) {
      if (LangManager.getInstance().isRtl()) {
        self.vp.setRotationY(180);
      } else {
        self.vp.setRotationY(0);
      }

      // Labels are refreshed only when a language was recorded and it differs from the current
      // one; rotation is updated every time.
      boolean isChange = lang != null && !lang.equals(LangManager.getInstance().getLang()) ? true : false;
      if (isChange) {
        lang = LangManager.getInstance().getLang();
        if (LangManager.getInstance().isRtl()) {
          self.vp.setRotationY(180);
        } else {
          self.vp.setRotationY(0);
        }
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
          JSONObject tab = items.get(i);
          String key = tab.optString("key");
          String k = LangManager.getString(key);
          strings.add(k);
        }

        // No strings means single-page mode, so the title text is refreshed instead.
        if (strings.size() == 0) {
          self.titleTv.setText(LangManager.getString(R.string.shouye));
        } else {
          try {
            // The catch covers currentIndex falling outside items or the parent not being a
            // BigFragment.
            String key = items.get(currentIndex).optString("key");
            ((BigFragment)getParentFragment()).setHomeText(key);
          } catch (Exception e) {

          }
        }

        self.tabView.refreshItems(strings);
      }
    }
  }

  /**
   * Running changeLang here lets the page pick up a language change made while it was hidden.
   */
  @Override
  public void onVisible() {
    super.onVisible();
    changeLang();
  }

  /**
   * Shares fragmentList with the outer fragment, so the pages it creates become reachable through
   * fragmentList.
   */
  private class MyPagerAdapter extends FragmentStateAdapter {
    private ArrayList<NewKinoFragment> items;
    private ArrayList<JSONObject> objs;

    public MyPagerAdapter(Fragment fragment) {
      super(fragment);
    }

    @Override
    public Fragment createFragment(int position) {
      MyLogger.printStr("createFragment=" + position);

      // Builds a page only for a null slot; a created page is returned again from its slot.
      if (position >= items.size() || items.get(position) == null) {
        // A single page gets "3" or "1" depending on isJiemu; tab pages use their tab's "value".
        String defaultType = isJiemu ? "3" : "1";
        String value = position < objs.size() ? objs.get(position).optString("value") : defaultType;

        NewKinoFragment fragment = new NewKinoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pageType", value);
        fragment.setArguments(bundle);
        // A one-element array lets the lambda change the flag; the page's first alpha report is
        // ignored.
        final boolean[] skip = {true};  //忽略首次回调
        fragment.setOnToolbarAlphaListener(alpha -> {
          // While dragging or settling, the blur animation owns the alpha, so page reports are
          // dropped.
          if (pagerState != ViewPager2.SCROLL_STATE_IDLE) {
            return;
          }
          if (skip[0])  {
            skip[0] = false;
            return;
          }
          if (alphaAnimator != null) {
            alphaAnimator.cancel();
          }
          self.blurView.setAlpha(alpha);
        });
        // Storing the page in its slot lets initAlpha, notifyUI and the tab listener reach it.
        items.set(position, fragment);
      }
      return items.get(position);
    }

    @Override
    public int getItemCount() {
      return items == null ? 0 : items.size();
    }

    public void setItems(ArrayList<NewKinoFragment> items, ArrayList<JSONObject> objs) {
      this.items = items;
      this.objs = objs;
      notifyDataSetChanged();
    }
  }
}
