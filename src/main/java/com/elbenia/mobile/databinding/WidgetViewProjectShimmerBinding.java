/*
 * Binds the layout widget_view_project_shimmer to a holder that exposes its LinearLayout root and
 * the FrameLayout frameShimmerPoster. The inflate overloads inflate the layout and then call bind,
 * which finds the one required child before building the holder through the private constructor.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class WidgetViewProjectShimmerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameShimmerPoster;

    private WidgetViewProjectShimmerBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout frameShimmerPoster) {
        this.rootView = rootView;
        this.frameShimmerPoster = frameShimmerPoster;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetViewProjectShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetViewProjectShimmerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root is returned for bind to search; attaching,
        // when asked for, is done afterwards by addView.
        View root = inflater.inflate(R.layout.widget_view_project_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetViewProjectShimmerBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        missingId: {
            // id is set before the lookup so that, on a break, it names R.id.frameShimmerPoster in
            // the exception message.
            id = R.id.frameShimmerPoster;
            FrameLayout frameShimmerPoster = ViewBindings.findChildViewById(rootView, id);
            if (frameShimmerPoster == null) {
                break missingId;
            }

            return new WidgetViewProjectShimmerBinding((LinearLayout) rootView,
                    frameShimmerPoster);
        }
        // getResourceName converts the numeric id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
