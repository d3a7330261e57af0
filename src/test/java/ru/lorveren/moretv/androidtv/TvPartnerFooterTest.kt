/*
 * Starts the stub server, puts the onboarding setting, then launches the onboarding and checks the
 * footer against it: first its partner text, then its QR code, caption and pictures.
 */
package ru.lorveren.moretv.androidtv

import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R

/** The onboarding's partner footer shows the server's onboarding setting: its partner text and a QR code of its landing link. */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvPartnerFooterTest {

    @Test
    fun theOnboardingFooterShowsThePartnersLink() {
        ru.lorveren.moretv.StubServer.start()
        // Put before the launch, so the start that follows reads this setting.
        TvStart.serverSetting("app-onboarding-screen", """{"active": true, "title_text": "Welcome", "video_active": false,
            "wink_button_text": "Also on the partner's service", "wink_landing_url": "https://partner.example/welcome"}""")
        val onboarding = TvStart.onboarding()
        // The block gives null until the partner text shows, so the footer may fill in some time
        // after the launch.
        val text = ProgramStart.turnUntil(10_000) { TvStart.text(onboarding).takeIf { "Also on the partner's service" in it } }
        // If the wait ends without the text, the failure message lists the words the screen shows
        // then.
        assertNotNull(TvStart.text(onboarding).toString(), text)
        // qrText reads the view's drawable as a BitmapDrawable and decodes it with ZXing.
        assertEquals("https://partner.example/welcome", TvStart.qrText(onboarding.findViewById<ImageView>(R.id.qrIvWink)))
        // the QR's caption and the footer's gift and confetti
        assertEquals(onboarding.getString(R.string.wink_qr_info), onboarding.findViewById<android.widget.TextView>(R.id.qrTitleWink).text.toString())
        assertTrue(listOf(R.id.giftWink, R.id.confettiTopWink, R.id.confettiBottomWink).all { onboarding.findViewById<ImageView>(it).drawable != null })
    }
}
