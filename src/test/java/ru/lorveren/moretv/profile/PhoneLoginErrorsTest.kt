package ru.lorveren.moretv.profile

import android.app.Activity
import android.app.AlertDialog
import android.view.KeyEvent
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
import org.robolectric.shadows.ShadowAlertDialog
import ru.lorveren.moretv.ProgramStart
import java.util.UUID

/**
 * The login form's rules: the server's social networks show their buttons, each with its word, and each one's sign-in,
 * refused or cancelled, gives the login screen back; the form scrolls on a small screen; an empty e-mail and an empty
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
        buttons.zip(listOf(R.string.login_social_ok, R.string.login_social_vk, R.string.login_social_yandex)) { button, word ->
            texts(activity.window.decorView).single { it.isShown && it.text == activity.getString(word) }
                .also { assertEquals(activity.getString(word), centre(button), centre(it)) }
        }
        // the label over them says what they are for
        val label = texts(activity.window.decorView).single { it.isShown && it.text == activity.getString(R.string.login_oauth_label) }
        assertTrue(centre(label)[1] < centre(Screens.view(activity, R.id.googleBtn))[1])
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
        // each network's sign-in, as its screens take it here (Google's, with no Play services on this device, refuses; VK's
        // stand-in cancels; OK's and Yandex's web pages, which no host answers, are left by BACK): the loader goes, the form stays
        // while nothing loads the loader, its bar inside its frame over the window, is hidden
        val loader = activity.findViewById<View>(R.id.rootProgress)
        val bar = activity.findViewById<View>(R.id.rootProgressBar)
        assertTrue(!bar.isShown && bar.parent === loader && loader.width == loader.rootView.width)
        for (id in listOf(R.id.googleBtn, R.id.vkBtn, R.id.okBtn, R.id.yaBtn)) {
            ProgramStart.tap(Screens.view(activity, id))
            assertEquals(activity.resources.getResourceEntryName(id), View.VISIBLE, loader.visibility)
            answer(activity)
            ProgramStart.turnUntil(10_000) { loader.takeIf { it.visibility != View.VISIBLE } }
                ?: error("${activity.resources.getResourceEntryName(id)}: the loader stays")
        }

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
        // the message stands on its own opaque panel over the form, its OK reading on that panel
        val ok = texts(activity.window.decorView).single { it.isShown && it.text == "OK" && (it.parent as View).id == R.id.buttons }
        val panel = ((ok.parent as View).parent as View).background as android.graphics.drawable.ColorDrawable
        assertTrue(android.graphics.Color.alpha(panel.color) == 255 && androidx.core.graphics.ColorUtils.calculateContrast(ok.currentTextColor, panel.color) >= 3)
    }

    /**
     * Runs the sign-in screen that [caller] started for its result, as the device does: the screen it starts in turn
     * answers it first; one that stays (a web page) is left by the BACK key, and the question it then asks (OK's: cancel
     * the sign-in?) by its negative button, where it shows; the screen's result goes back to [caller].
     */
    private fun answer(caller: Activity) {
        // the program's own restarts of its root screen stand before it in the started list
        val started = ProgramStart.turnUntil(10_000) { generateSequence { shadowOf(caller).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className != caller.javaClass.name } } ?: error("no sign-in started")
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent).setup().get()
        if (shadowOf(screen).peekNextStartedActivityForResult() != null) answer(screen)
        if (!screen.isFinishing) {
            for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) screen.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
            ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { ProgramStart.tap(it.getButton(AlertDialog.BUTTON_NEGATIVE)) }
        }
        check(screen.isFinishing) { "${screen.javaClass.name} stays" }
        shadowOf(caller).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }
}
