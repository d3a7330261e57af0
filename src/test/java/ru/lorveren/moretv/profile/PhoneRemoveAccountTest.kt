/*
 * Signs in with an account registered directly on the stub server, then removes it through the
 * Profile menu's confirm and close screens. The server's check-email answer is read before and
 * after the removal.
 */
package ru.lorveren.moretv.profile

import android.widget.EditText
import com.elbenia.mobile.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** From the Profile tab: a signed-in user removes the account; the server holds it no more. */
@RunWith(RobolectricTestRunner::class)
class PhoneRemoveAccountTest {

    @Test
    fun removesTheAccount() {
        val activity = Screens.openProfile()
        val email = "user-${UUID.randomUUID()}@example.org"
        Screens.register(email, "secret-1")
        Screens.tap(activity, activity.getString(R.string.pi_enter))
        Screens.view<EditText>(activity, R.id.emailEditText).setText(email)
        Screens.click(activity, R.id.enterEmailSubmitButton)
        Screens.view<EditText>(activity, R.id.authorizationPassword).setText("secret-1")
        Screens.click(activity, R.id.loginButton)
        Screens.waitForText(activity, email, 30_000)
        // Confirms the account exists first, so the later false result comes from the removal, not
        // from a failed registration.
        assertTrue(Screens.held(email))

        Screens.tap(activity, activity.getString(R.string.pi_remove_account))
        // Screens.tap matches exact text, so these two labels are looked up upper-cased.
        Screens.tap(activity, activity.getString(R.string.full_remove_account).uppercase())
        Screens.tap(activity, activity.getString(R.string.remove_account_close_btn).uppercase())
        assertFalse(Screens.held(email))
    }
}
