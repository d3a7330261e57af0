/*
 * Holds typed references to a button and three dot images in the button_progress_bar layout.
 * inflate() attaches the layout's views straight to the given parent, and then bind() searches
 * that parent, so the parent itself becomes the root. bind() looks up five IDs in a fixed order
 * and stops at the first one it cannot find. It then throws a NullPointerException naming that
 * resource. The constructor is private and only bind() calls it, after every lookup has succeeded,
 * so a binding never holds a null view.
 */
package ru.lorveren.moretv.core_ui_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_common.R;

public final class ButtonProgressBarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final Group dotsGroup;

    @NonNull
    public final ImageView firstDot;

    @NonNull
    public final ImageView secondDot;

    @NonNull
    public final ImageView thirdDot;

    private ButtonProgressBarBinding(@NonNull View rootView, @NonNull Button button,
        @NonNull Group dotsGroup, @NonNull ImageView firstDot, @NonNull ImageView secondDot,
        @NonNull ImageView thirdDot) {
        this.rootView = rootView;
        this.button = button;
        this.dotsGroup = dotsGroup;
        this.firstDot = firstDot;
        this.secondDot = secondDot;
        this.thirdDot = thirdDot;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonProgressBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The two-argument LayoutInflater.inflate attaches to a non-null root, and bind() then
        // searches that root. With a null parent there would be nothing to attach to or search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.button_progress_bar, parent);
        return bind(parent);
    }

    @NonNull
    public static ButtonProgressBarBinding bind(@NonNull View rootView) {
        // id keeps the last ID tried, so the code after the labeled block can report exactly which
        // view was missing.
        int id;
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.dotsGroup;
            Group dotsGroup = ViewBindings.findChildViewById(rootView, id);
            if (dotsGroup == null) {
                break missingId;
            }

            id = R.id.firstDot;
            ImageView firstDot = ViewBindings.findChildViewById(rootView, id);
            if (firstDot == null) {
                break missingId;
            }

            id = R.id.secondDot;
            ImageView secondDot = ViewBindings.findChildViewById(rootView, id);
            if (secondDot == null) {
                break missingId;
            }

            id = R.id.thirdDot;
            ImageView thirdDot = ViewBindings.findChildViewById(rootView, id);
            if (thirdDot == null) {
                break missingId;
            }

            return new ButtonProgressBarBinding(rootView, button, dotsGroup, firstDot, secondDot,
                thirdDot);
        }
        // getResourceName turns the int ID into a "package:type/entry" string, for example
        // "…:id/dotsGroup", for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
