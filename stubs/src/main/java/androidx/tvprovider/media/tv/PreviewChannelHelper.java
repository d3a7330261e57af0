// Stand-in for androidx.tvprovider, written from this project's callers: preview channels, preview programs and
// Watch Next programs as rows of the framework TV provider (android.media.tv.TvContract through ContentResolver).
package androidx.tvprovider.media.tv;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.tv.TvContract;
import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PreviewChannelHelper {
    private final ContentResolver resolver;

    public PreviewChannelHelper(Context context) {
        resolver = context.getContentResolver();
    }

    /** This app's preview channels (the provider shows an app only its own rows). */
    public List<PreviewChannel> getAllChannels() {
        List<PreviewChannel> channels = new ArrayList<>();
        try (Cursor cursor = resolver.query(TvContract.Channels.CONTENT_URI, PreviewChannel.PROJECTION, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                PreviewChannel channel = PreviewChannel.fromCursor(cursor);
                // Only rows of the preview type are kept here, while the androidx helper returns
                // every row the query gives.
                if (TvContract.Channels.TYPE_PREVIEW.equals(channel.values.getAsString(TvContract.Channels.COLUMN_TYPE))) {
                    channels.add(channel);
                }
            }
        }
        return channels;
    }

    /** Inserts the channel and its logo; returns the new channel id. */
    public long publishChannel(PreviewChannel channel) throws IOException {
        Uri uri = resolver.insert(TvContract.Channels.CONTENT_URI, channel.toContentValues());
        if (uri == null) throw new IOException("Failed to insert preview channel");
        long id = ContentUris.parseId(uri);
        // A failed logo write throws and leaves the new channel row in place, while the androidx
        // helper deletes that channel before throwing.
        writeLogo(id, channel.logo);
        return id;
    }

    public void updatePreviewChannel(long channelId, PreviewChannel channel) throws IOException {
        resolver.update(TvContract.buildChannelUri(channelId), channel.toContentValues(), null, null);
        writeLogo(channelId, channel.logo);
    }

    public void deletePreviewChannel(long channelId) {
        resolver.delete(TvContract.buildChannelUri(channelId), null, null);
    }

    public long publishPreviewProgram(PreviewProgram program) {
        return insert(TvContract.PreviewPrograms.CONTENT_URI, program);
    }

    public void updatePreviewProgram(long programId, PreviewProgram program) {
        resolver.update(TvContract.buildPreviewProgramUri(programId), program.toContentValues(), null, null);
    }

    public long publishWatchNextProgram(WatchNextProgram program) {
        return insert(TvContract.WatchNextPrograms.CONTENT_URI, program);
    }

    public void updateWatchNextProgram(WatchNextProgram program, long programId) {
        resolver.update(TvContract.buildWatchNextProgramUri(programId), program.toContentValues(), null, null);
    }

    /**
     * A failure propagates from here, while the androidx helper catches a SecurityException, logs
     * it and returns -1.
     */
    private long insert(Uri table, BasePreviewProgram program) {
        Uri uri = resolver.insert(table, program.toContentValues());
        if (uri == null) throw new IllegalArgumentException("Failed to insert " + program);
        return ContentUris.parseId(uri);
    }

    private void writeLogo(long channelId, Bitmap logo) throws IOException {
        if (logo == null) return;
        try (OutputStream out = resolver.openOutputStream(TvContract.buildChannelLogoUri(channelId))) {
            if (out == null || !logo.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Failed to store the logo of channel " + channelId);
            }
        }
    }
}
