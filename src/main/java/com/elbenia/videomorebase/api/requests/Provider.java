/*
 * Lists the social login providers, each with the string it sends to the server, and looks up the
 * application's own app id for a provider from the App2 singleton.
 */
package com.elbenia.videomorebase.api.requests;

import com.elbenia.videomorebase.App2;

public enum Provider {
    FACEBOOK("facebook"),
    VKONTAKTE("vkontakte"),
    TWITTER("twitter"),
    MAILRU("mailru"),
    ODNOKLASSNIKI("odnoklassniki"),
    YANDEX("yandex"),
    GOOGLE("google"),
    GOOGLE_OAUTH2("google_oauth2");

    /**
     * Wire name of the provider; SessionBuilder sends it as the provider query parameter, and
     * RegistrationBuilder builds its social info JSON around it.
     */
    private final String value;

    Provider(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * @return the application's social app id for this provider (Facebook, VKontakte, Twitter,
     * Mail.ru, Odnoklassniki), or an empty string for other providers
     */
    public String getSocialAppId() {
        // This is the starting value, and the Yandex and Google branches set the same empty string
        // again explicitly.
        String res = "";
        switch (this) {
            case FACEBOOK: {
                res = App2.getInstance().getFacebookAppId();
                break;
            }
            case VKONTAKTE: {
                res = App2.getInstance().getVkontakteAppId();
                break;
            }
            case TWITTER: {
                res = App2.getInstance().getTwitterAppId();
                break;
            }
            case MAILRU: {
                res = App2.getInstance().getMailruAppId();
                break;
            }
            case ODNOKLASSNIKI: {
                res = App2.getInstance().getOdnoklassnikiAppId();
                break;
            }
            case YANDEX: {
                res = "";
                break;
            }
            case GOOGLE:
            case GOOGLE_OAUTH2: {
                res = "";
                break;
            }
        }
        return res;
    }

    @Override
    public String toString() {
        // Returns the wire name rather than the constant name, so GOOGLE_OAUTH2 prints as
        // "google_oauth2".
        return value;
    }
}
