/*
 * Fetches a user's profile with a signed request. Setters take an optional user id, a cache flag
 * and a callback, and build signs a URI carrying app_id and user_id before calling the API's
 * userInfo with those values.
 */
package com.elbenia.videomorebase.api.requests.bulders;

import android.net.Uri;

import com.elbenia.videomorebase.api.ApiService;
import com.elbenia.videomorebase.api.models.ProfileModel;
import com.elbenia.videomorebase.App2;
import com.elbenia.videomorebase.utils.UrlSigner;

import java.security.NoSuchAlgorithmException;

import retrofit.Callback;

public class UserInfoBuilder {
    private String userId;
    private Callback<ProfileModel> callback;
    /**
     * Defaults to false. It is passed to the userInfo call as its first argument but is not
     * included in the signed URI, so it does not affect the signature.
     */
    private boolean canUseCache = false;

    private UserInfoBuilder()  {
    }

    public static UserInfoBuilder newBuilder() {
        return new UserInfoBuilder();
    }

    public UserInfoBuilder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public UserInfoBuilder canUseCahe(boolean canUseCache) {
        this.canUseCache = canUseCache;
        return this;
    }

    public UserInfoBuilder setCallback(Callback<ProfileModel> callback) {
        this.callback = callback;
        return this;
    }

    public void build() {
        getInfo();
    }

    private void getInfo() {
        String baseUrl = App2.getInstance().getBaseUrl();
        Uri.Builder builder = Uri.parse(baseUrl + "/user_info.json").buildUpon();
        builder.appendQueryParameter("app_id", ApiService.appId);
        // Without a user id, the parameter is left out of the signed URI and null is passed to the
        // call.
        if (userId != null) {
            builder.appendQueryParameter("user_id", userId);
        }
        Uri uri = builder.build();
        String sign = null;
        // If signing fails, the request is dropped and the callback never runs.
        try {
            sign = UrlSigner.sign(uri, ApiService.secret);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return;
        }
        App2.getInstance().getApi().userInfo(canUseCache, ApiService.appId, userId, sign, callback);
    }
}
