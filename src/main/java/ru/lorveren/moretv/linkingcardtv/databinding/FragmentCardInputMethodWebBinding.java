/*
 * Binds the fragment_card_input_method_web layout under a ConstraintLayout root. It holds a title,
 * three numbered description lines each paired with a point marker, two guidelines, and a
 * SimpleButton. inflate builds the view tree and passes it to bind, which finds the button first,
 * then takes the root as clContainer, then resolves the remaining nine views. Any absent id raises
 * a NullPointerException carrying its resource name, so a binding exists only when all eleven
 * public fields are set.
 */
package ru.lorveren.moretv.linkingcardtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_tv.custom_views.SimpleButton;
import ru.lorveren.moretv.linkingcardtv.R;

public final class FragmentCardInputMethodWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the view with this id has another class, the assignment in bind fails with
   * ClassCastException, because findChildViewById's generic result is cast to SimpleButton.
   */
  @NonNull
  public final SimpleButton btnGoBackToWatching;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * Only this description is typed as AppCompatTextView, so the layout must put an
   * AppCompatTextView or a subclass under this id, while the others accept any TextView.
   */
  @NonNull
  public final AppCompatTextView tvDescription1;

  @NonNull
  public final TextView tvDescription1Point;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvDescription2Point;

  @NonNull
  public final TextView tvDescription3;

  @NonNull
  public final TextView tvDescription3Point;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which passes it only non-null
   * views.
   */
  private FragmentCardInputMethodWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleButton btnGoBackToWatching, @NonNull ConstraintLayout clContainer,
      @NonNull Guideline guideline, @NonNull Guideline guidelineEnd,
      @NonNull AppCompatTextView tvDescription1, @NonNull TextView tvDescription1Point,
      @NonNull TextView tvDescription2, @NonNull TextView tvDescription2Point,
      @NonNull TextView tvDescription3, @NonNull TextView tvDescription3Point,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGoBackToWatching = btnGoBackToWatching;
    this.clContainer = clContainer;
    this.guideline = guideline;
    this.guidelineEnd = guidelineEnd;
    this.tvDescription1 = tvDescription1;
    this.tvDescription1Point = tvDescription1Point;
    this.tvDescription2 = tvDescription2;
    this.tvDescription2Point = tvDescription2Point;
    this.tvDescription3 = tvDescription3;
    this.tvDescription3Point = tvDescription3Point;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardInputMethodWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardInputMethodWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the inflated ConstraintLayout rather than parent; when
    // attachToParent is true, addView below does the attaching and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_card_input_method_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardInputMethodWebBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The button is checked before the root cast, so a missing button is reported even when the
      // root type is also wrong.
      id = R.id.btnGoBackToWatching;
      SimpleButton btnGoBackToWatching = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBackToWatching == null) {
        break missingId;
      }

      // No lookup is done here because the root doubles as the container; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.tvDescription1;
      AppCompatTextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tvDescription1Point;
      TextView tvDescription1Point = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1Point == null) {
        break missingId;
      }

      id = R.id.tvDescription2;
      TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tvDescription2Point;
      TextView tvDescription2Point = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2Point == null) {
        break missingId;
      }

      id = R.id.tvDescription3;
      TextView tvDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription3 == null) {
        break missingId;
      }

      id = R.id.tvDescription3Point;
      TextView tvDescription3Point = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription3Point == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so getRoot and clContainer return the same
      // object.
      return new FragmentCardInputMethodWebBinding((ConstraintLayout) rootView,
          btnGoBackToWatching, clContainer, guideline, guidelineEnd, tvDescription1,
          tvDescription1Point, tvDescription2, tvDescription2Point, tvDescription3,
          tvDescription3Point, tvTitle);
    }
    // id still holds the lookup that broke out; for example, it is R.id.guidelineEnd if only that
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
