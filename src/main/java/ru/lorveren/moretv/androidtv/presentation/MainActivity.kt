/*
 * Hosts the TV app's root navigation, a RootBone tree that is restored or created in onCreate and
 * tied to this activity. Deep links from the launch intent and from onNewIntent go through
 * prepareDeepLink and routeByUri. onCreate also starts watching the stormwall error state, checks
 * the user alarm, schedules home channels, and starts Dorrara and beholder setup in background
 * coroutines. The start, stop and resume callbacks drive the Horus service and flush delayed
 * navigator transactions, and dependencies come from both Kodein (instance) and Koin (inject).
 */
package ru.lorveren.moretv.androidtv.presentation

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.dorrara.mediatagsdk.Mediatag
import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware
import org.koin.android.ext.android.inject
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.extensions.present
import pro.horovodovodo4ka.bones.statesstore.EmergencyPersister
import pro.horovodovodo4ka.bones.statesstore.EmergencyPersisterInterface
import pro.horovodovodo4ka.bones.ui.SpineNavigatorInterface
import pro.horovodovodo4ka.bones.ui.delegates.NavigatorDelayedTransactions
import pro.horovodovodo4ka.bones.ui.delegates.SpineNavigator
import pro.horovodovodo4ka.bones.ui.helpers.ActivityAppRestartCleaner
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.MoreActivity
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.androidtv.navigation.TvDeepLinkRouter
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.stormwall.TvStormWallFragment
import ru.lorveren.moretv.api.GetIsShowUsersAlarmUseCase
import ru.lorveren.moretv.beholder.domain.ScrobblingService
import ru.lorveren.moretv.channels.api.TvProviderHomeChannels
import ru.lorveren.moretv.common.analytics.horus.services.HorusService
import ru.lorveren.moretv.common.analytics.dorrara.domain.DorraraService
import ru.lorveren.moretv.common.extensions.setOpenChannel
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.services.stormwall.StormWallService
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.databinding.ActivityMainBinding
import ru.lorveren.moretv.tv.presentation.UserAlarmBone

class MainActivity : MoreActivity(),
    SpineNavigatorInterface<RootBone> by SpineNavigator(),
    EmergencyPersisterInterface<MainActivity> by EmergencyPersister(),
    ActivityAppRestartCleaner, FocusHandler by FocusHandler.Default(), KodeinGlobalAware {

    private val appSettingsService by instance<AppSettingsService>()
    private val deepLinkRouter by instance<TvDeepLinkRouter>()
    private val stormWallService by instance<StormWallService>()
    private val horusService by instance<HorusService>()
    private val preferencesStorageRepository by instance<PreferencesStorageRepository>()
    private val tvChannelsScheduler by inject<TvProviderHomeChannels>()
    private val dorraraService by inject<DorraraService>()
    private val isShowUsersAlarmUseCase: GetIsShowUsersAlarmUseCase by inject()
    private val scrobblingService by inject<ScrobblingService>()

    init {
        // Set in init so the navigator has a fragment manager source before onCreate runs;
        // onResume replaces it if that manager has been destroyed.
        managerProvider = ::getSupportFragmentManager
    }

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The content frame is made non-focusable so that D-pad focus lands on the views inside
        // it.
        findViewById<ViewGroup>(android.R.id.content).isFocusable = false

        // emergencyLoad returns true when the bone tree was restored from persisted state.
        // Otherwise any fragments the system restored from the saved bundle are cleared before a
        // fresh RootBone is built.
        if (!emergencyLoad(savedInstanceState, this@MainActivity)) {
            if (savedInstanceState != null) clearFragments()

            bone = RootBone()
            val rootBone = bone
            bone = rootBone
            // Both branches attach the root bone to this activity and activate it, but only a
            // freshly created tree calls refreshUI.
            rootBone.sibling = this
            bone.isActive = true
            refreshUI()
        } else {
            val rootBone = bone
            bone = rootBone
            rootBone.sibling = this
            bone.isActive = true
        }

        // With no intent, the open channel is reset to -1.
        intent?.let { prepareDeepLink(intent = it) } ?: appSettingsService.setOpenChannel(channelId = -1)

        // The tag lookup keeps a repeated showError state from stacking a second stormwall dialog
        // over one that is already shown.
        stormWallService.errorState.collectWithLifecycleStarted(lifecycle, lifecycleScope) { state ->
            if (
                state.showError &&
                supportFragmentManager.findFragmentByTag(TvStormWallFragment.TAG) == null
            ) {
                TvStormWallFragment.newInstance(state.errorId)
                    .show(supportFragmentManager, TvStormWallFragment.TAG)
            }
        }

        checkUsersAlarm()
        // Runs in lifecycleScope, so the scheduling is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            tvChannelsScheduler.scheduleChannels()
        }

        initDorrara()
        initBeholder()
    }

    /**
     * UserAlarmBone is presented over the root bone only when the use case returns true.
     */
    private fun checkUsersAlarm(): Job {
        return lifecycleScope.launch {
            if (isShowUsersAlarmUseCase()) {
                bone.present(UserAlarmBone())
            }
        }
    }

    /**
     * The configuration is fetched on IO, but Mediatag activation is switched to Main. On failure
     * a child coroutine waits DELAY and calls initDorrara again, so attempts repeat every 10
     * minutes until one succeeds or lifecycleScope is cancelled.
     */
    private fun initDorrara() {
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                dorraraService.getConfiguration()
            }.onSuccess { configuration ->
                withContext(Dispatchers.Main) {
                    Mediatag.instance(this@MainActivity).activate(configuration)
                }

                Log.d(DORRARA_TAG, "Dorrara initialized")
            }.onFailure {
                Log.e(DORRARA_TAG, "Dorrara error: ${it.localizedMessage}")
                launch(Dispatchers.IO) {
                    delay(DELAY)
                    initDorrara()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        intent?.let { prepareDeepLink(intent = it) } ?: appSettingsService.setOpenChannel(channelId = -1)
    }

    override fun onBackPressed() {
        // The lambda shows the back_to_exit toast when processBack calls it, and the activity
        // finishes only if processBack returns true.
        if (bone.processBack { Toast.makeText(this, getString(R.string.back_to_exit), Toast.LENGTH_LONG).show() }) {
            finish()
        }
    }

    private fun refreshFocus() {
        // Returns early if mainContainer is not a ViewGroup. Otherwise focus is refreshed
        // according to whether the root bone is primary.
        val viewGroup = binding.mainContainer as? ViewGroup ?: return
        refreshFocus(viewGroup, bone.isPrimary)
    }

    override fun onBoneStateChange(state: BoneStateValue) {
        refreshFocus()
    }

    override fun onStart() {
        super.onStart()
        horusService.start()
    }

    override fun onResume() {
        super.onResume()

        // Resets the exit state that onBackPressed relies on each time the activity returns to the
        // foreground.
        bone.dropExitStatus()

        if (managerProvider?.invoke()?.isDestroyed == true) managerProvider = ::getSupportFragmentManager

        // Runs navigator transactions that were queued while no usable fragment manager was
        // available.
        NavigatorDelayedTransactions.executePendingTransactions()
    }

    override fun onStop() {
        horusService.stop()
        super.onStop()
    }

    /**
     * The return inside apply exits prepareDeepLink entirely when there is no "Deeplink" extra.
     * Links whose scheme is not "more" are ignored.
     */
    private fun prepareDeepLink(intent: Intent) {
        // Intents without a scheme carry the link in the "Deeplink" extra
        val fixedIntent = if (intent.scheme == null) Intent().apply {
            data = Uri.parse(intent.getStringExtra("Deeplink") ?: return)
        } else intent

        if (fixedIntent.scheme != "more") return

        routeByUri(fixedIntent.data ?: return)
    }

    fun routeByUri(uri: Uri) {
        val channelId = uri.pathSegments.firstOrNull()?.toIntOrNull()
        lifecycleScope.launch {
            channelId?.let { appSettingsService.setOpenChannel(it) }
            runCatching {
                deepLinkRouter.route(bone, uri) {
                    ((bone.root as NavigationStack).rootPhalanx as LeftNavigationWrist).selectMenu(7)
                }
            }
        }
    }

    /**
     * The hostname is read through async in lifecycleScope and awaited, and a null hostname throws
     * so it ends in onFailure. Unlike Dorrara there is no retry, and both outcomes are only logged
     * at debug level.
     */
    private fun initBeholder() {
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                val beholderHostname = lifecycleScope.async {
                    preferencesStorageRepository.getBeholderHostname()
                }.await() ?: throw Exception(BEHOLDER_HOSTNAME_EMPTY_ERROR)

                scrobblingService.loadScrobblingConfig(beholderHostname)
            }.onSuccess {
                Log.d(BEHOLDER_TAG, "Scrobbling config is loaded. Config is ${scrobblingService.getScrobblingConfig()}")
            }.onFailure {
                Log.d(BEHOLDER_TAG, "Scrobbling config is not loaded: ${it.localizedMessage}")
            }
        }
    }

    private companion object {
        /**
         * 60 * 10 * 1000 = 600,000 ms, so a failed Dorrara setup is retried after 10 minutes.
         */
        const val DELAY = 60 * 10 * 1000L

        /**
         * Log tags for the Dorrara and beholder setup messages.
         */
        const val DORRARA_TAG = "dorrara"
        const val BEHOLDER_TAG = "beholder"

        /**
         * Message of the exception thrown when no beholder hostname is stored.
         */
        const val BEHOLDER_HOSTNAME_EMPTY_ERROR = "Beholder_hostname is empty"
    }
}
