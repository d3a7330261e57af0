/*
 * Gives typed, final references to the views of a FrameLayout-rooted form with five reason rows, a
 * tell-more text field, an error text and two buttons, so callers avoid repeated id lookups.
 * inflate builds the view tree from a layout resource, adds it to a parent if asked, and hands the
 * root to bind; bind can also be called directly on an existing root. bind looks up each child by
 * id in a fixed order and stops at the first one absent, throwing with that id's resource name.
 * Only when every lookup succeeds does it build the binding through the constructor, whose fields
 * never change afterwards.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.core_ui_mobile.TextBoxesField;
import ru.lorveren.moretv.ui.MobileProgressBarBlackButton;
import ru.lorveren.moretv.ui.MobileProgressBarButton;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

public final class ViewDisableAutoRenewStep2Binding {
  /**
   * Root of the layout; bind passes this same FrameLayout to rootView as well, so rootView_ and
   * rootView are one object.
   */
  @NonNull
  public final FrameLayout rootView_;

  @NonNull
  public final MobileProgressBarBlackButton buttonDisable;

  @NonNull
  public final MobileProgressBarButton buttonStay;

  /**
   * Typed as a plain View, so only View methods are available without a cast; the trial-extension
   * bindings type their cardView as CardView instead.
   */
  @NonNull
  public final View cardView;

  @NonNull
  public final ExtendedEditText etTellMore;

  @NonNull
  public final FrameLayout frameSpace;

  @NonNull
  public final FrameLayout frameTopGradient;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutReason1;

  /**
   * Only reasons 1 and 2 have a description frame; reasons 3 to 5 have just a row, a radio button
   * and a title.
   */
  @NonNull
  public final FrameLayout layoutReason1Description;

  @NonNull
  public final LinearLayout layoutReason2;

  @NonNull
  public final FrameLayout layoutReason2Description;

  @NonNull
  public final LinearLayout layoutReason3;

  @NonNull
  public final LinearLayout layoutReason4;

  @NonNull
  public final LinearLayout layoutReason5;

  /**
   * Typed as LinearLayout rather than RadioGroup, so this container does not itself make rbReason1
   * to rbReason5 mutually exclusive.
   */
  @NonNull
  public final LinearLayout radioGroupReasons;

  @NonNull
  public final RadioButton rbReason1;

  @NonNull
  public final RadioButton rbReason2;

  @NonNull
  public final RadioButton rbReason3;

  @NonNull
  public final RadioButton rbReason4;

  @NonNull
  public final RadioButton rbReason5;

  /**
   * Same instance as rootView_: bind casts the root into the local rootView_ and passes it in this
   * position, while the first constructor argument is a second cast of that root.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextBoxesField tbTellMore;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvReason1Title;

  @NonNull
  public final AppCompatTextView tvReason2Title;

  @NonNull
  public final AppCompatTextView tvReason3Title;

  @NonNull
  public final AppCompatTextView tvReason4Title;

  @NonNull
  public final AppCompatTextView tvReason5Title;

  @NonNull
  public final View viewFormSpace;

  public ViewDisableAutoRenewStep2Binding(@NonNull FrameLayout rootView_,
      @NonNull MobileProgressBarBlackButton buttonDisable,
      @NonNull MobileProgressBarButton buttonStay, @NonNull View cardView,
      @NonNull ExtendedEditText etTellMore, @NonNull FrameLayout frameSpace,
      @NonNull FrameLayout frameTopGradient, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutReason1, @NonNull FrameLayout layoutReason1Description,
      @NonNull LinearLayout layoutReason2, @NonNull FrameLayout layoutReason2Description,
      @NonNull LinearLayout layoutReason3, @NonNull LinearLayout layoutReason4,
      @NonNull LinearLayout layoutReason5, @NonNull LinearLayout radioGroupReasons,
      @NonNull RadioButton rbReason1, @NonNull RadioButton rbReason2,
      @NonNull RadioButton rbReason3, @NonNull RadioButton rbReason4,
      @NonNull RadioButton rbReason5, @NonNull FrameLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull TextBoxesField tbTellMore,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvReason1Title,
      @NonNull AppCompatTextView tvReason2Title, @NonNull AppCompatTextView tvReason3Title,
      @NonNull AppCompatTextView tvReason4Title, @NonNull AppCompatTextView tvReason5Title,
      @NonNull View viewFormSpace) {
    // Every field is final and set once here, so a replaced or re-inflated view needs a new
    // binding from bind.
    this.rootView_ = rootView_;
    this.buttonDisable = buttonDisable;
    this.buttonStay = buttonStay;
    this.cardView = cardView;
    this.etTellMore = etTellMore;
    this.frameSpace = frameSpace;
    this.frameTopGradient = frameTopGradient;
    this.ivClose = ivClose;
    this.layoutReason1 = layoutReason1;
    this.layoutReason1Description = layoutReason1Description;
    this.layoutReason2 = layoutReason2;
    this.layoutReason2Description = layoutReason2Description;
    this.layoutReason3 = layoutReason3;
    this.layoutReason4 = layoutReason4;
    this.layoutReason5 = layoutReason5;
    this.radioGroupReasons = radioGroupReasons;
    this.rbReason1 = rbReason1;
    this.rbReason2 = rbReason2;
    this.rbReason3 = rbReason3;
    this.rbReason4 = rbReason4;
    this.rbReason5 = rbReason5;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tbTellMore = tbTellMore;
    this.tvError = tvError;
    this.tvReason1Title = tvReason1Title;
    this.tvReason2Title = tvReason2Title;
    this.tvReason3Title = tvReason3Title;
    this.tvReason4Title = tvReason4Title;
    this.tvReason5Title = tvReason5Title;
    this.viewFormSpace = viewFormSpace;
  }

  /**
   * Inflates the layout and binds it; parent may be null only when attachToParent is false, since
   * addView is then called on it.
   */
  @NonNull
  public static ViewDisableAutoRenewStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without attaching, and makes inflate return the layout's own root rather than parent, which
    // is what bind must receive.
    View root = inflater.inflate(2131558741, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after addView ran, the root stays added to parent even though no binding
    // is returned.
    return bind(root);
  }

  /**
   * Requires rootView to be a FrameLayout holding every id looked up below; any other root type
   * throws ClassCastException.
   */
  @NonNull
  public static ViewDisableAutoRenewStep2Binding bind(@NonNull View rootView) {
    // Leaving the missingId block keeps id at the child view that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in this
      // order is named in the exception.
      id = R.id.buttonDisable;
      // findChildViewById searches the views under rootView for id and returns null when none
      // matches; its result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException instead.
      MobileProgressBarBlackButton buttonDisable = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisable == null) {
        break missingId;
      }

      id = R.id.buttonStay;
      MobileProgressBarButton buttonStay = ViewBindings.findChildViewById(rootView, id);
      if (buttonStay == null) {
        break missingId;
      }

      id = R.id.cardView;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.etTellMore;
      ExtendedEditText etTellMore = ViewBindings.findChildViewById(rootView, id);
      if (etTellMore == null) {
        break missingId;
      }

      id = R.id.frameSpace;
      FrameLayout frameSpace = ViewBindings.findChildViewById(rootView, id);
      if (frameSpace == null) {
        break missingId;
      }

      id = R.id.frameTopGradient;
      FrameLayout frameTopGradient = ViewBindings.findChildViewById(rootView, id);
      if (frameTopGradient == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutReason1;
      LinearLayout layoutReason1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason1 == null) {
        break missingId;
      }

      id = R.id.layoutReason1Description;
      FrameLayout layoutReason1Description = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason1Description == null) {
        break missingId;
      }

      id = R.id.layoutReason2;
      LinearLayout layoutReason2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason2 == null) {
        break missingId;
      }

      id = R.id.layoutReason2Description;
      FrameLayout layoutReason2Description = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason2Description == null) {
        break missingId;
      }

      id = R.id.layoutReason3;
      LinearLayout layoutReason3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason3 == null) {
        break missingId;
      }

      id = R.id.layoutReason4;
      LinearLayout layoutReason4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason4 == null) {
        break missingId;
      }

      id = R.id.layoutReason5;
      LinearLayout layoutReason5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason5 == null) {
        break missingId;
      }

      id = R.id.radioGroupReasons;
      LinearLayout radioGroupReasons = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupReasons == null) {
        break missingId;
      }

      id = R.id.rbReason1;
      RadioButton rbReason1 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason1 == null) {
        break missingId;
      }

      id = R.id.rbReason2;
      RadioButton rbReason2 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason2 == null) {
        break missingId;
      }

      id = R.id.rbReason3;
      RadioButton rbReason3 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason3 == null) {
        break missingId;
      }

      id = R.id.rbReason4;
      RadioButton rbReason4 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason4 == null) {
        break missingId;
      }

      id = R.id.rbReason5;
      RadioButton rbReason5 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason5 == null) {
        break missingId;
      }

      // The cast happens after the rbReason5 lookup: a non-FrameLayout root with a missing earlier
      // child reports that missing id, while one with all earlier children found fails here before
      // scrollView is checked.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tbTellMore;
      TextBoxesField tbTellMore = ViewBindings.findChildViewById(rootView, id);
      if (tbTellMore == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvReason1Title;
      AppCompatTextView tvReason1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvReason1Title == null) {
        break missingId;
      }

      id = R.id.tvReason2Title;
      AppCompatTextView tvReason2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvReason2Title == null) {
        break missingId;
      }

      id = R.id.tvReason3Title;
      AppCompatTextView tvReason3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvReason3Title == null) {
        break missingId;
      }

      id = R.id.tvReason4Title;
      AppCompatTextView tvReason4Title = ViewBindings.findChildViewById(rootView, id);
      if (tvReason4Title == null) {
        break missingId;
      }

      id = R.id.tvReason5Title;
      AppCompatTextView tvReason5Title = ViewBindings.findChildViewById(rootView, id);
      if (tvReason5Title == null) {
        break missingId;
      }

      id = R.id.viewFormSpace;
      View viewFormSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewFormSpace == null) {
        break missingId;
      }

      // Reached only when all lookups found a view; the first argument casts the root again and
      // rootView_ fills the rootView parameter, so both fields hold the same instance.
      return new ViewDisableAutoRenewStep2Binding((FrameLayout) rootView, buttonDisable, buttonStay,
          cardView, etTellMore, frameSpace, frameTopGradient, ivClose, layoutReason1,
          layoutReason1Description, layoutReason2, layoutReason2Description, layoutReason3,
          layoutReason4, layoutReason5, radioGroupReasons, rbReason1, rbReason2, rbReason3,
          rbReason4, rbReason5, rootView_, scrollView, tbTellMore, tvError, tvReason1Title,
          tvReason2Title, tvReason3Title, tvReason4Title, tvReason5Title, viewFormSpace);
    }
    // getResourceName turns the failed id into package:type/entry form, so a missing tvError
    // yields a message ending in id/tvError.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as NullPointerException, so callers that want to catch a failed binding
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
