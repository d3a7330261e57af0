package ru.lorveren.moretv.register_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.register_login.R;

/**
 * Typed handles to the views of R.layout.fragment_register_flow. Every field is non-null
 * once built, because bind throws before constructing if any lookup fails.
 */
public final class FragmentRegisterFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCardInputContainer;

  /**
   * Reached only from bind, after the one lookup has succeeded.
   */
  private FragmentRegisterFlowBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flCardInputContainer) {
    this.rootView = rootView;
    this.flCardInputContainer = flCardInputContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterFlowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.flCardInputContainer;
      FrameLayout flCardInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCardInputContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentRegisterFlowBinding((FrameLayout) rootView, flCardInputContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
