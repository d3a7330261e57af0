/*
 * Binds the static document screen: four TvProfileDocumentMenuView entries, their LinearLayout
 * container, a ProgressBar and a WebView, all under a LinearLayout root. inflate builds the tree
 * from R.layout.fragment_static_document and passes its root to bind. bind checks every required
 * view by id and throws a NullPointerException naming the first one absent. Only when all seven
 * are present does it call the private constructor, so no field is ever null.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.views.TvProfileDocumentMenuView;

public final class FragmentStaticDocumentBinding implements ViewBinding {
  /**
   * Must be a LinearLayout; bind casts the root to this type and fails with ClassCastException for
   * any other.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TvProfileDocumentMenuView agreement;

  @NonNull
  public final TvProfileDocumentMenuView faq;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final TvProfileDocumentMenuView privacy;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TvProfileDocumentMenuView restorePurchase;

  @NonNull
  public final WebView webView;

  /**
   * Private, so every instance comes from bind with all references already checked for null.
   */
  private FragmentStaticDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull TvProfileDocumentMenuView agreement, @NonNull TvProfileDocumentMenuView faq,
      @NonNull LinearLayout menuContainer, @NonNull TvProfileDocumentMenuView privacy,
      @NonNull ProgressBar progress, @NonNull TvProfileDocumentMenuView restorePurchase,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.faq = faq;
    this.menuContainer = menuContainer;
    this.privacy = privacy;
    this.progress = progress;
    this.restorePurchase = restorePurchase;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static FragmentStaticDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly. The parent is still passed to the inflater when not attaching, so the root's layout
   * params come from it.
   */
  @NonNull
  public static FragmentStaticDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_static_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of field names, starting with agreement, and the first
   * absent view ends the search.
   */
  @NonNull
  public static FragmentStaticDocumentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.agreement;
      TvProfileDocumentMenuView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.faq;
      TvProfileDocumentMenuView faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.menuContainer;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.privacy;
      TvProfileDocumentMenuView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.restorePurchase;
      TvProfileDocumentMenuView restorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchase == null) {
        break missingId;
      }

      // webView is checked last, so a missing WebView is reported only when the other six views
      // were all found.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentStaticDocumentBinding((LinearLayout) rootView, agreement, faq, menuContainer,
          privacy, progress, restorePurchase, webView);
    }
    // id holds the id of the lookup that failed; its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
