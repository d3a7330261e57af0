// Stand-in for the vigo SDK's playback-data callback, written from this project's callers (HeartbeatTask):
// an app without an ExoPlayer reports its player's state through it.
package vigo.sdk.listeners;

public interface VigoHeartbeatDataProvider {
    int getBufferedPercentage();

    long getDuration();

    long getCurrentPosition();
}
