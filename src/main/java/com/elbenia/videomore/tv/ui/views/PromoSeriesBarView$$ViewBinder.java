/*
 * Binds the progressBar and textViewInfo fields of PromoSeriesBarView to the views with ids pb and
 * tv_info, after the parent binder has bound the fields it owns. On unbind it nulls both after the
 * parent's unbind, so the view drops its references.
 */
package com.elbenia.videomore.tv.ui.views;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class PromoSeriesBarView$$ViewBinder<T extends PromoSeriesBarView> extends ProjectPromoBarView$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with this field description when the layout has no view with that
        // id.
        view = finder.findRequiredView(source, R.id.pb, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.pb, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.tv_info, "field 'textViewInfo'");
        target.textViewInfo = finder.castView(view, R.id.tv_info, "field 'textViewInfo'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.progressBar = null;
        target.textViewInfo = null;
    }
}
