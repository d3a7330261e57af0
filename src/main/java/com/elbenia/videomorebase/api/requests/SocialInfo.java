/*
 * Holds a user's social-network identity for registration; it is filled only through setters and
 * then serialized to JSON in RegistrationBuilder.setSocialInfo.
 */
package com.elbenia.videomorebase.api.requests;

import com.google.gson.annotations.SerializedName;

public class SocialInfo {
    @SerializedName(a = "identity_url")
    private String identityUrl;

    @SerializedName(a = "social_app_id")
    private String socialAppId;

    @SerializedName(a = "social_id")
    private String socialId;

    @SerializedName(a = "token_for_business")
    private String tokenForBusiness;

    /**
     * Filled from Provider.getSocialAppId, which may be an empty string.
     */
    public void setSocialAppId(String socialAppId) {
        this.socialAppId = socialAppId;
    }

    public void setIdentityUrl(String identityUrl) {
        this.identityUrl = identityUrl;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public void setTokenForBusiness(String tokenForBusiness) {
        this.tokenForBusiness = tokenForBusiness;
    }
}
