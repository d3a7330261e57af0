package ru.lorveren.moretv.androidtv

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.register_login.R

/** The Profile slot's sign-in by e-mail and password, typed on the TV: the TV signs in to the server's account. */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvEmailLoginTest {

    @Test
    fun signsInByEmailAndPassword() {
        val email = "tv-${UUID.randomUUID()}@example.org"
        ru.lorveren.moretv.StubServer.start()
        // the server asks for the personal-data agreement: the sign-in ends on its screen
        TvStart.serverSetting("personalDataAgreement", "\"true\"")
        val token = Regex("\"accessToken\": *\"([^\"]+)\"").find(TvStart.api("v1/app/account", "{\"email\":\"$email\",\"password\":\"secret-1\"}"))!!.groupValues[1]
        val uid = "uid: " + Regex("\"id\": *(\\d+)").find(TvStart.api("v3/app/Account", null, token))!!.groupValues[1]
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        typeLogin(main, email, "secret-1")
        // the agreement screen reads down: its picture, title and text, the consent, then «next»; the consent given, «next» leaves it
        val accept = checkNotNull(ProgramStart.turnUntil(20_000) { main.findViewById<View>(R.id.accept_btn)?.takeIf { it.isShown && it.isFocused } })
        val rows = ProgramStart.rows(accept.parent as View, R.id.new_offer_image, R.id.new_offer_title, R.id.new_offer_subtitle, R.id.accept_box_checkbox, R.id.accept_btn, R.id.next_btn)
        assertTrue(rows.toString(), rows.zipWithNext().all { (a, b) -> a.last < b.first } && rows.none { it.isEmpty() })
        assertTrue(TvStart.text(main).toString(), TvStart.text(main).containsAll(listOf("Условия обновились", "Я принимаю условия", "Пользовательского соглашения", "Принять", "Далее")))
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        TvStart.until(main, R.id.next_btn, KeyEvent.KEYCODE_DPAD_DOWN)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        // the flow closes; the profile's footer names the account
        assertNotNull(TvStart.text(main).toString(), ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { it.any { text -> uid in text } } })
    }

    companion object {
        /** The menu's Profile slot, the sign-in card, "log in", "by e-mail"; then types [email] and [password], each with the keyboard's "Go". */
        fun typeLogin(main: Activity, email: String, password: String) {
            // "by e-mail" is the method screen's focused button (below "by code")
            val keys = listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER,
                    KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER,
                    KeyEvent.KEYCODE_DPAD_CENTER)
            for ((index, key) in keys.withIndex()) {
                // the method screen reads down: its icon, title, text, then its buttons
                if (index == keys.lastIndex) {
                    val method = checkNotNull(TvStart.views(main).firstNotNullOfOrNull { it.findViewById<View>(R.id.btnByEmail) }).parent as View
                    val rows = ProgramStart.rows(method, R.id.ivIcon, R.id.tvTitle, R.id.tvSubtitle, R.id.btnByCode, R.id.btnByEmail)
                    assertTrue(rows.toString(), rows.zipWithNext().all { (a, b) -> a.last < b.first } && rows.none { it.isEmpty() } && rows.last().last < method.rootView.height)
                    // the flow fills the screen; its words say which button signs in by code, which by e-mail
                    assertEquals(method.rootView.width, method.width)
                    assertEquals(listOf(R.string.register_choose_login_method_title, R.string.register_choose_login_method_subtitle, R.string.register_login_by_code,
                        R.string.register_login_by_email_title).map { main.getString(it) }, ProgramStart.visibleText(method).take(4))
                }
                TvStart.press(main, key)
                TvStart.frames(main, 500)
            }
            // the on-screen keyboard types into the focused field (the e-mail's, then the password's)
            var last: EditText? = null
            for (text in listOf(email, password)) {
                last = ProgramStart.turnUntil(10_000) { TvStart.views(main).firstNotNullOfOrNull { it.findFocus() as? EditText }?.takeIf { it !== last && it.isEnabled } }
                checkNotNull(last) { TvStart.views(main).flatMap { ProgramStart.visibleText(it) }.toString() }
                last.setText(text)
                last.onEditorAction(EditorInfo.IME_ACTION_GO)
            }
        }
    }
}
