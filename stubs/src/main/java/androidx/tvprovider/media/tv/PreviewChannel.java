// Stand-in for androidx.tvprovider, written from this project's callers: preview channels, preview programs and
// Watch Next programs as rows of the framework TV provider (android.media.tv.TvContract through ContentResolver).
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.tv.TvContract;
import android.net.Uri;
import android.provider.BaseColumns;

public final class PreviewChannel {
    static final String[] PROJECTION = {BaseColumns._ID, TvContract.Channels.COLUMN_TYPE,
            TvContract.Channels.COLUMN_DISPLAY_NAME, TvContract.Channels.COLUMN_DESCRIPTION,
            TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID,
            TvContract.Channels.COLUMN_BROWSABLE};

    final ContentValues values;
    final Bitmap logo;

    PreviewChannel(Builder builder) {
        values = new ContentValues(builder.values);
        logo = builder.logo;
    }

    public long getId() {
        Long id = values.getAsLong(BaseColumns._ID);
        return id == null ? -1 : id;
    }

    public String getInternalProviderId() {
        return values.getAsString(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID);
    }

    public boolean isBrowsable() {
        Integer browsable = values.getAsInteger(TvContract.Channels.COLUMN_BROWSABLE);
        return browsable != null && browsable == 1;
    }

    /** Values to insert or update: a preview channel, without its row id or the browsable flag (the system's). */
    ContentValues toContentValues() {
        ContentValues out = new ContentValues(values);
        out.remove(BaseColumns._ID);
        out.remove(TvContract.Channels.COLUMN_BROWSABLE);
        out.put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW);
        return out;
    }

    static PreviewChannel fromCursor(Cursor cursor) {
        Builder builder = new Builder();
        builder.values.putAll(BasePreviewProgram.fromCursorRow(cursor));
        return builder.build();
    }

    /**
     * This builder sets only the internal provider id, the logo, the app link, the display name
     * and the description, unlike the library's PreviewChannel.Builder, which also sets internal
     * provider data and flags.
     */
    public static final class Builder {
        final ContentValues values;
        Bitmap logo;

        public Builder() {
            values = new ContentValues();
        }

        public Builder(PreviewChannel other) {
            values = new ContentValues(other.values);
            logo = other.logo;
        }

        public Builder setInternalProviderId(String id) {
            values.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, id);
            return this;
        }

        public Builder setLogo(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        public Builder setAppLinkIntentUri(Uri uri) {
            values.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Builder setDisplayName(CharSequence name) {
            values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, name == null ? null : name.toString());
            return this;
        }

        public Builder setDescription(CharSequence description) {
            values.put(TvContract.Channels.COLUMN_DESCRIPTION, description == null ? null : description.toString());
            return this;
        }

        public PreviewChannel build() {
            return new PreviewChannel(this);
        }
    }
}
