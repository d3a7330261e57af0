/*
 * Periodic job scheduled by VigoSession.start. Each tick posts a new PlaybackPollTask to the
 * player's handler, so Player methods are called on that handler's thread instead of the executor
 * thread.
 */
package vigo.sdk;

import android.os.Handler;

class PlaybackPoller implements Runnable
{
    final VigoSession session;
    final Handler handler;
    final String svcid;

    PlaybackPoller(VigoSession session, Handler handler, String svcid)
    {
        this.session = session;
        this.handler = handler;
        this.svcid = svcid;
    }

    @Override
    public void run()
    {
        final PlaybackPollTask task = new PlaybackPollTask(this);

        handler.post(task);
    }
};
