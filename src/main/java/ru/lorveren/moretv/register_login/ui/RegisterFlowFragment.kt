/*
 * Hosts the register/login flow as a container of child screens and turns navigation events from
 * RegisterFlowViewModel into child fragment transactions or bone navigation. onViewCreated first
 * starts collecting navigationEvents on the view lifecycle, then puts FirstTimeFragment into the
 * container if it is empty. Each later screen replaces the container content and is pushed onto
 * the child back stack under a tag. NavigateBack therefore pops screens until none remain, and
 * only then leaves the bone. Back presses are forwarded to the view model as ClickedOnBackButton
 * rather than handled here.
 */
package ru.lorveren.moretv.register_login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.kodein.di.conf.KodeinGlobalAware

import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.register_login.databinding.FragmentRegisterFlowBinding
import ru.lorveren.moretv.register_login.ui.chooseLoginMethod.ChooseLoginMethodFragment
import ru.lorveren.moretv.register_login.ui.enterEmail.login.LoginByEmailFragment
import ru.lorveren.moretv.register_login.ui.enterEmail.login.emailNotFound.EmailNotFoundFragment
import ru.lorveren.moretv.register_login.ui.enterEmail.register.RegisterEmailFragment
import ru.lorveren.moretv.register_login.ui.enterEmail.register.emailAlreadyExists.EmailAlreadyExistsFragment
import ru.lorveren.moretv.register_login.ui.enterPassword.EnterPasswordFragment
import ru.lorveren.moretv.register_login.ui.enterPassword.passwordRestored.PasswordRestoredFragment
import ru.lorveren.moretv.register_login.ui.enterPassword.wrongPassword.WrongPasswordFragment
import ru.lorveren.moretv.register_login.ui.firstTime.FirstTimeFragment
import ru.lorveren.moretv.register_login.ui.loginByCode.LoginBone
import ru.lorveren.moretv.register_login.ui.registerSuccess.RegisterSuccessFragment
import ru.lorveren.moretv.register_login.ui.somethingWentWrong.SomethingWentWrongFragment

/**
 * Also acts as a FocusHandler and tracks the last focused view, so focus can be restored when the
 * bone becomes primary again.
 */
class RegisterFlowFragment : BaseFragment<RegisterFlowBone>(), KodeinGlobalAware, FocusHandler {
    private val viewModel: RegisterFlowViewModel by viewModel()
    private val focusHandler = FocusHandler.Default()
    /**
     * Saved when the bone loses primacy and re-requested when primacy returns.
     */
    private var lastFocusedView: View? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentRegisterFlowBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateView or after
     * onDestroyView has cleared the field.
     */
    private val binding
        get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToParent leaves attaching the returned root to the fragment
        // manager.
        _binding = FragmentRegisterFlowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collector uses the view lifecycle and its scope rather than the fragment's own, so
        // events are handled against the current view, whose binding navigateToScreen reads.
        viewModel.navigationEvents.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) { event ->
            when (event) {
                RegisterFlowNavigateEvent.NavigateBack -> {
                    // Example: after FirstTime, Register and then EmailAlreadyExists, the count is
                    // 2. Two NavigateBack events pop back to FirstTimeFragment, and a third, with
                    // count 0, calls bone.goBack and leaves the flow.
                    if (childFragmentManager.backStackEntryCount > 0) {
                        childFragmentManager.popBackStack()
                    } else {
                        bone.goBack()
                    }
                }
                // Leaves the flow at once, however many child screens are stacked.
                RegisterFlowNavigateEvent.FinishFlow -> bone.goBack()
                RegisterFlowNavigateEvent.FinishFlowWithRegisterSuccess ->
                    bone.finishFlowWithRegisterSuccess()
                RegisterFlowNavigateEvent.FinishFlowWithLoginSuccess ->
                    bone.finishFlowWithLoginSuccess()
                // Each screen event creates a fresh fragment instance, so repeating an event
                // stacks another copy rather than returning to one already on the back stack.
                RegisterFlowNavigateEvent.FirstTimeScreen -> {
                    navigateToScreen(FirstTimeFragment(), FirstTimeFragment.TAG)
                }
                RegisterFlowNavigateEvent.RegisterScreen -> {
                    navigateToScreen(RegisterEmailFragment(), RegisterEmailFragment.TAG)
                }
                RegisterFlowNavigateEvent.RegisterSuccessScreen -> {
                    navigateToScreen(RegisterSuccessFragment(), RegisterSuccessFragment.TAG)
                }
                RegisterFlowNavigateEvent.EmailAlreadyExistsScreen -> {
                    navigateToScreen(EmailAlreadyExistsFragment(), EmailAlreadyExistsFragment.TAG)
                }
                RegisterFlowNavigateEvent.ChooseLoginMethodScreen -> {
                    navigateToScreen(ChooseLoginMethodFragment(), ChooseLoginMethodFragment.TAG)
                }
                RegisterFlowNavigateEvent.LoginByEmailScreen -> {
                    navigateToScreen(LoginByEmailFragment(), LoginByEmailFragment.TAG)
                }
                RegisterFlowNavigateEvent.EmailNotFoundScreen -> {
                    navigateToScreen(EmailNotFoundFragment(), EmailNotFoundFragment.TAG)
                }
                RegisterFlowNavigateEvent.EnterPasswordScreen -> {
                    navigateToScreen(EnterPasswordFragment(), EnterPasswordFragment.TAG)
                }
                RegisterFlowNavigateEvent.PasswordRestoredScreen -> {
                    navigateToScreen(PasswordRestoredFragment(), PasswordRestoredFragment.TAG)
                }
                RegisterFlowNavigateEvent.WrongPasswordScreen -> {
                    navigateToScreen(WrongPasswordFragment(), WrongPasswordFragment.TAG)
                }
                is RegisterFlowNavigateEvent.SomethingWentWrongScreen -> {
                    // Only this event carries data. Its two result keys go to newInstance, and the
                    // back stack name is the class simple name instead of a TAG constant.
                    navigateToScreen(
                        SomethingWentWrongFragment.newInstance(
                            event.resultKey1,
                            event.resultKey2
                        ),
                        SomethingWentWrongFragment::class.java.simpleName
                    )
                }
                // This is not a child screen. A LoginBone is presented over this bone, and its
                // auth success is fed back through the view model as FinishFlowWithLoginSuccess,
                // so it ends the flow by the same path as other login successes.
                RegisterFlowNavigateEvent.LoginByPinCodeScreen -> {
                    bone.present(
                        LoginBone(
                            onAuthSuccess = {
                                viewModel.sendNavigationEvent(RegisterFlowNavigateEvent.FinishFlowWithLoginSuccess)
                            }
                        )
                    )
                }
            }
        }

        // The first screen is added without addToBackStack, so the back stack count is 0 while it
        // is shown. Back from it therefore closes the flow. It is added only when the container
        // holds no screen yet.
        if (childFragmentManager.findFragmentById(binding.flCardInputContainer.id) == null) {
            childFragmentManager
                .beginTransaction()
                .replace(binding.flCardInputContainer.id, FirstTimeFragment())
                .commit()
        }
    }

    /**
     * Because replace is paired with addToBackStack, popping the entry restores the previous
     * screen. The tag becomes the back stack entry name. The method reads binding, so it may only
     * run while the view exists.
     */
    private fun navigateToScreen(fragment: Fragment, tag: String) {
        childFragmentManager
            .beginTransaction()
            .replace(binding.flCardInputContainer.id, fragment)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * Order matters here. The focused view is saved before refreshFocus changes focus when primacy
     * is lost, and it is restored only after refreshFocus when primacy returns. Nothing happens
     * when the fragment has no view or its root is not a ViewGroup.
     */
    override fun onBoneStateChange(state: BoneStateValue) {
        (view as? ViewGroup)?.let { rootViewGroup ->
            if (state !is Primacy) {
                lastFocusedView = rootViewGroup.findFocus()
            }
            refreshFocus(rootViewGroup, bone.isPrimary)

            if (state is Primacy) {
                lastFocusedView?.requestFocus()
            }
        }
    }

    /**
     * Returns false right after forwarding. Whatever the press leads to arrives later through
     * navigationEvents.
     */
    override fun processBackPress(): Boolean {
        viewModel.onEvent(RegisterFlowUserEvent.ClickedOnBackButton)
        return false
    }

    /**
     * The binding is released here, in onDestroyView, so any access to binding after this point
     * throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Cleared together with the binding so no view from the destroyed hierarchy is kept.
        lastFocusedView = null
    }

    /**
     * The FocusHandler implementation is delegated entirely to FocusHandler.Default.
     */
    override fun refreshFocus(view: ViewGroup, isPrimary: Boolean) {
        focusHandler.refreshFocus(view, isPrimary)
    }

    companion object {
        val TAG: String = RegisterFlowFragment::class.java.simpleName
    }
}
