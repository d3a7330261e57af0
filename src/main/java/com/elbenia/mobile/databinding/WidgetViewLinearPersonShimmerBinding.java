/*
 * Binds the layout widget_view_linear_person_shimmer to a holder that exposes its LinearLayout
 * root and the text view tvCastRole. Both inflate overloads inflate the layout and pass the
 * resulting root to bind. Bind looks up the child and is the only caller of the private
 * constructor.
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

public final class WidgetViewLinearPersonShimmerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvCastRole;

    private WidgetViewLinearPersonShimmerBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvCastRole) {
        this.rootView = rootView;
        this.tvCastRole = tvCastRole;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetViewLinearPersonShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetViewLinearPersonShimmerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflated root, not parent, is returned and handed
        // to bind. Parent still supplies the layout params, and attaching is done separately by
        // addView.
        View root = inflater.inflate(R.layout.widget_view_linear_person_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetViewLinearPersonShimmerBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        missingId: {
            id = R.id.tvCastRole;
            AppCompatTextView tvCastRole = ViewBindings.findChildViewById(rootView, id);
            if (tvCastRole == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new WidgetViewLinearPersonShimmerBinding((LinearLayout) rootView, tvCastRole);
        }
        // Reached only through the break, with id still naming the view that was not found, for
        // example R.id.tvCastRole; that ID's resource name fills the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
