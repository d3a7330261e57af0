// Stand-in for the vigo SDK's HTTP sender, written from this project's callers: one GET, answered with the
// status code and body (code -1 when the request fails).
package vigo.sdk.utils;

import java.util.Map;

import vigo.sdk.VigoResponse;

public abstract class AbstractSender {
    public abstract VigoResponse executeGet(String url, Map<String, String> headers);
}
