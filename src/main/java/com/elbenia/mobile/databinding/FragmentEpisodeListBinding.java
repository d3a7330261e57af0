/*
 * Binds the fragment_episode_list layout: a close image, a WidgetLayoutView named
 * episodesContainer and a project name text inside a ConstraintLayout root. inflate builds the
 * tree and bind resolves the three children by id. episodeConstraint is not looked up at all but
 * taken from the root itself, so the binding holds the root under two fields.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView;

public final class FragmentEpisodeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  /**
   * Always the same object as rootView, since bind fills both from the same root view.
   */
  @NonNull
  public final ConstraintLayout episodeConstraint;

  @NonNull
  public final WidgetLayoutView episodesContainer;

  @NonNull
  public final TextView projectName;

  private FragmentEpisodeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull ConstraintLayout episodeConstraint,
      @NonNull WidgetLayoutView episodesContainer, @NonNull TextView projectName) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.episodeConstraint = episodeConstraint;
    this.episodesContainer = episodesContainer;
    this.projectName = projectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_episode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodeListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // On a failed lookup id holds the last id assigned, so a missing episodesContainer is reported
    // under R.id.episodesContainer; the root cast just before it never changes id.
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, not the root itself, so the root is
      // reused directly; with no id assigned, this step can never trigger the missing-view error.
      ConstraintLayout episodeConstraint = (ConstraintLayout) rootView;

      id = R.id.episodesContainer;
      WidgetLayoutView episodesContainer = ViewBindings.findChildViewById(rootView, id);
      if (episodesContainer == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      return new FragmentEpisodeListBinding((ConstraintLayout) rootView, closeBtn,
          episodeConstraint, episodesContainer, projectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
