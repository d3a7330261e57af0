/*
 * Periodic job for sessions that have no player. Each run only posts a new HeartbeatTask to the
 * given handler, so the provider reads and delegate calls happen on the handler's thread, not the
 * executor's.
 */
package vigo.sdk;

import android.os.Handler;

import vigo.sdk.listeners.VigoHeartbeatDataProvider;

class HeartbeatPoller implements Runnable
{
    final VigoSession session;
    final Handler handler;
    final VigoHeartbeatDataProvider provider;

    HeartbeatPoller(VigoSession session, Handler handler, VigoHeartbeatDataProvider provider)
    {
        this.session = session;
        this.handler = handler;
        this.provider = provider;
    }

    @Override
    public void run()
    {
        final HeartbeatTask task = new HeartbeatTask(this);

        handler.post(task);
    }
};
