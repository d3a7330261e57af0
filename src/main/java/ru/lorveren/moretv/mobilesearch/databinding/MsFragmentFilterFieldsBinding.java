/*
 * Builds a typed holder for the views of the ms_fragment_filter_fields layout. Both inflate
 * overloads turn the layout into a view tree and hand its root to bind, which finds twelve child
 * views by id and passes them with the root to the private constructor. bind stops at the first id
 * it cannot find and throws, so a caller gets either a binding with every view or an exception,
 * never a partial binding. All references are final and set once, so each binding stays tied to
 * the one tree it was built from.
 */
package ru.lorveren.moretv.mobilesearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.lorveren.moretv.mobilesearch.R;

/**
 * Implements ViewBinding so code that handles bindings in general can reach the root through
 * getRoot; the constructor is private, so bind is the only way to get an instance.
 */
public final class MsFragmentFilterFieldsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind fills it by casting the view it was given, so a layout whose
   * root is not a ConstraintLayout fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the descendant of the root found under the id of the same name, and is
   * non-null once the constructor has run.
   */
  @NonNull
  public final FrameLayout btnApplyFilters;

  @NonNull
  public final TextView btnApplyFiltersText;

  @NonNull
  public final FrameLayout btnClearFilters;

  @NonNull
  public final TextView btnClearFiltersText;

  @NonNull
  public final LinearLayout clScrollContent;

  @NonNull
  public final FrameLayout flSubscriptionTypeContainer;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvFilterFields;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tlSubscriptionType;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final View vBlockOverlay;

  /**
   * Stores the references without checks; bind calls it only after every lookup has returned a
   * view.
   */
  private MsFragmentFilterFieldsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnApplyFilters, @NonNull TextView btnApplyFiltersText,
      @NonNull FrameLayout btnClearFilters, @NonNull TextView btnClearFiltersText,
      @NonNull LinearLayout clScrollContent, @NonNull FrameLayout flSubscriptionTypeContainer,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvFilterFields,
      @NonNull NestedScrollView scrollView, @NonNull TabLayout tlSubscriptionType,
      @NonNull TabLayout tlTabs, @NonNull View vBlockOverlay) {
    this.rootView = rootView;
    this.btnApplyFilters = btnApplyFilters;
    this.btnApplyFiltersText = btnApplyFiltersText;
    this.btnClearFilters = btnClearFilters;
    this.btnClearFiltersText = btnClearFiltersText;
    this.clScrollContent = clScrollContent;
    this.flSubscriptionTypeContainer = flSubscriptionTypeContainer;
    this.pbLoading = pbLoading;
    this.rvFilterFields = rvFilterFields;
    this.scrollView = scrollView;
    this.tlSubscriptionType = tlSubscriptionType;
    this.tlTabs = tlTabs;
    this.vBlockOverlay = vBlockOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no LayoutParams are built from the root's layout attributes until the
   * caller adds the view to a container.
   */
  @NonNull
  public static MsFragmentFilterFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsFragmentFilterFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the inflater returns the layout root itself, which bind
    // needs; parent only supplies LayoutParams, and the view is added by hand below.
    View root = inflater.inflate(R.layout.ms_fragment_filter_fields, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsFragmentFilterFieldsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found. Example: if only tlTabs is absent, the first ten lookups pass, id becomes
      // R.id.tlTabs, the null check breaks, and the message names tlTabs.
      id = R.id.btnApplyFilters;
      FrameLayout btnApplyFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilters == null) {
        break missingId;
      }

      id = R.id.btnApplyFiltersText;
      TextView btnApplyFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFiltersText == null) {
        break missingId;
      }

      id = R.id.btnClearFilters;
      FrameLayout btnClearFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilters == null) {
        break missingId;
      }

      id = R.id.btnClearFiltersText;
      TextView btnClearFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFiltersText == null) {
        break missingId;
      }

      id = R.id.clScrollContent;
      LinearLayout clScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (clScrollContent == null) {
        break missingId;
      }

      id = R.id.flSubscriptionTypeContainer;
      FrameLayout flSubscriptionTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSubscriptionTypeContainer == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvFilterFields;
      RecyclerView rvFilterFields = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterFields == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tlSubscriptionType;
      TabLayout tlSubscriptionType = ViewBindings.findChildViewById(rootView, id);
      if (tlSubscriptionType == null) {
        break missingId;
      }

      id = R.id.tlTabs;
      TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.vBlockOverlay;
      View vBlockOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vBlockOverlay == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new MsFragmentFilterFieldsBinding((ConstraintLayout) rootView, btnApplyFilters,
          btnApplyFiltersText, btnClearFilters, btnClearFiltersText, clScrollContent,
          flSubscriptionTypeContainer, pbLoading, rvFilterFields, scrollView, tlSubscriptionType,
          tlTabs, vBlockOverlay);
    }
    // getResourceName turns the numeric id into its full resource name for the message; only the
    // first absent view is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
