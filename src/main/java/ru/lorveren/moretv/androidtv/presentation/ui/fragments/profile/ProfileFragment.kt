/*
 * Builds the profile screen from a view binding and wires each card's focus listener to store the
 * focused card's frame in the bone. It also feeds the user, purchase-update and
 * product/subscription flows into the views, tied to the view lifecycle. The bone holds the shared
 * state: the last focused frame, whether focus should be restored, the wink paywall flag and
 * whether the app is minimized. Focus is restored after layout by posting to the card container.
 * This happens on view creation when isHandleFocuses is already set, or on a later bone state
 * change. A bone deactivation clears that flag instead.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Activeness
import pro.horovodovodo4ka.bones.BoneStateValue
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.views.ProfileAuthCard
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.views.ProfileSubscriptionCard
import ru.lorveren.moretv.androidtv.sortByNearestSquare
import ru.lorveren.moretv.common.modules.config.MoreTvConfig
import ru.lorveren.moretv.common.widgets_new.layouts.getFrame
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentProfileBinding
import ru.lorveren.moretv.user_api.User

/**
 * Implements OnChildFocusedCallback so the subscription card can report focus moving among its
 * children.
 */
class ProfileFragment : BaseFragment<ProfileBone>(), KodeinGlobalAware, ProfileSubscriptionCard.OnChildFocusedCallback {

    /**
     * Resolved from the global Kodein container; only setupTechInfo reads it.
     */
    private val config : MoreTvConfig by instance()

    /**
     * Non-null only between onCreateView and onDestroyView; posted runnables and onBoneChanged
     * check it before use.
     */
    private var _binding : FragmentProfileBinding? = null

    /**
     * Throws a NullPointerException if read while no view exists.
     */
    private val binding: FragmentProfileBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()

        // setupViews has already shown currentUser; each later emission rewrites the tech-info
        // text and re-evaluates the remove-account row.
        bone.userService.userState.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope, ::refreshVersionInfo)

        bone.purchaseServiceIsUpdating.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope,
            binding.profileSubscriptionCard::updatePending
        )

        // combine emits only after both flows have produced a value, then on every change of
        // either, passing the latest pair to the card; flowWithLifecycle cancels collection below
        // STARTED and restarts it when the view is started again.
        combine(bone.availableForBuyProductState, bone.subscriptionState) { a, b ->
            binding.profileSubscriptionCard.updateCardInfo(a, b)
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupViews() {
        val fragmentView = binding
        fragmentView.apply {
            refreshVersionInfo(bone.userService.currentUser)
            setupTechInfo()
            setupProfileAuthCard()
            setupProfileSubscriptionCard()
            setupProfileSupportCard()
            setupProfilePromocodeCard()
            // When the flag is false, restoration is skipped and the flag is set for the next view
            // build; posting waits until the container has laid out its children, so their frames
            // can be compared.
            if (bone.isHandleFocuses) {
                cardContainer.post {
                    findLastFocusedView()
                }
            } else {
                bone.isHandleFocuses = true
            }
        }
    }

    private fun setupRemoveAccount() {
        val fragmentView = binding
        // Hidden for anonymous users; this runs on every user emission and bone change, so the
        // listeners below are set again each time, replacing the earlier ones.
        fragmentView.removeAccount.isVisible = !bone.isNotLogged()
        fragmentView.removeAccount.apply {
            isFocusable = true
            isClickable = true
            setOnFocusChangeListener { view, focus ->
                if (focus) {
                    (view as? TextView)?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                    // Focus swaps both text color and background; losing focus restores the grey
                    // text and transparent background.
                    view.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.back_rounded_blue20)
                } else {
                    (view as? TextView)?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.light_grey_text
                        )
                    )
                    view.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.back_rounded_transparent
                    )
                }
            }
            setOnClickListener {
                bone.showWarningRemoveAccount()
            }
        }
    }

    private fun setupTechInfo() {
        val fragmentView = binding
        // Only outside production does the tech-info row take focus and open the developer screen
        // on click.
        if (config.getCurrentEnvironment() != MoreTvConfig.Environment.production){
            fragmentView.techInfo.apply {
                isFocusable = true
                isClickable = true
                setOnFocusChangeListener { view, focus ->
                    if (focus) {
                        (view as? TextView)?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                        // A scale of 1.1 enlarges the focused row by 10% on each axis; losing
                        // focus resets it to 1.
                        view.scaleX = 1.1f
                        view.scaleY = 1.1f
                    } else {
                        (view as? TextView)?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.light_grey_text
                            )
                        )
                        view.scaleX = 1f
                        view.scaleY = 1f
                    }
                }
                setOnClickListener {
                    bone.openDeveloperScreen()
                }
            }
        }
    }

    private fun setupProfileAuthCard() {
        binding.profileAuthCard.apply {
            listeners = object : ProfileAuthCard.Listeners {
                // Qualified with this@ProfileFragment so the fragment's bone is used rather than
                // any same-named member of the card receiver.
                override val openAuthFlow : () -> Unit = {this@ProfileFragment.bone.openRegisterFlow()}
                override val logout : () -> Unit = {this@ProfileFragment.bone.logout()}
            }
            setOnFocusChangeListener { view, focus ->
                this@ProfileFragment.bone.authCardIsFocused = focus
                if (focus) {
                    this@ProfileFragment.bone.focusedCardCGRect = view.getFrame()
                }
            }
        }
    }

    private fun setupProfileSubscriptionCard(){
        val fragmentView = binding
        // The card's own bone is attached as a child of the profile bone before the card is
        // configured.
        bone.add(fragmentView.profileSubscriptionCard.bone)
        fragmentView.profileSubscriptionCard.apply {
            setOnFocusChangeListener { view, focus ->
                if (focus) {
                    this@ProfileFragment.bone.focusedCardCGRect = view.getFrame()
                }
            }
            // Child focus inside the card reaches onChildFocusChange, which records the whole
            // card's frame.
            childFocusedCallback = this@ProfileFragment
            updateCanShowWink(this@ProfileFragment.bone.canShowWinkPaywall)
        }
    }

    private fun setupProfileSupportCard(){
        val fragmentView = binding
        bone.add(fragmentView.profileSupportCard.bone)
        fragmentView.profileSupportCard.apply {
            setOnFocusChangeListener { view, focus ->
                if (focus) {
                    this@ProfileFragment.bone.focusedCardCGRect = view.getFrame()
                }
            }
        }
    }

    private fun setupProfilePromocodeCard(){
        val fragmentView = binding
        bone.add(fragmentView.profilePromocodeCard.bone)
        fragmentView.profilePromocodeCard.apply {
            setOnFocusChangeListener { view, focus ->
                if (focus) {
                    this@ProfileFragment.bone.focusedCardCGRect = view.getFrame()
                }
            }
        }
    }

    override fun onBoneStateChange(state: BoneStateValue) {
        super.onBoneStateChange(state)
        // State changes are ignored unless the fragment is STARTED or RESUMED.
        if (lifecycle.currentState == Lifecycle.State.STARTED || lifecycle.currentState == Lifecycle.State.RESUMED) {
            // Deactivation turns restoration off; any other state, including reactivation,
            // schedules a restore after layout.
            if (state is Activeness && !state.value) {
                bone.isHandleFocuses = false
            } else {
                binding.cardContainer.post {
                    // Rechecked because the view may be destroyed before the posted runnable runs.
                    if (_binding != null) findLastFocusedView()
                }
            }
        }
    }

    override fun onChildFocusChange(hasFocusOnParent: Boolean) {
        if (hasFocusOnParent) {
            // Stores the frame of the whole subscription card, not of the focused child, so
            // restoration targets the card.
            bone.focusedCardCGRect = binding.profileSubscriptionCard.getFrame()
        }
    }

    // Restores focus to the card closest to the last focused card frame
    private fun findLastFocusedView() {
        // Does nothing if no frame has been recorded or the container has no children.
        bone.focusedCardCGRect?.let { focused ->
            binding.cardContainer.children.sortByNearestSquare(focused).firstOrNull()?.let {
                it.requestFocus()
            }
        }
    }

    private fun refreshVersionInfo(user: User?) {
        // The second line shows the user id, or anonymous when the user or its id is null.
        binding.techInfo.text = "43.0.0 (8700)" +
                "\nuid: ${user?.id ?: "anonymous"}"
        // Runs with every user refresh, so the remove-account row follows login state.
        setupRemoveAccount()
    }

    override fun onBoneChanged() {
        // Bone changes can arrive while no view exists, hence the binding check.
        if (_binding != null) setupRemoveAccount()
        if (this.isResumed) {
        }
    }

    override fun onResume() {
        super.onResume()
        // The minimized flag follows the resume/pause cycle: false while resumed, true after a
        // pause.
        bone.isApplicationMinimized = false
    }

    override fun onPause() {
        super.onPause()
        bone.isApplicationMinimized = true
    }
}
