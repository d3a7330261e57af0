/*
 * Holds a link and a list of key/value params parsed from JSON; hasParam reports whether a key is
 * present with a usable value.
 */
package com.elbenia.videomorebase.api.models;

import java.util.List;

public class TnsHeartbeatModel {
    private String link;
    private List<Param> params;

    public String getLink() {
        return link;
    }

    public List<Param> getParams() {
        return params;
    }

    /**
     * Colons are stripped from the key first, so ":id" and "id" both look for "id". The first
     * param with that key decides the result, and a null or empty value gives false, as do a null
     * list and a key with no match.
     */
    public boolean hasParam(String key) {
        key = key.replace(":", "");
        if (params != null) {
            for (Param p : params) {
                if (p.getKey().equals(key)) {
                    return p.getValue() != null && !p.getValue().isEmpty();
                }
            }
            return false;
        }
        return false;
    }

    public static class Param {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
