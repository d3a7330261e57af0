/*
 * Hosts the app's single root screen. onCreate builds or restores a RootBone tree of four tab
 * navigation stacks, binds it to this activity through the spine navigator delegate, and hands the
 * same bone to the deep-link, shortcut and root routers. Incoming intents, both at creation and on
 * new intent, are turned into router calls, with analytics events posted along the way. Lifecycle
 * callbacks keep shared bone flags in step: onPause sets isFinishing, onResume clears it and shows
 * any deferred update dialog, and onSaveInstanceState and onDestroy persist the tree. Background
 * coroutines load remote configuration, watch the error state and run in-app update checks that
 * end in dialogs or snackbars.
 */
package ru.lorveren.moretv.navigation

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.ActivityRootBinding
import com.google.android.material.snackbar.Snackbar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import net.dorrara.mediatagsdk.Mediatag
import org.koin.android.ext.android.inject
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.Wrist
import pro.horovodovodo4ka.bones.extensions.present
import pro.horovodovodo4ka.bones.statesstore.EmergencyPersister
import pro.horovodovodo4ka.bones.statesstore.EmergencyPersisterInterface
import pro.horovodovodo4ka.bones.ui.SpineNavigatorInterface
import pro.horovodovodo4ka.bones.ui.delegates.SpineNavigator
import pro.horovodovodo4ka.bones.ui.helpers.ActivityAppRestartCleaner
import ru.lorveren.moretv.analytics.handlers.AnalyticsPushHandler
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.api.GetIsShowUsersAlarmUseCase
import ru.lorveren.moretv.beholder.domain.ScrobblingService
import ru.lorveren.moretv.common.ActivityResult
import ru.lorveren.moretv.common.analytics.appmetrica.events.FavoritesNotificationClickedEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.OpenOfferPushEvent
import ru.lorveren.moretv.common.analytics.horus.services.HorusService
import ru.lorveren.moretv.common.analytics.dorrara.domain.DorraraService
import ru.lorveren.moretv.common.broadcaster.Broadcaster
import ru.lorveren.moretv.common.extensions.applyCutoutInsets
import ru.lorveren.moretv.common.modules.player.interfaces.HardwareKeyDispatcher
import ru.lorveren.moretv.common.modules.player.interfaces.HardwareKeyListener
import ru.lorveren.moretv.common.modules.rating.RatingVideoProgressController
import ru.lorveren.moretv.common.services.stormwall.StormWallService
import ru.lorveren.moretv.common.types.UsersAlarmsFirstLvlBone
import ru.lorveren.moretv.core.extensions.createVersionUpdateLayout
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_ui_common.uiComponents.snackbar.createInfoSnackBar
import ru.lorveren.moretv.core_ui_mobile.SystemUiControllerTablet
import ru.lorveren.moretv.core_ui_mobile.SystemUiControllerWindowControl
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiController
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider
import ru.lorveren.moretv.luckywidget.analytics.LuckyWidgetProjectClickEvent
import ru.lorveren.moretv.luckywidget.ui.Action
import ru.lorveren.moretv.mobilesearch.domain.use_case.ClearFilters
import ru.lorveren.moretv.modules.category.CategoryBone
import ru.lorveren.moretv.modules.featuring.FeaturingFragment
import ru.lorveren.moretv.modules.main.MainBone
import ru.lorveren.moretv.modules.onboarding.OnBoardingActivity
import ru.lorveren.moretv.modules.player.player.tools.RotationController
import ru.lorveren.moretv.modules.player.player.tools.RotationScreen
import ru.lorveren.moretv.modules.stormwall.StormWallFragment
import ru.lorveren.moretv.modules.tv.StreamingScreenBone
import ru.lorveren.moretv.navigation.router.Authority
import ru.lorveren.moretv.navigation.router.DeepLinkRouter
import ru.lorveren.moretv.navigation.router.RootRouter
import ru.lorveren.moretv.navigation.router.ShortcutRouter
import ru.lorveren.moretv.notifications.domain.use_case.FetchPermissionState
import ru.lorveren.moretv.presentation.UserAlarmBone
import ru.lorveren.moretv.profile.presentation.profileScreen.ProfileBone
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.tvscreen.presentation.TvScreenBone
import ru.lorveren.moretv.ui.GoogleInAppUpdateHelper
import ru.lorveren.moretv.ui.ProgressBone
import ru.lorveren.moretv.ui.VersionUpdateDialog
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EightColSizer
import ru.lorveren.moretv.user_api.UserService

/**
 * Extra key read from deep-link intents; its value is compared with FAVORITE_PUSH_CODE to decide
 * whether a favorites-notification event is posted.
 */
private const val MESSAGE_ID: String = "messageId"
private const val FAVORITE_PUSH_CODE: String = "5"
/**
 * Request code that onActivityResult matches to pick out the result of the in-app update flow.
 */
private const val INIT_GOOGLE_APP_UPDATE_CODE: Int = 22
/**
 * Milliseconds that the progress lock and disabled animations stay on after router.route returns
 * in prepareDeepLink.
 */
private const val DELAY_FOR_DEEPLINK: Long = 300L
/**
 * Int extra holding the widget slot; when extras are null, 0 is used for
 * LuckyWidgetProjectClickEvent.
 */
private const val WIDGET_POSITION_KEY: String = "widgetPositionKey"

/**
 * Navigation is delegated to SpineNavigator bound to mainContainer, and state saving to
 * EmergencyPersister, so bone, refreshUI, emergencyLoad, emergencyPin, emergencyUnpin and
 * saveBones used below come through these delegates.
 */
class RootActivity :
    MoreActivity(R.layout.activity_root),
    SpineNavigatorInterface<RootBone> by SpineNavigator<RootBone>(R.id.mainContainer),
    EmergencyPersisterInterface<RootActivity> by EmergencyPersister(),
    ActivityAppRestartCleaner,
    HardwareKeyDispatcher,
    KodeinGlobalAware,
    PurchaseService.Listener,
    VersionUpdateDialog.ResultListener,
    SystemUiControllerProvider,
    VpnSnackbarStateHolder {

    private val binding: ActivityRootBinding by viewBinding(CreateMethod.BIND)

    /**
     * Resolved lazily from the global Kodein container; all three routers get the root bone as
     * spine in onCreate before any intent is routed.
     */
    private val router: DeepLinkRouter by instance()

    internal val shortcutRouter: ShortcutRouter by instance()

    private val rootRouter: RootRouter by instance()

    private val sizer: EightColSizer by instance()

    private val analyticService: AnalyticService by instance()

    private val horusService: HorusService by instance()

    private val purchaseService: PurchaseService by instance()

    private val userService: UserService by instance()

    private val stormWallService: StormWallService by instance()

    /**
     * Koin-injected, unlike the Kodein-resolved services above; invoked when a back press finishes
     * the activity.
     */
    private val clearFilters: ClearFilters by inject()

    /**
     * Created per activity; its update flow result comes back through onActivityResult, and it is
     * disposed in onDestroy.
     */
    private val googleInAppUpdateHelper: GoogleInAppUpdateHelper = GoogleInAppUpdateHelper()

    private val dorraraService: DorraraService by inject()

    private val isShowUsersAlarmUseCase: GetIsShowUsersAlarmUseCase by inject()

    private val fetchPermissionState: FetchPermissionState by inject()

    private val scrobblingService: ScrobblingService by inject()

    /**
     * Cancelled in onStop whenever they are set.
     */
    private var projectVariantJob: Job? = null
    private var widgetProjectsVariantJob: Job? = null
    private var digestProjectsVariantJob: Job? = null
    private var uidJob: Job? = null
    private var isAnonymousJob: Job? = null

    /**
     * Per-screen instance from RotationController, released in onDestroy; sizer is registered as
     * its listener only between onStart and onStop.
     */
    private lateinit var rotationController: RotationController
    /**
     * Assigned in onCreate and returned by provideSystemUiController, so reading it before
     * onCreate throws an uninitialized-property error.
     */
    lateinit var systemUiController: SystemUiController

    private var vpnSnackBar: Snackbar? = null

    override var hardwareKeyListener: HardwareKeyListener? = null
    /**
     * Driven by the VPN snackbar callback: true from onShown until onDismissed.
     */
    override var isVpnSnackbarShowing: Boolean = false

    init {
        // Gives the navigator delegate the fragment manager; it is set in init so it is in place
        // before onCreate runs any navigation.
        managerProvider = { supportFragmentManager }
    }

    override fun provideSystemUiController(): SystemUiController = systemUiController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        setContentView(R.layout.activity_root)
        // Cutout insets are applied here and again in onAttachedToWindow.
        binding.rootContainer.applyCutoutInsets()

        rotationController = RotationController.getInstance(RotationScreen.Root)

        // Tablets follow rotation; phones are locked to portrait and the rotation controller is
        // disabled.
        if (isTablet()) {
            rotationController.enable()
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            rotationController.disable()
        }

        // runBlocking keeps tree construction synchronous on the main thread, so bone is set
        // before the system UI controller, routers and intent handling below use it.
        runBlocking {
            val mainStack = NavigationStack(MainBone()).apply {
                persistSibling = true
            }
            val categoryStack = NavigationStack(CategoryBone()).apply {
                persistSibling = true
            }
            val tvStack = NavigationStack(TvScreenBone()).apply {
                persistSibling = true
            }
            val profileStack = NavigationStack(ProfileBone()).apply {
                persistSibling = true
            }

            // Order matters: checkOnlineChannel treats index 2, the tvStack, as the online channel
            // tab.
            val stacks = arrayOf(mainStack, categoryStack, tvStack, profileStack)
            // Restores the saved bone tree or builds a fresh one and binds it to this activity
            if (!emergencyLoad(savedInstanceState, this@RootActivity)) {
                // With a saved state but no restorable tree, fragments restored by the system are
                // cleared before a fresh tree is built.
                if (savedInstanceState != null)
                    clearFragments()
                bone = RootBone(BottomNavigationWrist(*stacks))
                val rootBone = bone
                bone = rootBone
                // The activity becomes the root bone's sibling, and marking the bone active
                // enables the isActive-gated snackbars.
                rootBone.sibling = this@RootActivity
                bone.isActive = true
                // Only a freshly built tree calls refreshUI; the restored branch skips it.
                refreshUI()
            } else {
                val rootBone = bone
                bone = rootBone
                rootBone.sibling = this@RootActivity
                bone.isActive = true
            }
        }

        systemUiController = if (isTablet()) {
            SystemUiControllerTablet(binding.statusBarPadding, this, window)
        } else {
            SystemUiControllerWindowControl(window)
        }

        // The routers need the spine set before prepareDeepLink and checkShortcut run just below.
        router.spine = bone
        shortcutRouter.spine = bone
        rootRouter.spine = bone

        // Shortcuts are checked only here; onNewIntent handles deep links alone.
        intent?.let {
            prepareDeepLink(it)
            checkShortcut(it)
        }

        // Включение поддержки переноса контента в зону cutout

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // Collected while started; the tag lookup keeps a second dialog from stacking if the error
        // is emitted again while one is showing.
        stormWallService.errorState.collectWithLifecycleStarted(lifecycle, lifecycleScope) {
            if (it.showError && this.supportFragmentManager.findFragmentByTag(StormWallFragment.TAG) == null) {
                StormWallFragment.newInstance(it.errorId).show(supportFragmentManager, StormWallFragment.TAG)
            }
        }

        checkUsersAlarm()

        initDorrara()
        initBeholder()

        // Each emission of googleAppUpdateCheckState triggers a new update check on the IO
        // dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            bone.googleAppUpdateCheckState.collect { checkGoogleAppUpdate() }
        }
    }

    /**
     * Presents UserAlarmBone only when the use case allows it, the current tab's top bone permits
     * it and the alarm screen is not already the skull. Example: if the top is a
     * UsersAlarmsFirstLvlBone whose canShowUsersAlarm is false, nothing is presented.
     */
    private fun checkUsersAlarm() = lifecycleScope.launch {
        // Falls back to true when the skull is not a Wrist, its active bone is not a Finger, or
        // the fingertip is not a UsersAlarmsFirstLvlBone.
        val isUsersAlarmInStack = ((bone.skull as? Wrist)?.activeBone as? Finger)?.fingertip
            ?.let { it as? UsersAlarmsFirstLvlBone }?.canShowUsersAlarm ?: true
        val isActivityNotInUserAlarmScreen = bone.skull !is UserAlarmBone

        if (isShowUsersAlarmUseCase.invoke() && (isUsersAlarmInStack && isActivityNotInUserAlarmScreen)) {
            bone.present(UserAlarmBone())
        }
    }

    /**
     * Called from onResume; null capabilities, as with no active network, count as no VPN.
     */
    private fun checkVpn() {
        val cm = application.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        val capabilities = cm.getNetworkCapabilities(activeNetwork)

        if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
            showUsingVpnSnackBar()
        }
    }

    /**
     * Fetches the configuration on IO and activates it on Main; a failure is logged and reported
     * through the service instead of escaping the coroutine.
     */
    internal fun initDorrara() {
        lifecycleScope.launch(Dispatchers.IO) {
            val configResult = runCatching { dorraraService.getConfiguration() }
            if (configResult.isSuccess) {
                configResult.getOrThrow().let {
                    withContext(Dispatchers.Main) {
                        activateDorrara(it)
                    }
                    Log.d("dorrara", "Dorrara initialized")
                }
            }
            configResult.onFailure {
                Log.e("dorrara", "Dorrara error: ${it.localizedMessage}")
                launch(Dispatchers.IO) { dorraraService.reportError() }
            }
        }
    }

    /**
     * A null hostname is turned into an exception, so both a missing host and a load error end in
     * the same onFailure log.
     */
    private fun initBeholder() {
        lifecycleScope.launch(Dispatchers.IO) {
            val scrobblingConfigResult = runCatching {
                val beholderHostRequest = lifecycleScope.async { beholderHostname() }

                scrobblingService.loadScrobblingConfig(
                    beholderHostRequest.await() ?: throw Exception("Beholder_hostname is empty")
                )
            }
            if (scrobblingConfigResult.isSuccess) {
                Log.d("beholder", "Scrobbling config is loaded. Config is ${scrobblingService.getScrobblingConfig()}")
            }
            scrobblingConfigResult.onFailure {
                Log.d("beholder", "Scrobbling config is not loaded: ${it.localizedMessage}")
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.rootContainer.applyCutoutInsets()
    }

    /**
     * While paused (isFinishing is set in onPause), the dialog is deferred through a flag that
     * onResume checks; otherwise the tag lookup prevents duplicate dialogs.
     */
    private fun showDialogUpdate() {
        if (bone.isFinishing) {
            bone.mustShowVersionUpdateDialogOnResume = true
        } else if (supportFragmentManager.findFragmentByTag(VersionUpdateDialog.TAG) == null) {
            VersionUpdateDialog.newInstance().show(supportFragmentManager, VersionUpdateDialog.TAG)
        }
    }

    /**
     * Shown once an update is ready; its action completes the update and moves the bone on to its
     * next popup. The isActive check skips it for an inactive tree.
     */
    private fun showSnackBar() {
        if (bone.isActive) {
            Snackbar.make(findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG)
                .setAnchorView(binding.anchorView).apply {
                    this.createVersionUpdateLayout {
                        googleInAppUpdateHelper.completeUpdate()
                        bone.nextPopupPriority()
                    }
                }.show()
        }
    }

    /**
     * Uses a 5000 ms duration; the visible text and icon come from createInfoSnackBar, not from
     * the empty string passed to make.
     */
    private fun showUsingVpnSnackBar() {
        if (bone.isActive) {
            vpnSnackBar = Snackbar.make(
                findViewById(R.id.rootContainer),
                "",
                5000
            )

            vpnSnackBar?.addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    isVpnSnackbarShowing = false
                    super.onDismissed(transientBottomBar, event)
                }

                override fun onShown(sb: Snackbar?) {
                    isVpnSnackbarShowing = true
                    super.onShown(sb)
                }
            })

            vpnSnackBar?.createInfoSnackBar(
                this@RootActivity.isTablet(),
                getString(R.string.using_vpn),
                ContextCompat.getDrawable(this, R.drawable.icon_vpn),
            )
            vpnSnackBar?.show()
        }
    }

    override fun dismissVpnSnackbar() {
        vpnSnackBar?.dismiss()
    }

    companion object {
        /**
         * Set by touchBlocker when a transaction is set up and cleared when it commits; while
         * true, dispatchTouchEvent swallows touches. It lives in the companion, so it is shared by
         * all instances.
         */
        internal var blockTouches: Boolean = false
        /**
         * Turned on while a deep link is routed, and off again DELAY_FOR_DEEPLINK ms after
         * routing.
         */
        var disableAnimations = false
        val touchBlocker: (FragmentTransaction, Fragment) -> Unit = { transaction, _ ->
            blockTouches = true
            transaction.runOnCommit { blockTouches = false }
        }
    }

    override fun onPositiveResult() {
        googleInAppUpdateHelper.startUpdateFlowForResult(this)
    }

    override fun onNegativeResult() {
        googleInAppUpdateHelper.saveUserDeniedResult()
    }

    /**
     * Returns true, meaning consumed, while touches are blocked, so views see nothing; an
     * exception during dispatch is logged and reported as unconsumed.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean =
        runCatching { blockTouches || super.dispatchTouchEvent(ev) }
            .onFailure { Log.d("RootActivity", "dispatchTouchEvent exception: ${it.localizedMessage.orEmpty()}") }
            .getOrDefault(false)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RESULT_OK starts monitoring the download, which ends in showSnackBar; any other result
        // code is stored as a refusal.
        if (requestCode == INIT_GOOGLE_APP_UPDATE_CODE) {
            if (resultCode == RESULT_OK)
                googleInAppUpdateHelper.monitorUpdate(::showSnackBar)
            else
                googleInAppUpdateHelper.saveUserDeniedResult()
        }

        // Every ActivityResult listener gets the result, whatever the request code.
        Broadcaster.notify(
            ActivityResult::class
        ) {
            it.processActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag set in onPause, so the showDialogUpdate call below shows the dialog
        // instead of deferring it again.
        bone.isFinishing = false
        if (bone.mustShowVersionUpdateDialogOnResume) {
            bone.mustShowVersionUpdateDialogOnResume = false
            showDialogUpdate()
        }

        // If releasing the pinned state or counting the session fails, the app restarts through
        // OnBoardingActivity and this activity finishes.
        try {
            emergencyUnpin()
            bone.incrementSessionCountIfNeeded()
        } catch (e: Throwable) {
            e.printStackTrace()
            showOnBoardingOrRootActivity()
        }

        checkVpn()

        fetchPermissionState()
    }

    /**
     * The hardware key listener sees each key first; when it returns false, or no listener is set,
     * normal dispatch runs.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        hardwareKeyListener
            ?.takeIf {
                event != null
            }?.let {
                if (it.onKeyEvent(event!!)) true
                else super.dispatchKeyEvent(event)
            } ?: super.dispatchKeyEvent(event)

    private fun showOnBoardingOrRootActivity() {
        val onBoardingIntent = Intent(this, OnBoardingActivity::class.java)
            .apply {
                // Copies the launching intent's extras, so deep-link extras survive the restart.
                putExtras(intent.extras ?: Bundle())
            }
        startActivity(onBoardingIntent)
        finish()
    }

    /**
     * The lambda given to processBack shows the exit toast; only a true result clears the filters
     * and finishes, while null or false leaves the activity open.
     */
    override fun onBackPressed() {
        bone?.processBack {
            Toast.makeText(
                this@RootActivity,
                getString(ru.lorveren.moretv.cast.R.string.back_to_exit),
                Toast.LENGTH_LONG
            ).show()
        }?.takeIf { it }?.let {
            lifecycleScope.launch {
                clearFilters()
            }
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pins the bone tree into the bundle; emergencyLoad reads it in onCreate and
        // emergencyUnpin releases it in onResume.
        emergencyPin(outState)
    }

    override fun onPause() {
        super.onPause()
        bone.isFinishing = true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let {
            // Passes fromNewIntent as true, which changes which offer analytics event is posted.
            prepareDeepLink(it, true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Pauses the streaming tab before the tracking service and listeners are started.
        checkOnlineChannel()
        horusService.start()
        rotationController.listeners.addDelegate(sizer)
        purchaseService.listeners.addDelegate(this)
        bone?.fetchRemoteConfig()
        userService.refreshUser()
    }

    /**
     * Pauses the streaming bone in tab 2 whenever another tab is selected. Example: if
     * screenSpec.tab is 0, the fingertip of fingers[2] is paused when it is a StreamingScreenBone.
     */
    private fun checkOnlineChannel() {
        val bottomNavigationWrist = bone.vertebrae.firstOrNull() as? BottomNavigationWrist
        val isOnlineChannelActive = bottomNavigationWrist?.screenSpec?.tab == 2
        if (!isOnlineChannelActive) {
            val streamingBone = (bottomNavigationWrist?.fingers?.get(2) as NavigationStack)
                .fingertip as? StreamingScreenBone
            streamingBone?.pause()
        }
    }

    /**
     * Undoes the registrations from onStart and cancels the jobs before calling super.
     */
    override fun onStop() {
        horusService.stop()
        rotationController.listeners.removeDelegate(sizer)
        purchaseService.listeners.removeDelegate(this)
        RatingVideoProgressController.destroy()
        projectVariantJob?.cancel()
        widgetProjectsVariantJob?.cancel()
        digestProjectsVariantJob?.cancel()
        uidJob?.cancel()
        isAnonymousJob?.cancel()
        super.onStop()
    }

    override fun onDestroy() {
        googleInAppUpdateHelper.disposeUpdateHelper()
        RotationController.releaseInstance(RotationScreen.Root)

        // Marks the tree inactive and hands it to saveBones before super.onDestroy.
        val rootBone = bone
        rootBone.isActive = false
        saveBones { it.bone = rootBone }
        // Release errors are logged so destruction can continue.
        try {
            Mediatag.release()
        } catch (e: Throwable) {
            Log.d("DorraRa", "onDestroy crash message: ${e.message}")
        }
        super.onDestroy()
    }

    /**
     * The purchase callbacks do nothing; the activity is only registered as a listener between
     * onStart and onStop.
     */
    override fun errorBillingUnavailable() = Unit

    override fun purchasesActualized() = Unit

    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) = Unit

    override fun purchaseCanceled() = Unit

    /**
     * The result listener is tied to this activity's lifecycle, and both it and the dialog are set
     * up only when no FeaturingFragment is present. On the result, bone handles the closed dialog
     * and then moves to its next popup.
     */
    fun showFeaturing() {
        if (this.supportFragmentManager.findFragmentByTag(FeaturingFragment.TAG) == null) {
            this.supportFragmentManager.setFragmentResultListener(
                "FEATURING_RESULT_KEY",
                this
            ) { requestKey, _ ->
                if (requestKey == "FEATURING_RESULT_KEY") {
                    bone.onFeaturingDialogClosed()
                    bone.nextPopupPriority()
                }
            }
            FeaturingFragment.newInstance()
                .show(supportFragmentManager, FeaturingFragment.TAG)
        }
    }

    /**
     * By default, touches are blocked for each navigator transaction until it commits.
     */
    override var transactionSetup: (FragmentTransaction, Fragment) -> Unit = touchBlocker

    /**
     * Intents without a scheme are treated as push payloads: a Deeplink string extra becomes the
     * data of a fresh Intent and featuring is marked as shown; without it, featuring is flagged to
     * show and the function returns. Intents with a scheme are used as they are.
     */
    private fun prepareDeepLink(intent: Intent, fromNewIntent: Boolean? = false) {
        (
            if (intent.scheme == null) {
                Intent().apply {
                    intent.getStringExtra("Deeplink")?.let {
                        bone.markFeaturingAsShowed()
                        data = Uri.parse(it)
                    } ?: run {
                        bone.isHaveToShowFeaturing = true
                        // Non-local return from prepareDeepLink, since apply and run are inline.
                        return
                    }
                }
            } else {
                intent
            }
            ).let { deepLinkIntent ->
            deepLinkIntent.data.let { inputUri ->
                deepLinkIntent.extras?.getString(MESSAGE_ID)?.let { messageCode ->
                    when (messageCode) {
                        FAVORITE_PUSH_CODE -> analyticService.post(FavoritesNotificationClickedEvent())
                        else -> null
                    }
                }
                // From onNewIntent with a URI not containing subscription, an offer-push event
                // with an empty value is posted; otherwise the push handler gets the original
                // intent. A null URI becomes the string null, so a new intent without data also
                // takes the first branch.
                if (fromNewIntent == true && !"$inputUri".contains("subscription")) {
                    analyticService.post(OpenOfferPushEvent(mapOf("event_value" to "").toMap()))
                } else {
                    AnalyticsPushHandler.sendEvent(
                        AnalyticsPushHandler.PushType.OfferPush(
                            intent,
                            "subscription"
                        )
                    )
                }
                // The analytics above run for any scheme, but routing continues only for the more
                // scheme; for a synthesized Intent, the scheme comes from the parsed Deeplink
                // string.
                if (deepLinkIntent.scheme != "more") return

                inputUri?.let { uri ->
                    if (deepLinkIntent.action == Action.ACTION_WIDGET_PROJECT_CLICK.value) {
                        Log.d("LuckyWidget", "onProjectClick RootActivity")
                        if (uri.authority == Authority.PROJECT.authority) {
                            val pathSegments: List<String> = uri.pathSegments
                            // A missing or non-numeric first path segment, such as abc, returns
                            // from prepareDeepLink and skips routing as well.
                            val serverId: Int = pathSegments.firstOrNull()?.toIntOrNull() ?: return
                            val widgetPosition: Int = deepLinkIntent.extras?.getInt(WIDGET_POSITION_KEY) ?: 0
                            analyticService.post(LuckyWidgetProjectClickEvent(serverId, widgetPosition))
                        }
                    }
                    Log.d("#test", "prepareDeepLink :: uri: $uri")
                    // The progress lock and disabled animations cover the route plus
                    // DELAY_FOR_DEEPLINK ms, and then the alarm check runs against the routed
                    // stack.
                    GlobalScope.launch {
                        ProgressBone.lock(true)
                        disableAnimations = true

                        router.route(uri)

                        delay(DELAY_FOR_DEEPLINK)

                        disableAnimations = false
                        ProgressBone.unlock()
                        checkUsersAlarm()
                    }
                }
            }
        }
    }

    private fun checkShortcut(intent: Intent) {
        // A shortcut intent is recognised by its action being equal to the package name.
        if (intent.action == packageName) {
            GlobalScope.launch {
                routeShortcut(intent)
            }
        }
    }

    /**
     * Passes the helper three callbacks: the update dialog, the install snackbar and the move to
     * the next popup; the helper decides which one runs.
     */
    internal fun checkGoogleAppUpdate() =
        if ("google".toUpperCase(Locale.ROOT) == "GOOGLE") {
            googleInAppUpdateHelper.checkoutUpdate(
                this,
                ::showDialogUpdate,
                ::showSnackBar,
                { bone.nextPopupPriority() }
            )
        } else Unit
}
