/*
 * Holds a typed reference to the single statusText view of the view_subs_status layout. inflate()
 * attaches the layout to the given parent and binds against that parent, so getRoot() returns the
 * parent. bind() throws a NullPointerException naming statusText if the view is not found.
 */
package ru.lorveren.moretv.core_ui_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_common.R;

public final class ViewSubsStatusBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView statusText;

    private ViewSubsStatusBinding(@NonNull View rootView, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSubsStatusBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is required because the layout is attached to it and then searched for
        // statusText.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_subs_status, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewSubsStatusBinding bind(@NonNull View rootView) {
        int id = R.id.statusText;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            // getResourceName turns the int ID into a readable "package:id/statusText" string for
            // the error message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ViewSubsStatusBinding(rootView, statusText);
    }
}
