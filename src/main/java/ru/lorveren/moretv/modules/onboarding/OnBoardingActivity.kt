/*
 * Runs the onboarding flow in one activity. onCreate either forwards straight to RootActivity when
 * the showOnBoarding setting is true, or restores or builds a root bone around MainOnBoardingBone
 * and attaches it to the fragment container through the SpineNavigator delegate. Onboarding
 * screens call back through navigateToRootActivity and navigateToAuth, and after login a
 * subscription check picks between RootActivity and the payment screen. Each resume checks the
 * active network for a VPN transport and may show a top snackbar whose visibility is tracked in
 * isVpnSnackbarShowing.
 */
package ru.lorveren.moretv.modules.onboarding

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.transition.TransitionManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.databinding.ActivityOnBoardingBinding

import com.elbenia.mobile.R
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import pro.horovodovodo4ka.bones.statesstore.EmergencyPersister
import pro.horovodovodo4ka.bones.statesstore.EmergencyPersisterInterface
import pro.horovodovodo4ka.bones.ui.SpineNavigatorInterface
import pro.horovodovodo4ka.bones.ui.delegates.SpineNavigator
import pro.horovodovodo4ka.bones.ui.helpers.ActivityAppRestartCleaner

import ru.lorveren.moretv.common.extensions.showOnBoarding
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_ui_common.uiComponents.snackbar.createInfoSnackBarTop
import ru.lorveren.moretv.core_ui_mobile.SystemUiControllerWindowControl
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiController
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider
import ru.lorveren.moretv.navigation.MoreActivity
import ru.lorveren.moretv.navigation.RootActivity
import ru.lorveren.moretv.navigation.VpnSnackbarStateHolder
import ru.lorveren.moretv.onboarding_final.domain.OnBoardingActionActivity
import ru.lorveren.moretv.onboarding_final.presentation.OnBoardingViewModel
import ru.lorveren.moretv.onboarding_final.presentation.fragments.MainOnBoardingBone
import ru.lorveren.moretv.purchase.themap.screens.showPaymentScreen
import ru.lorveren.moretv.purchase_api.models.Payment
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

class OnBoardingActivity :
    MoreActivity(R.layout.activity_on_boarding),
    SpineNavigatorInterface<OnBoardingRootBone> by SpineNavigator(R.id.main_fragment_container),
    EmergencyPersisterInterface<OnBoardingActivity> by EmergencyPersister(),
    ActivityAppRestartCleaner,
    SystemUiControllerProvider,
    OnBoardingActionActivity,
    VpnSnackbarStateHolder {

    /**
     * Set true in the VPN snackbar's onShown and false in its onDismissed, so it follows whether
     * that snackbar is on screen.
     */
    override var isVpnSnackbarShowing: Boolean = false
    /**
     * Created at the end of onCreate; provideSystemUiController throws a NullPointerException
     * through !! if it is called before then.
     */
    private var systemUiController: SystemUiController? = null

    private val binding by viewBinding<ActivityOnBoardingBinding>()
    private val boneRouter: BoneRouter by inject()

    internal val onBoardingViewModel: OnBoardingViewModel by viewModel()
    private val appSettingsService by inject<AppSettingsService>()

    private var vpnSnackBar: Snackbar? = null

    init {
        // Set in the initializer, before onCreate runs, so the SpineNavigator delegate already has
        // a fragment manager source when a bone is attached.
        managerProvider = ::getSupportFragmentManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be set before checkOrientation, which reads isTablet to choose the orientation
        // rule.
        onBoardingViewModel.isTablet = resources.getBoolean(ru.lorveren.moretv.cast.R.bool.isTablet)
        TransitionManager.beginDelayedTransition(binding.root)

        checkOrientation()

        // A true flag, which showOnBoardingOrRootActivity sets as it leaves, skips the flow on
        // later launches; otherwise the bone is restored or built.
        if (appSettingsService.showOnBoarding) showOnBoardingOrRootActivity()
        else {
            // emergencyLoad reports whether a root bone was restored; clearFragments runs only
            // when a bundle exists but nothing was restored, before a fresh bone is built.
            if (!emergencyLoad(savedInstanceState, this@OnBoardingActivity)) {
                savedInstanceState?.also { clearFragments() }

                bone = OnBoardingRootBone(MainOnBoardingBone())
                // Attach the root bone to this activity and activate it
                bone.also {
                    bone = it
                    it.sibling = this
                    it.isActive = true
                }
                // Called only for the freshly built bone, not for the restored one.
                refreshUI()
            } else {
                // Reattach the restored root bone to this activity and activate it
                bone.also {
                    bone = it
                    it.sibling = this
                    it.isActive = true
                }
            }
        }

        // Runs in both branches, including the one that has already called finish.
        window.also {
            systemUiController = SystemUiControllerWindowControl(it)
            systemUiController?.makeStatusBarTransparent()
        }
    }

    private fun showOnBoardingOrRootActivity() {
        val rootActivity = Intent(this@OnBoardingActivity, RootActivity::class.java)
        // The launch intent's extras go on to RootActivity; an empty Bundle is used when there are
        // none.
        rootActivity.putExtras(intent.extras ?: Bundle())
        // Stored before leaving so that the check in onCreate forwards directly next time.
        appSettingsService.showOnBoarding = true
        startActivity(rootActivity)
        finish()
    }

    private fun checkOrientation() {
        // Tablets lock to their current orientation, so landscape stays landscape and any other
        // value locks portrait. Phones are forced to portrait unless they already are.
        if (onBoardingViewModel.isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            requestedOrientation = when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } else if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun provideSystemUiController(): SystemUiController { return systemUiController!! }

    override fun navigateToRootActivity() {
        showOnBoardingOrRootActivity()
    }

    override fun navigateToAuth(payment: Payment, product: Product) {
        // The callback runs in lifecycleScope, so it is cancelled if the activity is destroyed. An
        // active subscription goes to RootActivity; otherwise the payment screen opens with the
        // same payment and product.
        boneRouter.navigateTo(bone, Screen.LoginScreen(
            onLoginSuccess = { lifecycleScope.launch {
                when {
                    onBoardingViewModel.purchaseService.checkActiveSubscription() -> navigateToRootActivity()
                    else -> bone.showPaymentScreen(payment = payment, product = product)
                }
            } }
        ))
    }

    private fun checkVpn() {
        // If there is no active network, capabilities is null, the comparison with true fails, and
        // no snackbar is shown.
        val cm = application.getSystemService(Context.CONNECTIVITY_SERVICE)!! as ConnectivityManager

        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)

        if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
            showUsingVpnSnackBar()
        }
    }

    private fun showUsingVpnSnackBar() {
        // Shown only while the root bone is active; the duration is 5000 ms, and the text and icon
        // are applied through createInfoSnackBarTop rather than make.
        if (bone.isActive) {
            vpnSnackBar = Snackbar.make(findViewById(R.id.main_fragment_container), "", 5000).apply {
                addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        isVpnSnackbarShowing = false
                        super.onDismissed(transientBottomBar, event)
                    }

                    override fun onShown(sb: Snackbar?) {
                        isVpnSnackbarShowing = true
                        super.onShown(sb)
                    }
                })
            }
            vpnSnackBar?.createInfoSnackBarTop(
                this.isTablet(),
                this.getString(R.string.using_vpn_2),
                ContextCompat.getDrawable(this, R.drawable.icon_vpn)
            )
            vpnSnackBar?.show()
        }
    }

    /**
     * Does nothing if no VPN snackbar was ever created.
     */
    override fun dismissVpnSnackbar() {
        vpnSnackBar?.dismiss()
    }

    override fun onBackPressed() {
        // processBack receives the toast as a lambda; the activity finishes only when processBack
        // returns true.
        if(bone.processBack { Toast.makeText(
            this@OnBoardingActivity,
            getString(ru.lorveren.moretv.cast.R.string.back_to_exit),
            Toast.LENGTH_LONG
        ).show() }) finish()
    }

    override fun onResume() {
        // Runs before super.onResume on every resume, so each return to the screen can show the
        // VPN snackbar again.
        checkVpn()
        super.onResume()
    }
}
