package ru.lorveren.moretv.person

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart

/** A more://person link opens the person page: the stub server's person 2 with their biography. */
@RunWith(RobolectricTestRunner::class)
class PhonePersonPageTest {

    @Test
    fun deepLinkOpensThePersonWithTheirBiography() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("more://person/2"))
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.RootActivity", "phone-person", intent = link)
        // On a 30 s timeout the wait gives null, and the text read after ?: goes into the failure
        // message.
        val text = ProgramStart.turnUntil(30_000) {
            ProgramStart.visibleText(activity.window.decorView).takeIf { "Pavel Gromov" in it }
        } ?: ProgramStart.visibleText(activity.window.decorView)
        assertTrue(text.toString(), "Pavel Gromov" in text)
        assertTrue(text.toString(), "Actor known for detective roles." in text)
    }
}
