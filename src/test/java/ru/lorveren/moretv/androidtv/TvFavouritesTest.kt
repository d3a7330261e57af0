package ru.lorveren.moretv.androidtv

import android.view.KeyEvent
import android.view.View
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R

/** The menu's Favourites slot with the remote shows the projects the server holds as this TV's favourites. */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvFavouritesTest {

    @Test
    fun theFavouritesSlotShowsTheServersFavourites() {
        ru.lorveren.moretv.StubServer.start()
        // earlier on this TV (its device id, as ProgramStart sets it): catalog.json's "Steppe Road" added to favourites
        val token = Regex("\"accessToken\": *\"([^\"]+)\"").find(post("app/Auth/DeviceId", "{\"deviceId\":\"0123456789abcdef\"}", null))!!.groupValues[1]
        post("gondwana/v1/favourites", "{\"type\":\"project\",\"externalId\":103}", token)
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        // into the menu (its Home slot), down past Series, Movies, Shows and Kids to Favourites
        for (key in listOf(KeyEvent.KEYCODE_DPAD_LEFT) + List(5) { KeyEvent.KEYCODE_DPAD_DOWN } + KeyEvent.KEYCODE_DPAD_CENTER) {
            TvStart.press(main, key)
            TvStart.frames(main, 300)
        }
        // the card of "Steppe Road" (its rating and offer) in the favourites' list
        val shown = ProgramStart.turnUntil(15_000) {
            main.findViewById<View>(R.id.rvSearch)?.let { ProgramStart.visibleText(it) }?.takeIf { it.containsAll(listOf("7.9", "Подписка")) }
        }
        assertNotNull(TvStart.text(main).toString(), shown)
    }

    private fun post(path: String, body: String, token: String?): String {
        val http = URL("https://api.streaming.example/$path").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        token?.let { http.setRequestProperty("Authorization", "Bearer $it") }
        http.outputStream.use { it.write(body.toByteArray()) }
        check(http.responseCode == 200) { "$path refused: ${http.responseCode}" }
        return http.inputStream.bufferedReader().readText()
    }
}
