/*
 * Hosts the onboarding flow in a child container and swaps child fragments as the activity-scoped
 * view model emits states and actions. A pending state shows the loading fragment. A screen state
 * first runs the loading fragment's larger-logo step, then replaces that fragment with the
 * onboarding fragment, carrying the logo along as a shared element. The navigation action sets the
 * onboarding setting to true, starts the main activity by class name and finishes the current
 * activity.
 */
package ru.lorveren.moretv.onboardning.presentation.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Primacy
import ru.lorveren.moretv.common.extensions.setShowOnBoarding
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.onboardning.R
import ru.lorveren.moretv.onboardning.databinding.FragmentMainOnboardingBinding
import ru.lorveren.moretv.onboardning.domain.models.OnBoardingAction
import ru.lorveren.moretv.onboardning.domain.models.OnBoardingState
import ru.lorveren.moretv.onboardning.presentation.OnBoardingViewModel
import ru.lorveren.moretv.onboardning.presentation.loading.OnboardingLoadingFragment
import ru.lorveren.moretv.onboardning.presentation.onboarding.OnBoardingFragment

class OnBoardingMainFragment : BaseFragment<OnBoardingMainBone>(), FocusHandler {

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException through the non-null assertion.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentMainOnboardingBinding? = null
    private var lastFocusedView: View? = null

    private val focusHandler = FocusHandler.Default()

    /**
     * Scoped to the host activity, so other components in that activity that obtain it the same
     * way see the same states and actions.
     */
    private val viewModel: OnBoardingViewModel by activityViewModel()

    private val appSettingsService: AppSettingsService by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bone is handed to the view model before collection starts, so it is already set when
        // the first state is handled.
        viewModel.bone = bone
        setupObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the destroyed view hierarchy, because the fragment instance can
        // outlive its view.
        _binding = null
        lastFocusedView = null
    }

    private fun setupObservers() {
        // Both flows are collected in the view lifecycle's scope, so handlers that touch the
        // binding are cancelled along with the view.
        viewModel.viewStates().collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) { state ->
            when (state) {
                OnBoardingState.OnBoardingPending -> initLoadingFragment()
                is OnBoardingState.OnBoardingScreenState -> changeFragmentToOnBoarding()
                else -> Unit
            }
        }

        viewModel.viewActions().collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) { action ->
            when (action) {
                OnBoardingAction.NavigateToMainActivity -> {
                    // Resolved by name at runtime; Class.forName throws ClassNotFoundException if
                    // that class is not on the classpath.
                    val mainActivityClass = Class.forName(MAIN_ACTIVITY_PACKAGE)
                    appSettingsService.setShowOnBoarding(true)
                    requireActivity().startActivity(Intent(requireActivity(), mainActivityClass))
                    requireActivity().finish()
                }
                else -> Unit
            }
        }
    }

    private fun initLoadingFragment() {
        val fragment = OnboardingLoadingFragment()
        // Each replacement also pushes a back stack entry.
        childFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun changeFragmentToOnBoarding() {
        val fragment = OnBoardingFragment()
        val fragmentList = childFragmentManager.fragments
        // If no child fragment exists yet, for example when a screen state arrives before any
        // pending state, this returns and nothing is shown.
        val previousFragment = fragmentList.firstOrNull() ?: return
        val imageView = (previousFragment.view)?.findViewById<ImageView>(R.id.iv_logo_image)
        if (previousFragment is OnboardingLoadingFragment) {
            // The replacement transaction runs inside the callback passed to toLargeLogo. The
            // non-null assertion on imageView relies on the loading view containing iv_logo_image.
            previousFragment.toLargeLogo {
                childFragmentManager.beginTransaction()
                    .addSharedElement(imageView!!, "shared_logo_image")
                    .replace(binding.fragmentContainer.id, fragment)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    override fun onBoneStateChange(state: BoneStateValue) {
        val root = (view as? ViewGroup) ?: return
        // Focus is remembered when primacy is lost and requested again after refreshFocus when the
        // bone becomes primary.
        if (state is Primacy && !bone.isPrimary) lastFocusedView = root.findFocus()
        refreshFocus(root, bone.isPrimary)

        if (state is Primacy) {
            lastFocusedView?.requestFocus()
        }
    }

    override fun refreshFocus(view: ViewGroup, isPrimary: Boolean) =
        focusHandler.refreshFocus(view, isPrimary)

    companion object {
        // Fully qualified class name passed to Class.forName for navigation.
        private const val MAIN_ACTIVITY_PACKAGE = "ru.lorveren.moretv.androidtv.presentation.MainActivity"
    }
}
