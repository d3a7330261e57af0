/*
 * Hosts the onboarding flow inside one child fragment container. It starts with a loading screen,
 * then reacts to actions from the view model. One action swaps the loading screen for the
 * onboarding screen with a shared-element logo transition. Others hand navigation to the host
 * activity or open a URL through a view intent. Auth and skip actions cast the activity to
 * OnBoardingActionActivity, so any host activity must implement it or a ClassCastException is
 * thrown.
 */
package ru.lorveren.moretv.onboarding_final.presentation.fragments

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.onboarding_final.R
import ru.lorveren.moretv.onboarding_final.databinding.FragmentMainOnboardingBinding
import ru.lorveren.moretv.onboarding_final.domain.OnBoardingActionActivity
import ru.lorveren.moretv.onboarding_final.presentation.OnBoardingViewModel
import ru.lorveren.moretv.onboarding_final.presentation.fragments.loadingFragment.OnBoardingLoadingFragment
import ru.lorveren.moretv.onboarding_final.presentation.fragments.onboardingFragment.OnBoardingFragment
import ru.lorveren.moretv.onboarding_final.presentation.models.OnBoardingScreenAction

class MainOnBoardingFragment : BaseFragment<MainOnBoardingBone>(R.layout.fragment_main_onboarding) {
    /**
     * Binds to the view already inflated from the layout passed to the constructor, so it is only
     * usable between view creation and view destruction.
     */
    val binding by viewBinding<FragmentMainOnboardingBinding>(CreateMethod.BIND)
    /**
     * Scoped to the activity, so every fragment in that activity shares this one view model
     * instance and its action stream.
     */
    val viewModel by activityViewModel<OnBoardingViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading screen goes in before observers start, so an early navigate action has a
        // fragment to transition from.
        initLoadingFragment()
        setupObservers()
    }

    private fun setupObservers() {

        // Collection uses the view lifecycle and its scope, so it ends with the view rather than
        // the fragment instance.
        viewModel.viewActions().collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) {viewAction ->
            when (viewAction) {
                is OnBoardingScreenAction.NavigateToOnBoardingFragment -> changeFragmentToOnBoarding()
                is OnBoardingScreenAction.NavigateToAuth -> (requireActivity() as OnBoardingActionActivity).navigateToAuth(
                    viewAction.payment,
                    viewAction.product,
                )
                is OnBoardingScreenAction.NavigateToWink -> requireActivity().startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(viewAction.url)
                    )
                )
                // Matched by identity rather than type, since SkipOnboarding is a single object.
                OnBoardingScreenAction.SkipOnboarding -> (requireActivity() as OnBoardingActionActivity).navigateToRootActivity()
            }
        }
    }

    /**
     * Puts the loading fragment into the container every time the view is created.
     */
    private fun initLoadingFragment() {

        val fragment = OnBoardingLoadingFragment()
        childFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment)
            .addToBackStack(null)
            .commit()
    }



    /**
     * Runs on the fragment's lifecycle scope, so the delay and transition are cancelled if the
     * fragment is destroyed.
     */
    private fun changeFragmentToOnBoarding() {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // Tablets are switched to portrait and given time to rotate before the transition
                if (viewModel.isTablet) {
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    delay(500L)
                }

                val onBoardingFragment = OnBoardingFragment()
                // Takes the first child as the current screen and does nothing if the container is
                // empty; a child that is not the loading fragment is also ignored by the safe cast
                // below.
                val currentFragment = childFragmentManager.fragments.firstOrNull() ?: return@withContext
                // The logo view is found before the animation starts, and it becomes the shared
                // element.
                val sharedImage = currentFragment.view?.findViewById<ImageView>(R.id.iv_logo_image)
                (currentFragment as? OnBoardingLoadingFragment)?.toLargeLogo {
                    // This transaction runs only once the loading fragment's enlarge-logo callback
                    // fires. For the logo to animate, OnBoardingFragment needs a view with the
                    // same "shared_image" transition name.
                    childFragmentManager.beginTransaction()
                        .addSharedElement(
                            sharedImage!!,
                            "shared_image"
                        )
                        .replace(binding.fragmentContainer.id, onBoardingFragment)
                        .addToBackStack(null)
                        .commit()
                }
            }
        }
    }

}
