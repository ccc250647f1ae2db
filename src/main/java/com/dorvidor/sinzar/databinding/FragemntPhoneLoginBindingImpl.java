/*
 * Concrete binding for fragemnt_phone_login that maps the layout's 24 view slots onto the
 * inherited fields, treats the included login_btn_lyt layout as a child binding and feeds
 * config.enabled into that child. setConfig and the change callback for the observed enabled
 * object only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, re-reads config.getEnabled(), re-registers it as observed
 * field 0 and passes it to the child. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on the child, so both bindings stay in step.
 */
package com.dorvidor.sinzar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;

public class FragemntPhoneLoginBindingImpl extends FragemntPhoneLoginBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps a view id to its slot in the bindings array; slots 3 to 23 come from here, while slots 0
   * to 2 are not in this map.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized to 24 slots, the same count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(24);
    // Slot 1, which becomes otherLyt, holds the included login_btn_lyt layout, and its binding is
    // stored in slot 2.
    sIncludes.setIncludes(1, 
            new String[] {"login_btn_lyt"},
            new int[] {2},
            new int[] {R.layout.login_btn_lyt});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img1, 3);
    sViewsWithIds.put(R.id.img2, 4);
    sViewsWithIds.put(R.id.statusView, 5);
    sViewsWithIds.put(R.id.left_img, 6);
    sViewsWithIds.put(R.id.btnWangji, 7);
    sViewsWithIds.put(R.id.titleTv, 8);
    sViewsWithIds.put(R.id.phoneEdt, 9);
    sViewsWithIds.put(R.id.passEdt, 10);
    sViewsWithIds.put(R.id.editLine, 11);
    sViewsWithIds.put(R.id.codeEdt, 12);
    sViewsWithIds.put(R.id.codeBtn, 13);
    sViewsWithIds.put(R.id.timeTextTv, 14);
    sViewsWithIds.put(R.id.codeTimeTv, 15);
    sViewsWithIds.put(R.id.btnsBox, 16);
    sViewsWithIds.put(R.id.btnCodeOk, 17);
    sViewsWithIds.put(R.id.btnPassLogin, 18);
    sViewsWithIds.put(R.id.btnOk, 19);
    sViewsWithIds.put(R.id.btnOkTv, 20);
    sViewsWithIds.put(R.id.xieyiBox, 21);
    sViewsWithIds.put(R.id.checkBox, 22);
    sViewsWithIds.put(R.id.xieyi_tv, 23);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @Nullable
  private final com.dorvidor.sinzar.databinding.LoginBtnLytBinding mboundView1;

  public FragemntPhoneLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and returns an array indexed by the slot numbers used
    // in the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private FragemntPhoneLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves one local field, the one registered as id 0 for config.enabled. Each cast picks a
    // slot by number: for example, btnCodeOk comes from slot 17 and otherLyt from slot 1.
    super(bindingComponent, root, 1
      , (com.dorvidor.sinzar.view.ShadowLinearLayout) bindings[17]
      , (com.dorvidor.sinzar.view.ShadowLinearLayout) bindings[19]
      , (com.dorvidor.base.UIText) bindings[20]
      , (com.dorvidor.sinzar.view.ShadowLinearLayout) bindings[18]
      , (com.dorvidor.base.UIText) bindings[7]
      , (android.widget.LinearLayout) bindings[16]
      , (android.widget.CheckBox) bindings[22]
      , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[13]
      , (com.dorvidor.sinzar.view.CodeEditText) bindings[12]
      , (com.dorvidor.base.UIText) bindings[15]
      , (android.view.View) bindings[11]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.LinearLayout) bindings[1]
      , (com.dorvidor.base.UiEditText) bindings[10]
      , (com.dorvidor.base.UiEditText) bindings[9]
      , (android.widget.FrameLayout) bindings[5]
      , (com.dorvidor.base.UIText) bindings[14]
      , (com.dorvidor.base.UIText) bindings[8]
      , (android.widget.LinearLayout) bindings[21]
      , (com.dorvidor.base.UIText) bindings[23]
      );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.dorvidor.sinzar.databinding.LoginBtnLytBinding) bindings[2];
    // Registers the included binding as contained, so its rebind requests are handled through this
    // binding.
    setContainedBinding(this.mboundView1);
    this.otherLyt.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass pushes the initial, possibly null, enabled value
    // into the child.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 (flag 2 in the mapping below) names no property but lies inside the 0x7 mask checked
        // in executeBindings, so config is re-read even when it has not changed.
        mDirtyFlags = 0x4L;
    }
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending change in the included binding also counts as pending here.
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // This is the only variable id accepted, the same id passed to notifyPropertyChanged in
    // setConfig. Any other id returns false so the caller knows the variable was not set.
    if (1 == variableId) {
      setConfig((com.dorvidor.sinzar.config.LoginConfig) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setConfig(@Nullable com.dorvidor.sinzar.config.LoginConfig Config) {
    // The field is written before the flag is set, so the pass requested below reads the new
    // value.
    this.mConfig = Config;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    // Several setConfig calls before the next pass OR into the same bits and lead to a single
    // executeBindings run.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The child gets the same owner so its observers follow the same lifecycle.
    mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the enabled object registered in executeBindings.
        return onChangeConfigEnabled((com.dorvidor.sinzar.config.LoginEnabled) object, fieldId);
    }
    return false;
  }
  private boolean onChangeConfigEnabled(com.dorvidor.sinzar.config.LoginEnabled ConfigEnabled, int fieldId) {
    // Only fieldId 0 marks the binding dirty; any other property id returns false and causes no
    // rebind.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a change made while this pass runs sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dorvidor.sinzar.config.LoginConfig config = mConfig;
    com.dorvidor.sinzar.config.LoginEnabled configEnabled = null;
    // Worked case: after only setConfig the snapshot is 0x2, and 0x2 & 0x7 is 2, so enabled is
    // re-read. A zero snapshot skips both blocks.
    if ((dirtyFlags & 0x7L) != 0) {



            // A null config leaves configEnabled null, and the child then receives null.
            if (config != null) {
                // read config.enabled
                configEnabled = config.getEnabled();
            }
        // Moves the observation for field 0 to the current enabled object and drops the previous
        // one; passing null leaves nothing observed.
        updateRegistration(0, configEnabled);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        this.mboundView1.setLoginEnabled(configEnabled);
    }
    // Runs the child's pending bindings in this same pass rather than waiting for its own.
    executeBindingsOn(mboundView1);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): config.enabled
      flag 1 (0x2L): config
      flag 2 (0x4L): null
    flag mapping end*/
}
