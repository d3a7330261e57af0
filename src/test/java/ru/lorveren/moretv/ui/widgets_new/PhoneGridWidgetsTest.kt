package ru.lorveren.moretv.ui.widgets_new

import android.provider.Settings
import android.view.View
import com.elbenia.mobile.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.StubServer
import ru.lorveren.moretv.common.extensions.isAuthorized
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.authService.RegisterCredential
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.V2PartialGrid
import ru.lorveren.moretv.common.widgets_new.layouts.GridHolder
import ru.lorveren.moretv.common.widgets_new.layouts.active
import ru.lorveren.moretv.common.widgets_new.layouts.core.ComplexLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.layouts.core.SimpleLayout
import ru.lorveren.moretv.modules.main.loadWidgets
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.FavoriteProjectsLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ResumePlaybackCollectionLayout
import ru.lorveren.moretv.user_api.UserService
import java.util.UUID

/**
 * The server's grid "main" as the Main tab loads it (its loader, GridHolder, and the MobileLayoutFactory of MobileApp's
 * Kodein): the widget layout each grid item becomes, the items left out, and the shelves hidden while empty.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneGridWidgetsTest {

    @Test
    fun eachGridItemBecomesItsWidgetWhileFavouritesNeedALoginAndEmptyShelvesHide() {
        StubServer.start()
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // the grid: logo, slider, continue watching, series, on air, movies, my list, collections, studios, mood shelf (1225),
        // page link; the live stream has no phone widget, "my list" none for an anonymous user; the loader adds the mood
        // banner after shelf 1225 and the lucky widget
        val shelf = listOf("SectionHeader", "[ProjectsHorizontalList]")
        val anonymous = listOf("LogoLayout", "SliderLayout", "SectionHeader", "[ResumePlaybackCollectionLayout]") + shelf + shelf
        val tail = listOf("[DigestsCollectionLayout]", "[DistributorsCollectionLayout]") + shelf +
            listOf("EmojiWidgetLayout", "PageLinkWidgetLayout", "LuckyWidgetLayout")
        assertEquals(anonymous + tail, fetch().map(::name))

        offMain {
            Kodein.global.direct.instance<AuthService>()
                .register(RegisterCredential.UserCredential("grid-${UUID.randomUUID()}@example.org", "secret-1"), null)
        }
        ProgramStart.turnUntil(20_000) { Kodein.global.direct.instance<UserService>().currentUser.takeIf { it.isAuthorized() } }
        offMain { GlobalContext.get().get<FavoritesRepository>().addToFavouritesFromCover(101) }
        val windows = fetch()
        assertEquals(anonymous + listOf("SectionHeader", "[FavoriteProjectsLayout]") + tail, windows.map(::name))

        // a shelf shows once its source holds a card: the new account's list holds one, its "continue watching" none
        val favourites = (windows[9] as ComplexLayout).subLayouts[0] as FavoriteProjectsLayout
        val resume = (windows[3] as ComplexLayout).subLayouts[0] as ResumePlaybackCollectionLayout
        ProgramStart.turnUntil(20_000) { favourites.isActive.takeIf { it && resume.widget.dataSource.data.isEmpty() } }
        assertEquals(windows.filterIndexed { i, _ -> i != 2 && i != 3 }, windows.active)
        // a header offers its "all" action only where the section has more to open: the series' shelf, not "continue watching"
        fun action(i: Int) = (windows[i] as SimpleLayout).allItems[0].produceView().findViewById<View>(R.id.sectionAction).visibility
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(action(2), action(4)))
    }

    private fun fetch(): List<LayoutWindow> {
        var fetched: Result<List<LayoutWindow>>? = null
        val holder = GridHolder(V2PartialGrid({ loadWidgets(it) }))
        // the holder keeps its listeners weakly: this one stays referenced until the grid comes
        val listener = object : GridHolder.Listener {
            override fun onGridFetched(result: Result<List<LayoutWindow>>) { fetched = result }
        }
        holder.listeners.addDelegate(listener)
        holder.fetchGrid()
        return ProgramStart.turnUntil(30_000) { listener.run { fetched } }!!.getOrThrow()
    }

    private fun name(window: LayoutWindow): String =
        if (window is ComplexLayout) window.subLayouts.joinToString(prefix = "[", postfix = "]") { name(it) } else window.javaClass.simpleName

    /** Runs [block] off the main thread while the main looper turns. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun <T> offMain(block: suspend () -> T): T = runBlocking {
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        ProgramStart.turnUntil(30_000) { if (job.isCompleted) Unit else null }
        job.await()
    }
}
