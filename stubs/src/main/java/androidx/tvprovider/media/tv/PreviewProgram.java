// Stand-in for androidx.tvprovider, written from this project's callers: preview channels, preview programs and
// Watch Next programs as rows of the framework TV provider (android.media.tv.TvContract through ContentResolver).
package androidx.tvprovider.media.tv;

import android.database.Cursor;

public final class PreviewProgram extends BasePreviewProgram {
    static final String CHANNEL_ID = "channel_id";
    public static final String[] PROJECTION = projection(CHANNEL_ID);

    PreviewProgram(Builder builder) {
        super(builder);
    }

    public long getChannelId() {
        Long id = values.getAsLong(CHANNEL_ID);
        return id == null ? -1 : id;
    }

    public static PreviewProgram fromCursor(Cursor cursor) {
        Builder builder = new Builder();
        builder.values.putAll(fromCursorRow(cursor));
        return builder.build();
    }

    public static final class Builder extends BasePreviewProgram.Builder<Builder> {
        public Builder() {
        }

        public Builder(PreviewProgram other) {
            super(other);
        }

        public Builder setChannelId(long channelId) {
            values.put(CHANNEL_ID, channelId);
            return this;
        }

        public PreviewProgram build() {
            return new PreviewProgram(this);
        }
    }
}
