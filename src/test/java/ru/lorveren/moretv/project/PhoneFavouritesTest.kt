package ru.lorveren.moretv.project

import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.net.Uri
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.background.systemjob.SystemJobService
import com.google.android.material.tabs.TabLayout
import com.elbenia.mobile.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.common.modules.requests.GetFavouritesRequest
import ru.lorveren.moretv.navigation.RootActivity
import ru.lorveren.moretv.profile.Screens
import java.util.UUID

/**
 * The title page's favourite button: tapped by an anonymous user it opens the login, and once logged in the project
 * is in the account's favourites on the server, Profile's Favourites screen shows its poster, and WorkManager holds
 * the new-episode reminder; the poster opens the title, whose favourite button removes it, and the screen is then
 * empty. The reminder, run as the system runs WorkManager's job, posts a notification whose tap opens the title.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneFavouritesTest {

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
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

        // the cover's round buttons: impression, favourite, share (of the title page on screen)
        fun tapFavourite() = ProgramStart.tap(ProgramStart.turnUntil(15_000) {
            Screens.roots(root).flatMap { ProgramStart.composeNodes(it as android.view.View) }.filter {
                it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Icon") && it.config.getOrNull(SemanticsActions.OnClick) != null
            }.getOrNull(1)
        }!!)
        fun favourites() = offMain { GetFavouritesRequest("/gondwana/v1/favourites").read().getOrThrow().map { it.externalId } }

        tapFavourite()
        Screens.view<EditText>(activity, R.id.emailEditText).setText(email)
        Screens.click(activity, R.id.enterEmailSubmitButton)
        Screens.view<EditText>(activity, R.id.authorizationPassword).setText("secret-1")
        Screens.click(activity, R.id.loginButton)
        assertEquals(listOf(102), ProgramStart.turnUntil(20_000) { favourites().takeIf { it.isNotEmpty() } })
        // the login flow stays open after its success: back to the title page, as a user goes
        fun back() { @Suppress("DEPRECATION") activity.onBackPressed(); ProgramStart.turnUntil(2_000) { null } }
        for (screen in 1..2) back()
        // the new-episode reminder waits in WorkManager, and its job in the system's JobScheduler
        val context = activity.applicationContext
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("FavoritesNotificationWorker").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
        val job = context.getSystemService(JobScheduler::class.java).allPendingJobs.single()

        // Profile's Favourites screen: the title's poster, which opens it
        val tabs = activity.findViewById<TabLayout>(R.id.bottomTabBar)
        ProgramStart.tap(tabs.getTabAt(3)!!.view)
        Screens.tap(activity, activity.getString(R.string.pi_favorites))
        // (a lazy grid composes its posters as it is laid out, which Robolectric leaves to the test)
        fun posters() = Screens.roots(root).onEach { it.measureAndLayoutForTest() }.flatMap { ProgramStart.composeNodes(it as android.view.View) }.filter {
            it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") && it.config.getOrNull(SemanticsActions.OnClick) != null }
        ProgramStart.turnUntil(20_000) { posters().takeIf { it.isNotEmpty() } }
        assertEquals(1, posters().size)
        ProgramStart.tap(posters().single())
        Screens.waitForText(activity, "Kitchen Rules", 20_000)
        tapFavourite()
        assertEquals(emptyList<Int>(), ProgramStart.turnUntil(20_000) { favourites().takeIf { it.isEmpty() } })
        // back to Profile and its Favourites again: no poster, the empty screen's words
        for (screen in 1..2) back()
        Screens.tap(activity, activity.getString(R.string.pi_favorites))
        Screens.waitForText(activity, activity.getString(R.string.title_empty_favorites_screen), 20_000)
        assertEquals(0, posters().size)
        // under its title, the words that explain it: not the title's sentence once more
        fun words(id: Int) = activity.getString(id).lowercase().split(" ").toSet()
        Screens.waitForText(activity, activity.getString(R.string.description_empty_favorites_screen))
        assertNotEquals(words(R.string.title_empty_favorites_screen), words(R.string.description_empty_favorites_screen))

        // the system starts the job when its delay is over: WorkManager's job service runs the worker
        val service = Robolectric.buildService(SystemJobService::class.java).create().get()
        service.onStartJob(jobParameters(job))
        val manager = context.getSystemService(NotificationManager::class.java)
        val posted = ProgramStart.turnUntil(20_000) { shadowOf(manager).allNotifications.firstOrNull() }!!
        assertTrue(shadowOf(posted).contentText.toString(), "Kitchen Rules" in shadowOf(posted).contentText.toString())
        // its tap: the title page
        posted.contentIntent.send()
        val opened = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(RootActivity::class.java.name, context.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, opened)
        Screens.waitForText(activity, "Kitchen Rules", 20_000)
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.title_empty_favorites_screen) !in Screens.allText(activity))
    }

    /** The parameters the system hands a job it starts: [job]'s id and extras. */
    private fun jobParameters(job: JobInfo): JobParameters {
        val make = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!.apply { isAccessible = true }
        var ints = 0
        return make.newInstance(*make.parameterTypes.map { type ->
            when (type) {
                Int::class.javaPrimitiveType -> if (ints++ == 0) job.id else 0
                Boolean::class.javaPrimitiveType -> false
                Long::class.javaPrimitiveType -> 0L
                PersistableBundle::class.java -> job.extras
                Bundle::class.java -> job.transientExtras
                else -> null
            }
        }.toTypedArray()) as JobParameters
    }

    /** Runs [block] off the main thread while the main looper turns. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun <T> offMain(block: suspend () -> T): T = runBlocking {
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        ProgramStart.turnUntil(30_000) { if (job.isCompleted) Unit else null }
        job.await()
    }
}
