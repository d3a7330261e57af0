package ru.lorveren.moretv.player

import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import java.nio.ByteBuffer
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * A device's decoders for the stub's DASH stream (H.264 video, AAC audio): Robolectric lists none. Each passes its
 * input on as output (video frames go nowhere; audio decodes to silence of the frame's length), so the player reads and plays the stream.
 */
object Decoders {

    fun install() {
        add("video/avc", CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel62 })
        add("audio/mp4a-latm", null)
    }

    private fun add(mime: String, level: CodecProfileLevel?) {
        val name = "device.decoder.$mime"
        val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) })
        if (level != null) caps.setProfileLevels(arrayOf(level)).setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible))
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(caps.build()).build())
        ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(100_000, 100_000, object : ShadowMediaCodec.CodecConfig.Codec {
            var channels = 2

            override fun onConfigured(format: MediaFormat, surface: android.view.Surface?, crypto: android.media.MediaCrypto?, flags: Int) {
                if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            }

            override fun process(input: ByteBuffer, output: ByteBuffer) {
                val bytes = ByteArray(input.remaining()).also { input.get(it) }
                // an AAC frame decodes to 1024 samples a channel (16-bit): silence of that length
                if (mime.startsWith("video/")) output.put(bytes) else if (bytes.isNotEmpty()) output.put(ByteArray(1024 * channels * 2))
            }
        }))
    }
}
