/*
 * Captures one moment as three values read from TimeProvider when the object is constructed:
 * device time, sync time and a tick.
 */
package pro.userx.server.model.request;

import androidx.annotation.Keep;

import userx.TimeProvider;
import userx.JsonField;

public class Times {
    @JsonField(name = "deviceTime")
    @Keep
    private long deviceTime = TimeProvider.getDeviceTime();

    /**
     * A boxed Long, so unlike the other two fields it can hold and serialize null.
     */
    @JsonField(name = "syncTime")
    @Keep
    private Long syncTime = TimeProvider.getSyncTime();

    @JsonField(name = "tick")
    @Keep
    private long tick = TimeProvider.getTick();

    @Keep
    public long getDeviceTime() {
        return deviceTime;
    }

    @Keep
    public void setDeviceTime(long deviceTime) {
        this.deviceTime = deviceTime;
    }

    @Keep
    public Long getSyncTime() {
        return syncTime;
    }

    @Keep
    public void setSyncTime(Long syncTime) {
        this.syncTime = syncTime;
    }

    @Keep
    public long getTick() {
        return tick;
    }

    @Keep
    public void setTick(long tick) {
        this.tick = tick;
    }
}
