/*
 * Wires the views of a BaseItemCardView's inflated layout into the card's package-private fields,
 * and clears them again. bind looks up each view by id in source and casts it to the field's type.
 * unbind sets every one of those fields back to null.
 */
package com.elbenia.videomore.tv.ui.views;

import android.view.View;

import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class BaseItemCardView$$ViewBinder<T extends BaseItemCardView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an error naming the field when the id is missing. Any layout
    // returned by getLayout must therefore contain all of these ids except bottom_view.
    view = finder.findRequiredView(source, R.id.iv_thumbnail, "field 'thumbnail'");
    // castView casts to the field's declared type, so a view of the wrong class at this id fails
    // here with the field named in the message.
    target.thumbnail = finder.castView(view, R.id.iv_thumbnail, "field 'thumbnail'");
    // bottom_view is optional: when it is absent the field becomes null, which is why
    // setThumbnailSize checks it before use.
    view = finder.findOptionalView(source, R.id.bottom_view, null);
    target.bottomView = view;
    view = finder.findRequiredView(source, R.id.tv_min_age, "field 'minAge'");
    target.minAge = finder.castView(view, R.id.tv_min_age, "field 'minAge'");
    view = finder.findRequiredView(source, R.id.iv_channel, "field 'channel'");
    target.channel = finder.castView(view, R.id.iv_channel, "field 'channel'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'play'");
    target.play = finder.castView(view, R.id.iv_play, "field 'play'");
    view = finder.findRequiredView(source, R.id.track_status_view, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.track_status_view, "field 'statusView'");
    view = finder.findRequiredView(source, R.id.pb_watching, "field 'watching'");
    target.watching = finder.castView(view, R.id.pb_watching, "field 'watching'");
    view = finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'");
    target.tvNew = finder.castView(view, R.id.tv_new, "field 'tvNew'");
    view = finder.findRequiredView(source, R.id.iv_watched, "field 'watched'");
    target.watched = finder.castView(view, R.id.iv_watched, "field 'watched'");
    view = finder.findRequiredView(source, R.id.iv_paid, "field 'paid'");
    target.paid = finder.castView(view, R.id.iv_paid, "field 'paid'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.tv_subtitle, "field 'subtitle'");
  }

  /**
   * Drops every view reference bound above, so the card's fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.thumbnail = null;
    target.bottomView = null;
    target.minAge = null;
    target.channel = null;
    target.play = null;
    target.statusView = null;
    target.watching = null;
    target.tvNew = null;
    target.watched = null;
    target.paid = null;
    target.title = null;
    target.subtitle = null;
  }
}
