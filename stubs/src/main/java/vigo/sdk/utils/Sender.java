// Stand-in for the vigo SDK's default sender, written from this project's callers: HttpURLConnection.
package vigo.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import vigo.sdk.VigoResponse;

public class Sender extends AbstractSender {

    @Override
    public VigoResponse executeGet(String url, Map<String, String> headers) {
        VigoResponse response = new VigoResponse();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    body.write(chunk, 0, n);
                }
                in.close();
            }
            response.body = body.toByteArray();
            response.code = code;
        } catch (Exception e) {
            response.code = -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }
}
