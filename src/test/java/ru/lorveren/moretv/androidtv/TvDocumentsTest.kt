package ru.lorveren.moretv.androidtv

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R

/**
 * The profile's support card opens the privacy policy, the document the server's riddler setting "privacy" holds; after the app has been in
 * the background, its menu opens the agreement.
 */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvDocumentsTest {

    @Test
    fun theSupportCardShowsTheServersPrivacyPolicy() {
        ru.lorveren.moretv.StubServer.start()
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        // into the menu (its Home slot), up to Profile, right onto the cards; the support card closes the lower row
        for (key in listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN)) {
            TvStart.press(main, key)
            TvStart.frames(main, 500)
        }
        val focused = { main.window.decorView.findFocus()?.id }
        // the row opens on the promo code's card: its title, then where a code is activated
        assertEquals(R.id.profile_promocode_card, focused())
        assertEquals(listOf(R.string.profile_promocode_card_title, R.string.profile_promocode_card_subtitle).map { main.getString(it) },
            TvStart.placed(main.findViewById(R.id.profile_promocode_card)))
        repeat(4) { if (focused() != R.id.profile_support_card) TvStart.press(main, KeyEvent.KEYCODE_DPAD_RIGHT).also { TvStart.frames(main, 500) } }
        assertEquals(R.id.profile_support_card, focused())
        // its words one under another, in the card: its title, what it holds, its button at its foot
        assertEquals(listOf(R.string.pi_category_help, R.string.profile_support_card_text, R.string.more_info).map { main.getString(it) },
            TvStart.placed(main.findViewById(R.id.profile_support_card)))
        // and its icon over them
        assertNotNull(main.findViewById<View>(R.id.profile_support_card).findViewById<android.widget.ImageView>(R.id.cardLogo).drawable)
        // its button, not pending, shows no loading dots over its word
        assertEquals(false, main.findViewById<View>(R.id.profile_support_card).findViewById<View>(R.id.tvFirstDot).isShown)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        val policy = TvStart.api("riddler/android/setting/privacy", null).let { Regex("<h1>([^<]+)</h1>").find(it)!!.groupValues[1] }
        val page = ProgramStart.turnUntil(10_000) { TvStart.views(main).firstNotNullOfOrNull { web(it) }?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }?.takeIf { policy in it } }
        assertNotNull(page)
        // the app goes to the background and comes back (the activity stops and starts again): the menu still loads its documents
        org.robolectric.util.ReflectionHelpers.getField<org.robolectric.android.controller.ActivityController<*>>(shadowOf(main), "controller")
            .pause().stop().restart().resume()
        TvStart.focusWindow(main)
        // the screen's menu: left along it to the agreement, whose document the server's setting "agreement" holds
        repeat(3) { if (focused() != R.id.agreement) TvStart.press(main, KeyEvent.KEYCODE_DPAD_LEFT) }
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        val agreement = TvStart.api("riddler/android/setting/agreement", null).let { Regex("<h1>([^<]+)</h1>").find(it)!!.groupValues[1] }
        assertNotNull(ProgramStart.turnUntil(10_000) { TvStart.views(main).firstNotNullOfOrNull { web(it) }?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }?.takeIf { agreement in it } })
    }

    private fun web(view: View): WebView? = when (view) {
        is WebView -> view.takeIf { it.isShown }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { web(view.getChildAt(it)) }
        else -> null
    }
}
