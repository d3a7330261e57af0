/*
 * Holds typed references to the views of the search screen so callers reach them without repeated
 * id lookups. Either inflate overload builds the tree from R.layout.fragment_search and hands its
 * root to bind. bind looks up each required child by id and stops at the first one that is absent,
 * throwing an error that names it; if all are found, it passes them to the private constructor.
 * Every reference is final and set only there, so a binding never changes after creation. getRoot
 * returns the scroll view at the top of the tree.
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

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind passes this same object again as searchContainer, so both
   * fields point to one view.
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
   * A ConstraintLayout Group, which changes the visibility of the views it references rather than
   * containing them as children.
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

  /**
   * The only list here typed as RecyclerView; the other two fields with the rv prefix are
   * WidgetLayoutView.
   */
  @NonNull
  public final RecyclerView rvSearchDigests;

  /**
   * Typed as WidgetLayoutView despite the rv prefix, so RecyclerView methods are not available on
   * it.
   */
  @NonNull
  public final WidgetLayoutView rvSearchPersons;

  @NonNull
  public final WidgetLayoutView rvSearchProjects;

  /**
   * Same instance as rootView, exposed publicly because rootView itself is private.
   */
  @NonNull
  public final NestedScrollView searchContainer;

  @NonNull
  public final ConstraintLayout searchContainerRoot;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ImageView speakButton;

  @NonNull
  public final AppCompatTextView tvSearchDigests;

  @NonNull
  public final AppCompatTextView tvSearchPersons;

  @NonNull
  public final AppCompatTextView tvSearchProjects;

  @NonNull
  public final AppCompatTextView tvSearchWithPersons;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null
   * before calling.
   */
  private FragmentSearchBinding(@NonNull NestedScrollView rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout flSearch, @NonNull LinearLayout groupDigests,
      @NonNull LinearLayout groupPersons, @NonNull LinearLayout groupProjects,
      @NonNull Group groupSearchInfo, @NonNull ImageView ivSearchWithPersons,
      @NonNull LinearLayout linearLayoutResult, @NonNull ImageView logo,
      @NonNull FrameLayout noResults, @NonNull ProgressBar pbCircle,
      @NonNull RecyclerView rvSearchDigests, @NonNull WidgetLayoutView rvSearchPersons,
      @NonNull WidgetLayoutView rvSearchProjects, @NonNull NestedScrollView searchContainer,
      @NonNull ConstraintLayout searchContainerRoot, @NonNull ConstraintLayout searchLayout,
      @NonNull ImageView speakButton, @NonNull AppCompatTextView tvSearchDigests,
      @NonNull AppCompatTextView tvSearchPersons, @NonNull AppCompatTextView tvSearchProjects,
      @NonNull AppCompatTextView tvSearchWithPersons) {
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
    this.searchContainerRoot = searchContainerRoot;
    this.searchLayout = searchLayout;
    this.speakButton = speakButton;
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
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds getRoot to a hierarchy.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout params can be generated from
   * it; attaching is left false there and done by addView instead. When attachToParent is true,
   * parent must not be null. bind runs after any attaching, so it sees the same tree either way.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field names in alphabetical order, and that order decides which id is reported:
   * if both etSearch and flSearch are absent, only etSearch is named. The root must be a
   * NestedScrollView for the casts to succeed.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.etSearch;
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

      // The root stands in for searchContainer, so it is cast rather than searched for among its
      // descendants. A root of another type fails here with ClassCastException, before the
      // remaining lookups run.
      NestedScrollView searchContainer = (NestedScrollView) rootView;

      id = R.id.searchContainerRoot;
      ConstraintLayout searchContainerRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchContainerRoot == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.speakButton;
      ImageView speakButton = ViewBindings.findChildViewById(rootView, id);
      if (speakButton == null) {
        break missingId;
      }

      id = R.id.tvSearchDigests;
      AppCompatTextView tvSearchDigests = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDigests == null) {
        break missingId;
      }

      id = R.id.tvSearchPersons;
      AppCompatTextView tvSearchPersons = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchPersons == null) {
        break missingId;
      }

      id = R.id.tvSearchProjects;
      AppCompatTextView tvSearchProjects = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchProjects == null) {
        break missingId;
      }

      id = R.id.tvSearchWithPersons;
      AppCompatTextView tvSearchWithPersons = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchWithPersons == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as searchContainer.
      return new FragmentSearchBinding((NestedScrollView) rootView, etSearch, flSearch, groupDigests,
          groupPersons, groupProjects, groupSearchInfo, ivSearchWithPersons, linearLayoutResult,
          logo, noResults, pbCircle, rvSearchDigests, rvSearchPersons, rvSearchProjects,
          searchContainer, searchContainerRoot, searchLayout, speakButton, tvSearchDigests,
          tvSearchPersons, tvSearchProjects, tvSearchWithPersons);
    }
    // Reached only through a break, with id still holding the id of the view that was not found.
    // getResourceName turns it into a full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than a dedicated type, so callers that catch binding
    // failures must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
