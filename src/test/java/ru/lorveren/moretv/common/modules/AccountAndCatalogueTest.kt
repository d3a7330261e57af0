package ru.lorveren.moretv.common.modules

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.generic.bind
import org.kodein.di.generic.singleton
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import com.github.kittinunf.fuel.core.HttpException
import ru.lorveren.moretv.StubServer
import ru.lorveren.moretv.common.modules.config.ServerType
import ru.lorveren.moretv.common.modules.profile.network.AuthRequest
import ru.lorveren.moretv.common.modules.profile.network.RegistrationRequest
import ru.lorveren.moretv.common.modules.requests.ProjectRequest
import ru.lorveren.moretv.common.services.authService.AuthCredential
import ru.lorveren.moretv.common.services.authService.RegisterCredential
import ru.lorveren.moretv.common.services.networkservice.api.ApiClient
import ru.lorveren.moretv.common.services.networkservice.api.ApiClientImpl
import ru.lorveren.moretv.common.services.networkservice.api.MoreTvNetworkException
import java.util.UUID

/** The in-house request classes against the stub server, on the production host that ServerType names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountAndCatalogueTest {

    @Before
    fun setUp() {
        StubServer.start()
        if (Kodein.global.mutable != true) Kodein.global.mutable = true
        Kodein.global.addImport(Kodein.Module("api", allowSilentOverride = true) {
            bind<ApiClient>() with singleton { ApiClientImpl(ServerType.Prod.url) }
        }, allowOverride = true)
    }

    @Test
    fun registeredAccountLogsInAndAWrongPasswordIsRefused() = onMainLooper {
        val email = "user-${UUID.randomUUID()}@example.org"
        val registered = RegistrationRequest(RegisterCredential.UserCredential(email, "secret-1"), null).execute().getOrThrow()
        assertTrue(registered.accessToken.isNotEmpty())

        val token = AuthRequest(AuthCredential.UserCredential(email, "secret-1"), null).execute()
        assertTrue(token.accessToken.isNotEmpty())

        val refused = runCatching { AuthRequest(AuthCredential.UserCredential(email, "wrong"), null).execute() }
        val error = (refused.exceptionOrNull() as MoreTvNetworkException).error
        assertTrue(error.message, error is HttpException && error.message!!.contains("401"))
    }

    @Test
    fun projectIsReadByItsId() = onMainLooper {
        val project = ProjectRequest().read("101").getOrThrow()
        assertEquals(101, project.id)
        assertEquals("Northern Lights Precinct", project.title)
    }

    /** Runs the calls off the main thread while the main looper, where the HTTP client answers, keeps turning. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun onMainLooper(block: suspend () -> Unit) {
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        val deadline = System.currentTimeMillis() + 60_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        if (!job.isCompleted) job.cancel()
        runBlocking { job.await() }
    }
}
