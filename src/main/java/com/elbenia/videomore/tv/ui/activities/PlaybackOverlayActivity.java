/*
 * Runs full-screen playback for a track or a project. start sends tracks that need auth to
 * AuthLauncher, and the rest go to startForTrack. Once channels load, the "project" or "track"
 * extra picks which VideoFragment and VideoInfoFragment pair is added to one container. The
 * activity keeps the screen on and asks to stay visible behind other activities. As the fragment's
 * host it updates the toolbar title, icon and visibility. Back makes the fragment save progress
 * and finishes once the save reports either outcome.
 */
package com.elbenia.videomore.tv.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.helpers.AuthLauncher;
import com.elbenia.videomore.tv.ui.fragments.VideoFragment;
import com.elbenia.videomore.tv.ui.fragments.VideoInfoFragment;
import com.elbenia.videomorebase.api.models.ChannelModel;
import com.elbenia.videomorebase.api.models.TrackModel;

import java.util.List;

public class PlaybackOverlayActivity extends BaseActivity2 implements VideoFragment.HostCallbacks {

    /**
     * Set by showProject or showTrack once channels are loaded; until then it is null, which is
     * why each handler checks it.
     */
    private VideoFragment videoFragment;

    @Bind(R.id.tv_title)
    TextView toolBarTitle;
    @Bind(R.id.ic_channel)
    ImageView toolBarIcon;
    @Bind(R.id.fl_toolbar)
    View toolBar;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (videoFragment != null) {
            // Results are passed on to the video fragment. Before channels load there is no
            // fragment, so only super sees them.
            videoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void start(Context context, TrackModel track) {
        if (!AuthLauncher.requiresAuth(track)) {
            startForTrack(context, track);
        } else {
            AuthLauncher.launch(context, track.getId());
        }
    }

    public static void startForTrack(Context context, TrackModel track) {
        Intent playbackActivityIntent = new Intent(context, PlaybackOverlayActivity.class);
        playbackActivityIntent.putExtra("track", track.getId());
        // The key for this flag comes from a string resource rather than a literal, so whatever
        // reads it must use the same resource.
        playbackActivityIntent.putExtra(context.getResources().getString(R.string.should_start), true);
        context.startActivity(playbackActivityIntent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Until this bind runs, toolBarTitle, toolBarIcon and toolBar are null, so the
        // HostCallbacks methods depend on it.
        ButterKnife.bind(this);
    }

    @Override
    protected String getScreenTitle() {
        return null;
    }

    @Override
    public void onChannelsLoaded(List<ChannelModel> channels) {
        super.onChannelsLoaded(channels);

        loadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadContent() {
        resolveContent();
    }

    private void resolveContent() {
        // A "project" extra takes priority over "track", and -1 marks either as absent, so an
        // intent carrying both shows the project.
        long projectId = getIntent().getLongExtra("project", -1);

        if (projectId == -1) {
            long trackId = getIntent().getLongExtra("track", -1);

            if (trackId != -1) {
                showTrack(trackId);
            } else {
                // An intent with neither extra throws inside onChannelsLoaded. startForTrack
                // always sets "track", and start reaches it for tracks that need no auth.
                throw new IllegalArgumentException("use method run for start activity");
            }

        } else {
            showProject(projectId);
        }
    }

    private void exitOverlay() {
        if (videoFragment != null) {
            // The save runs asynchronously, and both callbacks finish, so a failed save never
            // keeps the user on the player.
            videoFragment.saveProgress(new VideoFragment.SaveCallback() {
                @Override
                public void onSaved() {
                    finish();
                }

                @Override
                public void onSaveFailed() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        exitOverlay();
    }

    private void showProject(long projectId) {
        // channels is inherited state filled by the base class. The video and info fragments go
        // into the same container in two separate transactions, and the key string tells
        // VideoInfoFragment what kind of id it gets.
        videoFragment = VideoFragment.newInstanceForProject(projectId, channels);
        getFragmentManager().beginTransaction().add(R.id.video_content, videoFragment).commitAllowingStateLoss();
        getFragmentManager().beginTransaction().add(R.id.video_content, VideoInfoFragment.newInstance(projectId, "key_project_id")).commitAllowingStateLoss();
    }

    private void showTrack(long trackId) {
        videoFragment = VideoFragment.newInstanceForTrack(trackId, channels);
        getFragmentManager().beginTransaction().add(R.id.video_content, videoFragment).commitAllowingStateLoss();
        getFragmentManager().beginTransaction().add(R.id.video_content, VideoInfoFragment.newInstance(trackId, "key_track_id")).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This asks to keep playing while a translucent activity covers this one. If the system
        // withdraws that, onVisibleBehindCanceled pauses and saves.
        requestVisibleBehind(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onVisibleBehindCanceled() {
        if (videoFragment != null) {
            // Pause and save happen before super, while the fragment is still in its
            // visible-behind state.
            videoFragment.pauseAndSave();
        }
        super.onVisibleBehindCanceled();
    }

    @Override
    public void setTitle(String title) {
        toolBarTitle.setText(title);
    }

    @Override
    public void setChannelIcon(int drawableRes) {
        toolBarIcon.setImageResource(drawableRes);
    }

    @Override
    public void setToolbarVisible(boolean isVisible) {
        if (isVisible) {
            toolbarAnimateShow(toolBar);
        } else {
            toolbarAnimateHide(toolBar);
        }
    }

    public void toolbarAnimateHide(final View toolBarGroup) {
        // Translating by minus the bottom edge moves the toolbar fully above its top edge. For
        // example, a bar spanning 0 to 120 px is moved by -120 and ends at 0.
        int delta = toolBarGroup.getBottom();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            toolBarGroup.animate().translationY(-delta).setInterpolator(new android.support.v4.g.b.a_2()).setDuration(180).start();
        } else {
            // Before Jelly Bean there is no 180 ms slide, and visibility is toggled directly
            // instead.
            toolBarGroup.setVisibility(View.GONE);
        }
    }

    private void toolbarAnimateShow(View toolBarGroup) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Showing resets translationY to 0, the layout position the hide slid away from.
            toolBarGroup.animate().translationY(0).setInterpolator(new android.support.v4.g.b.a_2()).setDuration(180).start();
        } else {
            toolBarGroup.setVisibility(View.VISIBLE);
        }
    }
}
