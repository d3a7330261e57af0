/*
 * Holds typed references to the views of the pp_fragment_project_description layout, whose root is
 * a FrameLayout. The two inflate methods inflate that layout and hand its root to bind, and bind
 * can also be called on a root inflated elsewhere. bind finds ten child views one after another
 * and passes them with the root to the private constructor. If one is missing it throws a
 * NullPointerException naming the first id it could not find, so a built binding has no null
 * fields.
 */
package ru.lorveren.moretv.projectpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.common.ui.GalleryImageView;
import ru.lorveren.moretv.projectpage.R;

public final class PpFragmentProjectDescriptionBinding implements ViewBinding {
  /**
   * getRoot returns this unchanged; it is the same view that was passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout placeholder;

  @NonNull
  public final TextView projectAge;

  @NonNull
  public final TextView projectCountry;

  @NonNull
  public final GalleryImageView projectCoverImage;

  @NonNull
  public final CardView projectCoverImageContainer;

  @NonNull
  public final TextView projectDescription;

  @NonNull
  public final TextView projectGenre;

  @NonNull
  public final TextView projectRating;

  @NonNull
  public final TextView projectYear;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private PpFragmentProjectDescriptionBinding(@NonNull FrameLayout rootView,
                                              @NonNull ConstraintLayout clContent,
                                              @NonNull LinearLayout placeholder,
                                              @NonNull TextView projectAge,
                                              @NonNull TextView projectCountry,
                                              @NonNull GalleryImageView projectCoverImage,
                                              @NonNull CardView projectCoverImageContainer,
                                              @NonNull TextView projectDescription,
                                              @NonNull TextView projectGenre,
                                              @NonNull TextView projectRating,
                                              @NonNull TextView projectYear) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.placeholder = placeholder;
    this.projectAge = projectAge;
    this.projectCountry = projectCountry;
    this.projectCoverImage = projectCoverImage;
    this.projectCoverImageContainer = projectCoverImageContainer;
    this.projectDescription = projectDescription;
    this.projectGenre = projectGenre;
    this.projectRating = projectRating;
    this.projectYear = projectYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpFragmentProjectDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no layout params built
    // for a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpFragmentProjectDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and lets the check below attach the view, so the returned value is the
    // layout root and not the parent; the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.pp_fragment_project_description, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpFragmentProjectDescriptionBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so a missing one can be named in the error
      int id;
      // A break from any check below skips the return and falls through to the error lines; the
      // label and the local string further down share a name but are unrelated, since labels have
      // their own namespace.
      missingId: {
          id = R.id.clContent;
          ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
          if (clContent == null) {
              break missingId;
          }

          id = R.id.placeholder;
          LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
          if (placeholder == null) {
              break missingId;
          }

          id = R.id.projectAge;
          TextView projectAge = ViewBindings.findChildViewById(rootView, id);
          if (projectAge == null) {
              break missingId;
          }

          id = R.id.projectCountry;
          TextView projectCountry = ViewBindings.findChildViewById(rootView, id);
          if (projectCountry == null) {
              break missingId;
          }

          id = R.id.projectCoverImage;
          // The lookup casts to the declared type, so a view of another class under this id throws
          // a ClassCastException rather than reaching the null check.
          GalleryImageView projectCoverImage = ViewBindings.findChildViewById(rootView, id);
          if (projectCoverImage == null) {
              break missingId;
          }

          id = R.id.projectCoverImageContainer;
          CardView projectCoverImageContainer = ViewBindings.findChildViewById(rootView, id);
          if (projectCoverImageContainer == null) {
              break missingId;
          }

          id = R.id.projectDescription;
          TextView projectDescription = ViewBindings.findChildViewById(rootView, id);
          if (projectDescription == null) {
              break missingId;
          }

          id = R.id.projectGenre;
          TextView projectGenre = ViewBindings.findChildViewById(rootView, id);
          if (projectGenre == null) {
              break missingId;
          }

          id = R.id.projectRating;
          TextView projectRating = ViewBindings.findChildViewById(rootView, id);
          if (projectRating == null) {
              break missingId;
          }

          id = R.id.projectYear;
          TextView projectYear = ViewBindings.findChildViewById(rootView, id);
          if (projectYear == null) {
              break missingId;
          }

          // rootView is cast to FrameLayout only here, after all the lookups; a root of another
          // type passes the checks and then throws a ClassCastException.
          return new PpFragmentProjectDescriptionBinding((FrameLayout) rootView, clContent,
              placeholder, projectAge, projectCountry, projectCoverImage,
              projectCoverImageContainer, projectDescription, projectGenre, projectRating,
              projectYear);
      }
      // Example: if only projectGenre is missing, id equals R.id.projectGenre when its check
      // breaks out, and the message ends with that resource's package:id/projectGenre name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
