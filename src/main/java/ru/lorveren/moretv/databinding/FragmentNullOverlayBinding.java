/*
 * Gives typed access to the fragment_null_overlay layout: its NullBaseView root and a ProgressBar
 * child. Every binding passes through bind, which requires the root to be a NullBaseView and a
 * progress child to exist before it returns anything.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.player.player.empty.NullBaseView;

public final class FragmentNullOverlayBinding implements ViewBinding {
  @NonNull
  private final NullBaseView rootView;

  @NonNull
  public final NullBaseView nullRoot;

  @NonNull
  public final ProgressBar progress;

  private FragmentNullOverlayBinding(@NonNull NullBaseView rootView,
      @NonNull NullBaseView nullRoot, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.nullRoot = nullRoot;
    this.progress = progress;
  }

  @Override
  @NonNull
  public NullBaseView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNullOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNullOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_null_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNullOverlayBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as nullRoot.
    NullBaseView nullRoot = (NullBaseView) rootView;
    // findChildViewById searches the root's descendants, not the root itself, which is why the
    // root is obtained by the cast above; a root of any other type fails there with a
    // ClassCastException before any lookup runs.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      // A missing progress is the only case that reaches the exception below, so the message can
      // only name the progress id.
      if (progress == null) {
        break missingId;
      }

      return new FragmentNullOverlayBinding((NullBaseView) rootView, nullRoot, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
