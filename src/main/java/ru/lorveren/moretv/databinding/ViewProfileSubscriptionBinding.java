/*
 * Provides typed access to the twelve child views of the view_profile_subscription layout: two
 * AppCompatButtons, two LinearLayouts, an ImageView, six AppCompatTextViews and a ProgressBar.
 * inflate attaches the layout to a caller-supplied parent and then binds that parent, so the
 * binding's root is the parent rather than a newly created view. bind looks up every child in the
 * order the fields are declared, and the first missing one ends the process with a
 * NullPointerException that names it. The fields are final, so a binding keeps pointing at the
 * views found when it was built.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class ViewProfileSubscriptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton buttonMore;

  @NonNull
  public final AppCompatButton buttonWink;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageView cardLogo;

  @NonNull
  public final AppCompatTextView cardSubtitle;

  @NonNull
  public final AppCompatTextView cardTitle;

  @NonNull
  public final AppCompatTextView cardTopHoldDays;

  @NonNull
  public final AppCompatTextView cardTopHoldSubtitle;

  @NonNull
  public final AppCompatTextView cardTopTitle;

  @NonNull
  public final AppCompatTextView introPricingLabel;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Arguments follow field declaration order, and bind passes them in that order. The fields, this
   * signature and the call in bind must stay aligned.
   */
  private ViewProfileSubscriptionBinding(@NonNull View rootView,
      @NonNull AppCompatButton buttonMore, @NonNull AppCompatButton buttonWink,
      @NonNull LinearLayout buttonsLayout, @NonNull ImageView cardLogo,
      @NonNull AppCompatTextView cardSubtitle, @NonNull AppCompatTextView cardTitle,
      @NonNull AppCompatTextView cardTopHoldDays, @NonNull AppCompatTextView cardTopHoldSubtitle,
      @NonNull AppCompatTextView cardTopTitle, @NonNull AppCompatTextView introPricingLabel,
      @NonNull LinearLayout optionsContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonMore = buttonMore;
    this.buttonWink = buttonWink;
    this.buttonsLayout = buttonsLayout;
    this.cardLogo = cardLogo;
    this.cardSubtitle = cardSubtitle;
    this.cardTitle = cardTitle;
    this.cardTopHoldDays = cardTopHoldDays;
    this.cardTopHoldSubtitle = cardTopHoldSubtitle;
    this.cardTopTitle = cardTopTitle;
    this.introPricingLabel = introPricingLabel;
    this.optionsContainer = optionsContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a named exception for a null parent, since Java callers are not stopped by the
    // @NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a root is given with no attach flag, the views attach to parent. The inflater's
    // return value is unused.
    inflater.inflate(R.layout.view_profile_subscription, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProfileSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup below follows one pattern: store the ID, search rootView's children for it,
      // and break out of missingId on null so id names the failure.
      id = R.id.buttonMore;
      // The result is cast to AppCompatButton on assignment, so a view of another class with this
      // ID throws ClassCastException instead of reaching the missing-ID path.
      AppCompatButton buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.buttonWink;
      AppCompatButton buttonWink = ViewBindings.findChildViewById(rootView, id);
      if (buttonWink == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cardLogo;
      ImageView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.cardSubtitle;
      AppCompatTextView cardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubtitle == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      AppCompatTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.cardTopHoldDays;
      AppCompatTextView cardTopHoldDays = ViewBindings.findChildViewById(rootView, id);
      if (cardTopHoldDays == null) {
        break missingId;
      }

      id = R.id.cardTopHoldSubtitle;
      AppCompatTextView cardTopHoldSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTopHoldSubtitle == null) {
        break missingId;
      }

      id = R.id.cardTopTitle;
      AppCompatTextView cardTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTopTitle == null) {
        break missingId;
      }

      id = R.id.introPricingLabel;
      AppCompatTextView introPricingLabel = ViewBindings.findChildViewById(rootView, id);
      if (introPricingLabel == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      // This is the last of the twelve lookups. Reaching the constructor call means none of them
      // returned null.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ViewProfileSubscriptionBinding(rootView, buttonMore, buttonWink, buttonsLayout,
          cardLogo, cardSubtitle, cardTitle, cardTopHoldDays, cardTopHoldSubtitle, cardTopTitle,
          introPricingLabel, optionsContainer, progressBar);
    }
    // Example: if cardLogo and progressBar are both absent, cardLogo is fourth in order, so the
    // break happens there and the message names only cardLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
