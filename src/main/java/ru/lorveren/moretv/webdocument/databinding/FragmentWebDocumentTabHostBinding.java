/*
 * Gives typed access to the views of the fragment_web_document_tab_host layout: a back icon, a
 * ViewPager2, a TabLayout and a Toolbar under a ConstraintLayout root. The inflate overloads build
 * the view tree and pass its root to bind, which looks up each child by id and either returns a
 * binding holding all four or throws. Fields are final and set once in the private constructor, so
 * a binding exists only when every view was found.
 */
package ru.lorveren.moretv.webdocument.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.lorveren.moretv.webdocument.R;

/**
 * Binding of fragment_web_document_tab_host.xml: a ConstraintLayout root holding the views below.
 */
public final class FragmentWebDocumentTabHostBinding implements ViewBinding {
  /**
   * Kept private; getRoot is its only way out, typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final Toolbar toolbar;

  private FragmentWebDocumentTabHostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ViewPager2 pager, @NonNull TabLayout tlTabs, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pager = pager;
    this.tlTabs = tlTabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebDocumentTabHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebDocumentTabHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root, which
    // bind needs, and the attaching is then done by hand. When attachToParent is true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_web_document_tab_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebDocumentTabHostBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view.
    // The lookups run in field order, so with both ivBack and pager absent the error names ivBack.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tlTabs;
      TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentWebDocumentTabHostBinding((ConstraintLayout) rootView, ivBack, pager, tlTabs, toolbar);
    }
    // id names the required view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
