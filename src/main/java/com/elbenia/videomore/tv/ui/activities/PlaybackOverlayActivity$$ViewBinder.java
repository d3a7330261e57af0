/*
 * Wires PlaybackOverlayActivity's toolbar views. bind looks up the title text, channel icon and
 * toolbar container by id in source and fails if one is missing. It casts the first two to their
 * field types and stores all three on the target. unbind nulls the same three fields, so the
 * activity drops its view references.
 */
package com.elbenia.videomore.tv.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class PlaybackOverlayActivity$$ViewBinder<T extends com.elbenia.videomore.tv.ui.activities.PlaybackOverlayActivity> implements ButterKnife.ViewBinder<T> {
        @Override
        public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            View view;
            view = finder.findRequiredView(source, R.id.tv_title, "field 'toolBarTitle'");
            target.toolBarTitle = finder.castView(view, R.id.tv_title, "field 'toolBarTitle'");
            view = finder.findRequiredView(source, R.id.ic_channel, "field 'toolBarIcon'");
            target.toolBarIcon = finder.castView(view, R.id.ic_channel, "field 'toolBarIcon'");
            view = finder.findRequiredView(source, R.id.fl_toolbar, "field 'toolBar'");
            // toolBar is typed as a plain View, so it needs no cast.
            target.toolBar = view;
        }

        @Override
        public void unbind(T target) {
            target.toolBarTitle = null;
            target.toolBarIcon = null;
            target.toolBar = null;
        }
    }
