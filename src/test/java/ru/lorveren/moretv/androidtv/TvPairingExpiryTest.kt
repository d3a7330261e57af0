package ru.lorveren.moretv.androidtv

import android.view.KeyEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.CoroutineClock
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R
import ru.lorveren.moretv.ProgramStart.turnUntil

/**
 * The pairing code's life on the TV: polled (the server's sign-in with it every 5 s) while the screen shows it; after 10 minutes
 * it is gone from the screen and no longer polled; "get a new code" then brings a new one, polled again.
 */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvPairingExpiryTest {

    /** How often the TV asked the server to sign it in with [code] (the stub server's count). */
    private fun polls(code: String) = java.net.URL("https://api.streaming.example/stub/polls?code=$code").readText().toInt()

    @Test
    fun theCodeIsPolledUntilItExpires() {
        val clock = CoroutineClock.install()
        try {
            val main = TvStart.main()
            assertNotNull(turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
            val code = TvStart.pairing(main)
            // the screen reads down: the code, its six digits side by side, then "get a new code" and "cancel", all on the screen
            val pads = listOf(R.id.pad1, R.id.pad2, R.id.pad3, R.id.pad4, R.id.pad5, R.id.pad6).map { id -> TvStart.views(main).firstNotNullOf { it.findViewById<View>(id) } }
            val get = TvStart.views(main).firstNotNullOf { it.findViewById<View>(R.id.loginBtn) }
            val rows = ProgramStart.rows(get.rootView, R.id.codePad, R.id.loginBtn, R.id.loginCancelBtn)
            assertTrue(rows.toString(), rows.zipWithNext().all { (a, b) -> a.last < b.first } && rows.none { it.isEmpty() } && rows.last().last < get.rootView.height)
            assertTrue(pads.zipWithNext().all { (a, b) -> a.right <= b.left })
            assertEquals(listOf(R.string.register_get_new_code, R.string.search_cancel).map { main.getString(it) },
                listOf(R.id.loginBtn, R.id.loginCancelBtn).flatMap { ProgramStart.visibleText(get.rootView.findViewById(it)) })
            // each turn, a second passes on the program's clock: the 5 s pauses between polls pass
            assertNotNull(turnUntil(20_000) { clock.advance(1_000); polls(code).takeIf { it >= 3 } })
            clock.advance(10 * 60_000)
            assertNotNull("the expired code still shows", turnUntil(5_000) { true.takeIf { TvStart.pairingCode(main) == null } })
            turnUntil(1_000) { clock.advance(5_000); null }
            val polled = polls(code)
            turnUntil(3_000) { clock.advance(5_000); null }
            assertEquals("polls after expiry", polled, polls(code))
            // the screen's focused button, "get a new code"
            TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
            val next = checkNotNull(turnUntil(20_000) { TvStart.pairingCode(main) }) { "no new code: " + TvStart.text(main) }
            assertNotNull(turnUntil(20_000) { clock.advance(1_000); polls(next).takeIf { it >= 1 } })
        } finally {
            CoroutineClock.uninstall()
        }
    }
}
