package ru.lorveren.moretv.profile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import com.elbenia.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.lorveren.moretv.ProgramStart
import java.util.UUID

/**
 * The login form's rules: the server's social networks show their buttons, each with its word, and a refused or
 * cancelled social sign-in gives the login screen back; the form scrolls on a small screen; an empty e-mail and an empty
 * password are caught on the form, a wrong password by the server.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginErrorsTest {

    @Test
    fun emptyFieldsAreCaughtAndAWrongPasswordIsRefused() {
        val activity = Screens.openProfile()
        val email = "user-${UUID.randomUUID()}@example.org"
        Screens.register(email, "secret-1")
        Screens.tap(activity, activity.getString(R.string.pi_enter))
        // each network's button shows its word on it
        val buttons = listOf(R.id.okBtn, R.id.vkBtn, R.id.yaBtn).map { Screens.view<View>(activity, it) }
        ProgramStart.layOut(activity.window.decorView)
        fun texts(view: View): List<TextView> = when (view) {
            is TextView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun centre(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { listOf(it[0] + view.width / 2, it[1] + view.height / 2) }
        val labels = buttons.zip(listOf(R.string.login_social_ok, R.string.login_social_vk, R.string.login_social_yandex)) { button, word ->
            texts(activity.window.decorView).single { it.isShown && it.text == activity.getString(word) }
                .also { assertEquals(activity.getString(word), centre(button), centre(it)) }
        }
        // the form scrolls: on this small screen, dragged up by a finger, its foot (the partner's banner) comes out above
        // the tab bar; dragged back down
        val form = Screens.view<View>(activity, R.id.loginContainer)
        val tabs = activity.findViewById<View>(R.id.bottomTabBar)
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        val middle = top(form) + form.height / 2f
        ProgramStart.swipe(form.rootView, form.width / 2f, middle + 100, middle - 100)
        val foot = Screens.view<View>(activity, R.id.winkMore)
        assertTrue("${top(foot) + foot.height} under ${top(tabs)}", top(foot) + foot.height <= top(tabs))
        ProgramStart.swipe(form.rootView, form.width / 2f, middle - 100, middle + 100)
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
        // OK's button, tapped where its word shows, starts OK's sign-in; cancelled, it gives the form back
        ProgramStart.tap(labels.first())
        val ok = ProgramStart.turnUntil(10_000) { generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className != activity.javaClass.name } } ?: error("no OK sign-in started")
        shadowOf(activity).receiveResult(ok.intent, Activity.RESULT_CANCELED, null)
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
