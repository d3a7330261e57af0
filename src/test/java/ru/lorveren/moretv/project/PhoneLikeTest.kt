package ru.lorveren.moretv.project

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elbenia.mobile.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.common.modules.impressions.GetImpressionsProjectsRequest
import ru.lorveren.moretv.profile.Screens
import java.util.UUID

/** The title page's impression button: an anonymous tap opens the login; once logged in, its overlay's like reaches the server. */
@RunWith(RobolectricTestRunner::class)
class PhoneLikeTest {

    /** The [index]th round button (content description "Icon") on [root]. */
    private fun tapRound(root: () -> View?, index: Int) = ProgramStart.tap(ProgramStart.turnUntil(15_000) {
        root()?.let { ProgramStart.composeNodes(it) }?.filter {
            it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Icon") && it.config.getOrNull(SemanticsActions.OnClick) != null
        }?.getOrNull(index)
    }!!)

    @Test
    fun likeFromTheOverlayAfterLoginReachesTheServer() {
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("more://project/102"))
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.RootActivity", "phone-like", intent = link)
        val root = activity.window.decorView
        ProgramStart.turnUntil(30_000) { ProgramStart.visibleText(root).takeIf { "Kitchen Rules" in it } }
        val email = "like-${UUID.randomUUID()}@example.org"
        Screens.register(email, "secret-1")

        // the cover's round buttons: impression, favourite, share
        tapRound({ root }, 0)
        Screens.view<EditText>(activity, R.id.emailEditText).setText(email)
        Screens.click(activity, R.id.enterEmailSubmitButton)
        Screens.view<EditText>(activity, R.id.authorizationPassword).setText("secret-1")
        Screens.click(activity, R.id.loginButton)
        // once logged in the overlay opens over the login: dislike, like, close
        tapRound({ root }, 1)
        val likes = ProgramStart.turnUntil(20_000) { offMain { GetImpressionsProjectsRequest(102).execute() }.takeIf { it.isNotEmpty() } }
        assertEquals("LIKE", likes?.single()?.impression?.toString()?.uppercase())
    }

    /** Runs [block] off the main thread while the main looper turns. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun <T> offMain(block: suspend () -> T): T = runBlocking {
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        ProgramStart.turnUntil(30_000) { if (job.isCompleted) Unit else null }
        job.await()
    }
}
