package ru.lorveren.moretv.profile

import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import com.elbenia.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.androidtv.TvStart
import java.net.HttpURLConnection
import java.net.URL

/**
 * From the Profile tab: an account with an unconfirmed e-mail, offered the server's gift days for confirming it
 * (the server's e-mail promo on), asks the server for the confirmation letter; once the letter's link is followed,
 * the card is gone, and the gift's button adds its days to the account.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneEmailTest {

    @Test
    fun sendsTheConfirmationLetter() {
        ru.lorveren.moretv.StubServer.start()
        val put = URL("https://api.streaming.example/riddler/android/setting/app.androidMailConfirmationMotivationPromo").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.setRequestProperty("Content-Type", "application/json")
        put.outputStream.use { it.write("""{"enabled": true, "modifierId": 3, "showBannerInterval": 600000}""".toByteArray()) }
        assertEquals(200, put.responseCode)
        val activity = Screens.openProfile()
        val email = Screens.logIn(activity)
        // the server's offer for modifier 3: five days (the number once)
        val days = "5 " + activity.resources.getQuantityString(R.plurals.days, 5)
        Screens.waitForText(activity, activity.getString(R.string.pi_info_confirm_email_present_subtitle, days))
        // its card's button (in capitals)
        Screens.tap(activity, activity.getString(R.string.pi_resend_email_confirmation).uppercase())
        val sent = activity.getString(R.string.pi_confirmation_sent).uppercase()
        Screens.waitForText(activity, sent)
        // the user opens the letter's link, then comes back to the app minutes later (the app reads the account once a minute)
        val uid = Screens.texts(activity).first { it.startsWith("uid: ") }.removePrefix("uid: ")
        URL("https://api.streaming.example/confirm/$uid").readText()
        org.joda.time.DateTimeUtils.setCurrentMillisOffset(120_000)
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnStop(activity); callActivityOnStart(activity); callActivityOnResume(activity) }
        // the activity's onPostResume resumes its fragments, as the device's return does
        org.robolectric.util.ReflectionHelpers.callInstanceMethod<Unit>(activity, "onPostResume")
        ProgramStart.turnUntil(15_000) { true.takeIf { Screens.allText(activity).none { it == sent } } }
        ProgramStart.turnUntil(3_000) { null }
        assertFalse(Screens.allText(activity).toString(), Screens.allText(activity).any { it == sent })
        // the confirmed e-mail's gift: its button takes the five days, which the server adds to the account as a subscription
        Screens.waitForText(activity, activity.getString(R.string.pi_activate_present_title, days), 30_000)
        Screens.tap(activity, activity.getString(R.string.pi_activate).uppercase())
        Screens.waitForText(activity, activity.getString(R.string.mail_confirm_motivation_success_title, days), 30_000)
        // it reads down: its bar, its title, then its button
        val success = Screens.view<View>(activity, R.id.closeButton).parent as View
        val rows = ProgramStart.rows(success, R.id.toolbar, R.id.title, R.id.closeButton)
        assertTrue(rows.toString(), rows.zipWithNext().all { (a, b) -> a.last < b.first })
        // its button says what it does and goes to Главная: the tab bar marks it, and Профиль opens the Profile again
        assertEquals(activity.getString(R.string.prolongation_success_button_text), Screens.view<android.widget.Button>(activity, R.id.closeButton).text.toString())
        // its word reads on its fill
        val close = Screens.view<android.widget.Button>(activity, R.id.closeButton)
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(close.currentTextColor, close.backgroundTintList!!.getColorForState(close.drawableState, 0)) >= 3)
        Screens.click(activity, R.id.closeButton)
        val bar = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.bottomTabBar)
        ProgramStart.turnUntil(5_000) { true.takeIf { bar.selectedTabPosition == 0 } }
        assertEquals(0, bar.selectedTabPosition)
        ProgramStart.tap(bar.getTabAt(3)!!.view)
        Screens.waitForText(activity, email)
        val token = Regex("\"accessToken\": *\"([^\"]+)\"").find(TvStart.api("v1/app/Auth/Login", "{\"email\":\"$email\",\"password\":\"secret-1\"}"))!!.groupValues[1]
        val subscriptions = TvStart.api("v1/app/subscriptions", null, token)
        val end = java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).plusDays(5).toLocalDate()
        assertTrue(subscriptions, "\"endAt\": \"$end" in subscriptions && "\"tariffId\": 11" in subscriptions)
    }
}
