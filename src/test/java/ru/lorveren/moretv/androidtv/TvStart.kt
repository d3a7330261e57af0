package ru.lorveren.moretv.androidtv

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R

/** The TV app's start as a viewer goes through it: the launcher, the onboarding's skip, the main screen; and the remote's keys. */
object TvStart {
    private const val THEME = com.elbenia.mobile.R.style.AppTheme_Tv

    fun onboarding(): Activity = ProgramStart.launch("ru.lorveren.moretv.androidtv.presentation.SplashActivity", "tv-onboarding", THEME)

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
