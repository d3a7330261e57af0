/*
 * Drives the profile screen: it wires row clicks to navigation and actions on the bone, and
 * redraws user, subscription, promo-code and email-confirmation views from the user and purchase
 * services. The fragment registers itself as a listener on both services in onViewCreated and
 * unregisters in onDestroyView. Their callbacks, like onResume, funnel into showUserInfo, which
 * sets every visibility from the current user and active subscription. Email resend progress, the
 * spinner and the content area follow three flows from the bone, collected only while the view is
 * at least started. A resend success shows an indefinite custom snackbar that a main-thread
 * handler dismisses after five seconds, and onStop cancels that timer along with any running fade
 * animations.
 */
package ru.lorveren.moretv.modules.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.content.res.Configuration
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elbenia.mobile.R
import com.github.debop.kodatimes.toDateTime
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_profile.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext
import org.joda.time.DateTime
import org.joda.time.Days
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.AddEmailButtonEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.EmailNotConfirmedButtonEvent
import ru.lorveren.moretv.common.extensions.fadeAnimation
import ru.lorveren.moretv.common.extensions.fadeInAnimation
import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.common.extensions.isAuthorized
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.modules.profile.models.User
import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService
import ru.lorveren.moretv.common.services.userservice.UserService
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.states.UnitViewState
import ru.lorveren.moretv.ui.BaseFragment
import ru.lorveren.moretv.ui.ProgressBone
import ru.eltebex.chat_sdk.EltebexChatSdk

class ProfileFragment : BaseFragment<ProfileBone>(), KodeinGlobalAware, UserService.Listener, PurchaseService.Listener,
    CoroutineScope {

    /**
     * Supplies the coroutine context this fragment exposes as a CoroutineScope; the flows below
     * run in the view lifecycle scope instead.
     */
    private val entityScope = EntityScope()
    private val userService by instance<UserService>()
    private val purchaseService by instance<PurchaseService>()
    private val analyticService by instance<AnalyticService>()
    private var avatarIdList: List<Int> = emptyList()
    private val gson = Gson()

    /**
     * The three animators are kept only so onStop can cancel fades still running when the fragment
     * stops.
     */
    private var resendButtonAnimation: ViewPropertyAnimator? = null
    private var textEmailSendAnimation: ViewPropertyAnimator? = null
    private var emailNotificationAnimator: ViewPropertyAnimator? = null

    /**
     * Built once per view in initEmailSnackBar and reused for every resend success; it is null
     * until then, hence the null checks on each use.
     */
    private var snackBar: Snackbar? = null

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userService.updateNextEmailNotification()
        // Registering here and removing in onDestroyView keeps one delegate per view on each
        // service, so callbacks stop once the views are gone.
        userService.multicast.addDelegate(this)
        purchaseService.listeners.addDelegate(this)
        viewFavorite.setOnClickListener {
            bone.navigateToFavouritesScreen()
        }
        viewSubscription.setOnClickListener {
            bone.navigateToSubscriptionScreen()
        }
        viewTvConnect.setOnClickListener {
            bone.navigateToTvConnectionScreen()
        }
        viewUsePromoCode.setOnClickListener {
            bone.navigateToPromocodeScreen()
        }
        viewSupport.setOnClickListener {
            bone.navigateToSupportScreen()
        }
        restoreSubscriptionButton.setOnClickListener {
            bone.onClickSubscriptionRecovery()
        }
        buttonAddEmail.setOnClickListener {
            analyticService.post(AddEmailButtonEvent("type_email"))
            bone.navigateToAddEmailScreen()
        }
        tvResendEmail.setOnClickListener {
            analyticService.post(EmailNotConfirmedButtonEvent("send_email_again"))
            bone.resendEmailVerification()
        }
        // Tapping the profile row only leads anywhere for an unauthorized user; for an authorized
        // user it does nothing.
        viewProfile.setOnClickListener {
            if (!userService.currentUser.isAuthorized()) {
                bone.navigateToEnterEmailScreen()
            }
        }
        viewLogout.setOnClickListener {
            bone.logout()
        }
        profileVersionText.isLongClickable = true
        // Returning true consumes the long press so no click handling follows it.
        profileVersionText.setOnLongClickListener {
            bone.openDeveloperScreen()
            return@setOnLongClickListener true
        }
        // subscribeFlow runs last, so a resend Success arriving from it finds the snackbar already
        // built by initEmailSnackBar.
        showUserInfo()
        refreshVersionInfo()
        initEmailSnackBar()
        progressBar.fadeInAnimation()
        refreshUI()
        subscribeFlow()
    }

    override fun onDestroyView() {
        userService.multicast.removeDelegate(this)
        purchaseService.listeners.removeDelegate(this)
        super.onDestroyView()
    }

    @Suppress("NestedBlockDepth")
    private fun checkEmailNotification(user: User?) {
        val notificationVisible = layoutEmailNotification.isVisible
        when {
            // No unconfirmed email to report: hide a visible notification
            (user == null || user.isAnonymous() || user.isEmailConfirmed()) && notificationVisible -> {
                emailNotificationAnimator = layoutEmailNotification.fadeAnimation(
                    isVisible = false,
                    endAction = {
                        layoutSendEmailNotification.setVisibleOrGone(false)
                        layoutAddEmail.setVisibleOrGone(false)
                        ivNameEmailWarning.setVisibleOrGone(false)
                        ivEmailWarning.setVisibleOrGone(false)
                    }
                )
                snackBar?.dismiss()
            }
            // Registered user whose email is set but unconfirmed: shows the resend layout, with a
            // warning icon beside whichever row displays the email; after the fade-in, the stored
            // resend state picks either the resend button or the sent text.
            user != null && !user.isAnonymous() && !user.isEmailConfirmed() && !user.email.isNullOrEmpty() -> {
                userService.updateNextEmailNotification()
                emailNotificationAnimator = layoutEmailNotification.fadeAnimation(
                    isVisible = true,
                    startAction = {
                        layoutAddEmail.setVisibleOrGone(false)
                        layoutSendEmailNotification.setVisibleOrGone(true)
                        ivNameEmailWarning.setVisibleOrGone(
                            layoutUserName.isVisible && !layoutUserEmail.isVisible
                        )
                        ivEmailWarning.setVisibleOrGone(
                            layoutUserName.isVisible && layoutUserEmail.isVisible
                        )
                    },
                    endAction = {
                        val isEmailSend = userService.getResendEmailState()
                        resendButtonAnimation =
                            tvResendEmail.fadeAnimation(isVisible = !isEmailSend)
                        textEmailSendAnimation = tvEmailSend.fadeAnimation(isVisible = isEmailSend)
                    }
                )
            }
            // Registered user with no email at all: only the add-email prompt is shown, with both
            // warning icons hidden.
            user != null && !user.isAnonymous() && !user.isEmailConfirmed() && user.email.isNullOrEmpty() -> {
                userService.updateNextEmailNotification()
                emailNotificationAnimator = layoutEmailNotification.fadeAnimation(
                    isVisible = true,
                    startAction = {
                        layoutAddEmail.setVisibleOrGone(true)
                        layoutSendEmailNotification.setVisibleOrGone(false)
                        ivNameEmailWarning.setVisibleOrGone(false)
                        ivEmailWarning.setVisibleOrGone(false)
                    }
                )
            }
        }
    }

    override fun onBoneChanged() {
        super.onBoneChanged()
        // This and showUserInfo both set restoreSubscriptionButton, so whichever runs last decides
        // its visibility.
        restoreSubscriptionButton.isVisible = bone.state.enabledRecoveryBtn
    }

    private fun showUserInfo() {
        refreshVersionInfo()
        val currentUser = userService.currentUser
        // The promo-code group is hidden only when an active subscription exists and has no
        // promocodeActivatedId; with no subscription it stays visible.
        val subscriptionNotInitialized =
            purchaseService.activeSubscription?.promocodeActivatedId == null
        val showHidePromocode = purchaseService.activeSubscription != null && subscriptionNotInitialized
        showHidePromocode(showHidePromocode)
        val isAuthorized = currentUser.isAuthorized()
        val hasEmail = currentUser?.email.isNullOrEmpty().not()
        val hasNickname = currentUser?.name.isNullOrEmpty().not()
        showHideUser(isAuthorized, hasEmail, hasNickname)
        // With a name, the name row shows the name and the email row the email; without one, the
        // name row shows the email and tvUserEmail is cleared. Example: email set and name empty
        // gives hasEmail true and hasNickname false, so only the name row is visible and it reads
        // the email.
        tvUserEmail.text = if (hasNickname) currentUser?.email else null
        tvUserName.text = if (hasNickname) currentUser?.name else currentUser?.email
        // Runs after showHideUser because the warning icons depend on which user rows are visible.
        checkEmailNotification(currentUser)
        // The remaining-days line needs an authorized user and an active subscription whose
        // canEnableSubscription is true.
        val canShowSubscriptionLeft =
            currentUser.isAuthorized() && purchaseService.activeSubscription?.canEnableSubscription() == true
        val end = purchaseService.activeSubscription?.endAt?.let { it.toDateTime() }
        showSubscriptionLeft(canShowSubscriptionLeft, end)
        restoreSubscriptionButton.isVisible = purchaseService.activeSubscription == null
    }

    private fun updateContentState(isVisible: Boolean) {
        content.isVisible = isVisible
    }

    private fun updateProgressBarState(isVisible: Boolean) {
        progressBar.isVisible = isVisible
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    private fun subscribeFlow() {
        // flowWithLifecycle pauses collection below STARTED and restarts it on return, and
        // launchIn on the view lifecycle scope cancels all three collectors when the view is
        // destroyed.
        bone.emailResendState
            .onEach(::updateViewState)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)


        bone
            .progressState
            .onEach { updateProgressBarState(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        bone
            .contentState
            .onEach { updateContentState(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private suspend fun updateViewState(state: UnitViewState) {
        // Each state runs in a new main-dispatcher coroutine on the fragment lifecycle scope;
        // Pending changes nothing.
        lifecycleScope.launch(Dispatchers.Main) {

            when (state) {
                is UnitViewState.Pending -> Unit

                is UnitViewState.Error -> withContext(Dispatchers.Main) {

                    // Error brings the resend button back so the user can try again, and hides the
                    // spinner.
                    resendButtonAnimation = tvResendEmail.fadeAnimation(isVisible = true)
                    textEmailSendAnimation = tvEmailSend.fadeAnimation(isVisible = false, duration = 150L)
                    progressBarEmailSend.setVisibleOrGone(false)
                }

                is UnitViewState.Loading -> withContext(Dispatchers.Main) {
                    // Loading hides both the button and the sent text while the spinner runs.
                    resendButtonAnimation = tvResendEmail.fadeAnimation(isVisible = false, duration = 150L)
                    textEmailSendAnimation = tvEmailSend.fadeAnimation(isVisible = false, duration = 150L)
                    progressBarEmailSend.setVisibleOrGone(true)
                }

                is UnitViewState.Success -> withContext(Dispatchers.Main) {
                    // Success shows the sent text and the snackbar, then stores the resend state
                    // so later email checks show the sent text instead of the button, and finally
                    // releases the bone state.
                    resendButtonAnimation = tvResendEmail.fadeAnimation(isVisible = false, duration = 150L)
                    textEmailSendAnimation = tvEmailSend.fadeAnimation(isVisible = true)
                    progressBarEmailSend.setVisibleOrGone(false)
                    showEmailSnackbar()
                    userService.updateResendEmailState(true)
                    bone.releaseEmailResendState()
                }

            }
        }
    }

    private fun refreshVersionInfo() {
        val currentUser = userService.currentUser
        // A missing user is shown as anonymous; this text is rebuilt on each showUserInfo call.
        val uid = if (currentUser != null) "${currentUser.id}" else "anonymous"
        profileVersionText.text =
            "19.0.0 (7547)\nuid: $uid"
    }


    override fun onStart() {
        Log.e("ProfileFragment", "onStart")
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e("ProfileFragment", "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        Log.e("ProfileFragment", "onResume")
        super.onResume()
        // Every resume stops and releases the chat SDK service before the profile views are
        // refreshed from the services.
        EltebexChatSdk.stopService(requireContext())
        EltebexChatSdk.release(true)
        showUserInfo()
    }

    override fun onStop() {
        // Removing the pending dismiss and dismissing now keeps the indefinite snackbar from
        // outliving the visible screen; fades in progress are cancelled as well.
        snackbarHandler.removeCallbacks(runnableDismissSnackbar)
        emailNotificationAnimator?.cancel()
        textEmailSendAnimation?.cancel()
        resendButtonAnimation?.cancel()
        snackBar?.dismiss()
        super.onStop()
    }

    override fun userWasChanged() {
        // Ignored unless resumed; onResume calls showUserInfo anyway, so a change made while
        // paused appears on return.
        if (!isResumed) return
        lifecycleScope.launch { bone.fetchReciept() }
        // Posting to the view defers the redraw to the main thread's queue; if the view is gone,
        // nothing is posted.
        view?.post {
            showUserInfo()
        }
        ProgressBone.unlockAsync()
    }

    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
        if (!isResumed) return
        // Only redraws when a subscription is active; an update that leaves none is reflected at
        // the next onResume.
        if (service.activeSubscription != null) {
            showUserInfo()
        }
    }

    override fun errorBillingUnavailable() {
    }

    override fun purchaseCanceled() {
    }

    override val coroutineContext: CoroutineContext
        get() = entityScope.coroutineContext

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshUI()
    }

    /**
     * Main-looper handler that runs the five-second dismiss; onStop removes its pending runnable.
     */
    private val snackbarHandler = Handler(Looper.getMainLooper())

    private val runnableDismissSnackbar = Runnable {
        snackBar?.dismiss()
    }

    private fun initEmailSnackBar() {
        // LENGTH_INDEFINITE means the snackbar never hides by itself; showEmailSnackbar schedules
        // its dismissal.
        snackBar = Snackbar.make(
            coordinatorLayout,
            R.string.resend_email_success,
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            anchorView = customAnchorView
            val customToastContent = View.inflate(requireContext(), R.layout.item_email_toast, null)
            if (!requireContext().isTablet()) {
                customToastContent.setPadding(16.getDp(), 0, 16.getDp(), 0)
            }
            val layout = view as Snackbar.SnackbarLayout
            // The default snackbar children are removed so only the custom toast layout is shown.
            layout.removeAllViews()
            layout.addView(customToastContent, 0)

            // Tablets get a fixed 440 dp width and a rounded background; phones keep the default
            // width with 16 dp side padding and a transparent background.
            if (requireContext().isTablet()) {
                view.layoutParams.width = 440.getDp()
                view.background = ContextCompat.getDrawable(requireContext(), R.drawable.snackbar_background_radius8)
            } else {
                view.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
            }
        }
    }

    private fun showEmailSnackbar() {
        snackBar?.show()
        // Pairs with the indefinite duration: the snackbar hides 5000 ms after being shown unless
        // onStop dismisses it first.
        snackbarHandler.postDelayed(runnableDismissSnackbar, 5000)
    }

    private fun showSubscriptionLeft(show: Boolean, end: DateTime?) {
        // Visibility follows show even when end is null; in that case the text is left as it was.
        tvSubscriptionLeft.setVisibleOrGone(show)
        if (end != null) {
            // Days.daysBetween counts whole days, so an end 3 days and 20 hours away gives 3; that
            // count picks the plural forms of both words and fills the string.
            val days = Days.daysBetween(DateTime().toLocalDateTime(), end.toLocalDateTime()).days
            val word1 = resources.getQuantityString(R.plurals.left_days, days)
            val word2 = resources.getQuantityString(R.plurals.days, days)
            tvSubscriptionLeft.text = getString(R.string.subscription_left, word1, days, word2)
        }
    }

    private fun showHidePromocode(hide: Boolean) {
        groupPromoCode.setVisibleOrGone(!hide)
    }

    private fun showHideUser(hasUser: Boolean, hasEmail: Boolean, hasName: Boolean) {
        // The name row appears for an authorized user with a name or an email, and the email row
        // only when both exist; the logout controls and the enter text with its chevron swap by
        // authorization.
        layoutUserName.setVisibleOrGone(hasUser && (hasName || hasEmail))
        layoutUserEmail.setVisibleOrGone(hasUser && hasEmail && hasName)
        ivLogout.setVisibleOrGone(hasUser)
        viewLogout.setVisibleOrGone(hasUser)
        tvEnter.setVisibleOrGone(hasUser.not())
        ivChevron.setVisibleOrGone(hasUser.not())
    }
}
