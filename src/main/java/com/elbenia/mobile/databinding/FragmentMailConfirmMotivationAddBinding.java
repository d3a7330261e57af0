/*
 * Binds the mail-confirm motivation layout, whose root is a ConstraintLayout, to typed fields for
 * its email input, image, save button, texts and toolbar. The two guidelines are optional: bind
 * looks them up without checks and stores null when the layout lacks them. Each of the seven
 * required views must be present, or bind throws naming it. inflate always inflates detached and
 * attaches by hand, so the binding's root is the layout's own root view.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.core_ui_mobile.TextBoxesField;
import ru.lorveren.moretv.ui.MobileProgressBarSubscriptionButton;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

public final class FragmentMailConfirmMotivationAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable, like contentStart: null when the inflated layout has no such guideline, so callers
   * must check before use.
   */
  @Nullable
  public final Guideline contentEnd;

  @Nullable
  public final Guideline contentStart;

  @NonNull
  public final ExtendedEditText emailEdit;

  @NonNull
  public final TextBoxesField emailText;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final MobileProgressBarSubscriptionButton saveButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMailConfirmMotivationAddBinding(@NonNull ConstraintLayout rootView,
      @Nullable Guideline contentEnd, @Nullable Guideline contentStart,
      @NonNull ExtendedEditText emailEdit, @NonNull TextBoxesField emailText,
      @NonNull ImageView gift,
      @NonNull MobileProgressBarSubscriptionButton saveButton, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentEnd = contentEnd;
    this.contentStart = contentStart;
    this.emailEdit = emailEdit;
    this.emailText = emailText;
    this.gift = gift;
    this.saveButton = saveButton;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailConfirmMotivationAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailConfirmMotivationAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is the layout's own root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_mail_confirm_motivation_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailConfirmMotivationAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The guidelines are fetched first, with their IDs passed directly, so a missing guideline
      // never reaches the error path and never changes id.
      Guideline contentEnd = ViewBindings.findChildViewById(rootView, R.id.contentEnd);
      Guideline contentStart = ViewBindings.findChildViewById(rootView, R.id.contentStart);
      id = R.id.emailEdit;
      ExtendedEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextBoxesField emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.gift;
      ImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MobileProgressBarSubscriptionButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven required views were found; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentMailConfirmMotivationAddBinding((ConstraintLayout) rootView, contentEnd,
          contentStart, emailEdit, emailText, gift, saveButton, subtitle, title, toolbar);
    }
    // id holds the required ID whose lookup returned null; for example, if the image was absent it
    // is R.id.gift, and getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
