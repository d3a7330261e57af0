package ru.lorveren.moretv.androidtv

import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.presentation.MainActivity
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.MenuClButton
import ru.lorveren.moretv.onboardning.presentation.OnBoardingActivity

/** The TV app from its leanback launcher, in the television UI mode, with the stub server answering. */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvAppTest {

    @Test
    fun skipsTheOnboardingToTheMainScreenWithTheLeftMenuAndTheServersGrid() {
        val onboarding = TvStart.onboarding()
        assertTrue(onboarding.javaClass.name, onboarding is OnBoardingActivity)
        // the onboarding's logo over its title
        assertNotNull(onboarding.findViewById<android.widget.ImageView>(R.id.iv_logo_image).drawable)
        val main = TvStart.main(onboarding)
        assertTrue(main.javaClass.name, main is MainActivity)
        val menu = main.findViewById<ViewGroup>(R.id.clMenu)
        assertEquals(10, (0 until menu.childCount).count { menu.getChildAt(it) is MenuClButton })
        // the main grid's logo
        assertNotNull(ProgramStart.turnUntil(5_000) { main.findViewById<android.widget.ImageView>(R.id.ivMoreLogo)?.drawable })
        // the main grid's first slide and first row, as catalog.json names them (the rest lie below the screen)
        assertNotNull(ProgramStart.turnUntil(20_000) {
            TvStart.text(main).takeIf { it.containsAll(listOf("Northern Lights Precinct", "Popular series")) }
        })
        // the first slide's texts lie over its picture, stacked: its title, genre and year, description, subscription
        val image = main.findViewById<android.view.View>(R.id.sliderImage)
        val texts = listOf(R.id.sliderBigText, R.id.sliderDescription, R.id.sliderShortDescription, R.id.sliderSubscription)
            .map { TvStart.place(main, (image.parent as android.view.View).findViewById(it)) }
        val picture = TvStart.place(main, image)
        assertTrue("$picture: $texts", !picture.isEmpty && texts.all { picture.contains(it) } && texts.zipWithNext().all { (a, b) -> a.bottom <= b.top })
    }
}
