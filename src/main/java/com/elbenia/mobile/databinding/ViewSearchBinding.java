/*
 * Binds the search bar layout under a ConstraintLayout root: the text field, the cancel, clear,
 * filter, microphone and search views, and a Barrier with its anchor view. inflate builds the
 * hierarchy and passes its root to bind. bind looks up all eight children in a fixed order and
 * builds one immutable instance only if every one is found. The first missing id ends the lookups
 * and is reported by resource name in a NullPointerException.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ViewSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelSearch;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Barrier editTextGuide;

  /**
   * Declared as plain View, so bind accepts a view of any class carrying this id.
   */
  @NonNull
  public final View editTextGuideAnchor;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final ImageView microIcon;

  @NonNull
  public final ImageView searchIcon;

  private ViewSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelSearch,
      @NonNull ImageView clearButton, @NonNull EditText editText,
      @NonNull Barrier editTextGuide, @NonNull View editTextGuideAnchor,
      @NonNull ImageView filter, @NonNull ImageView microIcon, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.cancelSearch = cancelSearch;
    this.clearButton = clearButton;
    this.editText = editText;
    this.editTextGuide = editTextGuide;
    this.editTextGuideAnchor = editTextGuideAnchor;
    this.filter = filter;
    this.microIcon = microIcon;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens below. If attachToParent is true
    // and parent is null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order. For example, if editText is absent, cancelSearch and
      // clearButton have already been found, but id holds R.id.editText when the break jumps to
      // the throw, so the message names editText.
      id = R.id.cancelSearch;
      TextView cancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearch == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextGuide;
      // The generic lookup returns whatever view carries the id, and this assignment casts it. A
      // view of another class under editTextGuide therefore throws ClassCastException rather than
      // taking the missing-id path.
      Barrier editTextGuide = ViewBindings.findChildViewById(rootView, id);
      if (editTextGuide == null) {
        break missingId;
      }

      id = R.id.editTextGuideAnchor;
      View editTextGuideAnchor = ViewBindings.findChildViewById(rootView, id);
      if (editTextGuideAnchor == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.microIcon;
      ImageView microIcon = ViewBindings.findChildViewById(rootView, id);
      if (microIcon == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      return new ViewSearchBinding((ConstraintLayout) rootView, cancelSearch, clearButton, editText,
          editTextGuide, editTextGuideAnchor, filter, microIcon, searchIcon);
    }
    // This line is reached only through a break. id still holds the last id tried, and
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
