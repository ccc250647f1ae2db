/*
 * Concrete binding for gpt_test_fragment that turns a found view array into the typed fields of
 * GptTestFragmentBinding. The static sViewsWithIds table gives each view id a slot in the array
 * that mapBindings fills, and slot 0 holds the root ConstraintLayout. The private constructor
 * casts each slot to the field type and hands it to the superclass. The layout declares no
 * variables and no observable fields, so setVariable, onFieldChange and executeBindings do no view
 * work. The only state is mDirtyFlags, read and written under synchronized(this), which records
 * whether a rebind is pending.
 */
package com.dorvidor.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.ai.R;

public class GptTestFragmentBindingImpl extends GptTestFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is an array index: with 27 ids in slots 1 to 27 plus the root in slot 0, the
        // array needs 28 entries. That is the count passed to mapBindings. For example,
        // R.id.appBar goes to slot 6, and bindings[6] becomes the appBar argument to super.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusView, 1);
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.planetView, 3);
        sViewsWithIds.put(R.id.frameLayout, 4);
        sViewsWithIds.put(R.id.btnMenu, 5);
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.collapsingToolBar, 7);
        sViewsWithIds.put(R.id.iv_image, 8);
        sViewsWithIds.put(R.id.mRec, 9);
        sViewsWithIds.put(R.id.voice_parent, 10);
        sViewsWithIds.put(R.id.speech_state_tv, 11);
        sViewsWithIds.put(R.id.speech_scroll, 12);
        sViewsWithIds.put(R.id.speech_str_tv, 13);
        sViewsWithIds.put(R.id.m_recordView_box, 14);
        sViewsWithIds.put(R.id.horizontalScrollView, 15);
        sViewsWithIds.put(R.id.catsBox, 16);
        sViewsWithIds.put(R.id.circleImageView, 17);
        sViewsWithIds.put(R.id.bottom_bar, 18);
        sViewsWithIds.put(R.id.left_img, 19);
        sViewsWithIds.put(R.id.voice_box, 20);
        sViewsWithIds.put(R.id.left_box, 21);
        sViewsWithIds.put(R.id.left_tv, 22);
        sViewsWithIds.put(R.id.right_box, 23);
        sViewsWithIds.put(R.id.right_tv, 24);
        sViewsWithIds.put(R.id.edt, 25);
        sViewsWithIds.put(R.id.right_img, 26);
        sViewsWithIds.put(R.id.tmpKeyView, 27);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GptTestFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns an array of 28 slots indexed as in
        // sViewsWithIds. The delegating constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private GptTestFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are tracked. The arguments follow the superclass parameter
        // order, not slot order, for example bottomBar comes from slot 18 and edt from slot 25.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (com.dorvidor.ai.round.RoundFrameLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (com.dorvidor.ai.round.CircleImageView) bindings[17]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            , (com.dorvidor.ai.view.UiEditText) bindings[25]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.HorizontalScrollView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (com.dorvidor.ai.view.UIText) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.dorvidor.ai.planet.view.SoulPlanetsView) bindings[3]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (com.dorvidor.ai.view.UIText) bindings[24]
            , (android.widget.ScrollView) bindings[12]
            , (com.dorvidor.ai.view.UIText) bindings[11]
            , (com.dorvidor.ai.view.UIText) bindings[13]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Gives the root layout the literal tag "skin:white:background". setRootTag on the next
        // line stores the binding on the root under the data binding tag id, separate from this
        // plain tag.
        this.mboundView0.setTag("skin:white:background");
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, one bit is enough to say "needs a pass", so the flags are
                // overwritten rather than combined.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings to run later instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value set by
            // the field initializer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, because this layout declares no binding variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no binding expressions to evaluate, so clearing the flags is the whole
            // pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
