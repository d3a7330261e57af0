// Stand-in for androidx.tvprovider, written from this project's callers: preview channels, preview programs and
// Watch Next programs as rows of the framework TV provider (android.media.tv.TvContract through ContentResolver).
package androidx.tvprovider.media.tv;

import android.database.Cursor;

public final class WatchNextProgram extends BasePreviewProgram {
    static final String WATCH_NEXT_TYPE = "watch_next_type";
    static final String LAST_ENGAGEMENT_TIME_UTC_MILLIS = "last_engagement_time_utc_millis";
    public static final String[] PROJECTION = projection(WATCH_NEXT_TYPE, LAST_ENGAGEMENT_TIME_UTC_MILLIS);

    WatchNextProgram(Builder builder) {
        super(builder);
    }

    public static WatchNextProgram fromCursor(Cursor cursor) {
        Builder builder = new Builder();
        builder.values.putAll(fromCursorRow(cursor));
        return builder.build();
    }

    public static final class Builder extends BasePreviewProgram.Builder<Builder> {
        public Builder() {
        }

        public Builder(WatchNextProgram other) {
            super(other);
        }

        public Builder setWatchNextType(int type) {
            values.put(WATCH_NEXT_TYPE, type);
            return this;
        }

        public Builder setLastEngagementTimeUtcMillis(long time) {
            values.put(LAST_ENGAGEMENT_TIME_UTC_MILLIS, time);
            return this;
        }

        public WatchNextProgram build() {
            return new WatchNextProgram(this);
        }
    }
}
