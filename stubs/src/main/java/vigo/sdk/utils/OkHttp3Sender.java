// Stand-in for the vigo SDK's OkHttp sender, written from this project's callers: the app's own client.
package vigo.sdk.utils;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import vigo.sdk.VigoResponse;

public class OkHttp3Sender extends AbstractSender {
    private final OkHttpClient client;

    public OkHttp3Sender(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public VigoResponse executeGet(String url, Map<String, String> headers) {
        VigoResponse response = new VigoResponse();
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        try (Response r = client.newCall(request.build()).execute()) {
            ResponseBody body = r.body();
            response.body = body != null ? body.bytes() : null;
            response.code = r.code();
        } catch (Exception e) {
            response.code = -1;
        }
        return response;
    }
}
