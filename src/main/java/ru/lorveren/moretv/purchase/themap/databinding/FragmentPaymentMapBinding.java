/*
 * Binds the fragment_payment_map layout: a ConstraintLayout root holding a FrameLayout, an
 * ImageView, a LinearLayout, a MaterialToolbar, a ProgressBar and two AppCompatTextViews. inflate
 * produces the root view and hands it to bind. bind finds all seven children by ID in a fixed
 * order and throws on the first one missing. Only after every lookup succeeds is the root cast to
 * ConstraintLayout and stored for getRoot.
 */
package ru.lorveren.moretv.purchase.themap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.lorveren.moretv.purchase.themap.R;

/**
 * 视图绑定文件
 */
public final class FragmentPaymentMapBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameWebView;

    @NonNull
    public final ImageView ivIconPaymentFail;

    @NonNull
    public final LinearLayout layoutWebViewError;

    @NonNull
    public final MaterialToolbar paymentToolbar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView tvWebViewButtonSettings;

    @NonNull
    public final AppCompatTextView tvWebViewErrorDescription;

    private FragmentPaymentMapBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameWebView, @NonNull ImageView ivIconPaymentFail,
            @NonNull LinearLayout layoutWebViewError, @NonNull MaterialToolbar paymentToolbar,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvWebViewButtonSettings,
            @NonNull AppCompatTextView tvWebViewErrorDescription) {
        this.rootView = rootView;
        this.frameWebView = frameWebView;
        this.ivIconPaymentFail = ivIconPaymentFail;
        this.layoutWebViewError = layoutWebViewError;
        this.paymentToolbar = paymentToolbar;
        this.progressBar = progressBar;
        this.tvWebViewButtonSettings = tvWebViewButtonSettings;
        this.tvWebViewErrorDescription = tvWebViewErrorDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root: with no parent, no layout params are resolved for it, and the
        // caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root for bind. Attaching
        // happens below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_payment_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentMapBinding bind(@NonNull View rootView) {
        // Leaves the block on the first missing child; the throw below reports its ID.
        int id;
        missingId:
        {
            // Lookups search rootView's hierarchy in this order. The first absent ID ends the
            // block, so later children are not checked at all.
            id = R.id.frameWebView;
            FrameLayout frameWebView = ViewBindings.findChildViewById(rootView, id);
            if (frameWebView == null) {
                break missingId;
            }

            id = R.id.ivIconPaymentFail;
            ImageView ivIconPaymentFail = ViewBindings.findChildViewById(rootView, id);
            if (ivIconPaymentFail == null) {
                break missingId;
            }

            id = R.id.layoutWebViewError;
            LinearLayout layoutWebViewError = ViewBindings.findChildViewById(rootView, id);
            if (layoutWebViewError == null) {
                break missingId;
            }

            id = R.id.paymentToolbar;
            MaterialToolbar paymentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (paymentToolbar == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvWebViewButtonSettings;
            AppCompatTextView tvWebViewButtonSettings = ViewBindings.findChildViewById(rootView, id);
            if (tvWebViewButtonSettings == null) {
                break missingId;
            }

            id = R.id.tvWebViewErrorDescription;
            AppCompatTextView tvWebViewErrorDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvWebViewErrorDescription == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes after all lookups. A root of another type that also
            // lacks a child reports the missing ID; if no child is missing, it fails here with
            // ClassCastException.
            return new FragmentPaymentMapBinding((ConstraintLayout) rootView, frameWebView,
                    ivIconPaymentFail, layoutWebViewError, paymentToolbar, progressBar,
                    tvWebViewButtonSettings, tvWebViewErrorDescription);
        }
        // id is the ID of the failed lookup. For example, if ivIconPaymentFail is absent,
        // frameWebView has already passed and the message names ivIconPaymentFail's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
