package ru.lorveren.moretv.project

import android.content.Intent
import android.net.Uri
import com.elbenia.mobile.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart

/** A more://project link opens the title page: the stub server's project 101 with its first season and its episode. */
@RunWith(RobolectricTestRunner::class)
class PhoneProjectPageTest {

    @Test
    fun deepLinkOpensTheProjectWithItsSeasonsAndEpisodes() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("more://project/101"))
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.RootActivity", "phone-project", intent = link)
        val text = ProgramStart.turnUntil(30_000) {
            ProgramStart.visibleText(activity.window.decorView).takeIf { "1 44 мин" in it }
        } ?: ProgramStart.visibleText(activity.window.decorView)
        assertTrue(text.toString(), "Northern Lights Precinct" in text)
        // season 1 by its number, its first episode by number and length (2640 s)
        assertTrue(text.toString(), "1 сезон" in text)
        assertTrue(text.toString(), "1 44 мин" in text)
        // never watched: the play button offers to watch it, not to continue
        val words = text.map { it.lowercase() }
        val watch = (listOf(activity.getString(R.string.watch_tv_show, "1", "1")) + listOf(R.string.watch_film, R.string.free_watch).map { activity.getString(it) }).map { it.lowercase() }
        assertTrue(text.toString(), words.any { it in watch } && activity.getString(R.string.continue_watching).lowercase() !in words)
    }
}
