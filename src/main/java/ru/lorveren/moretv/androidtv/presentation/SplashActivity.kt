/*
 * Chooses the screen that replaces the splash once the view model reports loading as finished.
 * onCreate first calls initData, passing whether this splash sits on top of a task holding exactly
 * two activities. It then collects loadState while the activity is started and passes each state
 * to showState. That method picks the Wink block screen, the platform block screen, the main
 * screen or onboarding. Every destination calls finish, so the splash leaves the back stack.
 */
package ru.lorveren.moretv.androidtv.presentation

import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lorveren.moretv.R
import ru.lorveren.moretv.block.ui.BlockActivity
import ru.lorveren.moretv.common.extensions.showOnBoarding
import ru.lorveren.moretv.common.models.MinPlatformVersion
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.onboardning.presentation.OnBoardingActivity

class SplashActivity : AppCompatActivity(R.layout.activity_splash) {

    private val viewModel: SplashViewModel by viewModel()
    private val appSettingsService: AppSettingsService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // initData runs before super.onCreate, so loading starts ahead of the activity's own setup
        // and before observers are attached.
        loadDataAndCheckStackActivity()
        super.onCreate(savedInstanceState)
        setupObservers()
    }

    private fun setupObservers() {
        viewModel.loadState.collectWithLifecycleStarted(lifecycle, lifecycleScope, ::showState)
    }

    private fun loadDataAndCheckStackActivity() {
        val am = getSystemService(ActivityManager::class.java)
        val tasks: List<ActivityManager.AppTask> = am.appTasks
        val taskInfo = tasks.firstOrNull()?.taskInfo
        when {
            // Example: another activity with a second SplashActivity on top gives numActivities 2
            // and the SplashActivity top class, so the result is initData(true). A fresh launch
            // with one activity, or no app task at all, gives initData(false).
            taskInfo != null &&
                taskInfo.numActivities == 2 &&
                taskInfo.topActivity?.className == SplashActivity::class.java.name -> {
                viewModel.initData(true)
            }
            else -> {
                viewModel.initData(false)
            }
        }
    }

    internal fun showState(state: SplashViewState) {
        if (state is SplashViewState.Done) {
            when {
                // Order matters: an active Wink block wins even when minVersion is null. Any
                // minVersion then shows the plain block screen, and navigation continues only when
                // neither is present. Pending and Loading states do nothing.
                state.winkBlockSettings?.active == true -> {
                    showWinkBlockScreen(state.minVersion)
                }
                state.minVersion != null -> {
                    showBlockScreen(state.minVersion.url, state.minVersion.communication)
                }
                else -> when {
                    // When showOnBoarding is true the main activity starts; when it is false
                    // onboarding starts.
                    appSettingsService.showOnBoarding -> startApp()
                    else -> startOnboarding()
                }
            }
        }
    }

    private fun startOnboarding() {
        startActivity(Intent(this, OnBoardingActivity::class.java))
        finish()
    }

    private fun startApp() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun showBlockScreen(url: String?, communication: String) {
        BlockActivity.show(this, url, communication)
        finish()
    }

    private fun showWinkBlockScreen(minPlatformVersion: MinPlatformVersion?) {
        WinkBlockActivity.show(
            context = this,
            haveToShowBlock = minPlatformVersion != null,
            url = minPlatformVersion?.url,
            communication = minPlatformVersion?.communication
        )
        finish()
    }
}
