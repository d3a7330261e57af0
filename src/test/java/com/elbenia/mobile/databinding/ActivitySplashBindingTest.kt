/*
 * Checks under Robolectric that ActivitySplashBinding inflates the app's splash layout, and that
 * its splashLogo field is the very view the inflated root holds under R.id.splashLogo.
 */
package com.elbenia.mobile.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.elbenia.mobile.R
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The resource pipeline: aapt's layout and R ids meet the first commit's binding class. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivitySplashBindingTest {

    @Test
    fun inflatesTheSplashLayoutAndFindsTheLogo() {
        // Wraps the application in AppTheme so that theme attributes the layout refers to resolve
        // during inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = ActivitySplashBinding.inflate(LayoutInflater.from(context))

        assertSame(binding.splashLogo, binding.root.findViewById(R.id.splashLogo))
    }
}
