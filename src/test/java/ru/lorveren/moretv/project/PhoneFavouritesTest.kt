package ru.lorveren.moretv.project

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elbenia.mobile.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.common.modules.requests.GetFavouritesRequest
import ru.lorveren.moretv.profile.Screens
import java.util.UUID

/**
 * The title page's favourite button: tapped by an anonymous user it opens the login, and once logged in the project
 * is in the account's favourites on the server; a second tap removes it.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneFavouritesTest {

    @Test
    fun favouriteButtonLogsInThenAddsAndRemovesTheProject() {
        // the progress buttons chain their dots' fade without end; run as a device does (on drawing)
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("more://project/102"))
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.RootActivity", "phone-favourite", intent = link)
        val root = activity.window.decorView
        ProgramStart.turnUntil(30_000) { ProgramStart.visibleText(root).takeIf { "Kitchen Rules" in it } }
        val email = "fav-${UUID.randomUUID()}@example.org"
        Screens.register(email, "secret-1")

        // the cover's round buttons: impression, favourite, share
        fun tapFavourite() = ProgramStart.turnUntil(15_000) {
            ProgramStart.composeNodes(root).filter {
                it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Icon") && it.config.getOrNull(SemanticsActions.OnClick) != null
            }.getOrNull(1)
        }!!.config[SemanticsActions.OnClick].action!!.invoke()
        fun favourites() = offMain { GetFavouritesRequest("/gondwana/v1/favourites").read().getOrThrow().map { it.externalId } }

        tapFavourite()
        Screens.view<EditText>(activity, R.id.emailEditText).setText(email)
        Screens.click(activity, R.id.enterEmailSubmitButton)
        Screens.view<EditText>(activity, R.id.authorizationPassword).setText("secret-1")
        Screens.click(activity, R.id.loginButton)
        assertEquals(listOf(102), ProgramStart.turnUntil(20_000) { favourites().takeIf { it.isNotEmpty() } })
        // the login flow stays open after its success: back to the title page, as a user goes
        for (screen in 1..2) { @Suppress("DEPRECATION") activity.onBackPressed(); ProgramStart.turnUntil(2_000) { null } }
        tapFavourite()
        assertEquals(emptyList<Int>(), ProgramStart.turnUntil(20_000) { favourites().takeIf { it.isEmpty() } })
    }

    /** Runs [block] off the main thread while the main looper turns. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun <T> offMain(block: suspend () -> T): T = runBlocking {
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        ProgramStart.turnUntil(30_000) { if (job.isCompleted) Unit else null }
        job.await()
    }
}
