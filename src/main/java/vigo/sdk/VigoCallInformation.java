/*
 * Per-call state: the session id, callee, start time and local timezone offset are fixed at
 * construction, and events queue up for later sending. buildStartBuffer serializes the start
 * record under tag 8, and buildEventsBuffer drains the queue under tag 9. Both take buffers from
 * the pool, so the caller holds each returned buffer and is expected to release it. The futures,
 * flags, counter and sequence are plain fields for other code to set.
 */
package vigo.sdk;

import java.util.Calendar;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import vigo.sdk.stun.NatType;

@SuppressWarnings("WeakerAccess")
class VigoCallInformation {
    private final String sessionId;
    private final long startTimestamp;
    private final short timezoneMinutes;
    String label;
    private final String callee;
    ScheduledFuture heartbeatFuture;
    ScheduledFuture timeoutFuture;
    AtomicBoolean started = new AtomicBoolean(false);
    AtomicBoolean stopped = new AtomicBoolean(false);
    int counter;
    int sequence = -1;
    NatType natType = NatType.NAT_UNDEFINED;
    LinkedBlockingQueue<VigoCallEvent> events = new LinkedBlockingQueue<>();
    boolean finished = false;

    VigoCallInformation(String sessionId, String callee) {
        this.sessionId = sessionId;
        this.callee = callee;
        startTimestamp = System.currentTimeMillis();
        // Offset in ms at the start time, so daylight saving is included, divided down to minutes:
        // UTC+3 gives 10800000 / 60000 = 180.
        timezoneMinutes = (short) ((Calendar.getInstance().getTimeZone()
                .getOffset(startTimestamp)) / (60 * 1000));
    }

    /**
     * Layout: header, sessionId string, 8-byte timestamp, 2-byte timezone, callee string, then the
     * length back-fill and the trailer. natType is logged but not written.
     */
    VigoBinaryBuffer buildStartBuffer() {
        VigoBinaryBuffer dumped = VigoBinaryBuffer.obtain();
        dumped.startTag((short) 8);
        Log.d("sessionId", sessionId);
        Log.d("timestamp", String.valueOf(startTimestamp));
        Log.d("timezone", String.valueOf(timezoneMinutes));
        Log.d("callee", callee);
        Log.d("natType", String.valueOf(natType));
        dumped.putString(sessionId);
        dumped.putLong(startTimestamp);
        dumped.putShort(timezoneMinutes);
        dumped.putString(callee);
        dumped.writeLength();
        dumped.end();
        return dumped;
    }

    /**
     * Events already drained into buffers; getEventCount adds them to those still queued.
     */
    private int polledCount = 0;

    /**
     * Polling removes each event from the queue, and each one adds 16 bytes: code 1, offset 4,
     * duration 4, level 1, count 4, index 2.
     */
    VigoBinaryBuffer buildEventsBuffer() {
        VigoBinaryBuffer dumped = VigoBinaryBuffer.obtain();
        dumped.startTag((short) 9);
        while (events.size() > 0) {
            polledCount++;
            VigoCallEvent event = events.poll();
            dumped.putByte(event.eventType.getCode());
            dumped.putInt(event.timeOffset);
            dumped.putInt(event.duration);
            dumped.putByte(event.level);
            dumped.putInt(event.count);
            dumped.putShort(event.index);
        }
        dumped.writeLength();
        dumped.end();
        return dumped;
    }

    /**
     * Total events seen so far: those still queued plus those already drained.
     */
    int getEventCount() {
        return events.size() + polledCount;
    }

    void setNatType(NatType natType) {
        this.natType = natType;
    }
}
