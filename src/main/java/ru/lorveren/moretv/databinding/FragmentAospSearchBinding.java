/*
 * Builds and holds typed references to the views of the fragment_aosp_search layout so callers can
 * reach them without repeated lookups. Both inflate overloads inflate that layout and hand its
 * root to bind. bind finds each required child by id in a fixed order and passes them all to the
 * private constructor. If a required child is absent, bind stops at the first such lookup and
 * throws a NullPointerException naming that id. Every field is final and set once, so a binding
 * always reflects the one hierarchy it was built from.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView;

public final class FragmentAospSearchBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot(). It is the same object as
   * searchContainer, because bind casts the root itself instead of looking that view up.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final LinearLayout groupDigests;

  @NonNull
  public final LinearLayout groupPersons;

  @NonNull
  public final LinearLayout groupProjects;

  /**
   * A ConstraintLayout Group, found here like any other child. It sets visibility on the views it
   * references rather than containing them, so it is not the parent of those views.
   */
  @NonNull
  public final Group groupSearchInfo;

  @NonNull
  public final ImageView ivSearchWithPersons;

  @NonNull
  public final LinearLayout linearLayoutResult;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FrameLayout noResults;

  @NonNull
  public final ProgressBar pbCircle;

  @NonNull
  public final RecyclerView rvSearchDigests;

  /**
   * Typed as WidgetLayoutView, as rvSearchProjects is, unlike rvSearchDigests, which is a
   * RecyclerView; code using these two fields must go through the WidgetLayoutView type.
   */
  @NonNull
  public final WidgetLayoutView rvSearchPersons;

  @NonNull
  public final WidgetLayoutView rvSearchProjects;

  /**
   * Refers to the root view itself, not a descendant, so changes made through it affect the whole
   * hierarchy that getRoot() returns.
   */
  @NonNull
  public final NestedScrollView searchContainer;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final AppCompatTextView tvSearchDigests;

  @NonNull
  public final TextView tvSearchPersons;

  @NonNull
  public final TextView tvSearchProjects;

  @NonNull
  public final TextView tvSearchWithPersons;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private FragmentAospSearchBinding(@NonNull NestedScrollView rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout flSearch, @NonNull LinearLayout groupDigests,
      @NonNull LinearLayout groupPersons, @NonNull LinearLayout groupProjects,
      @NonNull Group groupSearchInfo, @NonNull ImageView ivSearchWithPersons,
      @NonNull LinearLayout linearLayoutResult, @NonNull ImageView logo,
      @NonNull FrameLayout noResults, @NonNull ProgressBar pbCircle,
      @NonNull RecyclerView rvSearchDigests, @NonNull WidgetLayoutView rvSearchPersons,
      @NonNull WidgetLayoutView rvSearchProjects, @NonNull NestedScrollView searchContainer,
      @NonNull ConstraintLayout searchLayout, @NonNull AppCompatTextView tvSearchDigests,
      @NonNull TextView tvSearchPersons, @NonNull TextView tvSearchProjects,
      @NonNull TextView tvSearchWithPersons) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flSearch = flSearch;
    this.groupDigests = groupDigests;
    this.groupPersons = groupPersons;
    this.groupProjects = groupProjects;
    this.groupSearchInfo = groupSearchInfo;
    this.ivSearchWithPersons = ivSearchWithPersons;
    this.linearLayoutResult = linearLayoutResult;
    this.logo = logo;
    this.noResults = noResults;
    this.pbCircle = pbCircle;
    this.rvSearchDigests = rvSearchDigests;
    this.rvSearchPersons = rvSearchPersons;
    this.rvSearchProjects = rvSearchProjects;
    this.searchContainer = searchContainer;
    this.searchLayout = searchLayout;
    this.tvSearchDigests = tvSearchDigests;
    this.tvSearchPersons = tvSearchPersons;
    this.tvSearchProjects = tvSearchProjects;
    this.tvSearchWithPersons = tvSearchWithPersons;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element are not turned
   * into layout params, and the root stays detached until the caller adds getRoot() to a
   * container.
   */
  @NonNull
  public static FragmentAospSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build layout params for the root; the root is attached only
   * by the addView call below. Passing true for attachToParent requires a non-null parent.
   */
  @NonNull
  public static FragmentAospSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent, which is the view bind must receive and cast.
    View root = inflater.inflate(R.layout.fragment_aosp_search, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, keeping the layout params made during
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view of this layout. rootView must be a NestedScrollView;
   * otherwise the cast before the searchLayout lookup throws ClassCastException after the earlier
   * children have been found.
   */
  @NonNull
  public static FragmentAospSearchBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it still names the child that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block and skips its return; only a break
    // reaches the error code below. For example, if etSearch is found but flSearch is not, id is
    // R.id.flSearch when control leaves, and no later lookup runs.
    missingId: {
      id = R.id.etSearch;
      // Searches the root's descendants for this id and returns null when none matches; the
      // generic result is cast to EditText, so a view of another class with this id would throw
      // ClassCastException.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flSearch;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.groupDigests;
      LinearLayout groupDigests = ViewBindings.findChildViewById(rootView, id);
      if (groupDigests == null) {
        break missingId;
      }

      id = R.id.groupPersons;
      LinearLayout groupPersons = ViewBindings.findChildViewById(rootView, id);
      if (groupPersons == null) {
        break missingId;
      }

      id = R.id.groupProjects;
      LinearLayout groupProjects = ViewBindings.findChildViewById(rootView, id);
      if (groupProjects == null) {
        break missingId;
      }

      id = R.id.groupSearchInfo;
      Group groupSearchInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchInfo == null) {
        break missingId;
      }

      id = R.id.ivSearchWithPersons;
      ImageView ivSearchWithPersons = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchWithPersons == null) {
        break missingId;
      }

      id = R.id.linearLayoutResult;
      LinearLayout linearLayoutResult = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutResult == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.noResults;
      FrameLayout noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.pbCircle;
      ProgressBar pbCircle = ViewBindings.findChildViewById(rootView, id);
      if (pbCircle == null) {
        break missingId;
      }

      id = R.id.rvSearchDigests;
      RecyclerView rvSearchDigests = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchDigests == null) {
        break missingId;
      }

      id = R.id.rvSearchPersons;
      WidgetLayoutView rvSearchPersons = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchPersons == null) {
        break missingId;
      }

      id = R.id.rvSearchProjects;
      WidgetLayoutView rvSearchProjects = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchProjects == null) {
        break missingId;
      }

      // No lookup and no null check are needed because the container is the root, so this cast
      // succeeds exactly when the constructor's cast below does.
      NestedScrollView searchContainer = (NestedScrollView) rootView;

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tvSearchDigests;
      AppCompatTextView tvSearchDigests = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDigests == null) {
        break missingId;
      }

      id = R.id.tvSearchPersons;
      TextView tvSearchPersons = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchPersons == null) {
        break missingId;
      }

      id = R.id.tvSearchProjects;
      TextView tvSearchProjects = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchProjects == null) {
        break missingId;
      }

      id = R.id.tvSearchWithPersons;
      TextView tvSearchWithPersons = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchWithPersons == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the root is passed twice, once
      // as rootView and once as searchContainer.
      return new FragmentAospSearchBinding((NestedScrollView) rootView, etSearch, flSearch,
          groupDigests, groupPersons, groupProjects, groupSearchInfo, ivSearchWithPersons,
          linearLayoutResult, logo, noResults, pbCircle, rvSearchDigests, rvSearchPersons,
          rvSearchProjects, searchContainer, searchLayout, tvSearchDigests, tvSearchPersons,
          tvSearchProjects, tvSearchWithPersons);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // The String reuses the label's name without clashing, because Java keeps labels and local
    // variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
