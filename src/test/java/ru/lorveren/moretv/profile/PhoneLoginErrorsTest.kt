package ru.lorveren.moretv.profile

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.elbenia.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.lorveren.moretv.ProgramStart
import java.util.UUID

/**
 * The login form's rules: the server's social networks show their buttons, and a refused social sign-in gives the
 * login screen back; an empty e-mail and an empty password are caught on the form, a wrong password by the server.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginErrorsTest {

    @Test
    fun emptyFieldsAreCaughtAndAWrongPasswordIsRefused() {
        val activity = Screens.openProfile()
        val email = "user-${UUID.randomUUID()}@example.org"
        Screens.register(email, "secret-1")
        Screens.tap(activity, activity.getString(R.string.pi_enter))
        for (id in listOf(R.id.vkBtn, R.id.okBtn, R.id.yaBtn)) Screens.view<View>(activity, id)
        // Google's own sign-in screen, with no Play services on this device, refuses; the loader goes, the form stays
        ProgramStart.tap(Screens.view(activity, R.id.googleBtn))
        // the program's own restarts of its root screen stand before it in the started list
        val signIn = ProgramStart.turnUntil(10_000) { generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className != activity.javaClass.name } } ?: error("no sign-in started")
        val loader = activity.findViewById<View>(R.id.rootProgress)
        assertEquals(View.VISIBLE, loader.visibility)
        @Suppress("UNCHECKED_CAST")
        val google = Robolectric.buildActivity(Class.forName(signIn.intent.component!!.className) as Class<Activity>, signIn.intent).setup().get()
        shadowOf(activity).receiveResult(signIn.intent, shadowOf(google).resultCode, shadowOf(google).resultIntent)
        ProgramStart.turnUntil(10_000) { loader.takeIf { it.visibility != View.VISIBLE } } ?: error("the loader stays")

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
