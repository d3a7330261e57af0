package ru.lorveren.moretv.androidtv

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.profile.Screens
import ru.lorveren.moretv.register_login.ui.loginByCode.TvAuthCard

/**
 * Sign-in by pairing code, with the remote: the left menu's Profile slot, the profile's sign-in card, "log in", "by code";
 * the TV shows the server's code, an account binds it (the call the phone's TV-pairing screen makes), the TV, polling, signs in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TvApp::class, qualifiers = "television")
class TvPairingTest {

    @Test
    fun theCodeBoundFromAnAccountSignsTheTvIn() {
        val email = "tv-${UUID.randomUUID()}@example.org"
        ru.lorveren.moretv.StubServer.start()
        Screens.register(email, "secret-1")
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        // into the menu (its Home slot), up to Profile; right onto the sign-in card; "log in" lies above "register",
        // "by code" above "by e-mail"
        for (key in listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER)) {
            TvStart.press(main, key)
            TvStart.frames(main, 500)
        }
        val code = ProgramStart.turnUntil(20_000) {
            // the code's card: on the screen's window or a dialog's, in whichever fragment shows it
            views(main).firstNotNullOfOrNull { card(it) }?.let { ProgramStart.visibleText(it).joinToString("") }?.takeIf { it.length == 6 }
        }
        assertNotNull(views(main).flatMap { ProgramStart.visibleText(it) }.toString(), code)
        val token = login(email, "secret-1")
        bind(code!!, token)
        // the TV polls every 5 s; once signed in, the profile's footer names the account
        val uid = "uid: " + Regex("\"id\": *(\\d+)").find(get("v3/app/Account", token))!!.groupValues[1]
        val signedIn = ProgramStart.turnUntil(30_000) { TvStart.text(main).takeIf { it.any { text -> uid in text } } }
        assertNotNull("$uid: " + TvStart.text(main), signedIn)
    }

    private fun views(activity: android.app.Activity): List<View> {
        fun all(list: List<androidx.fragment.app.Fragment>): List<androidx.fragment.app.Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return listOf(activity.window.decorView) + all((activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments).mapNotNull { it.view }
    }

    private fun card(view: View): TvAuthCard? = when {
        view is TvAuthCard && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { card(view.getChildAt(it)) }
        else -> null
    }

    private fun get(path: String, token: String): String = post(path, null, token)

    private fun post(path: String, body: String?, token: String? = null): String {
        val http = URL("https://api.streaming.example/$path").openConnection() as HttpURLConnection
        http.setRequestProperty("Content-Type", "application/json")
        token?.let { http.setRequestProperty("Authorization", "Bearer $it") }
        body?.let { b ->
            http.requestMethod = "POST"
            http.doOutput = true
            http.outputStream.use { it.write(b.toByteArray()) }
        }
        check(http.responseCode == 200) { "$path refused: ${http.responseCode}" }
        return http.inputStream.bufferedReader().readText()
    }

    private fun login(email: String, password: String): String =
        Regex("\"accessToken\": *\"([^\"]+)\"").find(post("v1/app/Auth/Login", "{\"email\":\"$email\",\"password\":\"$password\"}"))!!.groupValues[1]

    /** As the phone's TV-pairing screen binds a code (tvconnection PinConeRequest: Account/BindPinCode on API v1). */
    private fun bind(code: String, token: String) = post("v1/app/Account/BindPinCode", "{\"pinCode\":\"$code\"}", token)
}
