// Stand-in for the vigo SDK's svcid registry, written from this project's callers: which kind of content
// each service id measures.
package vigo.sdk.content;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceToContentTypeBinding {
    private final ConcurrentHashMap<String, ContentType> types = new ConcurrentHashMap<>();

    public void register(String svcid, ContentType type) {
        types.put(svcid, type);
    }

    public ContentType determineType(String svcid) {
        return svcid == null ? null : types.get(svcid);
    }
}
