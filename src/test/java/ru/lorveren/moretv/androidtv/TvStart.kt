package ru.lorveren.moretv.androidtv

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R

/** The TV app's start as a viewer goes through it: the launcher, the onboarding's skip, the main screen; and the remote's keys. */
object TvStart {
    private const val THEME = com.elbenia.mobile.R.style.AppTheme_Tv

    fun onboarding(): Activity {
        decoders()
        return ProgramStart.launch("ru.lorveren.moretv.androidtv.presentation.SplashActivity", "tv-onboarding", THEME)
    }

    /** A TV has H.264 and AAC decoders (the stub server's streams); Robolectric's device lists none, so the player would fail. */
    private fun decoders() {
        fun decoder(name: String, format: android.media.MediaFormat, vararg levels: android.media.MediaCodecInfo.CodecProfileLevel) =
            org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder().setName(name)
                .setCapabilities(org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                    .setProfileLevels(arrayOf(*levels)).apply {
                        if (levels.isNotEmpty()) setColorFormats(intArrayOf(android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
                    }.build()).build())
        decoder("tv.avc.decoder", android.media.MediaFormat.createVideoFormat("video/avc", 1920, 1080),
            android.media.MediaCodecInfo.CodecProfileLevel().apply {
                profile = android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileHigh
                level = android.media.MediaCodecInfo.CodecProfileLevel.AVCLevel42
            })
        // the decoders take a whole video sample (Robolectric's codec buffers hold 512 bytes unless told)
        org.robolectric.shadows.ShadowMediaCodec.addDecoder("tv.avc.decoder",
            org.robolectric.shadows.ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input, output -> output.put(input) })
        decoder("tv.aac.decoder", android.media.MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2))
    }

    fun main(onboarding: Activity = onboarding(), name: String = "tv-main"): Activity {
        onboarding.findViewById<View>(R.id.tv_btn_skip).performClick()
        return ProgramStart.follow(onboarding, name, THEME).also(::focusWindow)
    }

    /** The device gives the shown screen's window the input focus (the remote's keys go to the focused window only). */
    fun focusWindow(activity: Activity) {
        val root = View::class.java.getMethod("getViewRootImpl").invoke(activity.window.decorView)
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowViewRootImpl>(root).callWindowFocusChanged(true)
        ProgramStart.turnUntil(500) { null }
    }

    /** Presses and releases [keyCode] on the remote, then lets the screen answer. */
    fun press(activity: Activity, keyCode: Int) {
        // through the window's input stages, as a remote's key arrives: they leave touch mode and move the focus
        val root = View::class.java.getMethod("getViewRootImpl").invoke(activity.window.decorView)
        val dispatch = root.javaClass.getMethod("dispatchInputEvent", android.view.InputEvent::class.java)
        val now = android.os.SystemClock.uptimeMillis()
        dispatch.invoke(root, KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0))
        dispatch.invoke(root, KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0))
        ProgramStart.turnUntil(500) { null }
    }

    /** Draws the screen's frames for [millis] as the device does: smooth scrolls move on drawing (computeScroll) only. */
    fun frames(activity: Activity, millis: Long = 1_000) {
        val root = activity.window.decorView
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888))
        val end = android.os.SystemClock.uptimeMillis() + millis
        while (android.os.SystemClock.uptimeMillis() < end) {
            runCatching { root.draw(canvas) }
            ProgramStart.turnUntil(50) { null }
        }
    }

    fun text(activity: Activity): List<String> = ProgramStart.visibleText(activity.window.decorView)
}
