/*
 * Holds typed references to the six views of the view_profile_auth layout: five TextViews and the
 * ImageView imageView2. inflate attaches the layout to the supplied parent and binds that parent,
 * so the parent, not a fresh view, is the root. Calling inflate twice on one parent adds a second
 * set of views there. bind checks the children in field order and stops at the first one that is
 * absent.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class ViewProfileAuthBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnAuth;

  @NonNull
  public final TextView cardText;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView inviteOrEmailText;

  @NonNull
  public final TextView logoutBtn;

  /**
   * Only reached from bind, once all six lookups have succeeded.
   */
  private ViewProfileAuthBinding(@NonNull View rootView, @NonNull TextView btnAuth,
      @NonNull TextView cardText, @NonNull TextView cardTitle, @NonNull ImageView imageView2,
      @NonNull TextView inviteOrEmailText, @NonNull TextView logoutBtn) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.cardText = cardText;
    this.cardTitle = cardTitle;
    this.imageView2 = imageView2;
    this.inviteOrEmailText = inviteOrEmailText;
    this.logoutBtn = logoutBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileAuthBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit because @NonNull only informs tools; it does not stop a Java caller
    // from passing null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_profile_auth, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProfileAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records the ID first. The labeled block missingId lets any failed lookup jump to
      // the shared error path with that ID still set.
      id = R.id.btnAuth;
      TextView btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.cardText;
      TextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.inviteOrEmailText;
      TextView inviteOrEmailText = ViewBindings.findChildViewById(rootView, id);
      if (inviteOrEmailText == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      return new ViewProfileAuthBinding(rootView, btnAuth, cardText, cardTitle, imageView2,
          inviteOrEmailText, logoutBtn);
    }
    // Example: if both cardTitle and logoutBtn are absent, cardTitle is the third lookup, so the
    // break happens there and only cardTitle is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
