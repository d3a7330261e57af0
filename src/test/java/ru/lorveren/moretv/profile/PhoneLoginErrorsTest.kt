package ru.lorveren.moretv.profile

import android.widget.EditText
import com.elbenia.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** The login form's rules: an empty e-mail and an empty password are caught on the form, a wrong password by the server. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginErrorsTest {

    @Test
    fun emptyFieldsAreCaughtAndAWrongPasswordIsRefused() {
        val activity = Screens.openProfile()
        val email = "user-${UUID.randomUUID()}@example.org"
        Screens.register(email, "secret-1")
        Screens.tap(activity, activity.getString(R.string.pi_enter))
        Screens.click(activity, R.id.enterEmailSubmitButton)
        assertEquals("Неправильный адрес электронной почты", Screens.view<EditText>(activity, R.id.emailEditText).error)

        Screens.view<EditText>(activity, R.id.emailEditText).setText(email)
        Screens.click(activity, R.id.enterEmailSubmitButton)
        val password = Screens.view<EditText>(activity, R.id.authorizationPassword)
        Screens.click(activity, R.id.loginButton)
        assertEquals("Поле обязательно для заполнения", password.error)

        password.setText("wrong-1")
        Screens.click(activity, R.id.loginButton)
        Screens.waitForText(activity, "Неправильный логин или пароль", 30_000)
    }
}
