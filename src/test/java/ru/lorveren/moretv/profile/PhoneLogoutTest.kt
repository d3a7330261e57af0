/*
 * Registers an account straight on the stub server, signs in with it through the Profile tab's
 * e-mail and password forms, then logs out. A random e-mail per run keeps this account apart from
 * any other.
 */
package ru.lorveren.moretv.profile

import android.widget.EditText
import com.elbenia.mobile.R
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** From the Profile tab: a signed-in user logs out; the profile is anonymous again. */
@RunWith(RobolectricTestRunner::class)
class PhoneLogoutTest {

    @Test
    fun logsOut() {
        val activity = Screens.openProfile()
        val email = "user-${UUID.randomUUID()}@example.org"
        Screens.register(email, "secret-1")
        Screens.tap(activity, activity.getString(R.string.pi_enter))
        Screens.view<EditText>(activity, R.id.emailEditText).setText(email)
        Screens.click(activity, R.id.enterEmailSubmitButton)
        Screens.view<EditText>(activity, R.id.authorizationPassword).setText("secret-1")
        Screens.click(activity, R.id.loginButton)
        // The profile shows the e-mail only once signed in, so waiting for it ensures the logout
        // item is tapped after the login ends.
        Screens.waitForText(activity, email, 30_000)

        Screens.tap(activity, activity.getString(R.string.pi_logout))
        Screens.find(activity, activity.getString(R.string.pi_enter), 30_000)
        // Searches views, Compose nodes and any open dialog; the full text list is the failure
        // message.
        assertFalse(Screens.allText(activity).toString(), Screens.allText(activity).any { email in it })
    }
}
