/*
 * Binds the success layout, R.layout.fragment_emoji_scene_success: inflate builds the tree and
 * bind looks up five child ids in order. It then wraps those views and the ConstraintLayout root
 * in one binding whose fields are set once and never change. Any absent id stops bind with a
 * NullPointerException naming it.
 */
package ru.lorveren.moretv.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import ru.lorveren.moretv.emoji.R;

public final class FragmentEmojiSceneSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, assigned by cast in bind. It is the same instance as getRoot().
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final TextView tvBackLabel;

  @NonNull
  public final View vBtnBack;

  @NonNull
  public final View vBtnBackArea;

  /**
   * Typed as the AndroidX ViewPager2, so the view under this id must be that class or a subclass,
   * or bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ViewPager2 vpProjects;

  private FragmentEmojiSceneSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LottieAnimationView lottieLoading,
      @NonNull TextView tvBackLabel, @NonNull View vBtnBack, @NonNull View vBtnBackArea,
      @NonNull ViewPager2 vpProjects) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.lottieLoading = lottieLoading;
    this.tvBackLabel = tvBackLabel;
    this.vBtnBack = vBtnBack;
    this.vBtnBackArea = vBtnBackArea;
    this.vpProjects = vpProjects;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiSceneSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmojiSceneSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so parent is used only for layout params. With
    // attachToParent true, parent must be non-null, because addView is called on it afterwards.
    View root = inflater.inflate(R.layout.fragment_emoji_scene_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiSceneSuccessBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // findChildViewById never returns the view it searches from, so the root is taken by cast.
      // The cast throws if the layout's root is not a ConstraintLayout.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.tvBackLabel;
      TextView tvBackLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBackLabel == null) {
        break missingId;
      }

      id = R.id.vBtnBack;
      View vBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (vBtnBack == null) {
        break missingId;
      }

      id = R.id.vBtnBackArea;
      View vBtnBackArea = ViewBindings.findChildViewById(rootView, id);
      if (vBtnBackArea == null) {
        break missingId;
      }

      id = R.id.vpProjects;
      // This is the last check, so a break here means the four earlier views were all found.
      ViewPager2 vpProjects = ViewBindings.findChildViewById(rootView, id);
      if (vpProjects == null) {
        break missingId;
      }

      return new FragmentEmojiSceneSuccessBinding((ConstraintLayout) rootView, clContainer,
          lottieLoading, tvBackLabel, vBtnBack, vBtnBackArea, vpProjects);
    }
    // id holds the first missing id. If vBtnBack is absent, the two checks before it pass and the
    // message names id/vBtnBack, while later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
