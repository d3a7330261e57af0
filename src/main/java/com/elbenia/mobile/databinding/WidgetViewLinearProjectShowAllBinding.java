/*
 * Binds the layout widget_view_linear_project_show_all, which exposes no child views, so the
 * holder carries only its LinearLayout root. The inflate overloads inflate the layout and pass the
 * root to bind, which wraps it without any lookup.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbenia.mobile.R;

public final class WidgetViewLinearProjectShowAllBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private WidgetViewLinearProjectShowAllBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetViewLinearProjectShowAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetViewLinearProjectShowAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_view_linear_project_show_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetViewLinearProjectShowAllBinding bind(@NonNull View rootView) {
        // The explicit check matters because casting null succeeds, so without it a null rootView
        // would yield a holder whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the layout's root is not a LinearLayout.
        return new WidgetViewLinearProjectShowAllBinding((LinearLayout) rootView);
    }
}
