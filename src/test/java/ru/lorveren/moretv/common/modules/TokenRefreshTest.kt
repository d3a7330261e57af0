package ru.lorveren.moretv.common.modules

import android.provider.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.lorveren.moretv.StubServer
import ru.lorveren.moretv.common.modules.profile.network.AuthRequest
import ru.lorveren.moretv.common.modules.profile.network.RegistrationRequest
import ru.lorveren.moretv.common.modules.profile.network.UserRequest
import ru.lorveren.moretv.common.services.authService.AuthCredential
import ru.lorveren.moretv.common.services.authService.RegisterCredential
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import java.util.UUID

/**
 * AuthModule's middleware on the phone app's client: a request refused with 401 refreshes the tokens and is sent again;
 * when the refresh token is dead too, the session falls back to the device's anonymous account.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = StubServer.start()
    }

    @Test
    fun aRefusedAccessTokenIsRefreshedAndADeadRefreshTokenFallsBackToTheDevice() = onMainLooper {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // the start's first request found no token: the device's anonymous session comes first
        assertTrue(UserRequest().read().getOrThrow().isAnonymous)
        val email = "user-${UUID.randomUUID()}@example.org"
        RegistrationRequest(RegisterCredential.UserCredential(email, "secret-1"), null).execute().getOrThrow()
        AuthRequest(AuthCredential.UserCredential(email, "secret-1"), null).execute()
        val settings = Kodein.global.direct.instance<AppSettingsService>()
        val refresh = settings.apiRefreshToken

        settings.apiAccessToken = "a.expired"
        assertEquals(email, UserRequest().read().getOrThrow().email)
        assertNotEquals("a.expired", settings.apiAccessToken)
        assertNotEquals(refresh, settings.apiRefreshToken)

        settings.apiAccessToken = "a.expired"
        settings.apiRefreshToken = "r.revoked"
        val user = UserRequest().read().getOrThrow()
        assertTrue(user.isAnonymous)
        assertFalse(settings.apiRefreshToken == "r.revoked")
    }

    /** Runs the calls off the main thread while the main looper, where the HTTP client answers, keeps turning. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun onMainLooper(block: suspend () -> Unit) {
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        val deadline = System.currentTimeMillis() + 60_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        if (!job.isCompleted) job.cancel()
        runBlocking { job.await() }
    }
}
