/*
 * Registers a fresh account on the stub server, logs in with its password, checks that a wrong
 * password is refused with HTTP 401, then reads project 101 through a request class and its
 * seasons through the repository from Koin's global context. The whole test body runs inside
 * onMainLooper, which starts it on an IO coroutine and keeps the main looper turning until it
 * finishes or a minute passes. The stub server is started once in the class setup, before any
 * request.
 */
package ru.lorveren.moretv.common.modules

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.lorveren.moretv.StubServer
import ru.lorveren.moretv.common.modules.profile.network.AuthRequest
import ru.lorveren.moretv.common.modules.profile.network.RegistrationRequest
import ru.lorveren.moretv.common.modules.requests.ProjectRequest
import ru.lorveren.moretv.common.services.authService.AuthCredential
import ru.lorveren.moretv.common.services.authService.RegisterCredential
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrors
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.tracks.domain.repositories.SeasonsRepository
import java.util.UUID

/**
 * The request classes as the phone app joins them (MobileApp's Kodein and Koin set-up, AuthModule's middleware), against
 * the stub server. One test: the app, like a device's process, starts once.
 */
@RunWith(RobolectricTestRunner::class)
class AccountAndCatalogueTest {

    companion object {
        /**
         * Runs once before the test, so the server is already listening when the first request
         * goes out.
         */
        @BeforeClass
        @JvmStatic
        fun server() = StubServer.start()
    }

    @Test
    fun registeredAccountLogsInAndReadsAProjectWithItsSeasonsWhileAWrongPasswordIsRefused() = onMainLooper {
        // A random UUID in the address gives each run an email that no earlier run has registered.
        val email = "user-${UUID.randomUUID()}@example.org"
        val registered = RegistrationRequest(RegisterCredential.UserCredential(email, "secret-1"), null).execute().getOrThrow()
        assertTrue(registered.accessToken.isNotEmpty())

        // Unlike registration, which returns a Result unwrapped by getOrThrow, execute() here
        // returns the token itself and throws on failure.
        val token = AuthRequest(AuthCredential.UserCredential(email, "secret-1"), null).execute()
        assertTrue(token.accessToken.isNotEmpty())

        // runCatching turns the thrown refusal into a value; the error expected is AuthRequired,
        // whose cause holds the server's ApiErrors with the raw HTTP code.
        val refused = runCatching { AuthRequest(AuthCredential.UserCredential(email, "wrong"), null).execute() }.exceptionOrNull()
        assertTrue("$refused", refused is ApiFixedError.AuthRequired)
        assertEquals(401, (refused!!.cause as ApiErrors).httpCode)

        val project = ProjectRequest().read("101").getOrThrow()
        assertEquals("Northern Lights Precinct", project.title)
        // This goes through a separate stack from the request classes above; the check is only "at
        // least two", so stub data with more seasons still passes.
        val seasons = GlobalContext.get().get<SeasonsRepository>().getSeasons(101)
        assertTrue(seasons.toString(), seasons.size >= 2)
    }

    /** Runs the calls off the main thread while the main looper, where the HTTP client answers, keeps turning. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun onMainLooper(block: suspend () -> Unit) {
        // The block runs on an IO thread so that this thread can keep serving the main looper in
        // the loop below.
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        val deadline = System.currentTimeMillis() + 60_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            // Runs the tasks posted to the main looper; without this, replies handled there never
            // arrive and the job never completes.
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // If the 60-second deadline passed, the job is cancelled, so the await below ends with a
        // CancellationException instead of blocking.
        if (!job.isCompleted) job.cancel()
        // await rethrows whatever the block threw, so a failed assertion inside it fails the test.
        runBlocking { job.await() }
    }
}
