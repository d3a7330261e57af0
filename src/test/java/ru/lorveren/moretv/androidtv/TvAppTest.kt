package ru.lorveren.moretv.androidtv

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.onboardning.presentation.OnBoardingActivity

/** The TV app from its leanback launcher, in the television UI mode, with the stub server answering. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TvApp::class, qualifiers = "television")
class TvAppTest {

    @Test
    fun startsOnTheOnboardingTheServerTurnsOn() {
        val activity = ProgramStart.launch("ru.lorveren.moretv.androidtv.presentation.SplashActivity", "tv-onboarding",
            com.elbenia.mobile.R.style.AppTheme_Tv)
        assertTrue(activity.javaClass.name, activity is OnBoardingActivity)
    }
}
