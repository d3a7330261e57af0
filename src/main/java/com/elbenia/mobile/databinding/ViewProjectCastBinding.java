/*
 * Binds the project cast layout, whose FrameLayout root holds a RecyclerView found by ID. inflate
 * creates a standalone root and attaches it to a parent only when asked to. bind throws a
 * NullPointerException naming the list's ID if the list is absent.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ViewProjectCastBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView rvShortCast;

  private ViewProjectCastBinding(FrameLayout rootView, RecyclerView rvShortCast) {
    this.rootView = rootView;
    this.rvShortCast = rvShortCast;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root is neither attached nor given layout params derived from a parent.
   */
  public static ViewProjectCastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewProjectCastBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only resolves layout params here; attaching happens below, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_project_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewProjectCastBinding bind(View rootView) {
    int id = R.id.rvShortCast;
    RecyclerView rvShortCast = ViewBindings.findChildViewById(rootView, id);
    if (rvShortCast == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the bound root to be a FrameLayout; any other root type fails here with a
    // ClassCastException.
    return new ViewProjectCastBinding((FrameLayout) rootView, rvShortCast);
  }
}
