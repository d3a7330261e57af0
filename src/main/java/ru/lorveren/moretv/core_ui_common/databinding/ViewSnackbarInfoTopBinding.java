/*
 * Same pattern as the bottom snackbar binding, but for the view_snackbar_info_top layout, whose
 * child IDs carry a _top suffix. inflate() builds the FrameLayout root detached, adds it to parent
 * only when attachToParent is true, and passes that root to bind(). bind() resolves the icon, the
 * background and the text in that order. The first ID that cannot be found aborts with a
 * NullPointerException carrying its resource name, so a returned binding always has all three
 * views.
 */
package ru.lorveren.moretv.core_ui_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_common.R;

public final class ViewSnackbarInfoTopBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivIconTop;

    @NonNull
    public final LinearLayout llBackgroundTop;

    @NonNull
    public final TextView tvTextTop;

    private ViewSnackbarInfoTopBinding(@NonNull FrameLayout rootView,
        @NonNull ImageView ivIconTop, @NonNull LinearLayout llBackgroundTop,
        @NonNull TextView tvTextTop) {
        this.rootView = rootView;
        this.ivIconTop = ivIconTop;
        this.llBackgroundTop = llBackgroundTop;
        this.tvTextTop = tvTextTop;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSnackbarInfoTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes are not turned into layout
        // params, and the caller must attach the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSnackbarInfoTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only consulted for layout params here. attachToRoot is false, so the view
        // is added by the explicit addView call below instead.
        View root = inflater.inflate(R.layout.view_snackbar_info_top, parent, false);
        if (attachToParent) {
            // Calling this with attachToParent true but a null parent fails with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSnackbarInfoTopBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the shared error path with id still set
        // to the ID that failed.
        missingId: {
            id = R.id.iv_icon_top;
            ImageView ivIconTop = ViewBindings.findChildViewById(rootView, id);
            if (ivIconTop == null) {
                break missingId;
            }

            id = R.id.ll_background_top;
            LinearLayout llBackgroundTop = ViewBindings.findChildViewById(rootView, id);
            if (llBackgroundTop == null) {
                break missingId;
            }

            id = R.id.tv_text_top;
            TextView tvTextTop = ViewBindings.findChildViewById(rootView, id);
            if (tvTextTop == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast, even though every child view was
            // found.
            return new ViewSnackbarInfoTopBinding((FrameLayout) rootView, ivIconTop,
                llBackgroundTop, tvTextTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
