/*
 * Binds the fragment_payment_processing layout: a ConstraintLayout root with three Group helpers,
 * three ImageViews, a toolbar, a progress bar and eleven text views. The text views fall into
 * error, fail and success sets, each with a title, a description and one or two button texts.
 * inflate creates the root and delegates to bind, which looks up nineteen children by ID in a
 * fixed order and throws NullPointerException naming the first one missing. The root is exposed
 * twice, privately through getRoot and publicly as rootLayout, and both are the same object.
 */
package ru.lorveren.moretv.purchase.themap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.lorveren.moretv.purchase.themap.R;

/**
 * 视图绑定文件
 */
public final class FragmentPaymentProcessingBinding implements ViewBinding {
    /**
     * Same instance as rootLayout; getRoot reads this private copy.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group is a helper that applies its visibility to the views it references.
     * Which views each of the three groups references is set in the layout, not here.
     */
    @NonNull
    public final Group groupError;

    @NonNull
    public final Group groupFail;

    @NonNull
    public final Group groupSuccess;

    @NonNull
    public final ImageView ivIconPaymentError;

    @NonNull
    public final ImageView ivIconPaymentFail;

    @NonNull
    public final ImageView ivIconPaymentSuccess;

    @NonNull
    public final MaterialToolbar paymentProcessingToolbar;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Public alias of the root. It is not a child lookup, so its absence can never be reported,
     * but a root of another type fails the cast in bind.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Eleven AppCompatTextView fields follow. Like all fields here, they are in alphabetical
     * order, which is also the order bind looks them up and the constructor takes them.
     */
    @NonNull
    public final AppCompatTextView tvPaymentErrorButtonClose;

    @NonNull
    public final AppCompatTextView tvPaymentErrorButtonRetry;

    @NonNull
    public final AppCompatTextView tvPaymentErrorDescription;

    @NonNull
    public final AppCompatTextView tvPaymentErrorTitle;

    @NonNull
    public final AppCompatTextView tvPaymentFailButtonAnotherCard;

    @NonNull
    public final AppCompatTextView tvPaymentFailButtonOk;

    @NonNull
    public final AppCompatTextView tvPaymentFailDescription;

    @NonNull
    public final AppCompatTextView tvPaymentFailTitle;

    @NonNull
    public final AppCompatTextView tvPaymentSuccessButtonOk;

    @NonNull
    public final AppCompatTextView tvPaymentSuccessDescription;

    @NonNull
    public final AppCompatTextView tvPaymentSuccessTitle;

    /**
     * Parameters after rootView follow the field names alphabetically. Eleven of them share the
     * AppCompatTextView type, so bind must pass them in exactly this order: a swapped pair would
     * still compile but would wire a field to the wrong view.
     */
    private FragmentPaymentProcessingBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupError, @NonNull Group groupFail, @NonNull Group groupSuccess,
            @NonNull ImageView ivIconPaymentError, @NonNull ImageView ivIconPaymentFail,
            @NonNull ImageView ivIconPaymentSuccess,
            @NonNull MaterialToolbar paymentProcessingToolbar, @NonNull ProgressBar progressBar,
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView tvPaymentErrorButtonClose,
            @NonNull AppCompatTextView tvPaymentErrorButtonRetry,
            @NonNull AppCompatTextView tvPaymentErrorDescription,
            @NonNull AppCompatTextView tvPaymentErrorTitle,
            @NonNull AppCompatTextView tvPaymentFailButtonAnotherCard,
            @NonNull AppCompatTextView tvPaymentFailButtonOk,
            @NonNull AppCompatTextView tvPaymentFailDescription,
            @NonNull AppCompatTextView tvPaymentFailTitle,
            @NonNull AppCompatTextView tvPaymentSuccessButtonOk,
            @NonNull AppCompatTextView tvPaymentSuccessDescription,
            @NonNull AppCompatTextView tvPaymentSuccessTitle) {
        this.rootView = rootView;
        this.groupError = groupError;
        this.groupFail = groupFail;
        this.groupSuccess = groupSuccess;
        this.ivIconPaymentError = ivIconPaymentError;
        this.ivIconPaymentFail = ivIconPaymentFail;
        this.ivIconPaymentSuccess = ivIconPaymentSuccess;
        this.paymentProcessingToolbar = paymentProcessingToolbar;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.tvPaymentErrorButtonClose = tvPaymentErrorButtonClose;
        this.tvPaymentErrorButtonRetry = tvPaymentErrorButtonRetry;
        this.tvPaymentErrorDescription = tvPaymentErrorDescription;
        this.tvPaymentErrorTitle = tvPaymentErrorTitle;
        this.tvPaymentFailButtonAnotherCard = tvPaymentFailButtonAnotherCard;
        this.tvPaymentFailButtonOk = tvPaymentFailButtonOk;
        this.tvPaymentFailDescription = tvPaymentFailDescription;
        this.tvPaymentFailTitle = tvPaymentFailTitle;
        this.tvPaymentSuccessButtonOk = tvPaymentSuccessButtonOk;
        this.tvPaymentSuccessDescription = tvPaymentSuccessDescription;
        this.tvPaymentSuccessTitle = tvPaymentSuccessTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentProcessingBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root; the caller adds getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentProcessingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps inflate's return value as the layout root that bind expects. A
        // true attachToParent is honored by addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_payment_processing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentProcessingBinding bind(@NonNull View rootView) {
        // Leaves the block on the first missing child; the throw below reports its ID.
        int id;
        missingId:
        {
            // Lookups run in field order. The first absent ID ends the block, and the later ones
            // are never tried.
            id = R.id.groupError;
            Group groupError = ViewBindings.findChildViewById(rootView, id);
            if (groupError == null) {
                break missingId;
            }

            id = R.id.groupFail;
            Group groupFail = ViewBindings.findChildViewById(rootView, id);
            if (groupFail == null) {
                break missingId;
            }

            id = R.id.groupSuccess;
            Group groupSuccess = ViewBindings.findChildViewById(rootView, id);
            if (groupSuccess == null) {
                break missingId;
            }

            id = R.id.ivIconPaymentError;
            ImageView ivIconPaymentError = ViewBindings.findChildViewById(rootView, id);
            if (ivIconPaymentError == null) {
                break missingId;
            }

            id = R.id.ivIconPaymentFail;
            ImageView ivIconPaymentFail = ViewBindings.findChildViewById(rootView, id);
            if (ivIconPaymentFail == null) {
                break missingId;
            }

            id = R.id.ivIconPaymentSuccess;
            ImageView ivIconPaymentSuccess = ViewBindings.findChildViewById(rootView, id);
            if (ivIconPaymentSuccess == null) {
                break missingId;
            }

            id = R.id.paymentProcessingToolbar;
            MaterialToolbar paymentProcessingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (paymentProcessingToolbar == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root cast sits between the progressBar lookup and the text view lookups. If one
            // of the first eight children is missing, the missing-ID error wins. Otherwise a root
            // of another type fails here with ClassCastException before any text view is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // The eleven text views are checked from here on. For example, with only
            // tvPaymentFailTitle absent, seven text view lookups pass and the block exits with id
            // set to that view's ID.
            id = R.id.tvPaymentErrorButtonClose;
            AppCompatTextView tvPaymentErrorButtonClose = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentErrorButtonClose == null) {
                break missingId;
            }

            id = R.id.tvPaymentErrorButtonRetry;
            AppCompatTextView tvPaymentErrorButtonRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentErrorButtonRetry == null) {
                break missingId;
            }

            id = R.id.tvPaymentErrorDescription;
            AppCompatTextView tvPaymentErrorDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentErrorDescription == null) {
                break missingId;
            }

            id = R.id.tvPaymentErrorTitle;
            AppCompatTextView tvPaymentErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentErrorTitle == null) {
                break missingId;
            }

            id = R.id.tvPaymentFailButtonAnotherCard;
            AppCompatTextView tvPaymentFailButtonAnotherCard = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentFailButtonAnotherCard == null) {
                break missingId;
            }

            id = R.id.tvPaymentFailButtonOk;
            AppCompatTextView tvPaymentFailButtonOk = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentFailButtonOk == null) {
                break missingId;
            }

            id = R.id.tvPaymentFailDescription;
            AppCompatTextView tvPaymentFailDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentFailDescription == null) {
                break missingId;
            }

            id = R.id.tvPaymentFailTitle;
            AppCompatTextView tvPaymentFailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentFailTitle == null) {
                break missingId;
            }

            id = R.id.tvPaymentSuccessButtonOk;
            AppCompatTextView tvPaymentSuccessButtonOk = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentSuccessButtonOk == null) {
                break missingId;
            }

            id = R.id.tvPaymentSuccessDescription;
            AppCompatTextView tvPaymentSuccessDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentSuccessDescription == null) {
                break missingId;
            }

            id = R.id.tvPaymentSuccessTitle;
            AppCompatTextView tvPaymentSuccessTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentSuccessTitle == null) {
                break missingId;
            }

            // rootView is cast again here, and rootLayout holds the earlier cast of the same
            // object, so getRoot() and rootLayout return one instance.
            return new FragmentPaymentProcessingBinding((ConstraintLayout) rootView, groupError,
                    groupFail, groupSuccess, ivIconPaymentError, ivIconPaymentFail,
                    ivIconPaymentSuccess, paymentProcessingToolbar, progressBar, rootLayout,
                    tvPaymentErrorButtonClose, tvPaymentErrorButtonRetry, tvPaymentErrorDescription,
                    tvPaymentErrorTitle, tvPaymentFailButtonAnotherCard, tvPaymentFailButtonOk,
                    tvPaymentFailDescription, tvPaymentFailTitle, tvPaymentSuccessButtonOk,
                    tvPaymentSuccessDescription, tvPaymentSuccessTitle);
        }
        // getResourceName maps the failed id to its full resource name, so the message identifies
        // which of the nineteen children the layout lacked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
