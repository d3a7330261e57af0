/*
 * Hosts the card-linking screens: a footer and a container whose child fragment is swapped when
 * the view model sends navigation events. onViewCreated starts collecting footer state and
 * navigation events with the view lifecycle, places the QR method screen as the first child
 * without a back-stack entry, then asks the view model for a new QR code. Screens opened by events
 * get child back-stack entries, so NavigateBack pops them one at a time and leaves through the
 * bone only when that stack is empty. Back presses are forwarded to the view model as events
 * instead of being handled here.
 */
package ru.lorveren.moretv.linkingcardtv.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.linkingcardtv.databinding.FragmentCardInputFlowBinding
import ru.lorveren.moretv.linkingcardtv.ui.cardInputError.CardInputQrErrorFragment
import ru.lorveren.moretv.linkingcardtv.ui.cardInputMethodQr.CardInputMethodQrFragment
import ru.lorveren.moretv.linkingcardtv.ui.cardInputMethodWeb.CardInputMethodWebFragment
import ru.lorveren.moretv.linkingcardtv.ui.cardInputQrExpired.CardInputQrExpiredFragment
import ru.lorveren.moretv.linkingcardtv.ui.cardInputSuccess.CardInputSuccessFragment
import ru.lorveren.moretv.navigationtv.FocusHandler

internal class CardInputFlowFragment : BaseFragment<CardInputFlowBone>(), FocusHandler {

    private val viewModel by viewModel<CardInputFlowViewModel>()
    /**
     * Focus work is delegated to this default handler, and refreshFocus below only forwards to it.
     */
    private val focusHandlerDelegate = FocusHandler.Default()
    private var _binding: FragmentCardInputFlowBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared the binding.
     */
    private val binding get() = _binding!!
    /**
     * Holds the view that had focus when the bone lost primacy, so focus can be restored later.
     */
    private var lastFocusedView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentCardInputFlowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the view lifecycle and its scope, so collection is bound to the current view rather
        // than to the fragment instance.
        viewModel.footerState.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope){ footerState ->
            with(binding){
                groupFooter.isVisible = footerState.isVisible
                tvAppVersion.text = footerState.appVersion
                tvUserId.text = footerState.userUid
            }
        }

        viewModel.navigationEvents.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope
        ) { effect ->

            when (effect) {
                is CardInputNavigateEvent.NavigateBack -> {
                    // For example, after a WebScreen event the count is 1: the first NavigateBack
                    // pops back to the starting QR screen, and the next one calls bone.goBack.
                    if (childFragmentManager.backStackEntryCount > 0) {
                        childFragmentManager.popBackStack()
                    } else {
                        bone.goBack()
                    }
                }

                is CardInputNavigateEvent.FinishFlow -> {
                    bone.goBack()
                }

                is CardInputNavigateEvent.FinishFlowWithSuccess -> {
                    bone.finishFlowWithSuccess()
                }

                is CardInputNavigateEvent.QrScreen -> {
                    // Each opened screen replaces the container content and adds a back-stack
                    // entry under its TAG, which NavigateBack later pops.
                    childFragmentManager.beginTransaction()
                        .replace(binding.flCardInputContainer.id, CardInputMethodQrFragment())
                        .addToBackStack(CardInputMethodQrFragment.TAG)
                        .commit()
                }

                is CardInputNavigateEvent.WebScreen -> {
                    childFragmentManager.beginTransaction()
                        .replace(binding.flCardInputContainer.id, CardInputMethodWebFragment())
                        .addToBackStack(CardInputMethodWebFragment.TAG)
                        .commit()
                }

                is CardInputNavigateEvent.SuccessScreen -> {
                    childFragmentManager.beginTransaction()
                        .replace(binding.flCardInputContainer.id, CardInputSuccessFragment())
                        .addToBackStack(CardInputSuccessFragment.TAG)
                        .commit()
                }

                is CardInputNavigateEvent.QrExpiredScreen -> {
                    childFragmentManager.beginTransaction()
                        .replace(binding.flCardInputContainer.id, CardInputQrExpiredFragment())
                        .addToBackStack(CardInputQrExpiredFragment.TAG)
                        .commit()
                }

                is CardInputNavigateEvent.ErrorScreen -> {
                    childFragmentManager.beginTransaction()
                        .replace(binding.flCardInputContainer.id, CardInputQrErrorFragment())
                        .addToBackStack(CardInputQrErrorFragment.TAG)
                        .commit()
                }
            }
        }
        // The starting screen has no back-stack entry, so the child count stays 0 until an event
        // opens another screen.
        childFragmentManager.beginTransaction()
            .replace(binding.flCardInputContainer.id, CardInputMethodQrFragment())
            .commit()

        // Runs every time the view is created, so a recreated view also requests a fresh QR code.
        viewModel.loadNewQrCode()
    }

    override fun onBoneStateChange(state: BoneStateValue) {
        val view = view as? ViewGroup ?: return
        // The focused view is saved only on a Primacy change while the bone is not primary.
        if (state is Primacy && !bone.isPrimary) lastFocusedView = view.findFocus()
        refreshFocus(view, bone.isPrimary)

        // Runs on every Primacy state; if no view was saved, nothing is asked to take focus.
        if(state is Primacy) {
            lastFocusedView?.requestFocus()
        }
    }

    override fun processBackPress(): Boolean {
        viewModel.onEvent(CardInputUserEvent.ClickedOnBackButton)
        // Always returns false; any navigation that results comes back through navigationEvents.
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means the views it references are not held after the view is
        // destroyed.
        _binding = null
    }

    override fun refreshFocus(view: ViewGroup, isPrimary: Boolean) {
        focusHandlerDelegate.refreshFocus(view, isPrimary)
    }

    companion object {
        val TAG: String = CardInputFlowFragment::class.java.simpleName
    }
}
