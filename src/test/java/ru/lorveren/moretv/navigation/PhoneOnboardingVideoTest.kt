/*
 * Drives a phone's start from the splash through the onboarding with its video on, against the
 * stub server, to the root screen. The onboarding setting must be on the server before the splash
 * is built, because the splash picks its next screen from it. The onboarding is then built from
 * the splash's intent. The test waits for the server's title, checks that the video file was
 * saved, taps the skip once it has faded in, and builds the root from the intent that the skip
 * started.
 */
package ru.lorveren.moretv.navigation

import android.widget.TextView
import com.elbenia.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.modules.onboarding.OnBoardingActivity
import java.net.HttpURLConnection
import java.net.URL

/**
 * The onboarding with its video on (its own JVM: PhoneStartChoiceTest runs it with the video off): the video comes
 * from the server, the screen shows the server's title, and its skip reaches the root.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneOnboardingVideoTest {

    @Test
    fun onboardingWithItsVideoShowsTheTitleAndSkipReachesTheRoot() {
        ru.lorveren.moretv.StubServer.start()
        // The PUT must return 200 before the splash is built. Otherwise the splash would read the
        // setting without the video on.
        val put = URL("https://api.streaming.example/riddler/android/setting/app-onboarding-screen").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.setRequestProperty("Content-Type", "application/json")
        put.outputStream.use { it.write("""{"active": true, "title_text": "Welcome aboard", "video_active": true, "base_url": "{base}/media/",
            "video_files": {"mobile": "seg0.ts", "tablet": "seg0.ts"}}""".toByteArray()) }
        assertEquals(200, put.responseCode)
        // the device's id, as ProgramStart.launch gives it (the skip's analytics read it)
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().contentResolver,
            android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = ProgramStart.turnUntil(30_000) { shadowOf(splash).nextStartedActivity }
        assertEquals(OnBoardingActivity::class.java.name, next?.component?.className)
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java, next).setup().get()
        val root = onboarding.window.decorView
        val title = ProgramStart.turnUntil(40_000) {
            // Each try lays the window out again at a 1080x1920 phone size. The title is then
            // judged on a laid-out screen.
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            // takeIf gives null while the title is not shown, so the wait goes on.
            onboarding.findViewById<TextView>(R.id.tv_title)?.takeIf { it.isShown }
        }
        assertEquals("Welcome aboard", title?.text?.toString())
        // the video was fetched from the server into the app's file
        assertTrue(java.io.File(onboarding.noBackupFilesDir, "on_boarding_video_file").length() > 0)
        // The skip counts only when its alpha is exactly 1f, fully faded in. The !! fails the test
        // if the wait ends first.
        val skip = ProgramStart.turnUntil(10_000) { onboarding.findViewById<TextView>(R.id.tv_skip).takeIf { it.alpha == 1f } }!!
        ProgramStart.tap(skip)
        val started = ProgramStart.turnUntil(10_000) {
            // generateSequence reads the started intents one by one until one names RootActivity.
            // Any other started activity is passed over.
            generateSequence { shadowOf(onboarding).nextStartedActivity }.firstOrNull { it.component?.className == RootActivity::class.java.name } }
        // Both must hold: the onboarding finished itself, and the root's intent was started.
        assertTrue(onboarding.isFinishing && started != null)
        val main = Robolectric.buildActivity(RootActivity::class.java, started).setup().get()
        assertTrue(ProgramStart.turnUntil(20_000) { main.findViewById<android.view.View>(R.id.bottomTabBar) } != null)
    }
}
