/*
 * Builds the MediaFormat that ExoPlayer's MediaCodecVideoRenderer uses to configure a video
 * decoder, overriding the inherited getMediaFormat without calling it. The format holds the MIME
 * type, size, codec-specific data, optional rotation and color, max values, priority, and
 * tunneling keys when requested. When deviceNeedsNoPostProcessWorkaround is true it also adds two
 * vendor keys.
 */
package ru.lorveren.moretv.common.player

import android.content.Context
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaFormat
import android.os.Handler
import android.util.Pair
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.util.MediaFormatUtil
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer
import com.google.android.exoplayer2.video.VideoRendererEventListener

/**
 * Every constructor argument goes to MediaCodecVideoRenderer unchanged, so only format building
 * differs from the base renderer.
 */
class TweakyVideoRenderer(
    context: Context, mediaCodecSelector: MediaCodecSelector,
    allowedJoiningTimeMs: Long, enableDecoderFallback: Boolean, eventHandler: Handler?,
    eventListener: VideoRendererEventListener?, maxDroppedFramesToNotify: Int
) : MediaCodecVideoRenderer(context, mediaCodecSelector, allowedJoiningTimeMs, enableDecoderFallback, eventHandler, eventListener, maxDroppedFramesToNotify) {

    override fun getMediaFormat(format: Format, codecMimeType: String, codecMaxValues: CodecMaxValues, codecOperatingRate: Float, deviceNeedsNoPostProcessWorkaround: Boolean, tunnelingAudioSessionId: Int): MediaFormat {
        // Starts empty, so any key not written below is absent from the codec configuration.
        val mediaFormat = MediaFormat()
        // Set format parameters that should always be set.
        mediaFormat.setString(MediaFormat.KEY_MIME, codecMimeType)
        mediaFormat.setInteger(MediaFormat.KEY_WIDTH, format.width)
        mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, format.height)
        MediaFormatUtil.setCsdBuffers(mediaFormat, format.initializationData)
        // Set format parameters that may be unset.
        MediaFormatUtil.maybeSetInteger(mediaFormat, MediaFormat.KEY_ROTATION, format.rotationDegrees)
        MediaFormatUtil.maybeSetColorInfo(mediaFormat, format.colorInfo)
        // Only for Dolby Vision, the profile comes from the format's codecs string. If it cannot
        // be parsed the pair is null and no KEY_PROFILE is written. The level (second) is never
        // used.
        if (MimeTypes.VIDEO_DOLBY_VISION == format.sampleMimeType) {
            val codecProfileAndLevel: Pair<Int, Int>? = MediaCodecUtil.getCodecProfileAndLevel(format)
            if (codecProfileAndLevel != null) {
                MediaFormatUtil.maybeSetInteger(mediaFormat, MediaFormat.KEY_PROFILE, codecProfileAndLevel.first)
            }
        }
        // Set codec max values.
        mediaFormat.setInteger(MediaFormat.KEY_MAX_WIDTH, codecMaxValues.width)
        mediaFormat.setInteger(MediaFormat.KEY_MAX_HEIGHT, codecMaxValues.height)
        // An unknown input size (NO_VALUE) omits the key rather than writing a sentinel.
        MediaFormatUtil.maybeSetInteger(mediaFormat, MediaFormat.KEY_MAX_INPUT_SIZE, codecMaxValues.inputSize)
        // Set codec configuration values.
        if (Util.SDK_INT >= 23) {
            // KEY_PRIORITY is only available from API 23, hence the guard. Here 0 asks for
            // realtime.
            mediaFormat.setInteger(MediaFormat.KEY_PRIORITY, 0 /* realtime priority */)
        }
        if(deviceNeedsNoPostProcessWorkaround){
            // These are raw string keys, not MediaFormat constants, and are written only when the
            // caller passes the workaround flag.
            mediaFormat.setInteger("no-post-process", 1)
            mediaFormat.setInteger("auto-frc", 0)
        }
        // The unset session id means no tunneling, so the tunneling keys are added only for a real
        // audio session.
        if (tunnelingAudioSessionId != C.AUDIO_SESSION_ID_UNSET) {
            configureTunnelingV21(mediaFormat, tunnelingAudioSessionId)
        }
        return mediaFormat
    }

    /**
     * Turns on tunneled playback and ties the codec to the given audio session id, as two keys on
     * the same format.
     */
    private fun configureTunnelingV21(mediaFormat: MediaFormat, tunnelingAudioSessionId: Int) {
        mediaFormat.setFeatureEnabled(CodecCapabilities.FEATURE_TunneledPlayback, true)
        mediaFormat.setInteger(MediaFormat.KEY_AUDIO_SESSION_ID, tunnelingAudioSessionId)
    }
}
