/*
 * An immutable record of one call event, written field by field in
 * VigoCallInformation.buildEventsBuffer, whose type carries a one-byte code.
 */
package vigo.sdk;

class VigoCallEvent {
    final EventType eventType;
    final int timeOffset;
    final int duration;
    final byte level;
    final int count;
    final short index;

    /**
     * The info argument is accepted but not stored.
     */
    public VigoCallEvent(VigoCallInformation info, VigoCallEvent.EventType eventType, int timeOffset, int duration, byte level, int count, short index) {
        this.eventType = eventType;
        this.timeOffset = timeOffset;
        this.duration = duration;
        this.level = level;
        this.count = count;
        this.index = index;
    }


    /**
     * The codes run from 1 to 8 and are written as a single byte through getCode.
     */
    enum EventType {
        START_AUDIO_CALL(1),
        START_VIDEO_CALL(2),
        START_VIDEO_UPLOAD(3),
        STOP_VIDEO_UPLOAD(4),
        START_VIDEO_DOWNLOAD(5),
        STOP_VIDEO_DOWNLOAD(6),
        HEARTBEAT(7),
        STOP(8);

        private final byte code;

        EventType(byte code) {
            this.code = code;
        }

        public byte getCode() {
            return code;
        }

        /**
         * Narrows each constant's int code to the byte constructor.
         */
        EventType(int code) {
            this((byte) code);
        }
    }
}
