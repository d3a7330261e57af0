// Stand-in for the vigo SDK's player states, written from this project's callers.
package vigo.sdk.content;

public enum VigoPlayerStates {
    STATE_IDLE, STATE_BUFFERING, STATE_READY, STATE_ENDED
}
