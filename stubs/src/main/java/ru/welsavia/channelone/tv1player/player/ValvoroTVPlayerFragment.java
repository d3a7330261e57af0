// Stand-in for the partner live-TV player SDK, written from this project's callers: a fragment that
// plays the stream URL from its arguments with ExoPlayer 2, under the caller's custom controls
// layout, whose pause and play buttons (the SDK's ids) it drives; it offers no quality choice, so
// it hides the layout's quality button. No ad is shown; a playback error goes to the error handler
// if one is set, otherwise to a retry/exit dialog whose buttons reach the DialogButtonListener.
package ru.welsavia.channelone.tv1player.player;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import kotlin.jvm.functions.Function0;

import ru.valvoro.ctc_android_adsdk.adSettings.VastViewOverlay;
import ru.welsavia.channelone.tv1player.epg.EpgListener;
import ru.welsavia.channelone.tv1player.player.model.ErrorId;

public class ValvoroTVPlayerFragment extends Fragment implements VideoPlayer.Events {

    private static final int FILL_TYPE_FILL = 1;

    private ValvoroTVPlayerListener listener = new EmptyValvoroTvPlayerListener();
    private ValvoroTVPlayerErrorHandler errorHandler;
    private DialogButtonListener dialogButtonListener;
    private EpgListener epgListener;
    private Function0<? extends VastViewOverlay> vastViewOverlayProducer;
    private boolean closeActivityOnRelease = false;
    private int fillType = 0;

    private StyledPlayerView playerView;
    private VideoPlayer player;

    public void setValvoroTVPlayerListener(@Nullable ValvoroTVPlayerListener listener) {
        this.listener = listener != null ? listener : new EmptyValvoroTvPlayerListener();
    }

    public void setValvoroTVPlayerErrorHandler(@Nullable ValvoroTVPlayerErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void setDialogButtonListener(@Nullable DialogButtonListener dialogButtonListener) {
        this.dialogButtonListener = dialogButtonListener;
    }

    /**
     * Kept; no programme guide is loaded, so it is never called.
     */
    public void setEpgListener(@Nullable EpgListener epgListener) {
        this.epgListener = epgListener;
    }

    /**
     * Kept; no ad is shown, so no overlay is ever made.
     */
    public void setVastViewOverlayProducer(@Nullable Function0<? extends VastViewOverlay> producer) {
        this.vastViewOverlayProducer = producer;
    }

    public void setVastViewOverlayProducer(@NonNull VastViewOverlay overlay) {
        this.vastViewOverlayProducer = () -> overlay;
    }

    public void setCloseActivityOnRelease(boolean closeActivityOnRelease) {
        this.closeActivityOnRelease = closeActivityOnRelease;
    }

    /**
     * 1 fills the view (cropping), anything else fits the video inside it.
     */
    public void setPlayerViewFillType(int fillType) {
        this.fillType = fillType;
        applyFillType();
    }

    /**
     * Opens the stream again after an error.
     */
    public void retry() {
        if (player != null) player.open(streamUrl());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = arguments();
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(args.getInt(PlayerLiveFragmentBuilder.KEY_BACKGROUND_COLOR, Color.BLACK));
        playerView = new StyledPlayerView(inflater.getContext());
        playerView.setUseController(false);
        root.addView(playerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int controlsLayout = args.getInt(PlayerLiveFragmentBuilder.KEY_CONTROLS_LAYOUT, 0);
        if (controlsLayout != 0) {
            inflater.inflate(controlsLayout, root, true);
        }
        if (args.getBoolean(PlayerLiveFragmentBuilder.KEY_TV_PLAYER, false)) {
            // On a TV the D-pad keys go to the player first.
            root.setFocusable(true);
            root.requestFocus();
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (arguments().getBoolean(PlayerLiveFragmentBuilder.KEY_CLOSE_ON_EXIT, false)) {
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                    new OnBackPressedCallback(true) {
                        @Override
                        public void handleOnBackPressed() {
                            getParentFragmentManager().beginTransaction()
                                    .remove(ValvoroTVPlayerFragment.this)
                                    .commitAllowingStateLoss();
                        }
                    });
        }
        player = new VideoPlayer(requireContext(), this);
        playerView.setPlayer(player.getExoPlayer());
        applyFillType();
        player.open(streamUrl());
        bindControls(view);
        listener.onInitValvoroTVPlayer(player);
    }

    @Override
    public void onDestroyView() {
        if (player != null) {
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
        playerView = null;
        super.onDestroyView();
        if (closeActivityOnRelease && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onError(PlaybackException error) {
        listener.onErrorValvoroTVPlayer(error.getMessage(), VideoPlayer.ErrorCode.PLAYBACK, true);
        if (errorHandler != null) {
            errorHandler.handleError(ErrorId.PLAYBACK, error.getErrorCodeName());
        } else if (getContext() != null) {
            showErrorDialog(error);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        listener.onVideoResolutionChanged(width, height);
    }

    private void showErrorDialog(PlaybackException error) {
        new AlertDialog.Builder(requireContext())
                .setMessage(error.getErrorCodeName())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    retry();
                    if (dialogButtonListener != null) dialogButtonListener.onPositivePressed();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (dialogButtonListener != null) dialogButtonListener.onNegativePressed();
                })
                .setOnCancelListener(dialog -> {
                    if (dialogButtonListener != null) dialogButtonListener.onCancelPressed();
                })
                .show();
    }

    /**
     * Pause and play show one at a time, as the player is set to play or not; the focus goes from the
     * one pressed to the other.
     */
    private void bindControls(View root) {
        View pause = control(root, "pause_button");
        View play = control(root, "play_button");
        View quality = control(root, "qualityButton");
        if (quality != null) quality.setVisibility(View.GONE);
        if (pause == null || play == null) return;
        pause.setOnClickListener(v -> {
            player.pause();
            listener.onPauseClick();
        });
        play.setOnClickListener(v -> {
            player.resume();
            listener.onPlayClick();
        });
        Player.Listener shown = new Player.Listener() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                View on = playWhenReady ? pause : play;
                View off = playWhenReady ? play : pause;
                on.setVisibility(View.VISIBLE);
                if (off.isFocused()) on.requestFocus();
                off.setVisibility(View.GONE);
            }
        };
        player.getExoPlayer().addListener(shown);
        shown.onPlayWhenReadyChanged(player.getExoPlayer().getPlayWhenReady(), 0);
    }

    private static View control(View root, String name) {
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        return id != 0 ? root.findViewById(id) : null;
    }

    private void applyFillType() {
        if (playerView == null) return;
        playerView.setResizeMode(fillType == FILL_TYPE_FILL
                ? AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                : AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }

    private String streamUrl() {
        return arguments().getString(PlayerLiveFragmentBuilder.KEY_STREAM_URL, "");
    }

    private Bundle arguments() {
        Bundle args = getArguments();
        return args != null ? args : Bundle.EMPTY;
    }
}
