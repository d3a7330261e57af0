package ru.lorveren.moretv.androidtv

import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.profile.Screens
import ru.lorveren.moretv.register_login.R

/** A password the server refuses (HTTP 401) opens the flow's "wrong password" screen; the TV stays anonymous. */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvWrongPasswordTest {

    @Test
    fun aWrongPasswordShowsTheWrongPasswordScreen() {
        val email = "tv-${UUID.randomUUID()}@example.org"
        ru.lorveren.moretv.StubServer.start()
        Screens.register(email, "secret-1")
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        TvEmailLoginTest.typeLogin(main, email, "secret-2")
        val title = main.getString(ru.lorveren.moretv.register_login.R.string.register_wrong_password_title)
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.views(main).flatMap { ProgramStart.visibleText(it) }.takeIf { title in it } })
        // the screen fills the window and reads down: its icon, title, text, then its two buttons, all on the screen
        val screen = checkNotNull(TvStart.views(main).firstNotNullOfOrNull { it.findViewById<android.view.View>(R.id.btnSecond) }).parent as android.view.View
        val rows = ProgramStart.rows(screen, R.id.ivIcon, R.id.tvTitle, R.id.tvSubtitle, R.id.btnFirst, R.id.btnSecond)
        assertTrue(rows.toString(), rows.zipWithNext().all { (a, b) -> a.last < b.first } && rows.none { it.isEmpty() } && rows.last().last < screen.rootView.height)
        assertEquals(screen.rootView.width, screen.width)
    }
}
