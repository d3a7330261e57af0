package ru.lorveren.moretv.project

import android.content.Intent
import android.net.Uri
import com.elbenia.mobile.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.profile.Screens

/**
 * On the title page (the stub server's project 101) "Show more" opens the project's full description; the cast row's
 * "All" opens the whole cast (directors too, whom the row leaves out), and a name there opens that person's page.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneDescriptionTest {

    @Test
    fun descriptionShowsTheTextAndTheCastLeadsToThePerson() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("more://project/101"))
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.RootActivity", "phone-description", intent = link)
        val root = activity.window.decorView
        fun shown(text: String) = (ProgramStart.turnUntil(30_000) {
            ProgramStart.visibleText(root).takeIf { all -> all.any { text in it } }
        } ?: ProgramStart.visibleText(root)).joinToString("\n")

        shown(activity.getString(R.string.show_more))
        // the cover's text, cut to its lines, ends in the show-more title: the text takes the tap
        Screens.tap(activity, Screens.texts(activity).first { it.endsWith(activity.getString(R.string.show_more)) })
        val full = "Two detectives solve crimes during the long polar night."
        val description = shown(full)
        assertTrue(description, full in description)
        activity.onBackPressed()
        ProgramStart.turnUntil(5_000) { true.takeIf { ProgramStart.visibleText(root).none { full in it } } }

        // (the row's own trailing card stands past the screen's edge: the cast title's "All", the same action)
        Screens.tap(activity, activity.getString(R.string.all))
        val cast = shown("Timur Aliev")
        assertTrue(cast, "Timur Aliev" in cast)
        Screens.tap(activity, "Timur Aliev")
        val person = shown("Director and screenwriter.")
        assertTrue(person, "Director and screenwriter." in person)
    }
}
