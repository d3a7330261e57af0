// Stand-in for the vigo SDK's sender kinds, written from this project's callers.
package vigo.sdk.utils;

public enum SenderType {
    DEFAULT, OKHTTP3
}
