/*
 * Inflates or wraps the web document page layout and exposes its ConstraintLayout root with a
 * ProgressBar and a WebView. Both inflate overloads end in bind, which looks up pbLoading, then
 * webView. It builds the binding only when both are found; otherwise it throws
 * NullPointerException with the missing id's resource name.
 */
package ru.lorveren.moretv.webdocument.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.webdocument.R;

/**
 * Binding of fragment_web_document_page.xml: a ConstraintLayout root holding the views below.
 */
public final class FragmentWebDocumentPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final WebView webView;

  private FragmentWebDocumentPageBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbLoading, @NonNull WebView webView) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebDocumentPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebDocumentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens below only on request, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_document_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebDocumentPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.webView;
      // The WebView type is enforced by the implicit cast, so another class under this id throws
      // ClassCastException.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Unchecked cast: the passed root must itself be a ConstraintLayout.
      return new FragmentWebDocumentPageBinding((ConstraintLayout) rootView, pbLoading, webView);
    }
    // id names the required view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
