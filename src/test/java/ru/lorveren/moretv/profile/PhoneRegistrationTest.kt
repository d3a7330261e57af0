package ru.lorveren.moretv.profile

import android.widget.EditText
import com.elbenia.mobile.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** From the Profile tab: a new e-mail leads to the registration form; the account it makes is signed in. */
@RunWith(RobolectricTestRunner::class)
class PhoneRegistrationTest {

    @Test
    fun registersANewAccount() {
        val activity = Screens.openProfile()
        val email = "new-${UUID.randomUUID()}@example.org"
        Screens.tap(activity, activity.getString(R.string.pi_enter))
        Screens.view<EditText>(activity, R.id.emailEditText).setText(email)
        Screens.click(activity, R.id.enterEmailSubmitButton)
        Screens.view<EditText>(activity, R.id.passEt).setText("secret-1")
        Screens.view<EditText>(activity, R.id.repeatPassEt).setText("secret-1")
        Screens.click(activity, R.id.submitRegistrationButton)
        Screens.waitForText(activity, email, 30_000)
    }
}
