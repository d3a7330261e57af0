/*
 * Binds the two children of view_bank_pay_layout, a MobileProgressBarButton and an ImageView,
 * inside a parent that the layout is inflated into. Here the root is the caller's parent itself,
 * so inflate requires a parent and attaches at once, and bind looks up both children within it.
 */
package ru.lorveren.moretv.purchase.themap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarButton;
import ru.lorveren.moretv.purchase.themap.R;

/**
 * 视图绑定文件
 */
public final class ViewBankPayLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MobileProgressBarButton buttonClose;

    @NonNull
    public final ImageView ivBankBlur;

    private ViewBankPayLayoutBinding(@NonNull View rootView,
            @NonNull MobileProgressBarButton buttonClose, @NonNull ImageView ivBankBlur) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.ivBankBlur = ivBankBlur;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBankPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked explicitly because the parent is both the inflation target and the binding root.
        // A null parent fails here with the message "parent" before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent, so bind(parent) finds
        // them there and getRoot() returns the parent, not a view of the layout.
        inflater.inflate(R.layout.view_bank_pay_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewBankPayLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block on the first missing child; the throw below reports its ID.
        int id;
        missingId:
        {
            id = R.id.buttonClose;
            MobileProgressBarButton buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.ivBankBlur;
            ImageView ivBankBlur = ViewBindings.findChildViewById(rootView, id);
            if (ivBankBlur == null) {
                break missingId;
            }

            return new ViewBankPayLayoutBinding(rootView, buttonClose, ivBankBlur);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
