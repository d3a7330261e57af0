package ru.lorveren.moretv.navigation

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
import java.net.HttpURLConnection
import java.net.URL

/** The splash goes where the server's settings say: its stub-screen setting wins, then its onboarding (else the root: PhoneAppTest). */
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

        serverSetting("AndroidTVMoreWinkStubScreen", """{"active": false}""")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = ProgramStart.turnUntil(30_000) { shadowOf(splash).nextStartedActivity }
        assertEquals(OnBoardingActivity::class.java.name, next?.component?.className)
        // and the device knows that screen (the manifest declares it)
        assertTrue(splash.packageManager.resolveActivity(next!!, 0) != null)
    }
}
