/*
 * Requests a password reminder for an email address. newBuilder takes the email, setCallback
 * attaches the handler, and build signs a URI carrying app_id and email with the shared secret
 * before passing those values and the signature to the API's remindPassword call.
 */
package com.elbenia.videomorebase.api.requests.bulders;

import android.net.Uri;

import com.elbenia.videomorebase.api.ApiService;
import com.elbenia.videomorebase.api.models.RemindPasswordModel;
import com.elbenia.videomorebase.App2;
import com.elbenia.videomorebase.utils.UrlSigner;

import java.security.NoSuchAlgorithmException;

import retrofit.Callback;

public class RemindPasswordBuilder {
    private Callback<RemindPasswordModel> callback;
    private String email;

    private RemindPasswordBuilder(String email) {
        this.email = email;
    }

    public static RemindPasswordBuilder newBuilder(String email) {
        return new RemindPasswordBuilder(email);
    }

    public RemindPasswordBuilder setCallback(Callback<RemindPasswordModel> callback) {
        this.callback = callback;
        return this;
    }

    public void build() {
        remindPassword();
    }

    private void remindPassword() {
        String baseUrl = App2.getInstance().getBaseUrl();
        Uri.Builder builder = Uri.parse(baseUrl + "/remind_password.json").buildUpon();
        builder.appendQueryParameter("app_id", ApiService.appId);
        // A null email is left out of the signed URI but is still passed as null to the API call.
        if (email != null) {
            builder.appendQueryParameter("email", email);
        }
        Uri uri = builder.build();
        String sign = null;
        try {
            // If signing fails, nothing is sent and the callback never runs.
            sign = UrlSigner.sign(uri, ApiService.secret);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return;
        }
        App2.getInstance().getApi().remindPassword(ApiService.appId, email, sign, callback);
    }
}
