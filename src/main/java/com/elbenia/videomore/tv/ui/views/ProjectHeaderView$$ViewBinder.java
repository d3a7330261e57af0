/*
 * Fills ProjectHeaderView's textViewTitle from the tv_title view found in the source and clears it
 * again in unbind.
 */
package com.elbenia.videomore.tv.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class ProjectHeaderView$$ViewBinder<T extends ProjectHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'textViewTitle'");
    target.textViewTitle = finder.castView(view, R.id.tv_title, "field 'textViewTitle'");
  }

  @Override public void unbind(T target) {
    target.textViewTitle = null;
  }
}
