// Stand-in for androidx.tvprovider, written from this project's callers: preview channels, preview programs and
// Watch Next programs as rows of the framework TV provider (android.media.tv.TvContract through ContentResolver).
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

/** A program row as the column values of TvContract.PreviewPrograms / WatchNextPrograms (same column names). */
public abstract class BasePreviewProgram {
    static final String ID = BaseColumns._ID;
    static final String CONTENT_ID = "content_id";
    static final String TITLE = "title";
    static final String DESCRIPTION = "short_description";
    static final String TYPE = "type";
    static final String POSTER_ART_URI = "poster_art_uri";
    static final String POSTER_ART_ASPECT_RATIO = "poster_art_aspect_ratio";
    static final String DURATION_MILLIS = "duration_millis";
    static final String LAST_PLAYBACK_POSITION_MILLIS = "last_playback_position_millis";
    static final String INTENT_URI = "intent_uri";
    static final String[] BASE_PROJECTION = {ID, CONTENT_ID, TITLE, DESCRIPTION, TYPE, POSTER_ART_URI,
            POSTER_ART_ASPECT_RATIO, DURATION_MILLIS, INTENT_URI};

    final ContentValues values;

    BasePreviewProgram(Builder<?> builder) {
        values = new ContentValues(builder.values);
    }

    public long getId() {
        Long id = values.getAsLong(ID);
        return id == null ? -1 : id;
    }

    public String getContentId() {
        return values.getAsString(CONTENT_ID);
    }

    /** Values to insert or update; the row id is left out. */
    public ContentValues toContentValues() {
        ContentValues out = new ContentValues(values);
        out.remove(ID);
        return out;
    }

    static String[] projection(String... extra) {
        String[] all = java.util.Arrays.copyOf(BASE_PROJECTION, BASE_PROJECTION.length + extra.length);
        System.arraycopy(extra, 0, all, BASE_PROJECTION.length, extra.length);
        return all;
    }

    /** Reads the row under the cursor into [values]. */
    static ContentValues fromCursorRow(Cursor cursor) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String name = cursor.getColumnName(i);
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_INTEGER: row.put(name, cursor.getLong(i)); break;
                case Cursor.FIELD_TYPE_FLOAT: row.put(name, cursor.getDouble(i)); break;
                case Cursor.FIELD_TYPE_STRING: row.put(name, cursor.getString(i)); break;
                case Cursor.FIELD_TYPE_BLOB: row.put(name, cursor.getBlob(i)); break;
                default: row.putNull(name);
            }
        }
        return row;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + values;
    }

    /**
     * The builder sets only these nine columns, unlike the library's preview program builders,
     * which also have setters for many more columns, such as the thumbnail URI, the live flag and
     * the internal provider id.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder> {
        final ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        public Builder(BasePreviewProgram other) {
            values = new ContentValues(other.values);
        }

        public T setContentId(String contentId) {
            values.put(CONTENT_ID, contentId);
            return (T) this;
        }

        public T setTitle(String title) {
            values.put(TITLE, title);
            return (T) this;
        }

        public T setDescription(String description) {
            values.put(DESCRIPTION, description);
            return (T) this;
        }

        public T setType(int type) {
            values.put(TYPE, type);
            return (T) this;
        }

        public T setPosterArtUri(Uri posterArtUri) {
            values.put(POSTER_ART_URI, posterArtUri == null ? null : posterArtUri.toString());
            return (T) this;
        }

        public T setPosterArtAspectRatio(int ratio) {
            values.put(POSTER_ART_ASPECT_RATIO, ratio);
            return (T) this;
        }

        public T setDurationMillis(int duration) {
            values.put(DURATION_MILLIS, duration);
            return (T) this;
        }

        public T setLastPlaybackPositionMillis(int position) {
            values.put(LAST_PLAYBACK_POSITION_MILLIS, position);
            return (T) this;
        }

        public T setIntentUri(Uri intentUri) {
            values.put(INTENT_URI, intentUri == null ? null : intentUri.toString());
            return (T) this;
        }
    }
}
