/*
 * Binds the layout_privacy_and_agreement screen, a ConstraintLayout root with eleven child views:
 * an offer image, title and subtitle, next and accept buttons, and a group whose ids start with
 * accept_box, namely a container, a checkbox, two text pieces and two SimpleButtons. inflate
 * creates the tree from the layout resource and passes it to bind; bind resolves the children in
 * declaration order and builds the instance only if every one is present, so callers never receive
 * a binding with a null field. A missing child ends binding with a NullPointerException naming
 * that child's resource id.
 */
package ru.lorveren.moretv.privacy_agreement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_tv.custom_views.SimpleButton;
import ru.lorveren.moretv.privacy_agreement.R;

public final class LayoutPrivacyAndAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * acceptBox is a child ConstraintLayout found by id, a separate view from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout acceptBox;

  @NonNull
  public final SimpleButton acceptBoxAgreement;

  @NonNull
  public final CheckBox acceptBoxCheckbox;

  @NonNull
  public final SimpleButton acceptBoxPrivacy;

  @NonNull
  public final TextView acceptBoxTextAnd;

  @NonNull
  public final TextView acceptBoxTextStart;

  @NonNull
  public final SimpleButton acceptBtn;

  @NonNull
  public final ImageView newOfferImage;

  @NonNull
  public final TextView newOfferSubtitle;

  @NonNull
  public final TextView newOfferTitle;

  @NonNull
  public final SimpleButton nextBtn;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view, so each
   * field is set once and is never null.
   */
  private LayoutPrivacyAndAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout acceptBox, @NonNull SimpleButton acceptBoxAgreement,
      @NonNull CheckBox acceptBoxCheckbox, @NonNull SimpleButton acceptBoxPrivacy,
      @NonNull TextView acceptBoxTextAnd, @NonNull TextView acceptBoxTextStart,
      @NonNull SimpleButton acceptBtn, @NonNull ImageView newOfferImage,
      @NonNull TextView newOfferSubtitle, @NonNull TextView newOfferTitle,
      @NonNull SimpleButton nextBtn) {
    this.rootView = rootView;
    this.acceptBox = acceptBox;
    this.acceptBoxAgreement = acceptBoxAgreement;
    this.acceptBoxCheckbox = acceptBoxCheckbox;
    this.acceptBoxPrivacy = acceptBoxPrivacy;
    this.acceptBoxTextAnd = acceptBoxTextAnd;
    this.acceptBoxTextStart = acceptBoxTextStart;
    this.acceptBtn = acceptBtn;
    this.newOfferImage = newOfferImage;
    this.newOfferSubtitle = newOfferSubtitle;
    this.newOfferTitle = newOfferTitle;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyAndAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyAndAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attach false so layout params come from it while
    // the tree stays detached; addView then attaches only when asked, and a true flag with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.layout_privacy_and_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyAndAgreementBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it names the view that failed; with
    // eleven lookups in a row, a missing new_offer_title, for example, stops the walk at the tenth
    // id and next_btn is never checked.
    missingId: {
      id = R.id.accept_box;
      ConstraintLayout acceptBox = ViewBindings.findChildViewById(rootView, id);
      if (acceptBox == null) {
        break missingId;
      }

      id = R.id.accept_box_agreement;
      SimpleButton acceptBoxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (acceptBoxAgreement == null) {
        break missingId;
      }

      id = R.id.accept_box_checkbox;
      CheckBox acceptBoxCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (acceptBoxCheckbox == null) {
        break missingId;
      }

      id = R.id.accept_box_privacy;
      SimpleButton acceptBoxPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (acceptBoxPrivacy == null) {
        break missingId;
      }

      id = R.id.accept_box_text_and;
      TextView acceptBoxTextAnd = ViewBindings.findChildViewById(rootView, id);
      if (acceptBoxTextAnd == null) {
        break missingId;
      }

      id = R.id.accept_box_text_start;
      TextView acceptBoxTextStart = ViewBindings.findChildViewById(rootView, id);
      if (acceptBoxTextStart == null) {
        break missingId;
      }

      id = R.id.accept_btn;
      SimpleButton acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.new_offer_image;
      ImageView newOfferImage = ViewBindings.findChildViewById(rootView, id);
      if (newOfferImage == null) {
        break missingId;
      }

      id = R.id.new_offer_subtitle;
      TextView newOfferSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (newOfferSubtitle == null) {
        break missingId;
      }

      id = R.id.new_offer_title;
      TextView newOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (newOfferTitle == null) {
        break missingId;
      }

      id = R.id.next_btn;
      SimpleButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, after all eleven children were
      // found.
      return new LayoutPrivacyAndAgreementBinding((ConstraintLayout) rootView, acceptBox,
          acceptBoxAgreement, acceptBoxCheckbox, acceptBoxPrivacy, acceptBoxTextAnd,
          acceptBoxTextStart, acceptBtn, newOfferImage, newOfferSubtitle, newOfferTitle, nextBtn);
    }
    // getResourceName converts the numeric id to its full resource name for the message; it would
    // itself throw Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
