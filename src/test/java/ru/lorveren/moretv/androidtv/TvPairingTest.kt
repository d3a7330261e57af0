package ru.lorveren.moretv.androidtv

import java.util.UUID
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R
import ru.lorveren.moretv.profile.Screens

/**
 * Sign-in by pairing code, with the remote: the left menu's Profile slot, the profile's sign-in card, "log in", "by code";
 * the TV shows the server's code, an account binds it (the call the phone's TV-pairing screen makes), the TV, polling, signs in.
 */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvPairingTest {

    @Test
    fun theCodeBoundFromAnAccountSignsTheTvIn() {
        val email = "tv-${UUID.randomUUID()}@example.org"
        ru.lorveren.moretv.StubServer.start()
        Screens.register(email, "secret-1")
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        // signIn asserts the profile's footer names the account once the polling TV is signed in
        TvStart.signIn(main, email, "secret-1")
        // started again, the signed-in account that has not accepted the new terms is offered them (NewOfferTvBone): the
        // offer reads down, in words: its picture, title and subtitle's parts (text, links) above its focused button
        val again = TvStart.onboarding("tv-main-again")
        val accept = ProgramStart.turnUntil(20_000) { TvStart.views(again).firstNotNullOfOrNull { it.findViewById<android.view.View>(R.id.new_offer_btn) }?.takeIf { it.isShown } }
        val rows = ProgramStart.rows(checkNotNull(accept).rootView, R.id.new_offer_image, R.id.new_offer_title, R.id.new_offer_subtitle_start,
            R.id.new_offer_subtitle_agreement, R.id.new_offer_subtitle_and, R.id.new_offer_subtitle_privacy, R.id.new_offer_btn)
        assertTrue(rows.toString(), rows.zipWithNext().all { (a, b) -> a.last < b.first } && rows.none { it.isEmpty() } && accept.isFocused)
        val words = ProgramStart.visibleText(accept.rootView)
        assertTrue(words.toString(), words.containsAll(listOf("Условия обновились", "Пользовательского соглашения", "Политики конфиденциальности", "Принять")))
    }
}
