package com.dorvidor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.ai.R;
import com.dorvidor.ai.round.RoundFrameLayout;
import com.dorvidor.ai.view.UIText;

/**
 * A view Binding object class for the layout adapter_actor.
 */
@SuppressWarnings("unused")
public final class AdapterActorBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding layout, aka adapter_actor.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * View of layout adapter_actor with ID box.
     */
    @NonNull
    public final LinearLayout box;

    /**
     * View of layout adapter_actor with ID img.
     */
    @NonNull
    public final ImageView img;

    /**
     * View of layout adapter_actor with ID img_bg.
     */
    @NonNull
    public final RoundFrameLayout imgBg;

    /**
     * View of layout adapter_actor with ID tv.
     */
    @NonNull
    public final UIText tv;

    /**
     * Takes the root twice because the root LinearLayout is also the view with ID box, so rootView
     * and box always refer to the same object.
     */
    private AdapterActorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout box,
                                @NonNull ImageView img, @NonNull RoundFrameLayout imgBg, @NonNull UIText tv) {
        this.rootView = rootView;
        this.box = box;
        this.img = img;
        this.imgBg = imgBg;
        this.tv = tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout adapter_actor without a parent.
     *
     * @param inflater The LayoutInflater object that can inflate XML layout files.
     */
    @NonNull
    public static AdapterActorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout adapter_actor.
     * Like use <code>AdapterActorBinding.inflate(getLayoutInflater(), rootView, false)</code>.
     *
     * @param inflater The LayoutInflater object that can inflate XML layout files.
     * @param rootView The ViewGroup to attach the inflated layout file to, only when
     *                 attachToParent is set to true.
     * @param attachToParent Whether to attach the inflated root view to rootView. Either way
     *                       the binding of the layout adapter_actor is returned.
     */
    @NonNull
    public static AdapterActorBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup rootView, boolean attachToParent) {
        // Inflates with attachToParent false even when the caller asked to attach, so the inflated
        // root is returned and not the parent. Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.adapter_actor, rootView, false);
        if (attachToParent) {
            // Throws a NullPointerException when attachToParent is true and rootView is null. The
            // parameter is only optional when not attaching.
            rootView.addView(root);
        }
        return bind(root);
    }

    /**
     * @param rootView is the view tree holding on the layout adapter_actor, 
     *                 in particular, it should be the root view of the layout adapter_actor.
     */
    @NonNull
    public static AdapterActorBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so that after a failed lookup the error message names the
        // exact view that was missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the shared error path below. Only
        // a complete set of views reaches the constructor.
        missingId: { 
            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.img_bg;
            RoundFrameLayout imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.tv;
            UIText tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // There is no lookup for box because it is the root itself. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout rootView0 = (LinearLayout) rootView;
            return new AdapterActorBinding((LinearLayout) rootView, rootView0, img, imgBg, tv);
        }
        // Turns the numeric ID into its resource name, such as package:id/img_bg, so the failure
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
