/*
 * Evaluates the fragment_gpt binding expressions, which show or hide five views based on three
 * observables of the bound GptFragment. A change arrives in one of two ways: through setSelf, or
 * through onFieldChange, which is called for observables registered by updateRegistration. Each
 * path ORs a bit into mDirtyFlags, and a later rebind runs executeBindings. That method snapshots
 * and clears the bits under the lock and recomputes only the expressions whose inputs are dirty.
 * It re-registers each observable it reads so the next change is caught, and writes only the
 * visibilities whose masks matched.
 */
package com.dorvidor.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.ai.BR;
import com.dorvidor.ai.R;

public class FragmentGptBindingImpl extends FragmentGptBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without expressions are found by id into slots 6 to 32. Slots 0 to 5 hold the root
        // and the five expression-bound views, which are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mStatusView, 6);
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.frameLayout, 8);
        sViewsWithIds.put(R.id.btnMenu, 9);
        sViewsWithIds.put(R.id.titleTv, 10);
        sViewsWithIds.put(R.id.coordinator, 11);
        sViewsWithIds.put(R.id.appBar, 12);
        sViewsWithIds.put(R.id.collapsingToolBar, 13);
        sViewsWithIds.put(R.id.planetView, 14);
        sViewsWithIds.put(R.id.recycleView, 15);
        sViewsWithIds.put(R.id.planetImg, 16);
        sViewsWithIds.put(R.id.voice_parent, 17);
        sViewsWithIds.put(R.id.speech_state_tv, 18);
        sViewsWithIds.put(R.id.speech_scroll, 19);
        sViewsWithIds.put(R.id.speech_str_tv, 20);
        sViewsWithIds.put(R.id.m_recordView_box, 21);
        sViewsWithIds.put(R.id.catsBox, 22);
        sViewsWithIds.put(R.id.left_img, 23);
        sViewsWithIds.put(R.id.voice_box, 24);
        sViewsWithIds.put(R.id.left_box, 25);
        sViewsWithIds.put(R.id.left_tv, 26);
        sViewsWithIds.put(R.id.right_box, 27);
        sViewsWithIds.put(R.id.right_tv, 28);
        sViewsWithIds.put(R.id.edt, 29);
        sViewsWithIds.put(R.id.right_img, 30);
        sViewsWithIds.put(R.id.lt, 31);
        sViewsWithIds.put(R.id.tmpKeyView, 32);
    }

    public FragmentGptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the array size, one slot per view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentGptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 3 observed fields, matching ids 0 to 2 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (com.dorvidor.ai.round.RoundFrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.dorvidor.ai.round.RoundTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[22]
            , (com.dorvidor.ai.round.CircleImageView) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
            , (com.dorvidor.ai.view.UiEditText) bindings[29]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.HorizontalScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (com.dorvidor.ai.view.UIText) bindings[26]
            , (com.airbnb.lottie.LottieAnimationView) bindings[31]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[16]
            , (com.dorvidor.ai.planet.view.SoulPlanetsView) bindings[14]
            , (com.dorvidor.ai.planet.view.UltraRecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (com.dorvidor.ai.view.UIText) bindings[28]
            , (android.widget.ScrollView) bindings[19]
            , (com.dorvidor.ai.view.UIText) bindings[18]
            , (com.dorvidor.ai.view.UIText) bindings[20]
            , (com.dorvidor.ai.view.UIText) bindings[10]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[17]
            );
        // Clears the plain tags on the root and on four of the expression-bound views after
        // mapping.
        this.bottomBar.setTag(null);
        this.btnDelete.setTag(null);
        this.btnStop.setTag(null);
        // circleImageView alone gets a fixed string tag instead of null, so code that reads its
        // plain tag sees this value.
        this.circleImageView.setTag("skin:btn_up_bg:background");
        this.horizontalScrollView.setTag(null);
        this.parentBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the all-bindings bit, and each of the masks 0x19, 0x1c and 0x1e includes
                // it, so assigning it schedules every expression.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.self is accepted; any other id returns false. A value that is not a GptFragment
        // throws ClassCastException.
        if (BR.self == variableId) {
            setSelf((com.dorvidor.ai.GptFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelf(@Nullable com.dorvidor.ai.GptFragment self) {
        this.mSelf = self;
        synchronized(this) {
            // 0x8 is in masks 0x19, 0x1c and 0x1e, so a new self re-reads all three observables
            // and registers them on the new object.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings: 0 for parent_id,
        // 1 for isMovieAnimating and 2 for isRequesting.
        switch (localFieldId) {
            case 0 :
                return onChangeSelfParentId((androidx.databinding.ObservableLong) object, fieldId);
            case 1 :
                return onChangeSelfIsMovieAnimating((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeSelfIsRequesting((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelfParentId(androidx.databinding.ObservableLong SelfParentId, int fieldId) {
        // Only a change reported with BR._all sets the bit and returns true; any other field id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelfIsMovieAnimating(androidx.databinding.ObservableBoolean SelfIsMovieAnimating, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelfIsRequesting(androidx.databinding.ObservableBoolean SelfIsRequesting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied to a local and cleared under the lock, so changes that arrive during
        // evaluation set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dorvidor.ai.GptFragment self = mSelf;
        // These defaults stay in place for any part that is not recomputed; each one reaches a
        // view only under its matching mask below.
        androidx.databinding.ObservableLong selfParentId = null;
        androidx.databinding.ObservableBoolean selfIsRequesting = null;
        androidx.databinding.ObservableBoolean selfIsMovieAnimating = null;
        long selfParentIdGet = 0;
        boolean selfParentIdIsNone = false;
        boolean selfIsRequestingGet = false;
        boolean selfIsRequestingNot = false;
        boolean selfIsMovieAnimatingGet = false;
        boolean selfIsRequestingOrMovieAnimating = false;
        boolean selfIsNotRequestingOrMovieAnimating = false;
        int btnDeleteVisibility = 0;
        int requestingVisibility = 0;
        int bottomBarVisibility = 0;
        int btnStopVisibility = 0;

        // 0x1f covers all five input bits. Bits 0x20 and above are set only on the local
        // dirtyFlags and record which branch each condition took.
        if ((dirtyFlags & 0x1fL) != 0) {
            // parent_id is needed when it, self or everything changed (0x1, 0x8 or 0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                // read self.parent_id
                selfParentId = self != null ? self.parent_id : null;
                // Registers the observable as local field 0 so that its later changes reach
                // onFieldChange.
                updateRegistration(0, selfParentId);
                // A null self or a null parent_id reads as 0, which is not -1, so btnDelete stays
                // visible.
                selfParentIdGet = (selfParentId != null) ? selfParentId.get() : 0L;
                // read self.parent_id.get() == -1
                selfParentIdIsNone = selfParentIdGet == -1L;
                if((dirtyFlags & 0x19L) != 0) {
                    if(selfParentIdIsNone) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                btnDeleteVisibility = selfParentIdIsNone ? View.GONE : View.VISIBLE;
            }
            // isRequesting is needed when it, isMovieAnimating, self or everything changed,
            // because both visibility pairs below depend on it.
            if ((dirtyFlags & 0x1eL) != 0) {
                // read self.isRequesting
                selfIsRequesting = self != null ? self.isRequesting : null;
                updateRegistration(2, selfIsRequesting);
                selfIsRequestingGet = (selfIsRequesting != null) ? selfIsRequesting.get() : false;
                if((dirtyFlags & 0x1eL) != 0) {
                    if(selfIsRequestingGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(selfIsRequestingGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                selfIsRequestingNot = !selfIsRequestingGet;
                if((dirtyFlags & 0x1eL) != 0) {
                    if(selfIsRequestingNot) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read self.isRequesting.get() ? View.GONE : View.VISIBLE
                if ((dirtyFlags & 0x1cL) != 0 && selfIsRequestingGet) {
                    requestingVisibility = View.GONE;
                }
                else {
                    // When 0x1c is clear, for example when only isMovieAnimating changed, this
                    // VISIBLE is never applied, since the write below also checks 0x1c.
                    requestingVisibility = View.VISIBLE;
                }
            }
        }
        // Either 0x200 (not requesting) or 0x800 (requesting) is set whenever isRequesting was
        // read. In the first case isMovieAnimating decides requesting || animating, and in the
        // second it decides !requesting || animating, so it is read on every pass that reads
        // isRequesting.
        if ((dirtyFlags & 0xa00L) != 0) {
                // read self.isMovieAnimating
                selfIsMovieAnimating = self != null ? self.isMovieAnimating : null;
                updateRegistration(1, selfIsMovieAnimating);
                // A null self or a null observable reads as false.
                selfIsMovieAnimatingGet = (selfIsMovieAnimating != null) ? selfIsMovieAnimating.get() : false;
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // read self.isRequesting.get() || self.isMovieAnimating.get()
            selfIsRequestingOrMovieAnimating = selfIsRequestingGet || selfIsMovieAnimatingGet;
            // read !self.isRequesting.get() || self.isMovieAnimating.get()
            selfIsNotRequestingOrMovieAnimating = selfIsRequestingNot || selfIsMovieAnimatingGet;
            if((dirtyFlags & 0x1eL) != 0) {
                if(selfIsRequestingOrMovieAnimating) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x1eL) != 0) {
                if(selfIsNotRequestingOrMovieAnimating) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // Example: requesting true and animating false give bottomBar GONE and btnStop
            // VISIBLE; requesting false and animating false give bottomBar VISIBLE and btnStop
            // GONE; animating true hides both.
            bottomBarVisibility = selfIsRequestingOrMovieAnimating ? View.GONE : View.VISIBLE;
            btnStopVisibility = selfIsNotRequestingOrMovieAnimating ? View.GONE : View.VISIBLE;
        }
        // Each view is written only when a bit its expression depends on was dirty. An
        // isMovieAnimating change (0x2) therefore updates bottomBar and btnStop but leaves
        // btnDelete and the 0x1c pair untouched.
        if ((dirtyFlags & 0x1eL) != 0) {
            this.bottomBar.setVisibility(bottomBarVisibility);
            this.btnStop.setVisibility(btnStopVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.btnDelete.setVisibility(btnDeleteVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // circleImageView and horizontalScrollView are gone while requesting, and visible
            // otherwise, including when self is null.
            this.circleImageView.setVisibility(requestingVisibility);
            this.horizontalScrollView.setVisibility(requestingVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: self.parent_id
        0x2L: self.isMovieAnimating
        0x4L: self.isRequesting
        0x8L: self
        0x10L: all bindings invalidated
        higher bits: branch results of the expressions above
    */
}
