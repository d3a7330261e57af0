package ru.lorveren.moretv.common.modules

import android.app.Application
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
import ru.lorveren.moretv.StubServer
import ru.lorveren.moretv.common.modules.config.ServerType
import ru.lorveren.moretv.common.modules.profile.network.AuthRequest
import ru.lorveren.moretv.common.modules.profile.network.RegistrationRequest
import ru.lorveren.moretv.common.modules.requests.ProjectRequest
import ru.lorveren.moretv.common.modules.requests.SeasonRequest
import ru.lorveren.moretv.common.services.authService.AuthCredential
import ru.lorveren.moretv.common.services.authService.RegisterCredential
import ru.lorveren.moretv.common.services.networkservice.api.ApiClient
import ru.lorveren.moretv.common.services.networkservice.api.ApiClientImpl
import ru.lorveren.moretv.common.services.networkservice.api.MoreTvNetworkException
import ru.lorveren.moretv.common.services.repos.ProjectSeasonsRepository
import java.util.UUID

/** The in-house request classes against the stub server, on the production host that ServerType names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountAndCatalogueTest {

    @Before
    fun setUp() {
        StubServer.start()
        if (!Kodein.global.mutable) Kodein.global.mutable = true
        Kodein.global.addImport(Kodein.Module("api", allowSilentOverride = true) {
            bind<ApiClient>() with singleton { ApiClientImpl(ServerType.Prod.url) }
        }, allowOverride = true)
    }

    @Test
    fun registeredAccountLogsInAndAWrongPasswordIsRefused() = runBlocking {
        val email = "user-${UUID.randomUUID()}@example.org"
        val registered = RegistrationRequest(RegisterCredential.UserCredential(email, "secret-1"), null).execute().getOrThrow()
        assertTrue(registered.accessToken.isNotEmpty())

        val token = AuthRequest(AuthCredential.UserCredential(email, "secret-1"), null).execute()
        assertTrue(token.accessToken.isNotEmpty())

        val refused = runCatching { AuthRequest(AuthCredential.UserCredential(email, "wrong"), null).execute() }
        assertEquals(401, (refused.exceptionOrNull() as MoreTvNetworkException).httpCode)
    }

    @Test
    fun projectComesWithItsSeasons() = runBlocking {
        val project = ProjectRequest().read("101").getOrThrow()
        assertEquals(101, project.id)

        val seasons = ProjectSeasonsRepository().get(101).getOrThrow()
        assertTrue(seasons.isNotEmpty())
        assertEquals(seasons.first().id, SeasonRequest(seasons.first().id).read().getOrThrow().id)
    }
}
