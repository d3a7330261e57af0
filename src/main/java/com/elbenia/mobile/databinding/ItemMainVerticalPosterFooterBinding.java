/*
 * Binds the vertical poster footer views, which are inflated straight into a required parent
 * rather than under a root of their own. inflate attaches the layout to parent and then binds
 * parent itself, so getRoot returns that parent. bind finds the thumbnail frame and the text by id
 * and throws if either is missing.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ItemMainVerticalPosterFooterBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout imageVerticalThumbnail;

  @NonNull
  public final TextView textView2;

  private ItemMainVerticalPosterFooterBinding(@NonNull View rootView,
      @NonNull FrameLayout imageVerticalThumbnail, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.imageVerticalThumbnail = imageVerticalThumbnail;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainVerticalPosterFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory here, since it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null.
    inflater.inflate(R.layout.item_main_vertical_poster_footer, parent);
    // Binds parent, not the value inflate returned, so lookups search parent's children.
    return bind(parent);
  }

  @NonNull
  public static ItemMainVerticalPosterFooterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if textView2 is missing the block exits with id holding
    // R.id.textView2.
    missingId: {
      id = R.id.imageVerticalThumbnail;
      FrameLayout imageVerticalThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageVerticalThumbnail == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View passed to bind is accepted as the root.
      return new ItemMainVerticalPosterFooterBinding(rootView, imageVerticalThumbnail, textView2);
    }
    // Looks up the resource name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
