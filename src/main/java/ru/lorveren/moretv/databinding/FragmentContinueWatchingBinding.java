/*
 * Binds the fragment_continue_watching layout: a ConstraintLayout root with two SimpleButton
 * children and a title TextView. inflate creates the hierarchy and passes its root to bind, which
 * looks up the three children in order and either returns a binding holding them or throws a
 * NullPointerException naming the first id it could not find.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton;

public final class FragmentContinueWatchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both buttons have the same SimpleButton type; they are told apart only by their ids,
   * btnContinue and btnRestart.
   */
  @NonNull
  public final SimpleButton btnContinue;

  @NonNull
  public final SimpleButton btnRestart;

  @NonNull
  public final TextView tvTitle;

  private FragmentContinueWatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleButton btnContinue, @NonNull SimpleButton btnRestart,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnRestart = btnRestart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContinueWatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContinueWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_continue_watching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root; the root is cast only in the final return, after all three
   * children have been found.
   */
  @NonNull
  public static FragmentContinueWatchingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnContinue;
      SimpleButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnRestart;
      SimpleButton btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all three lookups returned non-null views, so every field of the new
      // binding is set.
      return new FragmentContinueWatchingBinding((ConstraintLayout) rootView, btnContinue,
          btnRestart, tvTitle);
    }
    // id still holds the id whose lookup failed, for example R.id.tvTitle if only the title is
    // missing, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
