/*
 * Carries one screenshot image for serialization, identified by a unique id. The base64 data is
 * attached later through setBase64, and equality and hashing use only the id.
 */
package pro.userx.server.model.request;

import androidx.annotation.Keep;

import userx.JsonField;

public class SingleImageRequest extends BaseEventRequest {

    @JsonField(name = "base64")
    @Keep
    public String base64;

    @JsonField(name = "size")
    @Keep
    public long size;

    @JsonField(name = "uniqueId")
    @Keep
    public String uniqueId;

    /**
     * base64 is not set here and stays null until setBase64 is called. tick goes to the inherited
     * field.
     */
    public SingleImageRequest(ScreenOrientation screenOrientation, float visibleProcent, String screenName, String uniqueId, long tick, long size) {
        super(screenOrientation, visibleProcent, screenName);
        this.uniqueId = uniqueId;
        this.tick = tick;
        this.size = size;
    }

    /**
     * Counts characters, not decoded bytes: a 1,000-character base64 string returns 1000, and a
     * null string returns 0.
     */
    public int getApproximateSize() {
        return base64 == null ? 0 : base64.length();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SingleImageRequest that = (SingleImageRequest) o;
        // uniqueId must be non-null for equals and hashCode to work.
        return uniqueId.equals(that.uniqueId);
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }

    @Keep
    public String getBase64() {
        return base64;
    }

    @Keep
    public void setBase64(String base64) {
        this.base64 = base64;
    }

    @Keep
    public long getSize() {
        return size;
    }

    @Keep
    public void setSize(long size) {
        this.size = size;
    }

    @Keep
    public String getUniqueId() {
        return uniqueId;
    }

    @Keep
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
