package ru.lorveren.moretv.project

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart

/**
 * On the title page (the stub server's project 101) "Show more" opens the project's full description; the cast row's
 * "all" opens the whole cast (directors too, whom the row leaves out), and a name there opens that person's page.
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

        shown("Show more")
        assertTrue(ProgramStart.clickCompose(root, "Show more"))
        val full = "Two detectives solve crimes during the long polar night."
        val description = shown(full)
        assertTrue(description, full in description)
        activity.onBackPressed()
        ProgramStart.turnUntil(5_000) { true.takeIf { ProgramStart.visibleText(root).none { full in it } } }

        assertTrue(ProgramStart.clickCompose(root, "show all persons"))
        val cast = shown("Timur Aliev")
        assertTrue(cast, "Timur Aliev" in cast)
        assertTrue(ProgramStart.clickCompose(root, "Timur Aliev"))
        val person = shown("Director and screenwriter.")
        assertTrue(person, "Director and screenwriter." in person)
    }
}
