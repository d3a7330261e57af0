package ru.lorveren.moretv.continuewatching

import com.elbenia.mobile.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.profile.Screens
import java.net.HttpURLConnection
import java.net.URL

/**
 * Logged in from the Profile tab, with an episode the account watched partly (bookmarked on the server by another
 * device), back on the Main tab the continue-watching shelf shows (it stays out while the server lists nothing).
 */
@RunWith(RobolectricTestRunner::class)
class PhoneContinueWatchingTest {

    @Test
    fun theMainTabShowsTheContinueWatchingShelfOfTheAccount() {
        val activity = Screens.openProfile()
        val email = Screens.logIn(activity)
        val login = post("v1/app/auth/login", "{\"email\":\"$email\",\"password\":\"secret-1\"}")
        val token = Regex("\"accessToken\": *\"([^\"]+)\"").find(login)!!.groupValues[1]
        // "Kitchen Rules" 1x1 (track 102101, its hubId 1002101): 10 of its 25 minutes watched
        post("v2/video-bookmarks", "{\"overwrite\":\"all\",\"items\":[{\"track_id\":\"1002101\",\"stop_time\":600}]}", token)
        activity.findViewById<TabLayout>(R.id.bottomTabBar).getTabAt(0)!!.view.performClick()
        val root = activity.window.decorView
        // the shelf comes in on a layout pass (a frame on a device)
        assertTrue(ProgramStart.turnUntil(30_000) { root.requestLayout(); "Продолжить просмотр".takeIf { it in ProgramStart.visibleText(root) } } != null)
    }

    private fun post(path: String, json: String, token: String? = null): String {
        val http = URL("https://api.streaming.example/$path").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        token?.let { http.setRequestProperty("Authorization", "Bearer $it") }
        http.outputStream.use { it.write(json.toByteArray()) }
        check(http.responseCode == 200) { "$path: ${http.responseCode}" }
        return http.inputStream.bufferedReader().readText()
    }
}
