package ru.lorveren.moretv.project

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.StubServer
import ru.lorveren.moretv.common.modules.requests.GetFavouritesRequest
import ru.lorveren.moretv.common.services.authService.AuthCredential
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.authService.RegisterCredential
import java.util.UUID

/** A logged-in user's favourite button on the title page adds the project to the server's favourites, a second tap removes it. */
@RunWith(RobolectricTestRunner::class)
class PhoneFavouritesTest : KodeinGlobalAware {

    @Test
    fun favouriteButtonAddsAndRemovesTheProject() {
        StubServer.start()
        // the device id the account's requests carry (ProgramStart sets it too, after this log-in)
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        android.provider.Settings.Secure.putString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val email = "fav-${UUID.randomUUID()}@example.org"
        val auth = kodein.direct.instance<AuthService>()
        offMain {
            auth.register(RegisterCredential.UserCredential(email, "secret-1"), null)
            auth.auth(AuthCredential.UserCredential(email, "secret-1"))
        }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("more://project/102"))
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.RootActivity", "phone-favourite", intent = link)
        val root = activity.window.decorView
        ProgramStart.turnUntil(30_000) { ProgramStart.visibleText(root).takeIf { "Kitchen Rules" in it } }

        // the cover's round buttons: impression, favourite, share
        fun tapFavourite() = ProgramStart.composeNodes(root).filter {
            it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Icon") && it.config.getOrNull(SemanticsActions.OnClick) != null
        }[1].config[SemanticsActions.OnClick].action!!.invoke()
        fun favourites() = offMain { GetFavouritesRequest("/gondwana/v1/favourites").read().getOrThrow().map { it.externalId } }

        tapFavourite()
        assertEquals(listOf(102), ProgramStart.turnUntil(20_000) { favourites().takeIf { it.isNotEmpty() } })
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
