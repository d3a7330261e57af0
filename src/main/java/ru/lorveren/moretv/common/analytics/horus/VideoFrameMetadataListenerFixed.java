/*
 * Public interface that extends ExoPlayer's VideoFrameMetadataListener and redeclares its
 * per-frame callback. The redeclaration adds @NonNull to format and @Nullable to mediaFormat, so
 * implementations anywhere see those nullness contracts.
 */
package ru.lorveren.moretv.common.analytics.horus;

import android.media.MediaFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

public interface VideoFrameMetadataListenerFixed extends com.google.android.exoplayer2.video.VideoFrameMetadataListener {
	/**
	 * The signature matches the inherited one, so an implementation can be passed wherever
	 * ExoPlayer expects its own listener.
	 */
	@Override
	void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, @NonNull Format format, @Nullable MediaFormat mediaFormat);
}
