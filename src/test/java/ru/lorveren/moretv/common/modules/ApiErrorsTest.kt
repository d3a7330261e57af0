package ru.lorveren.moretv.common.modules

import android.provider.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import retrofit2.HttpException
import ru.lorveren.moretv.StubServer
import ru.lorveren.moretv.authorization.domain.AuthRepository
import ru.lorveren.moretv.common.modules.requests.ProjectRequest
import ru.lorveren.moretv.common.services.networkservice.api.MoreTvNetworkException
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrors
import ru.lorveren.moretv.data.datasource.local.AppSettings
import ru.lorveren.moretv.tracks.domain.repositories.SeasonsRepository
import java.util.UUID

/**
 * The server's error envelope as each HTTP stack of the phone app hands it to its callers: the request classes (Fuel,
 * MobileApp's middleware) as ApiErrors with the server's details, Retrofit (Koin's OkHttp clients) as HttpException with
 * its code, and Retrofit's authenticator refreshing a refused access token.
 */
@RunWith(RobolectricTestRunner::class)
class ApiErrorsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = StubServer.start()
    }

    @Test
    fun theServersErrorsReachTheCallerAsEachStacksErrorAndRetrofitRefreshesARefusedToken() = onMainLooper {
        // a device has an id; Robolectric's settings leave it unset
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val missing = ProjectRequest().read("999999").exceptionOrNull()
        val errors = (missing as MoreTvNetworkException).error as ApiErrors
        assertEquals(404, missing.httpCode)
        assertEquals(listOf("project 999999 not found"), errors.details.map { it.message })

        val koin = GlobalContext.get()
        val auth = koin.get<AuthRepository>()
        val email = "user-${UUID.randomUUID()}@example.org"
        auth.register(email, "secret-1", false)
        val refused = runCatching { auth.loginViaLoginPassword(email, "wrong") }.exceptionOrNull()
        assertEquals(401, (refused as HttpException).code())

        // the login's listeners refresh the account and its subscriptions: let them finish before the token is spoilt
        delay(3_000)
        val settings = koin.get<AppSettings>()
        settings.accessToken = "a.expired"
        assertTrue(koin.get<SeasonsRepository>().getSeasons(101).size >= 2)
        assertNotEquals("a.expired", settings.accessToken)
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
