/*
 * Holds one media-tracking event and renders it as a query-string fragment of &key=value pairs.
 * The text fields media, idlc and urlc are URL-encoded as UTF-8 when set, through setters that the
 * full constructor also uses, so getStringValue can append them as they are. Numbers and enum
 * ordinals are appended directly. Negative numbers and null references are left out of the output.
 */
package net.dorrara.mediatagsdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class MediatagEvent {
    int ver;
    String media;
    String urlc;
    int idc;
    ContactTypes type;
    ViewTypes view;
    String idlc;
    long fts;

    public void setVer(int ver) {
        this.ver = ver;
    }

    public void setIdc(int idc) {
        this.idc = idc;
    }

    public void setMedia(String m) {
        try {
            // Encoding happens once, when the value is set: "a b" is stored as "a+b". If encoding
            // throws, the field becomes null and getStringValue then omits it.
            media = m == null ? null : URLEncoder.encode(m, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException ignored) {
            media = null;
        }
    }

    public void setIdlc(String id) {
        try {
            idlc = id == null ? null : URLEncoder.encode(id, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException ignored) {
            idlc = null;
        }
    }

    public void setUrlc(String url) {
        try {
            urlc = url == null ? null : URLEncoder.encode(url, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException ignored) {
            urlc = null;
        }
    }

    public void setFts(long fts) {
        this.fts = fts;
    }

    public void setView(ViewTypes view) {
        this.view = view;
    }

    /**
     * The ordinal of each constant is the number sent as view, so reordering or inserting
     * constants changes the output.
     */
    @SuppressWarnings("unused")
    public enum ViewTypes {
        STOP, START, HEARTBEAT, PAUSE
    }

    /**
     * The ordinal is the number sent as type, for example UNDEFINED 0, LIVE 1, VOD 2, so the order
     * of these constants matters.
     */
    @SuppressWarnings("unused")
    public enum ContactTypes {
        UNDEFINED, LIVE, VOD, CATCH_UP, TEXT, POST_SOCIAL_NETWORK, LIVE_AUDIO, AUDIO_ON_DEMAND
    }

    public MediatagEvent(ContactTypes type,
                         ViewTypes view,
                         int idc,
                         String idlc,
                         Long fts,
                         int ver,
                         String media,
                         String urlc) {
        this.idc = idc;
        this.type = type;
        this.view = view;
        this.fts = fts;
        this.ver = ver;
        // Routed through the setters so values given to the constructor are encoded the same way
        // as later set calls.
        this.setIdlc(idlc);
        this.setMedia(media);
        this.setUrlc(urlc);
    }

    /**
     * Leaves idc, fts and ver at zero. getStringValue still emits these because it skips only
     * negative values.
     */
    public MediatagEvent(ContactTypes type) {
        this.idc = 0;
        this.type = type;
        this.view = null;
        this.idlc = null;
        this.fts = 0;
        this.ver = 0;
        this.media = null;
        this.urlc = null;
    }

    /**
     * Keys come in a fixed order with type always first, and the result begins with '&'. Example:
     * new MediatagEvent(ContactTypes.VOD) yields "&type=2&idc=0&fts=0&ver=0".
     */
    String getStringValue() {
        return ("&type=" + type.ordinal()) +
                (idc >= 0 ? ("&idc=" + idc) : "") +
                (idlc != null ? ("&idlc=" + idlc) : "") +
                (view != null ? ("&view=" + view.ordinal()) : "") +
                (fts >= 0 ? ("&fts=" + fts) : "") +
                (ver >= 0 ? ("&ver=" + ver) : "") +
                (urlc != null ? ("&urlc=" + urlc) : "") +
                (media != null ? ("&media=" + media) : "");
    }
}
