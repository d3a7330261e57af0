/*
 * Binds the layout widget_view_linear_top_person to a holder that exposes its LinearLayout root,
 * the ShapeableImageView ivPersonPhoto and the text view tvPersonName. Both inflate overloads go
 * through the three-argument inflate, which inflates detached, optionally adds the root to parent,
 * and then calls bind to find both children.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class WidgetViewLinearTopPersonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView ivPersonPhoto;

    @NonNull
    public final AppCompatTextView tvPersonName;

    private WidgetViewLinearTopPersonBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView ivPersonPhoto, @NonNull AppCompatTextView tvPersonName) {
        this.rootView = rootView;
        this.ivPersonPhoto = ivPersonPhoto;
        this.tvPersonName = tvPersonName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetViewLinearTopPersonBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the returned root outside any
        // view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetViewLinearTopPersonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for that
        // container while still returning the root itself.
        View root = inflater.inflate(R.layout.widget_view_linear_top_person, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetViewLinearTopPersonBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // ivPersonPhoto is checked before tvPersonName. If both are missing, the break leaves id
        // at R.id.ivPersonPhoto, so that is the ID reported.
        missingId: {
            id = R.id.ivPersonPhoto;
            ShapeableImageView ivPersonPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPersonPhoto == null) {
                break missingId;
            }

            id = R.id.tvPersonName;
            AppCompatTextView tvPersonName = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonName == null) {
                break missingId;
            }

            return new WidgetViewLinearTopPersonBinding((LinearLayout) rootView, ivPersonPhoto,
                    tvPersonName);
        }
        // Reached only via break; the resource name of id replaces the raw integer in the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
