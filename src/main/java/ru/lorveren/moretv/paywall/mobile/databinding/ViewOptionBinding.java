/*
 * Binds a layout whose root is a LinearLayout holding one image view and one text view. Each
 * inflate overload creates the view tree detached and optionally adds it to a parent. It then
 * passes the root to bind, which looks up both children by id and casts the root.
 */
package ru.lorveren.moretv.paywall.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.paywall.mobile.R;

public final class ViewOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOptionOrAdvantage;

  @NonNull
  public final AppCompatTextView tvOptionOrAdvantage;

  private ViewOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOptionOrAdvantage,
      @NonNull AppCompatTextView tvOptionOrAdvantage) {
    this.rootView = rootView;
    this.ivOptionOrAdvantage = ivOptionOrAdvantage;
    this.tvOptionOrAdvantage = tvOptionOrAdvantage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null with attachToParent false, so addView is never reached and the root's layout
    // attributes get no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for that parent, while false
    // keeps the root detached; attaching is done explicitly by addView.
    View root = inflater.inflate(R.layout.view_option, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    missingId: {
      id = R.id.ivOptionOrAdvantage;
      ImageView ivOptionOrAdvantage = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionOrAdvantage == null) {
        break missingId;
      }

      id = R.id.tvOptionOrAdvantage;
      AppCompatTextView tvOptionOrAdvantage = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionOrAdvantage == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a LinearLayout fails
      // here with ClassCastException instead of a missing-id message.
      return new ViewOptionBinding((LinearLayout) rootView, ivOptionOrAdvantage,
          tvOptionOrAdvantage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
