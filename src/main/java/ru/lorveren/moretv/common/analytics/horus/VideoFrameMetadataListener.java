/*
 * Package-private interface that extends ExoPlayer's frame-metadata listener and redeclares
 * onVideoFrameAboutToBeRendered. The redeclaration marks format as @NonNull and mediaFormat as
 * @Nullable for implementers in this package.
 */
package ru.lorveren.moretv.common.analytics.horus;

import android.media.MediaFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

interface VideoFrameMetadataListener extends com.google.android.exoplayer2.video.VideoFrameMetadataListener {
    @Override
    void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, @NonNull Format format, @Nullable MediaFormat mediaFormat);
}
