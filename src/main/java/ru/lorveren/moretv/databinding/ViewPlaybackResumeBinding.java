/*
 * Binds the views of the view_playback_resume layout to typed public fields so callers can reach
 * them without their own lookups. inflate adds the layout's views straight into a caller-supplied
 * parent and then runs bind on that parent, so the parent itself becomes the binding's root. bind
 * fetches five required children in a fixed order. It either returns a binding with every field
 * set or throws, naming the first ID it could not find.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.common.ui.GalleryImageView;

public final class ViewPlaybackResumeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GalleryImageView cardImage;

  @NonNull
  public final ProgressBar programProgressBar;

  @NonNull
  public final TextView projectDuration;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView projectSubName;

  /**
   * Private so that instances come only from bind, after all five views have been found non-null.
   */
  private ViewPlaybackResumeBinding(@NonNull View rootView, @NonNull GalleryImageView cardImage,
      @NonNull ProgressBar programProgressBar, @NonNull TextView projectDuration,
      @NonNull TextView projectName, @NonNull TextView projectSubName) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.programProgressBar = programProgressBar;
    this.projectDuration = projectDuration;
    this.projectName = projectName;
    this.projectSubName = projectSubName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaybackResumeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a Java caller passing null gets this named exception
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a non-null root and no attach flag, LayoutInflater attaches the new views to parent.
    // Its return value is not needed because parent is what gets bound.
    inflater.inflate(R.layout.view_playback_resume, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlaybackResumeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the ID that was
      // missing.
      id = R.id.cardImage;
      GalleryImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.programProgressBar;
      ProgressBar programProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (programProgressBar == null) {
        break missingId;
      }

      id = R.id.projectDuration;
      TextView projectDuration = ViewBindings.findChildViewById(rootView, id);
      if (projectDuration == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.projectSubName;
      TextView projectSubName = ViewBindings.findChildViewById(rootView, id);
      if (projectSubName == null) {
        break missingId;
      }

      return new ViewPlaybackResumeBinding(rootView, cardImage, programProgressBar, projectDuration,
          projectName, projectSubName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
