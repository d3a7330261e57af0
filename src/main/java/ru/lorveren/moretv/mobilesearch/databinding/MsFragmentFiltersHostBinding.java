/*
 * Builds a typed holder for the ms_fragment_filters_host layout, whose root is a FrameLayout.
 * inflate creates the view tree and passes its root to bind, which finds ten child views by id and
 * hands them to the private constructor together with the root, passed both as rootView and as
 * container. bind throws on the first id it cannot find, so a returned binding holds every view.
 */
package ru.lorveren.moretv.mobilesearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.mobilesearch.R;

public final class MsFragmentFiltersHostBinding implements ViewBinding {
  /**
   * Typed FrameLayout, unlike the ConstraintLayout roots of the other bindings in this package,
   * and getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnBackText;

  @NonNull
  public final FrameLayout btnRetry;

  /**
   * The same object as rootView: bind takes it by casting the root rather than by id lookup, so it
   * never triggers the missing-view exception.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout cover;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Group groupError;

  @NonNull
  public final ImageView ivErrorIcon;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvErrorDescription;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final View vHeightFiller;

  private MsFragmentFiltersHostBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnBackText, @NonNull FrameLayout btnRetry, @NonNull FrameLayout container,
      @NonNull ConstraintLayout cover, @NonNull FragmentContainerView fragmentContainer,
      @NonNull Group groupError, @NonNull ImageView ivErrorIcon, @NonNull View topLine,
      @NonNull TextView tvErrorDescription, @NonNull TextView tvErrorTitle,
      @NonNull View vHeightFiller) {
    this.rootView = rootView;
    this.btnBackText = btnBackText;
    this.btnRetry = btnRetry;
    this.container = container;
    this.cover = cover;
    this.fragmentContainer = fragmentContainer;
    this.groupError = groupError;
    this.ivErrorIcon = ivErrorIcon;
    this.topLine = topLine;
    this.tvErrorDescription = tvErrorDescription;
    this.tvErrorTitle = tvErrorTitle;
    this.vHeightFiller = vHeightFiller;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsFragmentFiltersHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsFragmentFiltersHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater returns the FrameLayout root for bind; attachToParent
    // true then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.ms_fragment_filters_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsFragmentFiltersHostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the absent view. Example: if only
      // cover is absent, btnBackText and btnRetry pass, the container step leaves id unchanged, id
      // becomes R.id.cover, and the message names cover.
      id = R.id.btnBackText;
      TextView btnBackText = ViewBindings.findChildViewById(rootView, id);
      if (btnBackText == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      FrameLayout btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // findChildViewById searches only the children of rootView, so the root itself is taken by
      // cast; this throws ClassCastException if the layout root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.cover;
      ConstraintLayout cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.groupError;
      Group groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      id = R.id.ivErrorIcon;
      ImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvErrorDescription;
      TextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.vHeightFiller;
      View vHeightFiller = ViewBindings.findChildViewById(rootView, id);
      if (vHeightFiller == null) {
        break missingId;
      }

      // Reached only after all ten lookups return a view.
      return new MsFragmentFiltersHostBinding((FrameLayout) rootView, btnBackText, btnRetry,
          container, cover, fragmentContainer, groupError, ivErrorIcon, topLine, tvErrorDescription,
          tvErrorTitle, vHeightFiller);
    }
    // Only the first absent view is named, turned from its numeric id into a full resource name by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
