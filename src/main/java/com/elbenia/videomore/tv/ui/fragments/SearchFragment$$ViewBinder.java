/*
 * Wires SearchFragment's search bar views and listeners to a fragment instance. It fills the
 * editor, speech orb, search bar root and badge fields from the given source. It forwards editor
 * and orb focus changes, and orb clicks, to the fragment's handler methods. unbind nulls the same
 * four fields again.
 */
package com.elbenia.videomore.tv.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elbenia.videomore.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The editor is required, so binding fails if the layout lacks it; its focus listener
        // passes only the new focus flag on to the fragment.
        view = finder.findRequiredView(source, R.id.lb_search_text_editor, "field 'editor' and method 'handeSearchSpeechEditFocus'");
        target.editor = finder.castView(view, R.id.lb_search_text_editor, "field 'editor'");
        ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View p0, boolean p1) {
                target.handeSearchSpeechEditFocus(p1);
            }
        });
        view = finder.findRequiredView(source, R.id.lb_search_bar_speech_orb, "field 'searchOrbView', method 'onClickSearchOrb', and method 'handeSearchSpeechOrbFocus'");
        target.searchOrbView = finder.castView(view, R.id.lb_search_bar_speech_orb, "field 'searchOrbView'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickSearchOrb();
            }
        });
        ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View p0, boolean p1) {
                target.handeSearchSpeechOrbFocus(p1);
            }
        });
        view = finder.findRequiredView(source, R.id.lb_search_bar_items, "field 'searchBarRoot'");
        target.searchBarRoot = finder.castView(view, R.id.lb_search_bar_items, "field 'searchBarRoot'");
        view = finder.findRequiredView(source, R.id.lb_search_bar_badge, "field 'label'");
        target.label = finder.castView(view, R.id.lb_search_bar_badge, "field 'label'");
    }

    /**
     * Clears only the view fields; the listeners stay set on the views themselves.
     */
    @Override public void unbind(T target) {
        target.editor = null;
        target.searchOrbView = null;
        target.searchBarRoot = null;
        target.label = null;
    }
}
