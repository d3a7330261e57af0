/*
 * Hosts the main shelf of widgets and layers extra UI over it: a Compose "continue watching" mini
 * widget, a subscription and payment notification overlay, a server-styled subscribe button and an
 * email confirmation popup. Most state comes from `bone` as flows, which `onViewCreated` collects
 * only while the view lifecycle is at least STARTED and routes into small render methods. The mini
 * widget's controller on `bone` has no view model of its own, so `onViewCreated` installs lambdas
 * that forward its calls to `continueWatchingMiniWidgetViewModel`. On phones the status bar is
 * made transparent in `onViewCreated` and `onResume` and restored in `onPause` and
 * `onDestroyView`. On tablets it follows whether a subscription notification is present.
 * `onResume` and `onPause` also enable and disable the rotation listener.
 */
package ru.lorveren.moretv.modules.main

import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.graphics.Color
import android.graphics.Paint
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentMainBinding
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.cast.R as CastR
import ru.lorveren.moretv.common.analytics.appmetrica.events.ButtonSubscribeEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.DeletePlaybackEvent
import ru.lorveren.moretv.common.extensions.getDpFloat
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.ButtonSubscribe
import ru.lorveren.moretv.common.services.repos.popupPriority.PopupPriorityRepository
import ru.lorveren.moretv.common.widgets_new.ShelfFragment
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.continuewatching.presentation.miniWidget.ContinueWatchingMiniWidget
import ru.lorveren.moretv.continuewatching.presentation.miniWidget.ContinueWatchingMiniWidgetViewModel
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_ui_common.utils.getDp
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider
import ru.lorveren.moretv.navigation.ScrollableToTop
import ru.lorveren.moretv.navigation.VpnSnackbarStateHolder

/**
 * Dependencies declared with `by instance()` are resolved through Kodein's global container via
 * `KodeinGlobalAware`, while the mini widget view model comes from Koin's `viewModel` delegate, so
 * two injection systems are in use side by side.
 */
class MainFragment : ShelfFragment<MainBone>(R.layout.fragment_main), KodeinGlobalAware, ScrollableToTop {

    /**
     * `CreateMethod.BIND` binds the view already inflated from `R.layout.fragment_main` rather
     * than inflating a new one, so the binding is only usable while the fragment's view exists.
     */
    val binding: FragmentMainBinding by viewBinding(CreateMethod.BIND)

    private val analyticService: AnalyticService by instance()

    internal val popupPriorityRepository: PopupPriorityRepository by instance()

    /**
     * Set in `onViewCreated`, and only if the fragment is attached to an activity at that moment;
     * null before that.
     */
    private var sensorManager: SensorManager? = null
    /**
     * Picked per API level in `onViewCreated`: the default vibrator of `VibratorManager` on
     * Android 12 (S) and newer, the plain vibrator service below that.
     */
    private var vibrator: Vibrator? = null

    /**
     * Shared builder; `openCustomTabsLink` builds a fresh intent from it for every link.
     */
    private val customTabsBuilder = CustomTabsIntent.Builder()

    /**
     * The shelf base class reaches the widget layout through this property, so it must only be
     * read while `binding` is valid.
     */
    override val layoutView: WidgetLayoutView
        get() = binding.widgetLayoutView

    /**
     * Created lazily with `bone` as its construction parameter; the first access happens inside
     * the mini widget's composition, after the view exists.
     */
    private val continueWatchingMiniWidgetViewModel by viewModel<ContinueWatchingMiniWidgetViewModel> {
        parametersOf(bone)
    }

    /**
     * Set to true only by the callback handed to `bone.openPaywall` from the subscribe button;
     * nothing in this class resets it.
     */
    internal var isButtonSubscribeClicked = false

    /**
     * After the base scroll handling, the mini widget visibility is re-evaluated on every scroll,
     * but only when the hosting activity implements `VpnSnackbarStateHolder`; otherwise the update
     * is skipped.
     */
    override fun widgetLayoutViewDidScroll(layoutView: WidgetLayoutView) {
        super.widgetLayoutViewDidScroll(layoutView)

        (activity as? VpnSnackbarStateHolder)?.let {
            bone.continueWatchingMiniWidgetController.updateContinueWatchingMiniWidgetVisibility(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.continueWatchingMiniWidget.apply {
            // Ties disposal of the composition to the view tree's lifecycle, so the mini widget is
            // torn down together with the fragment's view, not the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ContinueWatchingMiniWidget(continueWatchingMiniWidgetViewModel)
            }
        }

        // These lambdas are reassigned each time the view is created, so the controller always
        // forwards into the view model reachable from the current fragment.
        bone.continueWatchingMiniWidgetController.apply {
            updateMiniWidgetVisibility = { continueWatchingMiniWidgetViewModel.updateMiniWidgetVisibility(it) }
            updateLastTrackData = { first, second, progress, image, title, subtitle ->
                continueWatchingMiniWidgetViewModel.updateLastTrackData(first, second, progress, image, title, subtitle)
            }
            updateLastTrackSubtitle = { continueWatchingMiniWidgetViewModel.updateLastTrackSubtitle(it) }
            clearLastTrackData = { continueWatchingMiniWidgetViewModel.clearLastTrackData() }
            // The landscape callback reaches the view model only when `bone` is both primary and
            // active, so a rotation seen while this screen is in the background does not trigger
            // it.
            onRotatedToLandscape = { if (bone.isPrimary && bone.isActive) continueWatchingMiniWidgetViewModel.onRotatedToLandscape() }
        }

        // Records the orientation the view was created in, so `bone` knows the starting
        // orientation.
        bone.orientation = resources.configuration.orientation

        if (!requireContext().isTablet()) {
            (activity as SystemUiControllerProvider).provideSystemUiController().makeStatusBarTransparent()
        }

        // The analytics event is posted before the paywall opens. The click flag is only set from
        // the callback `bone.openPaywall` invokes.
        binding.layoutButtonSubscribe.setOnClickListener {
            analyticService.post(ButtonSubscribeEvent())
            bone.openPaywall(false) { isButtonSubscribeClicked = true }
        }

        // Each pipeline below uses the same pattern: `flowWithLifecycle` collects only while the
        // view lifecycle is at least STARTED and restarts collection on return, and `launchIn` on
        // the view's scope cancels it when the view is destroyed. This stream repaints the
        // button's look; its visibility is driven separately by `canShowButtonSubscribeState`.
        bone.buttonSubscribeState
            .onEach(::updateButtonSubscribe)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Refresh the subscribe button once a trial product becomes available
        bone.availableForBuyState
            .filterNotNull()
            .filter { it.isTrialType }
            .map { bone.buttonSubscribeState.value }
            .filterNotNull()
            .onEach(::updateButtonSubscribe)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        bone.canShowButtonSubscribeState
            .onEach(::showHideButtonSubscribe)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Only `true` emissions are handled. On tablets the status bar then becomes transparent
        // when a subscription notification is present and is restored otherwise; on phones nothing
        // happens here.
        bone.showStatusBarTransparent
            .filter { it }
            .onEach {
                if (bone.subscriptionNotificationWidgetState.value != null) {
                    if (requireContext().isTablet()) {
                        (activity as SystemUiControllerProvider).provideSystemUiController().makeStatusBarTransparent()
                    }
                } else {
                    if (requireContext().isTablet()) {
                        (activity as SystemUiControllerProvider).provideSystemUiController().restoreStatusBar()
                    }
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each emitted link opens in a Custom Tab.
        bone.customTabsLink
            .onEach(::openCustomTabsLink)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The day count is passed straight to the popup, which builds its own title from it.
        bone.mailConfirmPopupTitleDays
            .onEach(::updateMailConfirmTitlePopup)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        bone.canShowEmailPopupState
            .onEach(::showEmailPopup)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Every emission forces landscape, whatever value it carries.
        bone.toLandscapeOrientation
            .onEach {
                changeOrientation()
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The popup gets `bone` as its listener before popup priorities are loaded, so it can
        // already report back when priority-driven state starts arriving.
        initMailConfirmMotivationPopup()
        // Priorities are loaded again on every view creation, not once per fragment.
        popupPriorityRepository.loadPriority()

        activity?.let {
            sensorManager = it.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (it.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
            } else {
                it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
        }
        // Built last, after the flows are wired, and rebuilt from scratch each time the view is
        // created.
        showSubscriptionNotificationWidget()
    }

    private fun changeOrientation() {
        // The activity stays locked in landscape until some other code sets a different requested
        // orientation.
        activity?.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the phone-only transparent status bar applied in `onViewCreated` and `onResume`.
        if (!requireContext().isTablet()) {
            (activity as SystemUiControllerProvider).provideSystemUiController().restoreStatusBar()
        }
    }

    override fun onResume() {
        super.onResume()

        // Every resume forces the widget layout visible, whatever visibility it was left with.
        binding.widgetLayoutView.visibility = View.VISIBLE

        if (!requireContext().isTablet()) {
            (activity as SystemUiControllerProvider).provideSystemUiController().makeStatusBarTransparent()
        }

        // The rotation listener runs only on phones and only between `onResume` and `onPause`.
        activity?.let {
            if (!it.isTablet()) {
                bone.continueWatchingMiniWidgetController.rotationListener.enable()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        if (!requireContext().isTablet()) {
            (activity as SystemUiControllerProvider).provideSystemUiController().restoreStatusBar()
        }
        // Disabled whenever an activity is attached, including on tablets where it was never
        // enabled.
        if (activity != null) {
            bone.continueWatchingMiniWidgetController.rotationListener.disable()
        }
    }

    override fun scrollToTop() {
        layoutView.scrollToTop()
    }

    /**
     * Forwards the project id to `bone`.
     */
    fun onDeletePlayback(projectId: String) {
        bone.onDeletePlayBackRequest(projectId)
    }

    /**
     * View updates are switched onto the main thread because the flows feeding this method give no
     * thread guarantee. A null state clears the text, icon and background but leaves the
     * visibility alone, since `showHideButtonSubscribe` owns that.
     */
    internal suspend fun updateButtonSubscribe(buttonSubscribe: ButtonSubscribe?) {
        withContext(Dispatchers.Main) {
            val availableProduct = bone.availableForBuyState.value
            val isTrialType = availableProduct?.isTrialType == true

            if (buttonSubscribe != null) {
                // A server color such as "#FF0000" becomes a red fill on a rounded shape with an
                // 18 dp radius. An empty color, or one `Color.parseColor` rejects with an
                // exception, falls back to the bundled gradient drawable.
                if (!buttonSubscribe.buttonBackgroundColor.isNullOrEmpty()) {
                    ViewCompat.setBackground(binding.layoutButtonSubscribe, null)
                    try {
                        val backgroundColor = Color.parseColor(buttonSubscribe.buttonBackgroundColor)
                        val shapeAppearanceModel: ShapeAppearanceModel =
                            ShapeAppearanceModel.builder().setAllCorners(
                                CornerFamily.ROUNDED, CORNERS_RADIUS.getDpFloat()
                            ).build()
                        binding.layoutButtonSubscribe.background =
                            MaterialShapeDrawable(shapeAppearanceModel).apply {
                                setTint(backgroundColor)
                                paintStyle = Paint.Style.FILL
                            }
                    } catch (e: Exception) {
                        ViewCompat.setBackground(
                            binding.layoutButtonSubscribe,
                            ContextCompat.getDrawable(requireContext(), R.drawable.button_gradient_blue_cyan_corners_18dp)
                        )
                    }
                } else {
                    ViewCompat.setBackground(
                        binding.layoutButtonSubscribe,
                        ContextCompat.getDrawable(requireContext(), R.drawable.button_gradient_blue_cyan_corners_18dp)
                    )
                }

                // Text appears only when it is non-empty and the product on offer is a trial;
                // otherwise it is cleared. For example, "Try #TRIAL_DAYS# free" with a
                // `daysString` of "7 days" becomes "Try 7 days free", and a missing trial period
                // replaces the token with an empty string.
                if (!buttonSubscribe.buttonText.isNullOrEmpty() && isTrialType) {
                    val text = if (buttonSubscribe.buttonText?.contains(TRIAL_DAYS_FORMAT) == true) {
                        buttonSubscribe.buttonText?.replace(
                            TRIAL_DAYS_FORMAT,
                            availableProduct?.freeTrialPeriod?.daysString ?: ""
                        )
                    } else {
                        buttonSubscribe.buttonText
                    }
                    binding.tvButtonSubscribe.text = text
                } else {
                    binding.tvButtonSubscribe.text = null
                }

                // Empty or unparsable text colors fall back to `white_0`.
                if (!buttonSubscribe.buttonTextColor.isNullOrEmpty()) {
                    try {
                        binding.tvButtonSubscribe.setTextColor(Color.parseColor(buttonSubscribe.buttonTextColor))
                    } catch (e: Exception) {
                        binding.tvButtonSubscribe.setTextColor(ContextCompat.getColor(requireContext(), CastR.color.white_0))
                    }
                } else {
                    binding.tvButtonSubscribe.setTextColor(ContextCompat.getColor(requireContext(), CastR.color.white_0))
                }

                // Coil loads the icon asynchronously into the view, and the view is shown at once,
                // before the image arrives.
                if (!buttonSubscribe.buttonIconUrl.isNullOrEmpty()) {
                    binding.ivButtonSubscribe.apply {
                        Coil.imageLoader(context).enqueue(
                            ImageRequest.Builder(context)
                                .data(buttonSubscribe.buttonIconUrl)
                                .target(this)
                                .build()
                        )

                        setVisibleOrGone(true)
                    }
                } else {
                    // Without an icon URL the old image is dropped and the view is hidden, so a
                    // previously loaded icon cannot linger.
                    binding.ivButtonSubscribe.setImageDrawable(null)
                    binding.ivButtonSubscribe.setVisibleOrGone(false)
                }
            } else {
                // Icon visibility is not touched here, so an icon view left visible by an earlier
                // state stays visible but empty.
                binding.tvButtonSubscribe.text = null
                binding.ivButtonSubscribe.setImageDrawable(null)
                ViewCompat.setBackground(binding.layoutButtonSubscribe, null)
            }
        }
    }

    /**
     * Visibility only; the content is set by `updateButtonSubscribe`.
     */
    internal fun showHideButtonSubscribe(show: Boolean) {
        binding.layoutButtonSubscribe.setVisibleOrGone(show)
    }

    /**
     * One `DeletePlaybackEvent` is posted with an empty answer when the dialog appears, and a
     * second one with the chosen button label when it closes. Because the dialog is not
     * cancelable, back presses and outside taps do not dismiss it, so it can only close through
     * one of the two buttons. `onDelete` runs only on the positive answer.
     */
    fun showDialog(title: String, description: String, position: Int, projectId: Int, trackId: Int, onDelete: () -> Unit = {}) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext(), CastR.style.AlertDialogCustom)
        analyticService.post(DeletePlaybackEvent(projectId, trackId, position, ""))
        val alertDialog: AlertDialog =
            builder.setTitle(title)
                .setMessage(description)
                .setPositiveButton("ДА") { dialog, _ ->
                    analyticService.post(DeletePlaybackEvent(projectId, trackId, position, "Да"))
                    onDelete()
                    dialog.cancel()
                }.setNegativeButton("НЕТ") { dialog, _ ->
                    analyticService.post(DeletePlaybackEvent(projectId, trackId, position, "Нет"))
                    dialog.cancel()
                }.setCancelable(false)
                .create()
        alertDialog.show()
        // The rounded background is applied to the window after `show()`.
        alertDialog.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                CastR.drawable.dialog_rounded_corners_background
            )
        )
    }

    private fun showSubscriptionNotificationWidget() {
        val systemUiController = (activity as SystemUiControllerProvider).provideSystemUiController()

        binding.frameNotification.apply {
            // Old content is removed and alpha reset to 1 so that repeated calls do not stack
            // overlays or start from a faded state.
            removeAllViews()
            alpha = 1f
            setVisibleOrGone(true)
            addView(
                ComposeView(requireContext()).apply {
                    // The composition is disposed when the fragment's view lifecycle is destroyed.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                    setContent {
                        // Both states are collected as Compose state, so any change recomposes
                        // this content. Each overlay fades in and out over 300 ms with linear
                        // easing.
                        val subscriptionNotificationWidgetState = bone.subscriptionNotificationWidgetState.collectAsState()
                        val paymentNotificationViewInfoState = bone.paymentNotificationViewInfoState.collectAsState()

                        AnimatedVisibility(
                            visible = subscriptionNotificationWidgetState.value != null,
                            enter = fadeIn(
                                animationSpec = tween(
                                    durationMillis = 300,
                                    easing = LinearEasing
                                ),
                                initialAlpha = 0f
                            ),
                            exit = fadeOut(
                                animationSpec = tween(
                                    durationMillis = 300,
                                    easing = LinearEasing
                                ),
                                targetAlpha = 0f
                            )
                        ) {
                            subscriptionNotificationWidgetContent()
                        }
                        // This branch runs during composition, so it repeats on every
                        // recomposition. With no notification it tells `bone` via
                        // `showNotificationView(false, 0)` and restores the status bar on tablets;
                        // otherwise it makes the bar transparent on tablets.
                        if (subscriptionNotificationWidgetState.value == null) {
                            bone.showNotificationView(false, 0)
                            if (requireContext().isTablet()) {
                                systemUiController.restoreStatusBar()
                            }
                        } else {
                            if (requireContext().isTablet()) {
                                systemUiController.makeStatusBarTransparent()
                            }
                        }
                        AnimatedVisibility(
                            visible = paymentNotificationViewInfoState.value != null,
                            enter = fadeIn(
                                animationSpec = tween(
                                    durationMillis = 300,
                                    easing = LinearEasing
                                ),
                                initialAlpha = 0f
                            ),
                            exit = fadeOut(
                                animationSpec = tween(
                                    durationMillis = 300,
                                    easing = LinearEasing
                                ),
                                targetAlpha = 0f
                            )
                        ) {
                            paymentNotificationWidgetContent(paymentNotificationViewInfoState)
                        }
                    }
                }
            )
        }
    }

    /**
     * `Uri.parse` does not validate the link; it is passed to the Custom Tab as is.
     */
    internal fun openCustomTabsLink(link: String) {
        val customTabsIntent = customTabsBuilder.build()
        customTabsIntent.launchUrl(requireContext(), Uri.parse(link))
    }

    /**
     * `bone` receives the popup's callbacks, and on tablets the popup is fixed at 375 dp wide.
     */
    private fun initMailConfirmMotivationPopup() {
        val mailConfirmMotivationPopup = binding.mailConfirmMotivationPopup
        mailConfirmMotivationPopup.setListener(bone)
        if (requireContext().isTablet()) {
            mailConfirmMotivationPopup.layoutParams.width = 375.getDp()
        }
    }

    internal fun updateMailConfirmTitlePopup(days: Int) {
        binding.mailConfirmMotivationPopup.updateTitle(days)
    }

    /**
     * Toggles only visibility; the title comes from `updateMailConfirmTitlePopup`.
     */
    internal fun showEmailPopup(show: Boolean) {
        binding.mailConfirmMotivationPopup.setVisibleOrGone(show)
    }

    companion object {
        /**
         * Given in dp and converted to pixels with `getDpFloat` when the button shape is built.
         */
        private const val CORNERS_RADIUS = 18
        /**
         * Token in the server-provided button text that is replaced by the trial period's day
         * string.
         */
        private const val TRIAL_DAYS_FORMAT = "#TRIAL_DAYS#"
    }
}
