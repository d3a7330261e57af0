/*
 * Binds the AboutActivity view fields: bind looks up four views by id in the given source and
 * stores each one, cast to its field type, on the target, and unbind clears the same fields. bind
 * has to run before the activity reads any of them.
 */
package com.elbenia.videomore.tv.ui.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class AboutActivity$$ViewBinder<T extends com.elbenia.videomore.tv.ui.activities.AboutActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // source, so a layout without any one of these ids stops binding.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'description'");
    target.description = finder.castView(view, R.id.tv_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.tv_description_second, "field 'descriptionSecond'");
    target.descriptionSecond = finder.castView(view, R.id.tv_description_second, "field 'descriptionSecond'");
    view = finder.findRequiredView(source, R.id.pb, "field 'progress'");
    target.progress = finder.castView(view, R.id.pb, "field 'progress'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.description = null;
    target.descriptionSecond = null;
    target.progress = null;
  }
}
