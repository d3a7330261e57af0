/*
 * Holds typed references to the children of the second disable-auto-renew layout: a form with five
 * reason rows, a free-text field, an error label and two buttons. inflate loads
 * R.layout.view_disable_auto_renew_step_2, optionally adds it to a parent, and passes the root to
 * bind. bind looks up each required view by id in field order. It either returns a fully populated
 * holder or throws, naming the first id it could not find. The root FrameLayout is stored both as
 * rootView_ for getRoot and as the public rootView field, so those two give the same object.
 */
package ru.lorveren.moretv.subscription_manager.mobile.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarBlackButton;
import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarButton;
import ru.lorveren.moretv.core_ui_mobile.TextBoxesField;
import ru.lorveren.moretv.subscription_manager.mobile.R;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

public final class ViewDisableAutoRenewStep2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final MobileProgressBarBlackButton buttonDisable;

  @NonNull
  public final MobileProgressBarButton buttonStay;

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

  /**
   * Only rows 1 and 2 have a separate Description frame (layoutReason1Description,
   * layoutReason2Description); rows 3 to 5 have just a layout, a radio button and a title.
   */
  @NonNull
  public final LinearLayout layoutReason1;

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
   * Typed as LinearLayout, so this field exposes only LinearLayout methods. Nothing in this class
   * links rbReason1 to rbReason5 to one another.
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
   * Same object as getRoot(); it is the cast root, not a child looked up by id.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * tbTellMore and etTellMore are each found from the root on their own; bind does not check that
   * one sits inside the other.
   */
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

  /**
   * Arguments are positional and many share a type: five RadioButtons, six AppCompatTextViews and
   * six LinearLayouts. Swapping two of the same type still compiles but binds the wrong view, so
   * keep this order in step with the call at the end of bind.
   */
  private ViewDisableAutoRenewStep2Binding(@NonNull FrameLayout rootView,
      @NonNull MobileProgressBarBlackButton buttonDisable,
      @NonNull MobileProgressBarButton buttonStay, @NonNull View cardView,
      @NonNull ExtendedEditText etTellMore, @NonNull FrameLayout frameSpace,
      @NonNull FrameLayout frameTopGradient, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutReason1, @NonNull FrameLayout layoutReason1Description,
      @NonNull LinearLayout layoutReason2, @NonNull FrameLayout layoutReason2Description,
      @NonNull LinearLayout layoutReason3, @NonNull LinearLayout layoutReason4,
      @NonNull LinearLayout layoutReason5, @NonNull LinearLayout radioGroupReasons,
      @NonNull RadioButton rbReason1, @NonNull RadioButton rbReason2, @NonNull RadioButton rbReason3,
      @NonNull RadioButton rbReason4, @NonNull RadioButton rbReason5,
      @NonNull FrameLayout rootView2, @NonNull NestedScrollView scrollView,
      @NonNull TextBoxesField tbTellMore, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvReason1Title, @NonNull AppCompatTextView tvReason2Title,
      @NonNull AppCompatTextView tvReason3Title, @NonNull AppCompatTextView tvReason4Title,
      @NonNull AppCompatTextView tvReason5Title, @NonNull View viewFormSpace) {
    // rootView_ and rootView2 receive the same root object; rootView_ backs getRoot.
    this.rootView_ = rootView;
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
    this.rootView = rootView2;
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewDisableAutoRenewStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDisableAutoRenewStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to the next lines. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_disable_auto_renew_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDisableAutoRenewStep2Binding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and goes to the throw after it. Because each lookup
    // sets id first, the error names the view that was absent.
    missingId: {
      id = R.id.buttonDisable;
      // findChildViewById returns a generic View type, so assigning it here inserts a cast. If the
      // id belongs to a view of another class, a ClassCastException is thrown instead of the
      // missing-id error.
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

      // Lookups follow field order. If both layoutReason1Description and rbReason3 were absent,
      // the error would name layoutReason1Description, the earlier one.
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

      // Radio buttons are checked only after all row layouts and the group were found, so a
      // missing row layout is reported ahead of any missing radio button.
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

      // This cast runs before scrollView and the later lookups. A root that is not a FrameLayout
      // fails here with ClassCastException once the earlier views were found.
      FrameLayout rootView2 = (FrameLayout) rootView;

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

      // Last lookup: reaching the return below means every required id was found.
      id = R.id.viewFormSpace;
      View viewFormSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewFormSpace == null) {
        break missingId;
      }

      // The same root goes in twice, as the getRoot value and as rootView2; the remaining
      // arguments must match the constructor's parameter order.
      return new ViewDisableAutoRenewStep2Binding((FrameLayout) rootView, buttonDisable, buttonStay,
          cardView, etTellMore, frameSpace, frameTopGradient, ivClose, layoutReason1,
          layoutReason1Description, layoutReason2, layoutReason2Description, layoutReason3,
          layoutReason4, layoutReason5, radioGroupReasons, rbReason1, rbReason2, rbReason3,
          rbReason4, rbReason5, rootView2, scrollView, tbTellMore, tvError, tvReason1Title,
          tvReason2Title, tvReason3Title, tvReason4Title, tvReason5Title, viewFormSpace);
    }
    // id still holds the value set just before the failed lookup. For example, if only the error
    // label is absent, the message names R.id.tvError in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
