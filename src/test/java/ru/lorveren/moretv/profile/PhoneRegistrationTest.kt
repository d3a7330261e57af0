package ru.lorveren.moretv.profile

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.elbenia.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/**
 * From the Profile tab: a new e-mail leads to the registration form; the account it makes is signed in. With the
 * server's personal-data agreement on, the form asks for the consent first.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneRegistrationTest {

    @Test
    fun registersANewAccount() {
        ru.lorveren.moretv.StubServer.start()
        // the server's setting turns the agreement on (the stub server's switch for tests)
        val put = URL("https://api.streaming.example/riddler/android/setting/personalDataAgreement").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.setRequestProperty("Content-Type", "application/json")
        put.outputStream.use { it.write("\"true\"".toByteArray()) }
        assertTrue(put.responseCode == 200)
        val activity = Screens.openProfile()
        val email = "new-${UUID.randomUUID()}@example.org"
        Screens.tap(activity, activity.getString(R.string.pi_enter))
        Screens.view<EditText>(activity, R.id.emailEditText).setText(email)
        Screens.click(activity, R.id.enterEmailSubmitButton)
        // the password and its repeat each say which they are
        Screens.view<EditText>(activity, R.id.passEt)
            .also { assertEquals(activity.getString(R.string.login_password_hint), it.hint?.toString()) }.setText("secret-1")
        Screens.view<EditText>(activity, R.id.repeatPassEt)
            .also { assertEquals(activity.getString(R.string.register_repeat_password_hint), it.hint?.toString()) }.setText("secret-1")
        // the consent shows, its sentence reading on its dark, round-cornered box, and the button waits for it
        val consent = Screens.view<View>(activity, R.id.submitPersonalData)
        val sentence = consent.findViewById<TextView>(R.id.text).currentTextColor
        fun boxColor() = (consent.background as GradientDrawable).also { assertTrue(it.cornerRadius > 0) }.color!!.defaultColor
        val unticked = boxColor()
        assertTrue(ColorUtils.calculateContrast(sentence, unticked) >= 4.5)
        val registerBox = Screens.view<View>(activity, R.id.submitRegistrationButton)
        val register = registerBox.findViewById<TextView>(ru.lorveren.moretv.core_ui_common.R.id.button)
        // the button's fill, round-cornered: grey while it waits, its word reading on it; blue once it takes taps
        fun buttonFill() = (registerBox.background as GradientDrawable).also { assertTrue(it.cornerRadius > 0) }.color!!.defaultColor
        assertFalse(register.isEnabled)
        assertTrue(ColorUtils.calculateContrast(register.currentTextColor, buttonFill()) >= 4.5)
        Screens.click(activity, R.id.checkbox)
        assertTrue(register.isEnabled)
        assertEquals(activity.getColor(R.color.colorAccent), buttonFill())
        // ticked, the box takes its other shade, the sentence still reading on it
        val ticked = boxColor()
        assertTrue(ticked != unticked && ColorUtils.calculateContrast(sentence, ticked) >= 4.5)
        // a sign-up the server refuses puts its error on the password field, and the form stays for another try
        fun refuse(query: String) = assertEquals(200, (URL("https://api.streaming.example/stub/refuse?$query").openConnection() as HttpURLConnection).responseCode)
        refuse("path=app/account$&status=409")
        Screens.click(activity, R.id.submitRegistrationButton)
        assertNotNull(ProgramStart.turnUntil(30_000) { Screens.view<EditText>(activity, R.id.passEt).error })
        refuse("path=x")
        Screens.click(activity, R.id.submitRegistrationButton)
        Screens.waitForText(activity, email, 30_000)
    }
}
