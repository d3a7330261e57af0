/*
 * Opens or closes a user session with a signed request to sessions.json. Setters collect either
 * credentials (email and password, or a provider with social id, token and identity URL) or,
 * through setLogout, a user id. build then logs out when a user id was set and logs in otherwise.
 * Getters expose the collected values so RegistrationBuilder.setSocialInfo can reuse a session's
 * provider, social id and token for registration.
 */
package com.elbenia.videomorebase.api.requests.bulders;

import android.net.Uri;

import com.elbenia.videomorebase.api.ApiService;
import com.elbenia.videomorebase.api.models.AuthModel;
import com.elbenia.videomorebase.api.requests.Provider;
import com.elbenia.videomorebase.App2;
import com.elbenia.videomorebase.utils.UrlSigner;

import java.security.NoSuchAlgorithmException;

import retrofit.Callback;

public class SessionBuilder {
    /**
     * Set only through setLogout; its presence alone makes build perform a logout, so setting it
     * overrides any login fields.
     */
    private String userId;
    private String email;
    private String password;
    private Provider provider;
    private String socialId;
    private String token;
    private String url;
    private String name;
    private Callback<AuthModel> callback;

    private SessionBuilder() {
    }

    public static SessionBuilder newBuilder()  {
        return new SessionBuilder();
    }

    public SessionBuilder setCallback(Callback<AuthModel> callback) {
        this.callback = callback;
        return this;
    }

    public SessionBuilder setEmail(String email) {
        this.email = email;
        return this;
    }

    /**
     * Marks the builder for logout by storing the id of the user whose session should end.
     */
    public SessionBuilder setLogout(String userId) {
        this.userId = userId;
        return this;
    }

    public SessionBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    public SessionBuilder setProvider(Provider provider) {
        this.provider = provider;
        return this;
    }

    public SessionBuilder setSocialId(String socialId) {
        this.socialId = socialId;
        return this;
    }

    public SessionBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public SessionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public SessionBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public void build() {
        // A builder with no user id logs in, even when none of the login fields are set.
        if (userId == null) {
            login();
        } else {
            logout();
        }
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public Provider getProvider() {
        return provider;
    }

    public String getSocialId() {
        return socialId;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public Callback<AuthModel> getCallback() {
        return callback;
    }

    public String getUserId() {
        return userId;
    }

    private void logout() {
        String baseUrl = App2.getInstance().getBaseUrl();
        Uri.Builder builder = Uri.parse(baseUrl + "/sessions.json").buildUpon();
        builder.appendQueryParameter("app_id", ApiService.appId);
        // This check always passes when reached through build, because logout runs only when
        // userId is non-null.
        if (userId != null) {
            builder.appendQueryParameter("id", userId);
        }
        Uri uri = builder.build();
        String sign = null;
        try {
            sign = UrlSigner.sign(uri, ApiService.secret);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return;
        }
        App2.getInstance().getApi().session(ApiService.appId, sign, userId, callback);
    }

    /**
     * Each credential is appended to the signed URI only when it is non-null, while the session
     * call receives all of them, nulls included. The provider goes into the URI by its wire name
     * but into the call as the enum itself.
     */
    private void login() {
        String baseUrl = App2.getInstance().getBaseUrl();
        Uri.Builder builder = Uri.parse(baseUrl + "/sessions.json").buildUpon();
        builder.appendQueryParameter("app_id", ApiService.appId);
        if (email != null) {
            builder.appendQueryParameter("email", email);
        }
        if (password != null) {
            builder.appendQueryParameter("password", password);
        }

        if (provider != null) {
            builder.appendQueryParameter("provider", provider.getValue());
        }
        if (socialId != null) {
            builder.appendQueryParameter("social_id", socialId);
        }
        if (token != null) {
            builder.appendQueryParameter("token_for_business", token);
        }
        if (url != null) {
            builder.appendQueryParameter("identity_url", url);
        }
        // remember_me is always sent as "1", both in the signed URI and in the call.
        String remember = "1";
        builder.appendQueryParameter("remember_me", remember);
        Uri uri = builder.build();
        String sign = null;
        // On a signing failure the stack trace is printed and neither login nor logout is sent, so
        // the callback never runs.
        try {
            sign = UrlSigner.sign(uri, ApiService.secret);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return;
        }
        App2.getInstance().getApi().session(ApiService.appId, sign, email, password, provider, socialId, token, url, remember, callback);
    }
}
