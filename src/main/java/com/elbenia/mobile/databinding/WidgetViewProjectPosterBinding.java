package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.ui.GalleryImageView;

/**
 * Binding whose layout is inflated straight into a parent. The root is that parent, and four
 * descendants must be present under it.
 */
public final class WidgetViewProjectPosterBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CardView cvContainerImage;

    @NonNull
    public final FrameLayout flContrainerBadge;

    @NonNull
    public final GalleryImageView imageVerticalThumbnail;

    @NonNull
    public final AppCompatTextView tvBadgeText;

    private WidgetViewProjectPosterBinding(@NonNull View rootView,
            @NonNull CardView cvContainerImage, @NonNull FrameLayout flContrainerBadge,
            @NonNull GalleryImageView imageVerticalThumbnail,
            @NonNull AppCompatTextView tvBadgeText) {
        this.rootView = rootView;
        this.cvContainerImage = cvContainerImage;
        this.flContrainerBadge = flContrainerBadge;
        this.imageVerticalThumbnail = imageVerticalThumbnail;
        this.tvBadgeText = tvBadgeText;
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
    public static WidgetViewProjectPosterBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the layout's content to parent immediately, so no separate root view exists.
        inflater.inflate(R.layout.widget_view_project_poster, parent);
        // Lookups run over the whole parent, so another child of it that uses one of these IDs
        // could be matched instead.
        return bind(parent);
    }

    /**
     * Binds existing xml view hierarchy to the specified class.
     *
     * @param rootView The top-most view in a layout hierarchy.
     * @return An inflated binding class.
     */
    @NonNull
    public static WidgetViewProjectPosterBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // id holds the ID being tried, so on a break it names the missing view. Views are checked
        // in the order card, badge frame, thumbnail, badge text.
        missingId: {
            id = R.id.cv_container_image;
            CardView cvContainerImage = ViewBindings.findChildViewById(rootView, id);
            if (cvContainerImage == null) {
                break missingId;
            }

            id = R.id.fl_contrainer_badge;
            FrameLayout flContrainerBadge = ViewBindings.findChildViewById(rootView, id);
            if (flContrainerBadge == null) {
                break missingId;
            }

            id = R.id.imageVerticalThumbnail;
            GalleryImageView imageVerticalThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (imageVerticalThumbnail == null) {
                break missingId;
            }

            id = R.id.tvBadgeText;
            AppCompatTextView tvBadgeText = ViewBindings.findChildViewById(rootView, id);
            if (tvBadgeText == null) {
                break missingId;
            }

            // rootView is kept as given with no cast, so any View type is accepted as the root.
            return new WidgetViewProjectPosterBinding(rootView, cvContainerImage, flContrainerBadge,
                    imageVerticalThumbnail, tvBadgeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
