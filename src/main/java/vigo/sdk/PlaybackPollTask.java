/*
 * Runs on the player's handler once per poll tick. While the player is alive, it copies buffered
 * percentage, duration and position into the session, reports them to the delegate, and re-checks
 * the selected format. Once the weakly held player is gone, it ends the session itself.
 */
package vigo.sdk;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

class PlaybackPollTask implements Runnable
{
    final PlaybackPoller poller;

    PlaybackPollTask(PlaybackPoller p)
    {
        poller = p;
    }

    @Override
    public void run()
    {
        Player p = poller.session.getPlayer();
        // A null player means the weak reference was cleared or never set. Shutting down the
        // executor stops further ticks. Playback stop is reported with the last sampled duration
        // and position, and then the delegate is cleared, so any queued tick finds nothing to
        // report.
        if(p == null) {
            if(poller.session.heartbeatExecutor != null) {
                poller.session.heartbeatExecutor.shutdown();
                poller.session.heartbeatExecutor = null;
            }
            VigoDelegate delegate = poller.session.delegate;
            if (delegate != null) {
                delegate.onPlaybackStop(poller.session.last_duration, poller.session.last_position);
                poller.session.delegate = null;
            }
            return;
        }

        VigoDelegate delegate = poller.session.delegate;

        if(delegate != null) {
            poller.session.last_percentage = p.getBufferedPercentage();
            poller.session.last_duration = p.getDuration();
            poller.session.last_position = p.getCurrentPosition();
            delegate.onBufferingUpdate(poller.session.last_percentage, poller.session.last_duration, poller.session.last_position);

            TrackSelectionArray s = VigoSession.trackSelections(p);
            // The content type comes from the poller's svcid. For a player that is not an
            // ExoPlayer the selections are null, and check_format only logs.
            poller.session.check_format(config.svcidContentTypes.determineType(poller.svcid), true, s);
            Log.d(VigoSession.TAG, "run: getCurrentPeriodIndex "+p.getCurrentPeriodIndex());
        }
    }
};
