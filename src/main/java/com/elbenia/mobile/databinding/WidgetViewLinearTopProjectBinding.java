/*
 * Binds the layout widget_view_linear_top_project to a holder that exposes its LinearLayout root,
 * the GalleryImageView ivProjectCover and the text view tvProjectName. Both inflate overloads end
 * in bind, which looks up each child under the given root. The holder is built only after every
 * lookup returns non-null.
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

import ru.lorveren.moretv.common.ui.GalleryImageView;

public final class WidgetViewLinearTopProjectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GalleryImageView ivProjectCover;

    @NonNull
    public final AppCompatTextView tvProjectName;

    private WidgetViewLinearTopProjectBinding(@NonNull LinearLayout rootView,
            @NonNull GalleryImageView ivProjectCover, @NonNull AppCompatTextView tvProjectName) {
        this.rootView = rootView;
        this.ivProjectCover = ivProjectCover;
        this.tvProjectName = tvProjectName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetViewLinearTopProjectBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller must place getRoot() in a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetViewLinearTopProjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root, which bind needs, while parent
        // still shapes its layout params.
        View root = inflater.inflate(R.layout.widget_view_linear_top_project, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetViewLinearTopProjectBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // id is reassigned before each lookup so that a break leaves it naming the failed view.
        // For example, a root holding ivProjectCover but lacking tvProjectName ends with id equal
        // to R.id.tvProjectName.
        missingId: {
            id = R.id.ivProjectCover;
            GalleryImageView ivProjectCover = ViewBindings.findChildViewById(rootView, id);
            if (ivProjectCover == null) {
                break missingId;
            }

            id = R.id.tvProjectName;
            AppCompatTextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
            if (tvProjectName == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new WidgetViewLinearTopProjectBinding((LinearLayout) rootView, ivProjectCover,
                    tvProjectName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
