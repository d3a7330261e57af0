package ru.lorveren.moretv

import android.app.Application
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** `mvn test -Dtest=TvStart`: the TV app from its leanback launcher, in the television UI mode (see README). */
@RunWith(TvStart.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "television")
class TvStart {
    /** The TV Application instead of the phone manifest's one. */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun buildGlobalConfig(): Config = Config.Builder(super.buildGlobalConfig())
            .setApplication(Class.forName("ru.lorveren.moretv.androidtv.TvApp").asSubclass(Application::class.java))
            .build()
    }

    @Test
    fun start() {
        ProgramStart.launch("ru.lorveren.moretv.androidtv.presentation.SplashActivity", "tv", com.elbenia.mobile.R.style.AppTheme_Tv)
    }
}
