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
import ru.lorveren.moretv.modules.winkStubScreen.WinkStubActivity
import ru.lorveren.moretv.profile.Screens
import java.net.HttpURLConnection
import java.net.URL

/**
 * The splash goes where the server's settings say: its stub-screen setting wins (a hard one's button opens its link at each
 * tap, a soft one's goes on), then its onboarding, whose skip leads to the root (else the root: PhoneAppTest).
 */
@RunWith(RobolectricTestRunner::class)
class PhoneStartChoiceTest {

    /** Sets a setting the server gives the app (the stub server's switch for tests). */
    private fun serverSetting(name: String, json: String) {
        val put = URL("https://api.streaming.example/riddler/android/setting/$name").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.setRequestProperty("Content-Type", "application/json")
        put.outputStream.use { it.write(json.toByteArray()) }
        assertEquals(200, put.responseCode)
    }

    /** Lays [activity]'s window out on a phone's screen, as the device does before it draws; gives its root view. */
    private fun layOut(activity: android.app.Activity): android.view.View = activity.window.decorView.apply {
        measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    @Test
    fun splashOpensTheStubScreenOrTheOnboardingTheServerTurnsOn() {
        ru.lorveren.moretv.StubServer.start()
        serverSetting("AndroidTVMoreWinkStubScreen", """{"active": true, "heading_text": "Service moved", "description_text": "Watch in the partner app",
            "button_text": "Open", "support_email": "help@streaming.example", "link": "https://streaming.example/", "type": "Hard"}""")
        serverSetting("app-onboarding-screen", """{"active": true, "title_text": "Welcome"}""")
        val stub = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-stub-screen")
        assertTrue(stub.javaClass.name, stub is WinkStubActivity)
        val text = ProgramStart.visibleText(stub.window.decorView)
        assertTrue(text.toString(), "Service moved" in text)
        // a hard stub's button opens the server's link, and again at the next tap
        ProgramStart.turnUntil(15_000) { ProgramStart.visibleText(layOut(stub)).takeIf { "Open" in it } }
        repeat(2) {
            Screens.tap(stub, "Open")
            assertEquals("tap ${it + 1}", "https://streaming.example/", ProgramStart.turnUntil(10_000) { shadowOf(stub).nextStartedActivity }?.dataString)
        }

        // a soft stub's button lets the user keep watching: on to the onboarding
        serverSetting("AndroidTVMoreWinkStubScreen", """{"active": true, "heading_text": "Service moving", "description_text": "Soon in the partner app",
            "button_text": "Keep watching", "support_email": "help@streaming.example", "link": "https://streaming.example/", "type": "Soft"}""")
        val toStub = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val soft = Robolectric.buildActivity(WinkStubActivity::class.java, ProgramStart.turnUntil(30_000) { shadowOf(toStub).nextStartedActivity })
            .setup().get()
        val button = ProgramStart.turnUntil(15_000) { ProgramStart.visibleText(layOut(soft)).takeIf { "Keep watching" in it } }
        assertTrue(button != null)
        Screens.tap(soft, "Keep watching")
        val onward = ProgramStart.turnUntil(10_000) { shadowOf(soft).nextStartedActivity }
        assertEquals(OnBoardingActivity::class.java.name, onward?.component?.className)

        // the onboarding without its video: the server's title over its picture
        serverSetting("AndroidTVMoreWinkStubScreen", """{"active": false}""")
        serverSetting("app-onboarding-screen", """{"active": true, "title_text": "Welcome", "video_active": false}""")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = ProgramStart.turnUntil(30_000) { shadowOf(splash).nextStartedActivity }
        assertEquals(OnBoardingActivity::class.java.name, next?.component?.className)
        // and the device knows that screen (the manifest declares it)
        assertTrue(splash.packageManager.resolveActivity(next!!, 0) != null)
        val last = Robolectric.buildActivity(OnBoardingActivity::class.java, next).setup().get()
        val title = ProgramStart.turnUntil(30_000) { layOut(last).findViewById<TextView>(R.id.tv_title)?.takeIf { it.isShown } }
        assertEquals("Welcome", title?.text?.toString())
        // the onboarding fills the screen: its skip in the top right corner, its buttons at the foot
        val (skipAt, winkAt) = listOf(R.id.tv_skip, R.id.btn_wink).map { id -> last.findViewById<android.view.View>(id).let { view ->
            IntArray(2).also { view.getLocationOnScreen(it) }.let { listOf(it[0] + view.width, it[1] + view.height) } } }
        assertTrue("$skipAt $winkAt", skipAt[0] == 1080 && winkAt[1] > 1920 * 3 / 4)
        // its skip, once it has faded in: the root screen with its tabs
        val skip = ProgramStart.turnUntil(5_000) { last.findViewById<TextView>(R.id.tv_skip).takeIf { it.alpha == 1f } }!!
        ProgramStart.tap(skip)
        // (the screen also asked for the notification permission)
        val started = ProgramStart.turnUntil(10_000) {
            generateSequence { shadowOf(last).nextStartedActivity }.firstOrNull { it.component?.className == RootActivity::class.java.name } }
        assertTrue(last.isFinishing && started != null)
        val root = Robolectric.buildActivity(RootActivity::class.java, started).setup().get()
        assertTrue(ProgramStart.turnUntil(20_000) { root.findViewById<android.view.View>(R.id.bottomTabBar) } != null)
    }
}
