package ru.lorveren.moretv.androidtv

import android.view.KeyEvent
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R
import ru.lorveren.moretv.profile.Screens

/**
 * The profile's "remove account", signed in: the warning's second button removes the account on the server (DELETE
 * app/Account/Me; its e-mail no longer signs in), and the TV tells the account is removed.
 */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvRemoveAccountTest {

    @Test
    fun removingTheAccountDeletesItOnTheServer() {
        val email = "tv-${UUID.randomUUID()}@example.org"
        ru.lorveren.moretv.StubServer.start()
        Screens.register(email, "secret-1")
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        TvStart.signIn(main, email, "secret-1")
        // into the menu and back right onto the cards; "remove account" lies below them
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_LEFT)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_RIGHT)
        val focused = { main.window.decorView.findFocus()?.id }
        repeat(3) { if (focused() != R.id.removeAccount) TvStart.press(main, KeyEvent.KEYCODE_DPAD_DOWN).also { TvStart.frames(main, 500) } }
        assertEquals(R.id.removeAccount, focused())
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        val warning = main.getString(R.string.remove_warning_title)
        assertNotNull(ProgramStart.turnUntil(5_000) { TvStart.views(main).flatMap { ProgramStart.visibleText(it) }.takeIf { warning in it } })
        // the warning's own opaque backdrop hides the Profile's cards (their titles) behind it, over the whole window
        val backdrop = TvStart.views(main).firstNotNullOf { it.findViewById<android.view.View>(R.id.vDialogBackground) }
        assertEquals(android.graphics.PixelFormat.OPAQUE, backdrop.background?.opacity)
        assertEquals(listOf(backdrop.rootView.width, backdrop.rootView.height), listOf(backdrop.width, backdrop.height))
        // the focus starts on "no"; "yes" lies below it
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_DOWN)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        val login = "{\"email\":\"$email\",\"password\":\"secret-1\"}"
        assertNotNull(ProgramStart.turnUntil(10_000) { runCatching { TvStart.api("v1/app/Auth/Login", login) }.exceptionOrNull() })
        val removed = ProgramStart.turnUntil(5_000) { TvStart.views(main).flatMap { ProgramStart.visibleText(it) }.takeIf { warning !in it && main.success() } }
        assertNotNull(removed)
        // it tells so in its title and text over its one button, "close", which has the focus
        val success = ProgramStart.turnUntil(5_000) { TvStart.views(main).mapNotNull { it.findFocus() }.firstOrNull { it.id == R.id.btnFirst } }
        assertEquals(listOf(R.string.remove_account_success_title, R.string.remove_account_success_subtitle, R.string.remove_account_close_btn).map { main.getString(it) },
            ProgramStart.visibleText(checkNotNull(success).parent as android.view.View))
    }

    private fun android.app.Activity.success(): Boolean {
        fun all(list: List<androidx.fragment.app.Fragment>): List<androidx.fragment.app.Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((this as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments)
            .any { it is ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.removeAccount.SuccessRemoveAccountFragment && it.isResumed }
    }
}
