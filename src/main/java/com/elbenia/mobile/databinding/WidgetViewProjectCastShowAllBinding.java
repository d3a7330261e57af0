package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elbenia.mobile.R;

/**
 * Binding for a layout whose views go straight into the given parent, so the root is that parent.
 * It has no child fields.
 */
public final class WidgetViewProjectCastShowAllBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private WidgetViewProjectCastShowAllBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates a new view hierarchy from the specified xml node. Adds the view hierarchy to the specified
     * {@code parent} view tree and returns the inflated binding class.
     * <p>
     * This is <strong>NOT</strong> the standard inflation method.
     * @param inflater The inflater used to inflate the new view hierarchy.
     * @param parent The parent view into which the new view is added.
     * @return The new view binding.
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static WidgetViewProjectCastShowAllBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a parent attaches the layout's children to it directly, so there is no
        // separate view to bind.
        inflater.inflate(R.layout.widget_view_project_cast_show_all, parent);
        // The parent serves as the root because it now holds the inflated content.
        return bind(parent);
    }

    /**
     * Binds existing xml view hierarchy to the specified class.
     *
     * @param rootView The top-most view in a layout hierarchy.
     * @return An inflated binding class.
     */
    @NonNull
    public static WidgetViewProjectCastShowAllBinding bind(@NonNull View rootView) {
        // Nothing else checks rootView, so null is rejected here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new WidgetViewProjectCastShowAllBinding(rootView);
    }
}
