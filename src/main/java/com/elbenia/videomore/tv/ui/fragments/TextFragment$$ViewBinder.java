/*
 * Binds TextFragment's title and body text views from the given source and nulls both on unbind.
 */
package com.elbenia.videomore.tv.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class TextFragment$$ViewBinder<T extends TextFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both views are required, so binding fails if the layout lacks either id.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'textViewTitle'");
        target.textViewTitle = finder.castView(view, R.id.tv_title, "field 'textViewTitle'");
        view = finder.findRequiredView(source, R.id.tv, "field 'textView'");
        target.textView = finder.castView(view, R.id.tv, "field 'textView'");
    }

    @Override public void unbind(T target) {
        target.textViewTitle = null;
        target.textView = null;
    }
}
