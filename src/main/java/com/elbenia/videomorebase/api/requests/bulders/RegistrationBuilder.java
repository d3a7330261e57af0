/*
 * Registers a new user account with a signed request. Setters collect email, name, password,
 * identity URL and, optionally, social info copied from a SessionBuilder. build then assembles the
 * query parameters, signs them with the shared secret through UrlSigner and hands the values plus
 * the signature to the API's register call. Each setter returns the builder so calls can be
 * chained, and nothing is sent until build is called.
 */
package com.elbenia.videomorebase.api.requests.bulders;

import android.net.Uri;

import com.elbenia.videomorebase.api.ApiService;
import com.elbenia.videomorebase.api.models.ProfileModel;
import com.elbenia.videomorebase.api.requests.SocialInfo;
import com.elbenia.videomorebase.App2;
import com.elbenia.videomorebase.utils.Logger;
import com.elbenia.videomorebase.utils.UrlSigner;
import com.google.gson.JsonObject;

import java.security.NoSuchAlgorithmException;

import retrofit.Callback;

public class RegistrationBuilder {
    private Callback<ProfileModel> callback;
    private String email;
    private String name;
    private String password;
    private String identityUrl;
    /**
     * Social identity held as a JSON string rather than an object; it stays null unless
     * setSocialInfo was called with a session that has a provider.
     */
    private String socialInfo;

    private RegistrationBuilder() {
    }

    public static RegistrationBuilder newBuilder()  {
        return new RegistrationBuilder();
    }

    public RegistrationBuilder setCallback(Callback<ProfileModel> callback) {
        this.callback = callback;
        return this;
    }

    public RegistrationBuilder setEmail(String email) {
        this.email = email;
        return this;
    }

    public RegistrationBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public RegistrationBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    public RegistrationBuilder setIdentityUrl(String identityUrl) {
        this.identityUrl = identityUrl;
        return this;
    }

    /**
     * This reads provider, social id and token from the given SessionBuilder. A null provider
     * leaves the social info unset.
     */
    public RegistrationBuilder setSocialInfo(SessionBuilder sessionModelBuilder) {
        // The SocialInfo is filled before the provider check but is discarded when the provider is
        // null, which leaves any earlier socialInfo value unchanged.
        SocialInfo socialInfo = new SocialInfo();
        if (sessionModelBuilder.getProvider() != null) {
            socialInfo.setSocialAppId(sessionModelBuilder.getProvider().getSocialAppId());
        }
        socialInfo.setSocialId(sessionModelBuilder.getSocialId());
        socialInfo.setTokenForBusiness(sessionModelBuilder.getToken());
        if (sessionModelBuilder.getProvider() == null) {
            return this;
        }
        // The JsonObject is built around the provider's wire name, such as "facebook" for
        // FACEBOOK, and the SocialInfo serialized through App2's Gson; its string form is what
        // travels as social_info.
        JsonObject jsonObject = new JsonObject();
        jsonObject.a(sessionModelBuilder.getProvider().getValue(), App2.getInstance().getGson().a(socialInfo));
        Logger.d(Logger.getTag(getClass()), "socialJsonObject = " + jsonObject.toString());
        this.socialInfo = jsonObject.toString();
        return this;
    }

    public void build() {
        signUp();
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Each optional field goes into the signed URI only when it is non-null, while the register
     * call receives every field, nulls included.
     */
    private void signUp() {
        String baseUrl = App2.getInstance().getBaseUrl();
        Uri.Builder builder = Uri.parse(baseUrl + "/register_user.json").buildUpon();
        builder.appendQueryParameter("app_id", ApiService.appId);
        if (email != null) {
            builder.appendQueryParameter("email", email);
        }
        if (name != null) {
            builder.appendQueryParameter("name", name);
        }
        if (password != null) {
            builder.appendQueryParameter("password", password);
            // The password is sent twice, as password and as password_confirmation, so the
            // confirmation always matches; the register call below likewise passes it twice.
            builder.appendQueryParameter("password_confirmation", password);
        }
        if (identityUrl != null) {
            builder.appendQueryParameter("identity_url", identityUrl);
        }
        if (socialInfo != null) {
            builder.appendQueryParameter("social_info", socialInfo);
        }
        Uri uri = builder.build();
        String sign = null;
        // On a signing failure the stack trace is printed and no request is made, so the callback
        // is never called.
        try {
            sign = UrlSigner.sign(uri, ApiService.secret);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return;
        }
        App2.getInstance().getApi().register(ApiService.appId,
                sign, email, name, password, password, identityUrl, socialInfo, callback);
    }
}
