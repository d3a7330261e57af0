/*
 * Binds a text overlay layout inflated into a caller-supplied container, with parent bound as
 * root. It exposes a ConstraintLayout Group and the required age, big text, genre, sticker,
 * subscription and year text views, plus a description view that may be absent. bind looks up the
 * seven required views in order and throws naming the first missing one. The optional description
 * is looked up last and stored even when null.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ViewSliderTextOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Group is a ConstraintLayout helper whose visibility is applied to every view it references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatTextView sliderAge;

  @NonNull
  public final TextView sliderBigText;

  @NonNull
  public final AppCompatTextView sliderGenre;

  @NonNull
  public final TextView sliderStickerText;

  @NonNull
  public final AppCompatTextView sliderSubscription;

  @NonNull
  public final AppCompatTextView sliderYear;

  /**
   * Callers must null-check this field, because bind stores null whenever the bound layout lacks
   * the view.
   */
  @Nullable
  public final TextView tvSliderDescription;

  private ViewSliderTextOverlayBinding(@NonNull View rootView, @NonNull Group group,
      @NonNull AppCompatTextView sliderAge, @NonNull TextView sliderBigText,
      @NonNull AppCompatTextView sliderGenre, @NonNull TextView sliderStickerText,
      @NonNull AppCompatTextView sliderSubscription, @NonNull AppCompatTextView sliderYear,
      @Nullable TextView tvSliderDescription) {
    this.rootView = rootView;
    this.group = group;
    this.sliderAge = sliderAge;
    this.sliderBigText = sliderBigText;
    this.sliderGenre = sliderGenre;
    this.sliderStickerText = sliderStickerText;
    this.sliderSubscription = sliderSubscription;
    this.sliderYear = sliderYear;
    this.tvSliderDescription = tvSliderDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSliderTextOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with a named message instead of inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are attached to parent, so parent is the root that bind searches.
    inflater.inflate(R.layout.view_slider_text_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSliderTextOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order. For example, a missing sliderGenre stops them after group,
      // sliderAge and sliderBigText were found, and the error reports sliderGenre.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.sliderAge;
      AppCompatTextView sliderAge = ViewBindings.findChildViewById(rootView, id);
      if (sliderAge == null) {
        break missingId;
      }

      id = R.id.sliderBigText;
      TextView sliderBigText = ViewBindings.findChildViewById(rootView, id);
      if (sliderBigText == null) {
        break missingId;
      }

      id = R.id.sliderGenre;
      AppCompatTextView sliderGenre = ViewBindings.findChildViewById(rootView, id);
      if (sliderGenre == null) {
        break missingId;
      }

      id = R.id.sliderStickerText;
      TextView sliderStickerText = ViewBindings.findChildViewById(rootView, id);
      if (sliderStickerText == null) {
        break missingId;
      }

      id = R.id.sliderSubscription;
      AppCompatTextView sliderSubscription = ViewBindings.findChildViewById(rootView, id);
      if (sliderSubscription == null) {
        break missingId;
      }

      id = R.id.sliderYear;
      AppCompatTextView sliderYear = ViewBindings.findChildViewById(rootView, id);
      if (sliderYear == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants.
      TextView tvSliderDescription = ViewBindings.findChildViewById(rootView,
          R.id.tvSliderDescription);

      // The optional lookup above passes its id directly rather than through id, so it never
      // changes which name a failure reports. It runs only after every required view was found.
      return new ViewSliderTextOverlayBinding(rootView, group, sliderAge, sliderBigText,
          sliderGenre, sliderStickerText, sliderSubscription, sliderYear, tvSliderDescription);
    }
    // This line is reached only through a break, with id naming the first required view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
