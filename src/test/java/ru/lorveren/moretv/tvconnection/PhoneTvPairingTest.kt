/*
 * Registers a fresh account and logs it in from the Profile tab, then plays the TV over plain
 * HTTP. The TV's request yields a six-digit code, which the user types on the connect-TV screen.
 * After the success title shows, the TV's poll with the same code and device id must answer 200
 * with tokens.
 */
package ru.lorveren.moretv.tvconnection

import android.widget.EditText
import com.elbenia.mobile.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.profile.Screens
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/** From the Profile tab, logged in: "connect TV", type the code a TV got from the server; the server binds it to the account. */
@RunWith(RobolectricTestRunner::class)
class PhoneTvPairingTest {

    @Test
    fun bindsTheTvsCodeToTheAccount() {
        val activity = Screens.openProfile()
        val email = "pair-${UUID.randomUUID()}@example.org"
        Screens.register(email, "secret-1")
        Screens.tap(activity, activity.getString(R.string.pi_enter))
        Screens.view<EditText>(activity, R.id.emailEditText).setText(email)
        Screens.click(activity, R.id.enterEmailSubmitButton)
        Screens.view<EditText>(activity, R.id.authorizationPassword).setText("secret-1")
        Screens.click(activity, R.id.loginButton)
        // The email on screen marks the login done before any TV call.
        Screens.waitForText(activity, email, 30_000)
        // the TV asks for a code, as androidtv's sign-in by code does
        val device = "tv-${UUID.randomUUID()}"
        // Takes the six-digit pinCode from the JSON reply; the !! fails the test when there is
        // none.
        val code = Regex("\"pinCode\": *\"(\\d{6})\"").find(post("Account/PinCode", "{\"deviceId\":\"$device\"}").second)!!.groupValues[1]
        Screens.tap(activity, activity.getString(R.string.pi_connect_tv))
        Screens.find(activity, activity.getString(R.string.tv_connection_screen_enter_code_text))
        Screens.type(activity, 0, code)
        Screens.waitForText(activity, activity.getString(R.string.tv_connection_screen_dialog_title_success))
        // the TV's poll now answers with the account's tokens
        val poll = post("Auth/PinCode", "{\"pinCode\":\"$code\",\"deviceId\":\"$device\"}")
        // The pair's text, status and body, becomes the failure message.
        assertTrue(poll.toString(), poll.first == 200 && "accessToken" in poll.second)
    }

    private fun post(path: String, body: String): Pair<Int, String> {
        val http = URL("https://api.streaming.example/v1/app/$path").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        // The body is written before the status is read, which sends the request.
        http.outputStream.use { it.write(body.toByteArray()) }
        // From status 400 on, the body is read from errorStream; a null stream gives an empty
        // string.
        return http.responseCode to ((if (http.responseCode < 400) http.inputStream else http.errorStream)?.bufferedReader()?.readText().orEmpty())
    }
}
