/*
 * Tracks one video playback session and turns player callbacks into tagged binary records sent to
 * a notify endpoint. Public callbacks update pause, buffering, bitrate and quality state, then
 * call sendEvent, which either appends a playback record to the shared sessionBuffer or, for
 * session-level events, wraps the content block (tag 2), the session block (tag 3) and every
 * record collected so far into one buffer and enqueues it through sendBuffer. initialize must run
 * first: it creates the session id and opens the first tag 4 batch, and before that every event is
 * reduced to a heartbeat. All writes to sessionBuffer and the counters it consumes happen while
 * holding the sessionBuffer lock.
 */
package vigo.sdk;

import android.net.TrafficStats;
import android.net.Uri;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.UUID;

import vigo.sdk.configs.ServiceConfig;

public class VigoDelegate {
    /**
     * Null until initialize; sendEvent treats a null id as no session and reduces events to
     * heartbeats.
     */
    private volatile String sessionId;
    private long startTime;
    private String host;
    private byte quality;
    private short height;
    private String contentId;
    private boolean hasError;

    /**
     * Elapsed-realtime millis of the last session-level event; onBufferingUpdate compares it with
     * updateIntervalMs to decide when to send, and setting it to 0 makes the next update send at
     * once.
     */
    private long lastEventTime = 0;
    private int seqNum = 0;
    private int timeZoneOffset;
    private Integer bufferPct;
    private int bufferingCount;
    /**
     * Elapsed-realtime millis when the current buffering mark was set, or 0 for none; it drives
     * the buffering duration in end records and the flag byte in every record.
     */
    private long bufferStartTime;
    private int bitrate;
    /**
     * Minimum gap between buffering-update heartbeats; raised to Integer.MAX_VALUE on pause when
     * resetBitrateOnPause is set and restored to 30000 on resume.
     */
    private int updateIntervalMs = 30000;
    private boolean qualityNotified = false;
    private boolean notifiedWhenAuto = false;
    private boolean seekPending = false;
    private boolean resetBitrateOnPause = true;

    /**
     * Collects the tag 4 playback records between session events; it is also the lock object for
     * that collection and for seqNum and bufferingCount.
     */
    private final VigoBinaryBuffer sessionBuffer = VigoBinaryBuffer.obtain();
    /**
     * Buffers queued by queueBuffer, handed with every send to fillPlaybackUrlParams.
     */
    private final VigoSyncStack<VigoBinaryBuffer> bufferStack = new VigoSyncStack<VigoBinaryBuffer>();
    private final VigoSession session;
    public volatile boolean is_paused=false;
    private volatile boolean isBuffering = false;

    private boolean isQualityAdviserSupported = true;


    public VigoDelegate(VigoSession session)
    {
        this.session = session;
        // A service id beginning with "5d" starts the delegate paused, so onPausePlayback sends
        // nothing and onBufferingUpdate is ignored until onPlaybackStart or onResumePlayback.
        if(session.svcid.startsWith("5d"))
            is_paused = true;
    }

    private void sendSessionEvent (byte type, long position, long duration, long timestamp){
        // The content and session blocks are built outside the lock from the current field values.
        VigoBinaryBuffer session = setupSessionInformation();
        VigoBinaryBuffer content = setupContentInformation(quality, height, bitrate, duration, host, contentId);

        VigoBinaryBuffer sessionQuality = VigoBinaryBuffer.obtain();
        synchronized (sessionBuffer) {
            try {
                // Only session-level events update lastEventTime, which is what spaces
                // buffering-update heartbeats.
                lastEventTime = timestamp;
                // The triggering event is appended last, so the server receives the earlier queued
                // records followed by this one.
                setupPlaybackEventInformation(sessionBuffer, type, timestamp, position);
                sessionQuality.putBuffer(content);
                sessionQuality.putBuffer(session);
                // The batch is closed and appended after the content and session blocks; a fresh
                // tag 4 is then started so later records gather for the next session event.
                sessionBuffer.end();
                sessionQuality.putBuffer(sessionBuffer);
                sessionBuffer.writeTag();
                sessionBuffer.startTag((short) 4);
            } catch (Exception ex) {
                // whatever was collected is still sent
            } finally {
                // Both temporary blocks are released whether or not the writes succeeded.
                content.release();
                session.release();
            }
        }
        // Sending happens after the lock is released, so building the URL and enqueueing does not
        // block callbacks that append records.
        sendBuffer(sessionQuality);
    }

    private void sendBuffer(VigoBinaryBuffer buffer)
    {
        try {
            final Uri.Builder b = Uri.parse(ServiceConfig.getExitNode() + "/uxzoom/3/notify")
                    .buildUpon();
            // The service id, session id, this buffer, the queued buffer stack and the session's
            // custom data are all encoded into the URL's parameters by fillPlaybackUrlParams.
            final Uri url = config.vigo.fillPlaybackUrlParams(b, session.svcid, sessionId, buffer, bufferStack, session.customData).build();
            DefferedEvent event = new DefferedEvent();
            event.uri = url;
            event.createdAt = System.currentTimeMillis();
            // The event is only queued here with its creation time; a failure while building the
            // URL is logged and the event is dropped.
            VigoSession.sender.enqueue(event);
        } catch (Exception e) {
            Log.w("vigo.delegate", "Error sending vigo event", e);
        }
    }

    /* Creates the content description block */
    private VigoBinaryBuffer setupContentInformation(byte quality, short height, long bitrate, long duration, String host, String cid) {
        final VigoBinaryBuffer buffer = VigoBinaryBuffer.obtain();
        buffer.startTag((short) 2);
        try {
            // Field order is fixed: byte 1, quality, bitrate as int, duration as int, host,
            // height, content id.
            buffer.putByte((byte) 1);
            buffer.putByte(quality);
            buffer.putInt((int) bitrate);
            // The sentinel -9223372036854775807 becomes 0; any other duration is truncated to int.
            buffer.putInt(duration == -9223372036854775807L ? 0 : (int) duration);
            buffer.putString(host == null ? "" : host);
            buffer.putShort(height);
            buffer.putString(cid == null ? "" : cid);
            buffer.writeLength();
            buffer.end();
            Log.d("vigo.delegate", "setupContentInformation: duration " + duration + " bitrate " + bitrate + " quality " + quality);
        } catch (Exception ex) {
            // On a write failure the partly written buffer is still returned and sent.
            buffer.writeTag();
        }
        return buffer;
    }

    private VigoBinaryBuffer setupPlaybackEventInformation(VigoBinaryBuffer buffer, byte type, long timestamp, long position) {
        try {
            buffer.putByte(type);
            // Pre-increment numbers records from 1 after initialize; seqNum is only changed here,
            // under the sessionBuffer lock.
            buffer.putInt(++seqNum);
            // Elapsed-realtime millis are truncated to int.
            buffer.putInt((int) timestamp);
            buffer.putInt(position == -9223372036854775807L ? -1 : (int) position);
            // Buffer percent is scaled by 1000000, so 42 becomes 42000000 and 100 becomes
            // 100000000, which still fits an int; an unknown percent is sent as -1.
            buffer.putInt(bufferPct != null ? bufferPct * 1000000 : -1);
            buffer.putLong(TrafficStats.getTotalRxBytes());
            buffer.putLong(TrafficStats.getUidRxBytes(config.uid));
            buffer.putInt(Vigo.getStatusCode());
            buffer.putInt(bitrate);
            // Flag byte is 1 while a buffering mark is set, which is why callers set or clear
            // bufferStartTime before or after sendEvent on purpose.
            buffer.putByte(bufferStartTime != 0 ? (byte) 1 : (byte) 0);
            Log.d("vigo.delegate", "setupPlaybackEventInformation: position " + position + " bytes " +
                    TrafficStats.getTotalRxBytes() + " bitrate " + bitrate );
            //in buffer end event put in number of buffer and duration of buffering
            if (3 == type) {
                // A buffering end record carries the current count and the time since the mark; a
                // mark at 10000 and an end at 12500 give 2500.
                buffer.putInt(bufferingCount);
                buffer.putInt((int) (timestamp - bufferStartTime));
                Log.d("vigo.delegate", "setupPlaybackEventInformation: buffering duration " + (int) (timestamp - bufferStartTime));
            } else if (2 == type) {
                // A buffering start record increments the count first, so the first buffering of a
                // session carries 1.
                buffer.putInt(++bufferingCount);
                Log.d("vigo.delegate", "setupPlaybackEventInformation: buffering number " + bufferingCount);
            } else if (10 == type) {
                buffer.putString("");
                Log.d("vigo.delegate", "setupPlaybackEventInformation: buffering number " + bufferingCount);
            }
            buffer.writeLength();
        } catch (Exception ex) {
            buffer.writeTag();
        }
        return buffer;
    }

    private VigoBinaryBuffer setupSessionInformation() {
        final VigoBinaryBuffer buffer = VigoBinaryBuffer.obtain();
        buffer.startTag((short) 3);
        try {
            buffer.putString(sessionId);
            buffer.putLong(startTime);
            // Offset in minutes computed by initialize, narrowed to short.
            buffer.putShort((short) timeZoneOffset);
            buffer.writeLength();
            buffer.end();
        } catch (Exception ex) {
            buffer.writeTag();
        }
        return buffer;
    }

    void queueBuffer(VigoBinaryBuffer buffer) {
        // The current status code is appended before queueing, and the buffer then travels with
        // the URL of every later send.
        buffer.putInt(Vigo.getStatusCode());
        bufferStack.push(buffer);
    }


    public void bitrateChange(String host, byte quality, short height) {
        // Bitrate is cleared first; the delegated call then stores -1 only if the quality actually
        // changed, otherwise it stays 0.
        bitrate = 0;
        onManualBitrateChange(session.svcid, height, -1, session.last_duration, session.last_position, host, quality);
    }

    public int getCurrentBufNum() {
        return bufferingCount;
    }

    public void initialize(String url, String contentId, byte quality, short height, boolean resetBitrateOnPause) {
        // Each call starts a new session with a fresh random id, also stored in session.wid.
        sessionId = UUID.randomUUID().toString();
        session.wid = sessionId;
        // Opens the first tag 4 batch that sendEvent appends records to.
        sessionBuffer.startTag((short) 4);
        this.quality = quality;
        this.height = height;
        this.contentId = contentId;
        this.hasError = false;
        this.lastEventTime = 0;
        this.resetBitrateOnPause = resetBitrateOnPause;
        seqNum = 0;
        bufferingCount = 0;
        bufferStartTime = 0;
        isBuffering = false;
        bufferPct = null;
        startTime = System.currentTimeMillis();
        // Offset in minutes for the start time, so UTC+3 gives 10800000 / 60000 = 180.
        timeZoneOffset = Calendar.getInstance().getTimeZone().getOffset(startTime) / 60000;
        bitrate = 0;

        qualityNotified = false;
        notifiedWhenAuto = false;
        seekPending = false;

        if (url != null) {
            setHost(Uri.parse(url));
        }
    }

    /** @deprecated Use the variant with quality and height
     * @param bitrate
     * @param duration
     * @param position
     */
    @Deprecated
    public void onAutoBitrateChange(byte quality, int bitrate, long duration, long position) {
        // The older variant has no height, so -1 is passed.
        onAutoBitrateChange(quality, (short) -1, bitrate, duration, position);
    }

    public void onBufferingEnd(long duration, long position) {
        // Requires both a buffering mark and an active buffering state, so repeated end calls send
        // only one end record.
        if (isQualityAdviserSupported && bufferStartTime != 0) {
            Log.d("vigo.delegate", "onBufferingEnd: " + position + " bufferPct " + bufferPct);
            if(isBuffering) {
                isBuffering = false;
                // The mark is cleared only after sending, so the record's duration and flag byte
                // still use it; clearing it first would report the whole elapsed clock as
                // duration.
                sendEvent((byte) 3, position, duration, SystemClock.elapsedRealtime());
                bufferStartTime = 0;
            }
        }
    }

    public void onBufferingStart(long duration, long position) {
        if (isQualityAdviserSupported) {
            // Clearing the percent makes the start record report -1 for buffer percent.
            bufferPct = null;
            Log.d("vigo.delegate", "onBufferingStart: " + position + " bufferPct " + bufferPct);
            if(!isBuffering) {
                isBuffering = true;
                // The mark is set before sending so the start record's flag byte is 1; repeated
                // start calls while buffering are ignored and do not increase the count.
                bufferStartTime = SystemClock.elapsedRealtime();
                sendEvent((byte) 2, position, duration, SystemClock.elapsedRealtime());
            }
        }
    }

    public void onBufferingUpdate(int percent, long duration, long position) {
        if (isQualityAdviserSupported) {
            if(!is_paused) {
                this.bufferPct = percent;
                final long now = SystemClock.elapsedRealtime();
                // Sends when more than updateIntervalMs passed since the last session event, or
                // once when 100 percent is first reached; with 30000 ms, a last event at 100000
                // and now 130001, it sends.
                if (updateIntervalMs < (now - lastEventTime) || (!qualityNotified && 100 == percent)) {
                    // The 100 percent trigger fires once and is re-armed only by a later send
                    // below 100.
                    qualityNotified = (percent == 100);
                    Log.d("vigo.delegate", "onBufferingUpdate: percent " + percent +
                            "%, pos = " + position + ", bufferPct "+bufferPct+", seqNum " +
                            seqNum + " isQualityAdviserSupported " +isQualityAdviserSupported);
                    // Type -7 is turned into a heartbeat in sendEvent but still goes out as a
                    // session event.
                    sendEvent((byte) -7, position, duration, now);
                }
            }
        }
    }

    public void onError(int err, int err2) {
        Log.d("vigo.delegate", "onError: " + err);
        // Only the first error per session is sent; initialize resets hasError.
        if (isQualityAdviserSupported && !hasError) {
            hasError = true;
            sendEvent((byte) 10, -1, -1, SystemClock.elapsedRealtime());
            // Resetting lastEventTime lets the next buffering update send at once, since now minus
            // 0 exceeds the interval.
            lastEventTime = 0;
        }
    }

    public void onFakePlaybackStart() {
        if(isQualityAdviserSupported) {
            Log.d("vigo.delegate", "onPlaybackStart: isQualityAdviserSupported = " + isQualityAdviserSupported);
            // Turns on collection and sets a buffering mark like onPlaybackStart, but sends no
            // event and leaves the pause state unchanged.
            config.vigo.collectPlaybackChangesON();
            bufferStartTime = SystemClock.elapsedRealtime();
        }
    }

    public void onHeartbeat(long duration, long position) {
        if (isQualityAdviserSupported) {
            Log.d("vigo.delegate", "onHeartbeat: position "+position+", bufferPct "+bufferPct);
            // Heartbeats are only appended to sessionBuffer and reach the server with the next
            // session event.
            sendEvent((byte) 7, position, duration, SystemClock.elapsedRealtime());
        }
    }

    public void onHeightUpdate(short newHeight) {
        // Affects only content blocks built after this call.
        this.height = newHeight;
    }

    /** @deprecated - use the variant with quality and height */
    @Deprecated
    public void onManualBitrateChange(short height, int bitrate, long duration, long position, String host, byte quality) {
        onManualBitrateChange(session.svcid, height, bitrate, duration, position, host, quality);
    }

    public void onPausePlayback(long duration, long position) {
        if (isQualityAdviserSupported) {
            if(!is_paused){
                // The active session count is decremented and the pause event sent only on a
                // transition from playing to paused.
                config.activeSessionController.dec();
                Log.d("vigo.delegate", "onPausePlayback: "+position+" bufferPct = "+ bufferPct + " isQualityAdviserSupported " + isQualityAdviserSupported);
                sendEvent((byte) 4, position, duration, SystemClock.elapsedRealtime());
            }
            is_paused = true;
            //do not send heartBeats on a paused stream
            if(resetBitrateOnPause){
                updateIntervalMs = Integer.MAX_VALUE;
            }else{
                // Without the interval raise, resetting lastEventTime makes the first buffering
                // update after resume send at once.
                lastEventTime = 0;
            }
        }
    }

    public void onPlaybackStart() {
        if (isQualityAdviserSupported) {
            is_paused = false;
            Log.d("vigo.delegate", "onPlaybackStart: isQualityAdviserSupported = " + isQualityAdviserSupported);
            config.vigo.collectPlaybackChangesON();
            // Sent with position -1 and duration 0, so the content block reports duration 0.
            sendEvent((byte) 1, -1L, 0L, SystemClock.elapsedRealtime());
            // The mark is set after sending, so the start record's flag byte reflects the previous
            // state.
            bufferStartTime = SystemClock.elapsedRealtime();
        }
    }

    @NonNull
    public ViewQualityReport onPlaybackStop(long duration, long position) {
        // This Log.d takes format arguments after the message.
        Log.d("vigo.delegate", "onPlaybackStop: duration %d, position %d, %d bufferPct", duration, position, bufferPct);
        long totalBufTimeSession = 0;
        // Stop is reported only for a playing session; a paused one was already counted down by
        // onPausePlayback.
        if (isQualityAdviserSupported && !is_paused){
            config.activeSessionController.dec();
            sendEvent((byte) 9, position, duration, SystemClock.elapsedRealtime());
            lastEventTime = 0;
            config.vigo.collectPlaybackChangesOFF();
        }
        // Buffering time covers only the current mark up to now, 0 if none; a mark at 40000 and
        // stop at 43000 give 3000.
        if (bufferStartTime > 0) {
            totalBufTimeSession = SystemClock.elapsedRealtime() - bufferStartTime;
        }
        return new ViewQualityReport(bufferingCount, totalBufTimeSession);
    }

    public void onResumePlayback(long duration, long position, boolean activeStatus) {
        if (isQualityAdviserSupported) {
            // Resuming from pause increments the active count and sends a resume record; a playing
            // session is counted again only when activeStatus is true.
            if(is_paused){
                config.activeSessionController.inc();
                Log.d("vigo.delegate", "onResumePlayback: "+position+" bufferPct "+ bufferPct);
                sendEvent((byte) 5, position, duration, SystemClock.elapsedRealtime());
            } else if (activeStatus){
                config.activeSessionController.inc();
            }
            // Playback running outside a buffering period closes the start mark.
            if (!isBuffering) {
                // Clears marks set by onPlaybackStart or onFakePlaybackStart so they are not taken
                // for buffering time.
                bufferStartTime = 0;
            }
        }
        // Pause state and the interval are reset even when the adviser is unsupported.
        is_paused = false;

        //restore the default update interval
        updateIntervalMs = 30000;
    }

    public void onSeek(float seekDelta, long duration, long position) {
       Log.d("vigo.delegate","onSeek: offset "+seekDelta+" bufferPct "+ bufferPct +", duration "+duration
               +", position "+position+", host "+host);
        if (isQualityAdviserSupported) {
            // An existing mark, whether from real buffering or from playback start, sets
            // seekPending so buffering restarts after the seek.
            if (bufferStartTime != 0) {
                Log.d("vigo.delegate","onBufferingEnd (in Seek): "+position+" bufferPct "+bufferPct);
                if (isBuffering) {
                    isBuffering = false;
                    // Open buffering is closed with an end record before the seek, while the mark
                    // still gives its duration.
                    sendEvent((byte) 3, position, duration, SystemClock.elapsedRealtime());
                    bufferStartTime = 0;
                }
                seekPending = true;
            }
            // A heartbeat at the old position precedes the seek record.
            sendEvent((byte) 7, position, duration, SystemClock.elapsedRealtime());
            bufferPct = null;
            // The float delta is truncated toward zero, so 12.7 becomes 12, and sent in the
            // position field of the seek record.
            long seekTime = (long)seekDelta;
            sendEvent((byte) 6, seekTime, duration, SystemClock.elapsedRealtime());
            if (seekPending) {
                Log.d("vigo.delegate", "onBufferingStart (after Seek): " + seekTime + " bufferPct " + bufferPct);
                if(!isBuffering) {
                    // The new mark is set before the start record so its flag byte is 1 and the
                    // next end record measures from here.
                    bufferStartTime = SystemClock.elapsedRealtime();
                    isBuffering = true;
                    sendEvent((byte) 2, seekTime, duration, bufferStartTime);
                }
                seekPending = false;
            }
        }
    }

    public void sendEvent(byte eventType, long position, long duration, long timestamp) {
        // Before initialize every event is reduced to a heartbeat and only appended.
        if (sessionId == null && eventType != 7) {
            //No session: the event is only recorded as a heartbeat.
            eventType = 7;
        }
        switch (eventType) {
            // Falls through on purpose into the session cases, so buffering-update heartbeats are
            // sent right away.
            case -7:
                //Buffering updates are sent as heartbeats.
                eventType = 7;
            case 10:
            case 1:
            case 9:
            case 4:
            case 3:
                //Session events.
                sendSessionEvent(eventType, position, duration, timestamp);
                return;
            case 2:
                // Only the first buffering of a session is sent immediately, because the count
                // becomes 1 inside that record; later starts fall through to default.
                if (bufferingCount == 0) {
                    //If we are buffering at the start of a new session then this event will contain the content information, so we make it into a session event.
                    sendSessionEvent(eventType, position, duration, timestamp);
                    return;
                }
            default:
                // Types 5, 6, 7, 8 and later buffering starts are only appended here and sent with
                // the next session event.
                synchronized (sessionBuffer) {
                    setupPlaybackEventInformation(sessionBuffer, eventType, timestamp, position);
                    return;
                }
        }
    }

    public void setHost(Uri uri) {
        if (uri == null) {
            // A null URI clears the host, so the content block sends an empty string.
            host = null;
        } else {
            try {
                host = uri.getHost();
            } catch (Exception ex) {
                //keep the previous host
            }
        }
    }


    /**
     * @param bitrate
     * @param duration
     * @param position
     * @param host
     */
    public void onAutoBitrateChange(int bitrate, long duration, long position, String host) {
        // Only an actual bitrate change records anything; the same bitrate again is ignored.
        if (isQualityAdviserSupported &&
                (this.bitrate != bitrate)) {
            Log.d("vigo.delegate", "onAutoBitrateChange: oldBitrate "+this.bitrate+
                    " newBitrate "+bitrate+" bufferPct "+bufferPct+", quality = "+quality);
            this.bitrate = bitrate;
            // A null host keeps the previous host.
            if (host != null)
                setHost(Uri.parse(host));
            sendEvent((byte) 7, position, duration, SystemClock.elapsedRealtime());
        }
    }

    /**
     * @param svcid
     * @param bitrate
     * @param duration
     * @param position
     * @param host
     * @param quality
     */
    public void onManualBitrateChange(String svcid, short height, int bitrate, long duration, long position, String host, byte quality) {
        // The host is updated even when the adviser is unsupported or the quality did not change;
        // null clears it.
        if (host == null)
            setHost(null);
        else
            setHost(Uri.parse(host));

        if (isQualityAdviserSupported)
            if(quality != this.quality) {
                this.bitrate = bitrate;
                // A current quality of 0 or -1 is taken as not yet known, so the first real
                // quality is recorded as a heartbeat rather than a switch record of type 8.
                if (this.quality == 0 || this.quality == -1) {
                    Log.d("vigo.delegate", "UpdateQuality: newBitrate " + bitrate + " bufferPct " + bufferPct + ", quality = " + quality);
                    this.quality = quality;
                    this.height = height;
                    sendEvent((byte) 7, position, duration, SystemClock.elapsedRealtime());
                } else {
                    Log.d("vigo.delegate", "onManualBitrateChange bitrate_change: newBitrate " + bitrate + " bufferPct " + bufferPct + ", quality = " + quality);
                    this.quality = quality;
                    this.height = height;
                    sendEvent((byte) 8, position, duration, SystemClock.elapsedRealtime());
                }
            }
    }

    /**
     * Ping service about new autodetected bitrate
     * @param quality: quality
     * @param height: height
     * @param bitrate: bitrate
     * @param duration: duration
     * @param position: current position
     */
    public void onAutoBitrateChange(byte quality, short height, int bitrate, long duration, long position) {
        // The bitrate change is the trigger; quality is only taken when none is known yet.
        if (isQualityAdviserSupported && (this.bitrate != bitrate)) {
            this.bitrate = bitrate;
            // Quality and height are adopted only from 0 to a nonzero value: current 0 and new 3
            // adopts 3, current 2 and new 3 keeps 2.
            if ((this.quality == 0) && (quality != 0)) {
                this.quality = quality;
                this.height = height;
            }
            Log.d("vigo.delegate", "onAutoBitrateChange: newBitrate "+bitrate+
                    " bufferPct "+bufferPct+", quality = "+this.quality
                    +", height = "+this.height+", quality_update = "+quality
            );
            sendEvent((byte) 7, position, duration, SystemClock.elapsedRealtime());
        }
    }

    /** @deprecated Use the variant with height */
    @Deprecated
    public void onManualBitrateChange(byte quality, int bitrate, long duration, long position) {
        onManualBitrateChange(quality, (short) -1, bitrate, duration, position);
    }

    /**
     * Ping service about new manually selected bitrate
     * @param quality: quality
     * @param height: height
     * @param bitrate: bitrate
     * @param duration: duration
     * @param position: current position
     */
    public void onManualBitrateChange(byte quality, short height, int bitrate, long duration, long position) {
        if (isQualityAdviserSupported){
            // Unlike the other variants, the bitrate is stored and a type 8 record appended on
            // every call, even when nothing changed.
            this.bitrate = bitrate;
            Log.d("vigo.delegate", "onManualBitrateChange: notified_when_auto: "+notifiedWhenAuto);
            // When notifiedWhenAuto is set the new quality and height are skipped once and the
            // flag is cleared instead.
            if (!notifiedWhenAuto) {
                this.quality = quality;
                this.height = height;
            } else
                notifiedWhenAuto = false;
            Log.d("vigo.delegate", "onManualBitrateChange: newBitrate "+bitrate+
                    " bufferPct "+ bufferPct +", quality = "+this.quality
                    +", height = "+this.height+", quality_update = "+quality
            );
            sendEvent((byte) 8, position, duration, SystemClock.elapsedRealtime());
        }
    }

}
