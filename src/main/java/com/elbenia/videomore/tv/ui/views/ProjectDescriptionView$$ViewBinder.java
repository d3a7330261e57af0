/*
 * Fills a ProjectDescriptionView's image, description text and "more" button fields from the views
 * with ids iv_image, tv_description and button_more. The views are looked up in the source and
 * cast to the field types. unbind sets all three back to null.
 */
package com.elbenia.videomore.tv.ui.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class ProjectDescriptionView$$ViewBinder<T extends ProjectDescriptionView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'textViewDescription'");
    target.textViewDescription = finder.castView(view, R.id.tv_description, "field 'textViewDescription'");
    view = finder.findRequiredView(source, R.id.button_more, "field 'buttonMore'");
    target.buttonMore = finder.castView(view, R.id.button_more, "field 'buttonMore'");
  }

  /**
   * Only the references are cleared; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.textViewDescription = null;
    target.buttonMore = null;
  }
}
