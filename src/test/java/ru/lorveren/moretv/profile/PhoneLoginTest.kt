package ru.lorveren.moretv.profile

import android.widget.EditText
import com.elbenia.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** From the Profile tab: log in by e-mail and password with an account the server holds. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {

    @Test
    fun logsInByEmailAndPassword() {
        val activity = Screens.openProfile()
        val email = "user-${UUID.randomUUID()}@example.org"
        Screens.register(email, "secret-1")
        Screens.tap(activity, activity.getString(R.string.pi_enter))
        // each field says what it takes
        Screens.view<EditText>(activity, R.id.emailEditText)
            .also { assertEquals(activity.getString(R.string.login_email_hint), it.hint?.toString()) }.setText(email)
        Screens.click(activity, R.id.enterEmailSubmitButton)
        Screens.view<EditText>(activity, R.id.authorizationPassword)
            .also { assertEquals(activity.getString(R.string.login_password_hint), it.hint?.toString()) }.setText("secret-1")
        Screens.click(activity, R.id.loginButton)
        Screens.waitForText(activity, email, 30_000)
    }
}
