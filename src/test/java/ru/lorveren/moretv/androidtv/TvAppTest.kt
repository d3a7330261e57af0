package ru.lorveren.moretv.androidtv

import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.presentation.MainActivity
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.MenuClButton
import ru.lorveren.moretv.onboardning.presentation.OnBoardingActivity

/** The TV app from its leanback launcher, in the television UI mode, with the stub server answering. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TvApp::class, qualifiers = "television")
class TvAppTest {

    @Test
    fun skipsTheOnboardingToTheMainScreenWithTheLeftMenuAndTheServersRows() {
        val theme = com.elbenia.mobile.R.style.AppTheme_Tv
        val onboarding = ProgramStart.launch("ru.lorveren.moretv.androidtv.presentation.SplashActivity", "tv-onboarding", theme)
        assertTrue(onboarding.javaClass.name, onboarding is OnBoardingActivity)
        onboarding.findViewById<View>(R.id.tv_btn_skip).performClick()
        val main = ProgramStart.follow(onboarding, "tv-main", theme)
        assertTrue(main.javaClass.name, main is MainActivity)
        val menu = main.findViewById<ViewGroup>(R.id.clMenu)
        assertEquals(10, (0 until menu.childCount).count { menu.getChildAt(it) is MenuClButton })
        // the main grid's row titles, as catalog.json names them
        assertNotNull(ProgramStart.turnUntil(20_000) {
            ProgramStart.visibleText(main.window.decorView).takeIf { it.containsAll(listOf("Popular series", "Movies")) }
        })
    }
}
