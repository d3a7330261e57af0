/*
 * A fluent builder for SDK startup that holds the context weakly and a cid, and writes most
 * options straight into the shared config object. build creates a VigoSession and then calls
 * VigoSession.init with the context, cid, svcid and stars flag. Every option must therefore be set
 * before build. withApiSvcid and withVoipSvcid record nothing.
 */
package vigo.sdk;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.OkHttpClient;

import vigo.sdk.configs.ServiceConfig;
import vigo.sdk.content.ContentType;
import vigo.sdk.content.ServiceToContentTypeBinding;
import vigo.sdk.utils.OkHttp3Sender;
import vigo.sdk.utils.SenderType;

public class VigoBootstrapBuilder implements VigoPublicInterface {
    private String cid;
    /**
     * Held weakly; build passes whatever get() returns, which is null once the context has been
     * collected.
     */
    private final WeakReference<Context> contextRef;
    private boolean starsEnabled;

    public VigoBootstrapBuilder(Context context, String cid) {
        this.contextRef = new WeakReference<>(context);
        this.cid = cid;
        // Each builder installs a fresh binding, and withAudioSvcid and withVideoSvcid register
        // into it.
        config.svcidContentTypes = new ServiceToContentTypeBinding();
    }

    public VigoSession build(String svcid) {
        VigoSession session = new VigoSession(svcid);
        VigoSession.init(this.contextRef.get(), this.cid, svcid, this.starsEnabled);
        return session;
    }

    public VigoBootstrapBuilder withApiSvcid(String svcid) {
        return this;
    }

    /**
     * Updates both the cid used by later build calls and config.cid.
     */
    public void updateCid(String cid) {
        this.cid = cid;
        config.cid = cid;
    }

    public VigoBootstrapBuilder withAudioSvcid(String svcid) {
        config.svcidContentTypes.register(svcid, ContentType.AUDIO);
        return this;
    }

    public VigoBootstrapBuilder withDebug() {
        config.DEBUG = true;
        return this;
    }

    /**
     * Replaces config.senderManager with one that sends through the given OkHttp client.
     */
    public VigoBootstrapBuilder withOkHttp3(OkHttpClient httpClient) {
        config.senderManager = new VigoSenderManager(SenderType.OKHTTP3, new OkHttp3Sender(httpClient));
        return this;
    }

    public VigoBootstrapBuilder withVoipSvcid(String svcid) {
        return this;
    }

    public VigoBootstrapBuilder withStars() {
        starsEnabled = true;
        return this;
    }

    public VigoBootstrapBuilder withVideoSvcid(String svcid) {
        config.svcidContentTypes.register(svcid, ContentType.VIDEO);
        return this;
    }

    /**
     * Besides debug mode, sets the static ServiceConfig.url.
     */
    public VigoBootstrapBuilder withDebug(String url) {
        config.DEBUG = true;
        ServiceConfig.url = url;
        return this;
    }

    /**
     * Checks custom fields before creating any session: no more entries than CUSTOM_FIELDS_NUMBER,
     * and no key or value longer than CUSTOM_FIELDS_MAX_SYMBOLS, else IllegalArgumentException. A
     * null map skips the checks, and a null key or value fails on length().
     */
    public VigoSession build(String svcid, Map<String, String> customFields) {
        if (customFields != null) {
            if (customFields.size() > config.CUSTOM_FIELDS_NUMBER) {
                throw new IllegalArgumentException("Too big custom fields map");
            }
            for (Map.Entry<String, String> field : customFields.entrySet()) {
                if (field.getKey().length() > config.CUSTOM_FIELDS_MAX_SYMBOLS) {
                    throw new IllegalArgumentException("Too long key: " + field.getKey());
                } else if (field.getValue().length() > config.CUSTOM_FIELDS_MAX_SYMBOLS) {
                    throw new IllegalArgumentException("Too long value: " + field.getValue());
                }
            }
        }
        VigoSession session = new VigoSession(svcid, customFields);
        VigoSession.init(this.contextRef.get(), this.cid, svcid, this.starsEnabled);
        return session;
    }
}
