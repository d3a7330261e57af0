/*
 * Fetches the SDK's remote configuration in a background worker. doWork calls downloadConfigs,
 * which POSTs a JSON client config request to the server, parses the JSON reply and copies its
 * values into SdkSettings. The reply's status and error code decide whether the application is
 * marked active or inactive. Only a 200 reply with a parsable body yields success; network errors,
 * parse errors and OutOfMemoryError are logged and yield failure.
 */
package pro.userx.server;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import pro.userx.ApiEndpoints;
import pro.userx.server.model.request.ClientConfigsRequest;
import pro.userx.server.model.response.ClientConfigApiResponse;
import pro.userx.server.model.response.ErrorCode;
import pro.userx.server.model.response.Status;

import userx.AppInfo;
import userx.TimeProvider;
import userx.SdkLog;
import userx.SdkSettings;
import userx.JsonMapper;

/**
 * Download configs from web server
 */
public class DownloadService extends BaseService {

    public DownloadService(Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * @return true if the server answered with HTTP 200
     */
    private boolean downloadConfigs() {
        // Returns true for any HTTP 200 whose reply is handled below, even when the server reports
        // an error. Returns false for any other code and for any thrown Exception or
        // OutOfMemoryError.
        SdkLog.log("Download configs");

        JsonMapper jsonMapper = new JsonMapper();
        HttpURLConnection connection = null;

        try {
            // The path is appended with no separator, so the server URL chosen for this key must
            // end in a slash; a base ending in '/' plus 'api/getConfigs' forms the endpoint.
            String sendToServerUrl = ApiEndpoints.getServerUrl(SdkSettings.getApiKey());

            URL url = new URL(
                    sendToServerUrl + "api/getConfigs"
            );

            connection = (HttpURLConnection) url.openConnection();

            // Only HTTPS connections get the console trust context from BaseService. A plain HTTP
            // URL keeps the default settings.
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(consoleSslContext.getSocketFactory());
            }

            connection.setRequestMethod("POST");

            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");

            connection.setRequestProperty("Api-Key", SdkSettings.getApiKey());
            // A fixed SDK version string is sent with every config request.
            connection.setRequestProperty("Sdk-Version", "169");

            connection.setDoOutput(true);
            // Asks the server to close the connection after this single exchange. The disconnect
            // in finally releases it on every path, including the early returns.
            connection.setRequestProperty("Connection", "Close");
            connection.setDoInput(true);

            connection.connect();

            DataOutputStream os = new DataOutputStream(connection.getOutputStream());
            // The body is the mapper's JSON for a request built from the application context,
            // encoded as UTF-8.
            byte[] bytes = jsonMapper.toJson(
                    new ClientConfigsRequest(getApplicationContext())
            ).getBytes("UTF-8");
            os.write(bytes);
            os.flush();
            os.close();

            // Reading the response code completes the request, so the body must be fully written
            // and closed before this point.
            if (connection.getResponseCode() == 200) {
                ClientConfigApiResponse baseApiResponse;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                    baseApiResponse = jsonMapper.fromJson(
                            reader,
                            ClientConfigApiResponse.class
                    );
                }

                // Statuses are compared by their numeric values. On OK, every setting in data is
                // applied and the inactivity period is reset to 0 before the app is marked active.
                if (baseApiResponse.status.getValue() == Status.OK.getValue()) {
                    SdkSettings.setAllowSaveVideo(baseApiResponse.data.allowSaveVideo);
                    SdkSettings.setMaxSessionIdleMillis(baseApiResponse.data.maxSessionIdleMillis);
                    SdkSettings.setFps(baseApiResponse.data.fps);
                    SdkSettings.setSendingMethod(baseApiResponse.data.sendingMethod);
                    SdkSettings.setCrashlyticsEnabled(baseApiResponse.data.crashlyticsEnabled);
                    SdkSettings.setGoogleAnalyticsEnabled(baseApiResponse.data.googleAnalyticsEnabled);
                    SdkSettings.setNeedToUploadAppIcon(baseApiResponse.data.needToUploadAppIcon);
                    SdkSettings.setAllowRecordSession(baseApiResponse.data.allowRecordSession);
                    SdkSettings.setManualVideoRecordEnabled(baseApiResponse.data.manualVideoRecordEnabled);
                    SdkSettings.setDebug(baseApiResponse.data.debug);
                    SdkSettings.setScreensCompareDisabled(baseApiResponse.data.screensCompareDisabled);

                    SdkSettings.setInactiveMillis(0L);
                    SdkSettings.setApplicationActive(true); // All right
                } else if (baseApiResponse.errorCode == ErrorCode.ACCOUNT_INACTIVE) {
                    // For an inactive account, the whole response is logged. The code then records
                    // how long to stay inactive, the device time it began and the app version, and
                    // marks the app inactive.
                    SdkLog.logTagged(
                            "UserX",
                            jsonMapper.toJson(baseApiResponse)
                    );

                    SdkSettings.setInactiveMillis(baseApiResponse.data.millis);
                    SdkSettings.setInactiveSince(TimeProvider.getDeviceTime());
                    SdkSettings.setInactiveAppVersion(AppInfo.getAppVersion(getApplicationContext()));

                    SdkSettings.setApplicationActive(false);
                } else if (baseApiResponse.errorCode == ErrorCode.OTHER_ERROR) {
                    // Nothing to do
                    return true;
                } else {
                    // Any other error code is logged and also marks the app inactive, but no
                    // inactivity period is stored. OTHER_ERROR, handled above, changes no
                    // settings.
                    SdkLog.logTagged(
                            "UserX",
                            jsonMapper.toJson(baseApiResponse)
                    );

                    SdkSettings.setApplicationActive(false); // Application inactive
                }

                // Success
                return true;
            } else {
                SdkLog.log("Download configs success");
            }
        } catch (Exception e) {
            SdkLog.logException("downloadData", e);
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to be
            // logged instead of escaping the worker.
            SdkLog.logException("downloadData", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return false;
    }

    @NonNull
    @Override
    public Result doWork() {
        // A false result becomes Result.failure, which tells WorkManager not to retry this run.
        return downloadConfigs() ? Result.success() : Result.failure();
    }
}
