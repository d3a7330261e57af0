package ru.lorveren.moretv.profile

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elbenia.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/**
 * From the Profile tab: log in by e-mail and password with an account the server holds. With the server's
 * personal-data agreement on, the consent screen comes before the sign-in ends.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {

    @Test
    fun logsInByEmailAndPassword() {
        ru.lorveren.moretv.StubServer.start()
        val put = URL("https://api.streaming.example/riddler/android/setting/personalDataAgreement").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.setRequestProperty("Content-Type", "application/json")
        put.outputStream.use { it.write("\"true\"".toByteArray()) }
        assertTrue(put.responseCode == 200)
        val activity = Screens.openProfile()
        val email = "user-${UUID.randomUUID()}@example.org"
        Screens.register(email, "secret-1")
        Screens.tap(activity, activity.getString(R.string.pi_enter))
        // the partner banner at the form's foot: the server's heading, then its button's word (white on the blue), a tap opens its link
        val banner = Screens.view<View>(activity, R.id.winkMore)
        val heading = banner.findViewById<TextView>(R.id.tv_title)
        val button = banner.findViewById<com.google.android.material.button.MaterialButton>(R.id.btn_active)
        ru.lorveren.moretv.ProgramStart.turnUntil(15_000) { heading.text.takeIf { it.isNotEmpty() } }
        assertEquals("Смотри ещё больше фильмов и сериалов с подпиской партнёра" to "Подключить", heading.text.toString() to button.text.toString())
        val (headingRow, buttonRow) = ru.lorveren.moretv.ProgramStart.rows(banner, R.id.tv_title, R.id.btn_active)
        assertTrue(headingRow.last < buttonRow.first && android.graphics.Color.luminance(heading.currentTextColor) > 0.5f)
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(button.currentTextColor, button.backgroundTintList!!.getColorForState(button.drawableState, 0)) >= 3)
        ru.lorveren.moretv.ProgramStart.tap(button)
        val opened = ru.lorveren.moretv.ProgramStart.turnUntil(10_000) { org.robolectric.Shadows.shadowOf(activity).nextStartedActivity }!!
        assertEquals(android.content.Intent.ACTION_VIEW to "https://partner.example/activate?from=signup", opened.action to opened.dataString)
        (banner.parent.parent as android.widget.ScrollView).scrollTo(0, 0) // back up to the form
        // each field says what it takes
        Screens.view<EditText>(activity, R.id.emailEditText)
            .also { assertEquals(activity.getString(R.string.login_email_hint), it.hint?.toString()) }
            // on the dark window its hint and text read light
            .also { assertTrue(android.graphics.Color.luminance(it.currentHintTextColor) > 0.5f && android.graphics.Color.luminance(it.currentTextColor) > 0.5f) }.setText(email)
        Screens.click(activity, R.id.enterEmailSubmitButton)
        Screens.view<EditText>(activity, R.id.authorizationPassword)
            .also { assertEquals(activity.getString(R.string.login_password_hint), it.hint?.toString()) }.setText("secret-1")
        Screens.click(activity, R.id.loginButton)
        // the consent screen: its title, subtitle and button say what it is for, its back arrow at the top
        val screen = Screens.view<View>(activity, R.id.signIn).parent as View
        ru.lorveren.moretv.ProgramStart.layOut(screen.rootView)
        assertEquals(activity.getString(R.string.personal_data_agreement_title), screen.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(activity.getString(R.string.personal_data_agreement_subtitle), screen.findViewById<TextView>(R.id.subtitle).text.toString())
        assertEquals(activity.getString(R.string.pi_enter), screen.findViewById<View>(R.id.signIn).findViewById<TextView>(ru.lorveren.moretv.core_ui_common.R.id.button).text.toString())
        val toolbar = screen.findViewById<View>(R.id.toolbar)
        assertEquals(0, toolbar.top)
        assertTrue(toolbar.bottom <= screen.findViewById<View>(R.id.title).top)
        Screens.click(activity, R.id.checkbox)
        Screens.click(activity, R.id.signIn)
        Screens.waitForText(activity, email, 30_000)
    }
}
