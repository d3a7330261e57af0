// Stand-in for the vigo SDK's player listener, written from this project's callers: what
// VigoSession.startWithoutPlayer hands back, bound to its session.
package vigo.sdk.listeners;

import vigo.sdk.VigoSession;

public class VigoPlayerListener {
    public final VigoSession session;

    public VigoPlayerListener(VigoSession session) {
        this.session = session;
    }
}
