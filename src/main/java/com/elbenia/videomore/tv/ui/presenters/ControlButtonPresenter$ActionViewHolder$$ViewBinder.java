/*
 * Connects ControlButtonPresenter.ActionViewHolder's icon field to the required view with id icon,
 * and clears it again on unbind so the holder no longer references that view.
 */
package com.elbenia.videomore.tv.ui.presenters;

import android.view.View;

import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class ControlButtonPresenter$ActionViewHolder$$ViewBinder<T extends ControlButtonPresenter.ActionViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        target.icon = finder.castView((View) finder.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'");
    }

    @Override
    public void unbind(T target) {
        target.icon = null;
    }
}
