package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

/**
 * Binding for a layout inflated directly into a parent. The root is that parent, with onAirDot,
 * sectionAction and sectionTitle beneath it.
 */
public final class WidgetViewSectionHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView onAirDot;

    @NonNull
    public final TextView sectionAction;

    @NonNull
    public final TextView sectionTitle;

    private WidgetViewSectionHeaderBinding(@NonNull View rootView,
            @NonNull AppCompatImageView onAirDot, @NonNull TextView sectionAction,
            @NonNull TextView sectionTitle) {
        this.rootView = rootView;
        this.onAirDot = onAirDot;
        this.sectionAction = sectionAction;
        this.sectionTitle = sectionTitle;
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
    public static WidgetViewSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Adds the layout's content to parent right away, so the inflated views are found through
        // parent.
        inflater.inflate(R.layout.widget_view_section_header, parent);
        // Because the whole parent is searched, another child of it that uses one of these IDs may
        // be matched.
        return bind(parent);
    }

    /**
     * Binds existing xml view hierarchy to the specified class.
     *
     * @param rootView The top-most view in a layout hierarchy.
     * @return An inflated binding class.
     */
    @NonNull
    public static WidgetViewSectionHeaderBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // Views are checked in the order onAirDot, sectionAction, sectionTitle. The exception
        // names the first one absent.
        missingId: {
            id = R.id.onAirDot;
            AppCompatImageView onAirDot = ViewBindings.findChildViewById(rootView, id);
            if (onAirDot == null) {
                break missingId;
            }

            id = R.id.sectionAction;
            TextView sectionAction = ViewBindings.findChildViewById(rootView, id);
            if (sectionAction == null) {
                break missingId;
            }

            id = R.id.sectionTitle;
            TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (sectionTitle == null) {
                break missingId;
            }

            // No cast is applied, so the root may be any View, including the parent passed to
            // inflate.
            return new WidgetViewSectionHeaderBinding(rootView, onAirDot, sectionAction,
                    sectionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
