/*
 * Holds one activity record for serialization. It carries a unique id, interaction counters,
 * timestamps from when the record started and from when it last ended, and a manual-recording
 * flag. generate creates a fresh record, and refreshEndTimes re-stamps the end.
 */
package pro.userx.server.model.request;

import androidx.annotation.Keep;

import userx.UniqueIds;
import userx.JsonField;

public class ActivityRequest {

    @JsonField(name = "uniqueId")
    @Keep
    private String uniqueId;

    @JsonField(name = "stats")
    @Keep
    private ActivityStats stats;

    @JsonField(name = "startTimes")
    @Keep
    private Times startTimes; // put on init object



    @JsonField(name = "endTimes")
    @Keep
    private Times endTimes;


    @JsonField(name = "manualScreenRecording")
    @Keep
    private boolean manualScreenRecording;

    /**
     * Leaves every field null or false. Code outside this class cannot call it.
     */
    private ActivityRequest() { }

    public ActivityRequest(String uniqueId, ActivityStats stats, Times startTimes, Times endTimes) {
        this.uniqueId = uniqueId;
        this.stats = stats;
        this.startTimes = startTimes;
        this.endTimes = endTimes;
    }

    /**
     * Start and end Times are created back to back, so a new record's end matches its start until
     * refreshEndTimes is called. manualScreenRecording starts false.
     */
    public static ActivityRequest generate() {
        return new ActivityRequest(
                UniqueIds.newId(),
                new ActivityStats(),
                new Times(),
                new Times()
        );
    }

    @Keep
    public String getUniqueId() {
        return uniqueId;
    }

    @Keep
    public void setStats(ActivityStats stats) {
        this.stats = stats;
    }

    @Keep
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Keep
    public Times getStartTimes() {
        return startTimes;
    }

    @Keep
    public void setStartTimes(Times startTimes) {
        this.startTimes = startTimes;
    }

    @Keep
    public ActivityStats getStats() {
        return stats;
    }

    @Keep
    public Times getEndTimes() {
        return endTimes;
    }

    @Keep
    public void setEndTimes(Times endTimes) {
        this.endTimes = endTimes;
    }

    @Keep
    public boolean isManualScreenRecording() {
        return manualScreenRecording;
    }

    @Keep
    public void setManualScreenRecording(boolean manualScreenRecording) {
        this.manualScreenRecording = manualScreenRecording;
    }

    @Keep
    public void refreshEndTimes() {
        // Replaces endTimes with a new Times that captures device, sync and tick values at this
        // moment, rather than updating the old object.
        endTimes = new Times();
    }
}
