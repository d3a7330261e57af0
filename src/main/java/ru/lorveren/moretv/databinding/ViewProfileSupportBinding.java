/*
 * Binds the five views of the view_profile_support layout to typed fields, among them the
 * TVProgressBarButton informationBtn. inflate attaches the layout to the supplied parent and binds
 * that parent, making it the root. bind fetches the children in field order and either builds the
 * binding or throws for the first ID it cannot find.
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
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.TVProgressBarButton;

public final class ViewProfileSupportBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cardLogo;

  @NonNull
  public final TextView cardText;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardTopTitle;

  @NonNull
  public final TVProgressBarButton informationBtn;

  /**
   * Only bind calls this, and only after each of the five lookups has returned a view.
   */
  private ViewProfileSupportBinding(@NonNull View rootView, @NonNull ImageView cardLogo,
      @NonNull TextView cardText, @NonNull TextView cardTitle, @NonNull TextView cardTopTitle,
      @NonNull TVProgressBarButton informationBtn) {
    this.rootView = rootView;
    this.cardLogo = cardLogo;
    this.cardText = cardText;
    this.cardTitle = cardTitle;
    this.cardTopTitle = cardTopTitle;
    this.informationBtn = informationBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileSupportBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws early with a clear message because @NonNull is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_profile_support, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProfileSupportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Storing the ID before searching keeps it available to the error path after any break.
      id = R.id.cardLogo;
      ImageView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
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

      id = R.id.cardTopTitle;
      TextView cardTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTopTitle == null) {
        break missingId;
      }

      id = R.id.informationBtn;
      // The lookup is generic, so the result is cast to TVProgressBarButton here. A view of
      // another class under this ID throws ClassCastException.
      TVProgressBarButton informationBtn = ViewBindings.findChildViewById(rootView, id);
      if (informationBtn == null) {
        break missingId;
      }

      return new ViewProfileSupportBinding(rootView, cardLogo, cardText, cardTitle, cardTopTitle,
          informationBtn);
    }
    // Converts the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
