/*
 * Sends a signed request that authorizes a device for a subscription. newBuilder captures the
 * device id, setCallback attaches the result handler, and build fires the request at once. The app
 * id and device id are placed on a URI only to compute the signature, after which those values and
 * the signature go to the API call.
 */
package com.elbenia.videomorebase.api.requests.bulders;

import android.net.Uri;

import com.elbenia.videomorebase.api.ApiService;
import com.elbenia.videomorebase.api.models.AuthSubscriptionDeviceModel;
import com.elbenia.videomorebase.App2;
import com.elbenia.videomorebase.utils.UrlSigner;

import java.security.NoSuchAlgorithmException;

import retrofit.Callback;

public class AuthorizeSubscriptionDeviceBuilder {
    private Callback<AuthSubscriptionDeviceModel> callback;
    private String deviceId;

    private AuthorizeSubscriptionDeviceBuilder(String deviceId) {
        this.deviceId = deviceId;
    }

    public static AuthorizeSubscriptionDeviceBuilder newBuilder(String deviceId)  {
        return new AuthorizeSubscriptionDeviceBuilder(deviceId);
    }

    public AuthorizeSubscriptionDeviceBuilder setCallback(Callback<AuthSubscriptionDeviceModel> callback) {
        this.callback = callback;
        return this;
    }

    public void build() {
        sendRequest();
    }

    /**
     * Runs on build; a null device id is left out of the signed URI but is still passed as null to
     * the API call.
     */
    private void sendRequest() {
        String baseUrl = App2.getInstance().getBaseUrl();
        Uri.Builder builder = Uri.parse(baseUrl + "/authorize_subscription_device.json").buildUpon();
        builder.appendQueryParameter("app_id", ApiService.appId);
        if (deviceId != null) {
            builder.appendQueryParameter("device_id", deviceId);
        }
        Uri uri = builder.build();
        String sign;
        // If signing fails, the stack trace is printed and the request is dropped, so the callback
        // is never invoked.
        try {
            sign = UrlSigner.sign(uri, ApiService.secret);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return;
        }
        // The callback is null here if setCallback was never called.
        App2.getInstance().getApi().authorizeSubscriptionDevice(ApiService.appId, deviceId, sign, callback);
    }
}
