/*
 * Registers an account on the stub server, enters its e-mail on the login form and taps the
 * recovery link instead of typing a password. It then checks the screen naming that e-mail and the
 * stub server's log line for the reset.
 */
package ru.lorveren.moretv.profile

import android.widget.EditText
import android.widget.TextView
import com.elbenia.mobile.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.StubServer
import java.io.File
import java.util.UUID

/** From the Profile tab: the password form's recovery link sends the e-mail to the server and shows the screen that tells where. */
@RunWith(RobolectricTestRunner::class)
class PhoneRestorePasswordTest {

    @Test
    fun restoresPassword() {
        val activity = Screens.openProfile()
        val email = "user-${UUID.randomUUID()}@example.org"
        Screens.register(email, "secret-1")
        Screens.tap(activity, activity.getString(R.string.pi_enter))
        Screens.view<EditText>(activity, R.id.emailEditText).setText(email)
        Screens.click(activity, R.id.enterEmailSubmitButton)
        Screens.click(activity, R.id.passwordRecovery)
        // Waits up to 30 seconds for the recovery text, which must contain the e-mail entered.
        val text = Screens.view<TextView>(activity, R.id.forgotPasswordText, 30_000)
        assertTrue(text.text.toString(), text.text.contains(email))
        val log = File(StubServer.out, "server.log")
        // The log is reread on each looper turn for up to 5 seconds; takeIf turns false into null
        // so turnUntil keeps waiting, giving true only once the line appears.
        assertTrue(ProgramStart.turnUntil(5_000) { log.readText().contains("password reset for $email").takeIf { it } } == true)
    }
}
