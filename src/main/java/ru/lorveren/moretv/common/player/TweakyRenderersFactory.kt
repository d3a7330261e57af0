/*
 * ExoPlayer renderer factory that builds its own video renderer list instead of the default one.
 * It adds a `TweakyVideoRenderer`, then tries to load the VP9 and AV1 extension renderers by
 * reflection, giving each the same frame limit of 50. With extensions off, only the Tweaky
 * renderer is used. With prefer, the extensions are placed ahead of it; otherwise they come after.
 * A missing extension class is skipped, while any other loading failure aborts with a
 * `RuntimeException`.
 */
package ru.lorveren.moretv.common.player

import android.content.Context
import android.os.Handler
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.video.VideoRendererEventListener

class TweakyRenderersFactory(context: Context) : DefaultRenderersFactory(context) {
    companion object {
        private const val TAG = "TweakyRenderersFactory"
    }

    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>,
    ) {
        // Passed as the trailing int argument to every renderer built here, both the direct one
        // and the reflected extension constructors.
        val frameLimit = 50

        out.add(
            TweakyVideoRenderer(
                context,
                mediaCodecSelector,
                allowedVideoJoiningTimeMs,
                enableDecoderFallback,
                eventHandler,
                eventListener,
                frameLimit
            )
        )

        if (extensionRendererMode == EXTENSION_RENDERER_MODE_OFF) return
        // Example: `out` holds one renderer, so the index is 1 and extensions append after it;
        // with prefer it drops to 0, so they are inserted before it.
        var extensionRendererIndex = out.size
        if (extensionRendererMode == EXTENSION_RENDERER_MODE_PREFER) extensionRendererIndex--

        try {
            // If the extension is not on the classpath, `ClassNotFoundException` is swallowed and
            // nothing is added.
            val clazz = Class.forName("com.google.android.exoplayer2.ext.vp9.LibvpxVideoRenderer")
            val constructor = clazz.getConstructor(
                java.lang.Long.TYPE,
                Handler::class.java,
                VideoRendererEventListener::class.java,
                Integer.TYPE
            )
            val renderer = constructor.newInstance(
                allowedVideoJoiningTimeMs,
                eventHandler,
                eventListener,
                frameLimit
            ) as Renderer
            // Post-increment keeps AV1 after VP9; with prefer and both present the order becomes
            // VP9, AV1, Tweaky.
            out.add(extensionRendererIndex++, renderer)
            Log.i(TAG, "Loaded LibvpxVideoRenderer.")
        } catch (e: ClassNotFoundException) {
        } catch (e: Exception) {
            // Reached when the class exists but the constructor lookup or call fails, which is
            // treated as fatal.
            throw RuntimeException("Error instantiating VP9 extension", e)
        }

        try {
            val libgav1VideoRendererClass =
                Class.forName("com.google.android.exoplayer2.ext.av1.Libgav1VideoRenderer")
            val constructor = libgav1VideoRendererClass.getConstructor(
                java.lang.Long.TYPE,
                Handler::class.java,
                VideoRendererEventListener::class.java,
                Integer.TYPE
            )
            val renderer = constructor.newInstance(
                allowedVideoJoiningTimeMs, eventHandler, eventListener, frameLimit
            )
            // No increment here, since AV1 is the last renderer inserted.
            out.add(extensionRendererIndex, renderer as Renderer)
            Log.i(TAG, "Loaded Libgav1VideoRenderer.")
        } catch (e: ClassNotFoundException) {
        } catch (e: Exception) {
            throw RuntimeException("Error instantiating AV1 extension", e)
        }
    }
}
