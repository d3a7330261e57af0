/*
 * Binds the item_tvprogram_header layout's headerTitle text and its mount view into a holder
 * rooted at the caller's parent. inflate places the layout's views inside that parent and binds
 * the parent. bind checks headerTitle before mount and throws, naming the first missing id, if
 * either is absent.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ItemTvprogramHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView headerTitle;

  /**
   * Typed as a plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View mount;

  private ItemTvprogramHeaderBinding(@NonNull View rootView, @NonNull TextView headerTitle,
      @NonNull View mount) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.mount = mount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvprogramHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent", since without a parent there would be no root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent, which is then bound as the root instead of a freshly inflated view.
    inflater.inflate(R.layout.item_tvprogram_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemTvprogramHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.mount;
      View mount = ViewBindings.findChildViewById(rootView, id);
      if (mount == null) {
        break missingId;
      }

      return new ItemTvprogramHeaderBinding(rootView, headerTitle, mount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
