/*
 * Decides at launch whether to jump straight back to the activity at the base of the current task
 * or to load startup data through SplashViewModel. onCreate makes that choice before super, then
 * fixes the orientation and subscribes to the view model. A Done load state opens onboarding with
 * a shared-element transition when its data is active, otherwise RootActivity;
 * ShowStubWinkActivity opens WinkStubActivity, and each route finishes the splash. An enabled
 * sentryConfig starts Sentry on the application.
 */
package ru.lorveren.moretv.navigation

import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.ActivitySplashBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lorveren.moretv.MobileApp
import ru.lorveren.moretv.core.utils.collectWithLifecycleCreated
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.modules.onboarding.OnBoardingActivity
import ru.lorveren.moretv.modules.winkStubScreen.WinkStubActivity

class SplashActivity : AppCompatActivity(R.layout.activity_splash) {
    private val viewModel by viewModel<SplashViewModel>()
    private val binding by viewBinding<ActivitySplashBinding>(CreateMethod.BIND)

    override fun onCreate(savedInstanceState: Bundle?) {
        // After a skip the remaining onCreate steps still run, on an activity that is already
        // finishing.
        loadDataAndCheckStackActivity()
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        showConfigurationOrientation()
        setupObservers()
    }

    private fun loadDataAndCheckStackActivity() {
        val info = checkStackActivity()
        // Example: RootActivity with this splash on top gives numActivities 2 and a matching top,
        // so the splash is skipped; any other stack, or no task info, loads data instead.
        if (info != null && info.numActivities == 2 && info.topActivity?.className == SplashActivity::class.java.name) {
            skipSplash()
        } else viewModel.initData(false)
    }

    private fun checkStackActivity(): ActivityManager.RecentTaskInfo? {
        val activityManager = getSystemService(ActivityManager::class.java)
        // appTasks covers only this app's tasks; with none, null is returned and no skip happens.
        return activityManager.appTasks.firstOrNull()?.taskInfo
    }

    private fun skipSplash() {
        // If the task info or its base class name is null, nothing is started and initData is
        // never called.
        checkStackActivity()?.let { activityInfo ->
            activityInfo.baseActivity?.className?.let {
                val c = Class.forName(it)
                val intent = Intent(this, c)
                startActivity(intent)
                finish()
            }
        }
    }

    private fun showConfigurationOrientation() {
        // Main is not the immediate dispatcher, so this block runs after onCreate returns.
        lifecycleScope.launch(Dispatchers.Main) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                requestedOrientation =
                    if (!isTablet(this@SplashActivity)) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                // Outside landscape both phones and tablets end up with portrait.
                requestedOrientation =
                    if (isTablet(this@SplashActivity) && (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    private fun setupObservers() {
        viewModel.loadState.collectWithLifecycleStarted(lifecycle, lifecycleScope, ::showState)
        viewModel.sentryConfig.collectWithLifecycleCreated(lifecycle, lifecycleScope) {
            // The cast throws if the application is not a MobileApp; a null config is ignored.
            val app = (application as MobileApp)
            it?.let {
                if (it.enabled) app.initSentry(it.sampleRate, it.tracesSampleRate)
            }
        }
    }

    private fun showState(state: SplashViewState) {
        when (state) {
            is SplashViewState.Done -> {
                // A null onBoardingData counts as inactive and leads to RootActivity.
                val needToShowOnBoarding = viewModel.onBoardingData?.active == true
                val activityClass = if (needToShowOnBoarding) OnBoardingActivity::class.java
                else RootActivity::class.java
                val intent = Intent(this, activityClass)
                if (viewModel.onBoardingData?.active == true) {
                    // The target screen must use the same transition names for the shared logo and
                    // background to animate.
                    val options =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            this,
                            Pair(binding.splashLogo as View, "shared_image"),
                            Pair(binding.flBackground as View, "shared_background"),
                        )
                    startActivity(intent, options.toBundle())
                } else startActivity(intent)
                finish()
            }

            SplashViewState.ShowStubWinkActivity -> {
                val intent = Intent(this, WinkStubActivity::class.java)
                startActivity(intent)
                finish()
            }

            else -> Unit
        }
    }
}
