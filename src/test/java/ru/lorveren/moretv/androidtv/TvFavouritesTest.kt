package ru.lorveren.moretv.androidtv

import android.view.KeyEvent
import android.view.View
import java.util.UUID
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.widgets.widgets.newProjectCollectionWidget.NewProjectCardView
import ru.lorveren.moretv.profile.Screens

/**
 * A signed-in viewer on a project page with the remote: RIGHT from the cover's play button onto the favourite button,
 * whose centre key adds the project to the server's favourites, and on to the like button, whose centre key records a
 * like; BACK to the main screen, and the menu's Favourites slot shows the project.
 */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvFavouritesTest {

    @Test
    fun aProjectFavouritedOnItsPageShowsInTheFavouritesSlot() {
        val email = "tv-fan-${UUID.randomUUID()}@example.org"
        ru.lorveren.moretv.StubServer.start()
        Screens.register(email, "secret-1")
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        TvStart.signIn(main, email, "secret-1")
        // from the profile's account card: left into the menu, up to Profile, down to Home; right into the slider, down to
        // "Popular series": catalog.json's "Steppe Road" (103)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_LEFT)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_RIGHT)
        TvStart.until(main, R.id.profile_auth_card, KeyEvent.KEYCODE_DPAD_UP)
        TvStart.until(main, R.id.menuProfile, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP)
        for (key in listOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)) {
            TvStart.press(main, key)
            TvStart.frames(main)
        }
        TvStart.frames(main, 3_000)
        TvStart.until(main, R.id.btnPlay, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT)
        val token = Regex("\"accessToken\": *\"([^\"]+)\"").find(TvStart.api("v1/app/Auth/Login", "{\"email\":\"$email\",\"password\":\"secret-1\"}"))!!.groupValues[1]
        // RIGHT from play: the favourite button; its centre key adds the project, and only that
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(main.window.decorView.findFocus().toString(), main.findViewById<View>(R.id.btnFavorites).isFocused)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        assertNotNull(ProgramStart.turnUntil(10_000) { TvStart.api("gondwana/v1/favourites", null, token).takeIf { "\"externalId\": 103" in it } })
        assertFalse(TvStart.api("laurentia/v1/impressions?externalId=103", null, token).contains("\"impression\""))
        // on to the like button: its centre key records a like, and the favourite stays
        TvStart.until(main, R.id.btnLike, KeyEvent.KEYCODE_DPAD_RIGHT)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        assertNotNull(ProgramStart.turnUntil(10_000) { TvStart.api("laurentia/v1/impressions?externalId=103", null, token).takeIf { "\"like\"" in it } })
        assertTrue(TvStart.api("gondwana/v1/favourites", null, token).contains("\"externalId\": 103"))
        // BACK to the main screen, onto the card the page came from; left along its row into the menu (its Home slot), down
        // past Series, Movies, Shows and Kids to Favourites
        TvStart.press(main, KeyEvent.KEYCODE_BACK)
        TvStart.frames(main)
        TvStart.until(main, R.id.menuHome, KeyEvent.KEYCODE_DPAD_LEFT)
        TvStart.until(main, R.id.menuFavorites, KeyEvent.KEYCODE_DPAD_DOWN)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        // the favourites' list holds the card of "Steppe Road"
        val shown = ProgramStart.turnUntil(15_000) {
            main.findViewById<View>(R.id.rvSearch)?.let { cards(it) }?.map { it.item.value?.projectId }?.takeIf { 103 in it }
        }
        assertNotNull(TvStart.text(main).toString(), shown)
    }

    private fun cards(view: View): List<NewProjectCardView> = when (view) {
        is NewProjectCardView -> listOf(view).filter { it.isShown }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { cards(view.getChildAt(it)) }
        else -> emptyList()
    }
}
