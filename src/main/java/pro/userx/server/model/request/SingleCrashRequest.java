/*
 * Carries one crash log with an external id and a timestamp taken when the object is built.
 * Equality and hashing use only the log text, so hash-based collections treat two reports with the
 * same log as duplicates, whatever their ids or timestamps.
 */
package pro.userx.server.model.request;

import androidx.annotation.Keep;

import userx.TimeProvider;
import userx.JsonField;

public class SingleCrashRequest {

    @JsonField(name = "crashLog")
    @Keep
    public String crashLog;

    @JsonField(name = "externalId")
    @Keep
    public String externalId;

    @JsonField(name = "timestamp")
    @Keep
    public long timestamp;

    public SingleCrashRequest(String crashLog, String externalId) {
        this.crashLog = crashLog;
        this.externalId = externalId;
        // Set at construction from TimeProvider, so it marks when this request was built.
        this.timestamp = TimeProvider.currentTimestamp();
    }

    @Keep
    public String getCrashLog() {
        return crashLog;
    }

    @Keep
    public void setCrashLog(String crashLog) {
        this.crashLog = crashLog;
    }

    @Keep
    public long getTimestamp() {
        return timestamp;
    }

    @Keep
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Keep
    public String getExternalId() {
        return externalId;
    }

    @Keep
    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SingleCrashRequest that = (SingleCrashRequest) o;
        // crashLog must be non-null here and in hashCode, or these calls throw
        // NullPointerException.
        return crashLog.equals(that.crashLog);
    }

    @Override
    public int hashCode() {
        return crashLog.hashCode();
    }
}
