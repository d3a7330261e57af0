/*
 * Takes one sample of buffered percentage, duration and position from the session's heartbeat data
 * provider. It stores them in the session's last_* fields and forwards them to the delegate as a
 * buffering update. A tick is skipped while the delegate is missing or paused.
 */
package vigo.sdk;

class HeartbeatTask implements Runnable
{
    final HeartbeatPoller poller;

    HeartbeatTask(HeartbeatPoller p)
    {
        poller = p;
    }

    @Override
    public void run()
    {
        // Exceptions from the provider or the delegate are swallowed so they stay off the
        // handler's thread; the next tick simply samples again.
        try {
            VigoDelegate delegate = poller.session.delegate;
            if (delegate != null && !delegate.is_paused) {
                poller.session.last_percentage = poller.provider.getBufferedPercentage();
                poller.session.last_duration = poller.provider.getDuration();
                poller.session.last_position = poller.provider.getCurrentPosition();
                delegate.onBufferingUpdate(poller.session.last_percentage, poller.session.last_duration, poller.session.last_position);
                Log.w("vigo", "on " +(delegate.is_paused?"paused":"active")+ " delegate "+poller.session.id+" event heartbeat");
            }
        } catch (Exception ignored) {}
    }
};
