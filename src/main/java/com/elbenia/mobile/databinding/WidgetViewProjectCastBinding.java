/*
 * Binds the layout widget_view_project_cast to a holder that exposes its LinearLayout root, the
 * ShapeableImageView ivCastAvatar and the text views tvCastName and tvCastRole. The inflate
 * overloads inflate the layout detached, add it to parent only on request, and pass the root to
 * bind. Bind is the sole caller of the private constructor and requires all three children.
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

public final class WidgetViewProjectCastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView ivCastAvatar;

    @NonNull
    public final AppCompatTextView tvCastName;

    @NonNull
    public final AppCompatTextView tvCastRole;

    private WidgetViewProjectCastBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView ivCastAvatar, @NonNull AppCompatTextView tvCastName,
            @NonNull AppCompatTextView tvCastRole) {
        this.rootView = rootView;
        this.ivCastAvatar = ivCastAvatar;
        this.tvCastName = tvCastName;
        this.tvCastRole = tvCastRole;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetViewProjectCastBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the returned root belongs to no view tree until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetViewProjectCastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root, the view bind must search,
        // while parent only provides layout params.
        View root = inflater.inflate(R.layout.widget_view_project_cast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetViewProjectCastBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // Lookups go ivCastAvatar, tvCastName, tvCastRole, and the first null exits the block.
        // With tvCastName and tvCastRole both missing, only R.id.tvCastName is reported.
        missingId: {
            id = R.id.ivCastAvatar;
            ShapeableImageView ivCastAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivCastAvatar == null) {
                break missingId;
            }

            id = R.id.tvCastName;
            AppCompatTextView tvCastName = ViewBindings.findChildViewById(rootView, id);
            if (tvCastName == null) {
                break missingId;
            }

            id = R.id.tvCastRole;
            AppCompatTextView tvCastRole = ViewBindings.findChildViewById(rootView, id);
            if (tvCastRole == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the layout's root is a LinearLayout.
            return new WidgetViewProjectCastBinding((LinearLayout) rootView, ivCastAvatar,
                    tvCastName, tvCastRole);
        }
        // Reached only by break; the resource name of the last-tried id makes the exception
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
