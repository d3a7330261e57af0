// Stand-in for the vigo SDK's content kinds, written from this project's callers.
package vigo.sdk.content;

public enum ContentType {
    VIDEO, AUDIO, API, VOIP
}
