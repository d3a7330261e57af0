/*
 * Holds typed references to the views of the valvoro_custom_player_control layout, whose root is a
 * LiveStreamControlsView. Callers either inflate the layout through one of the inflate overloads
 * or pass an existing root to bind. Both paths end in bind, which looks up eight required children
 * by ID and builds the binding only if every one is found. The root is stored twice, privately for
 * getRoot and publicly as liveStreamControls, so both refer to the same object.
 */
package ru.lorveren.moretv.player.streaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.player.streaming.R;
import ru.welsavia.channelone.tv1player.widget.LiveStreamControlsView;

/**
 * 视图绑定文件
 */
public final class ValvoroCustomPlayerControlBinding implements ViewBinding {
    @NonNull
    private final LiveStreamControlsView rootView;

    /**
     * Same instance as rootView, because bind passes the one cast root for both constructor
     * arguments.
     */
    @NonNull
    public final LiveStreamControlsView liveStreamControls;

    @NonNull
    public final ImageButton pauseButton;

    @NonNull
    public final ImageButton playButton;

    @NonNull
    public final TextView programTitle;

    @NonNull
    public final FrameLayout programTitlePanel;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageButton qualityButton;

    @NonNull
    public final FrameLayout seekBarPanel;

    @NonNull
    public final Button subtitlesButton;

    private ValvoroCustomPlayerControlBinding(@NonNull LiveStreamControlsView rootView,
            @NonNull LiveStreamControlsView liveStreamControls, @NonNull ImageButton pauseButton,
            @NonNull ImageButton playButton, @NonNull TextView programTitle,
            @NonNull FrameLayout programTitlePanel, @NonNull ProgressBar progressBar,
            @NonNull ImageButton qualityButton, @NonNull FrameLayout seekBarPanel,
            @NonNull Button subtitlesButton) {
        this.rootView = rootView;
        this.liveStreamControls = liveStreamControls;
        this.pauseButton = pauseButton;
        this.playButton = playButton;
        this.programTitle = programTitle;
        this.programTitlePanel = programTitlePanel;
        this.progressBar = progressBar;
        this.qualityButton = qualityButton;
        this.seekBarPanel = seekBarPanel;
        this.subtitlesButton = subtitlesButton;
    }

    @Override
    @NonNull
    public LiveStreamControlsView getRoot() {
        return rootView;
    }

    @NonNull
    public static ValvoroCustomPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters are not resolved against a parent, and the
        // caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ValvoroCustomPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // which is what bind needs; a given parent still supplies layout params. Attaching is then
        // done by hand, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.valvoro_custom_player_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ValvoroCustomPlayerControlBinding bind(@NonNull View rootView) {
        // Leaves the block on the first missing child; the throw below reports its ID.
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root of another type fails with
            // ClassCastException rather than with the missing-ID message.
            LiveStreamControlsView root = (LiveStreamControlsView) rootView;

            // Children are checked in a fixed order. If both the pause and play buttons were
            // absent, only the pause button's ID would be reported.
            id = R.id.pause_button;
            ImageButton pauseButton = ViewBindings.findChildViewById(rootView, id);
            if (pauseButton == null) {
                break missingId;
            }

            id = R.id.play_button;
            ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.program_title;
            TextView programTitle = ViewBindings.findChildViewById(rootView, id);
            if (programTitle == null) {
                break missingId;
            }

            id = R.id.program_title_panel;
            FrameLayout programTitlePanel = ViewBindings.findChildViewById(rootView, id);
            if (programTitlePanel == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.qualityButton;
            ImageButton qualityButton = ViewBindings.findChildViewById(rootView, id);
            if (qualityButton == null) {
                break missingId;
            }

            id = R.id.seek_bar_panel;
            FrameLayout seekBarPanel = ViewBindings.findChildViewById(rootView, id);
            if (seekBarPanel == null) {
                break missingId;
            }

            id = R.id.subtitlesButton;
            Button subtitlesButton = ViewBindings.findChildViewById(rootView, id);
            if (subtitlesButton == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. rootView and root are one instance
            // and fill both the private root and liveStreamControls.
            return new ValvoroCustomPlayerControlBinding((LiveStreamControlsView) rootView, root,
                    pauseButton, playButton, programTitle, programTitlePanel, progressBar,
                    qualityButton, seekBarPanel, subtitlesButton);
        }
        // id still holds the ID of the lookup that failed. getResourceName turns it into a
        // package:type/entry string for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
