/*
 * Binds the layout widget_view_linear_project to a holder that exposes its LinearLayout root plus
 * ivProject, tvBadgeText and tvProjectSubscriptionType. The inflate overloads inflate the layout
 * and hand its root to bind. Bind finds the three children in a fixed order and is the only caller
 * of the private constructor, so a holder is built only when all three were found.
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

public final class WidgetViewLinearProjectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GalleryImageView ivProject;

    @NonNull
    public final AppCompatTextView tvBadgeText;

    @NonNull
    public final AppCompatTextView tvProjectSubscriptionType;

    private WidgetViewLinearProjectBinding(@NonNull LinearLayout rootView,
            @NonNull GalleryImageView ivProject, @NonNull AppCompatTextView tvBadgeText,
            @NonNull AppCompatTextView tvProjectSubscriptionType) {
        this.rootView = rootView;
        this.ivProject = ivProject;
        this.tvBadgeText = tvBadgeText;
        this.tvProjectSubscriptionType = tvProjectSubscriptionType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetViewLinearProjectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is left detached, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetViewLinearProjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the new root rather than parent; that root, not
        // parent, is what bind must search.
        View root = inflater.inflate(R.layout.widget_view_linear_project, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetViewLinearProjectBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // The lookups run in declaration order and the first null breaks out, so only one missing
        // view is reported. For example, if both tvBadgeText and tvProjectSubscriptionType are
        // absent, id is left at R.id.tvBadgeText.
        missingId: {
            id = R.id.ivProject;
            GalleryImageView ivProject = ViewBindings.findChildViewById(rootView, id);
            if (ivProject == null) {
                break missingId;
            }

            id = R.id.tvBadgeText;
            AppCompatTextView tvBadgeText = ViewBindings.findChildViewById(rootView, id);
            if (tvBadgeText == null) {
                break missingId;
            }

            id = R.id.tvProjectSubscriptionType;
            AppCompatTextView tvProjectSubscriptionType = ViewBindings.findChildViewById(rootView, id);
            if (tvProjectSubscriptionType == null) {
                break missingId;
            }

            return new WidgetViewLinearProjectBinding((LinearLayout) rootView, ivProject,
                    tvBadgeText, tvProjectSubscriptionType);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
