/*
 * Holds typed references to the icon, background and text views of the view_snackbar_info layout,
 * whose root is a FrameLayout. Both inflate() overloads inflate the layout without attaching it
 * and only then add it to parent if asked. As a result, bind() always receives the layout's own
 * root rather than the parent. bind() checks three IDs in order and throws a NullPointerException
 * naming the first one that is absent.
 */
package ru.lorveren.moretv.core_ui_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_common.R;

public final class ViewSnackbarInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final TextView tvText;

    private ViewSnackbarInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
        @NonNull LinearLayout llBackground, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llBackground = llBackground;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSnackbarInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater creates no layout params for the root, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSnackbarInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params that suit parent's type
        // without adding the view. Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.view_snackbar_info, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSnackbarInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ll_background;
            LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
            if (llBackground == null) {
                break missingId;
            }

            id = R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout. Passing any other view to bind()
            // raises a ClassCastException once all three children are found.
            return new ViewSnackbarInfoBinding((FrameLayout) rootView, ivIcon, llBackground,
                tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
