package ru.lorveren.moretv.androidtv

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R
import ru.lorveren.moretv.profile.Screens

/**
 * A signed-in viewer's purchase on the TV: the paywall's tariff button opens the card payment's QR code; once the
 * payment the code leads to is made, the TV's status check finds it confirmed and shows the success screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvCardPaymentTest {

    @Test
    fun aCardPaidThroughTheQrCodeShowsTheSubscriptionBought() {
        // a device without Google Play's billing service: nothing is paid through it
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND")
        val email = "tv-buyer-${UUID.randomUUID()}@example.org"
        ru.lorveren.moretv.StubServer.start()
        Screens.register(email, "secret-1")
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        TvStart.signIn(main, email, "secret-1")
        println("DBGS " + main.currentFocus + " " + main.window.decorView.hasWindowFocus() + " " + TvStart.views(main).size)
        // back down the menu to Home; right into the slider, down to "Popular series": the PREMIUM project 103; its play button
        for (key in listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)) {
            TvStart.press(main, key)
            TvStart.frames(main)
            println("DBGK " + main.currentFocus + " " + main.window.decorView.hasWindowFocus())
        }
        TvStart.frames(main, 3_000)
        // the page's focus: up to the cover's play button
        val play = main.findViewById<View>(R.id.btnPlay)
        for (i in 0 until 4) if (!play.isFocused) TvStart.press(main, KeyEvent.KEYCODE_DPAD_UP).also { println("DBGU " + main.window.decorView.getFocusables(View.FOCUS_DOWN).filter { it.isFocused }) }
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        val buy = ProgramStart.turnUntil(15_000) { main.findViewById<View>(R.id.chooseSubscriptionBtn)?.takeIf { it.isShown } }
        assertNotNull(TvStart.views(main).flatMap { ProgramStart.visibleText(it) }.toString(), buy)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        // the QR code leads a phone to the server's card payment page for this order
        val qr = ProgramStart.turnUntil(20_000) { main.findViewById<ImageView>(ru.lorveren.moretv.linkingcardtv.R.id.ivQr)?.takeIf { it.isShown } }
        assertNotNull(TvStart.views(main).flatMap { ProgramStart.visibleText(it) }.toString(), qr)
        val page = TvStart.qrText(qr!!)
        val paid = (URL(page).openConnection() as HttpURLConnection).run {
            instanceFollowRedirects = false; requestMethod = "POST"; doOutput = true
            outputStream.use { it.write("card=4242424242424242&action=confirm".toByteArray()) }
            responseCode
        }
        assertEquals(303, paid)
        // the TV checks the order's status every 5 s: confirmed, it shows the success screen
        val done = ProgramStart.turnUntil(30_000) { main.findViewById<View>(ru.lorveren.moretv.linkingcardtv.R.id.btnExit)?.takeIf { it.isShown } }
        assertNotNull(TvStart.views(main).flatMap { ProgramStart.visibleText(it) }.toString(), done)
    }
}
