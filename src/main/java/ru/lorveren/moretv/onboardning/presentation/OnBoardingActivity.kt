/*
 * Hosts the onboarding flow as a bones Spine rooted at OnBoardingMainBone. On creation it either
 * restores a persisted bone through emergencyLoad or builds a new OnBoardingBone, then links the
 * bone's sibling to this activity and activates it. Back presses go to OnBoardingBone.processBack,
 * which confirms exit with a toast.
 */
package ru.lorveren.moretv.onboardning.presentation

import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

import pro.horovodovodo4ka.bones.statesstore.EmergencyPersister
import pro.horovodovodo4ka.bones.statesstore.EmergencyPersisterInterface
import pro.horovodovodo4ka.bones.ui.SpineNavigatorInterface
import pro.horovodovodo4ka.bones.ui.delegates.SpineNavigator
import pro.horovodovodo4ka.bones.ui.helpers.ActivityAppRestartCleaner

import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.onboardning.R
import ru.lorveren.moretv.onboardning.databinding.ActivityOnboardingBinding
import ru.lorveren.moretv.onboardning.presentation.main.OnBoardingMainBone

class OnBoardingActivity : AppCompatActivity(),
    SpineNavigatorInterface<OnBoardingBone> by SpineNavigator<OnBoardingBone>(),
    EmergencyPersisterInterface<OnBoardingActivity> by EmergencyPersister(),
    ActivityAppRestartCleaner,
    FocusHandler by FocusHandler.Default() {

    private val viewModel by viewModel<OnBoardingViewModel>()

    private val binding by viewBinding(ActivityOnboardingBinding::class.java, CreateMethod.BIND)

    // bones Infrastructure
    init {
        // Passed as a function reference, so the fragment manager is fetched when the navigator
        // needs it, not at construction.
        managerProvider = ::getSupportFragmentManager
    }

    // back processing
    override fun onBackPressed() {
        if (bone.processBack {
                Toast.makeText(this, getString(R.string.back_to_exit), Toast.LENGTH_LONG).show()
            }) {
            // Finish only when processBack returns true. Presses at 0 and 2500 ms exit, while
            // presses at 0 and 4000 ms show the toast again.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (emergencyLoad(savedInstanceState, this)) {
            // attach the restored bone to this sibling and activate it
            val restoredBone = bone
            bone = restoredBone
            restoredBone.sibling = this@OnBoardingActivity
            bone.isActive = true
            // Returning here keeps the restored bone from being replaced by a new one below.
            return
        }

        // Saved state without a restored bone leaves stale fragments, which are cleared before the
        // new root bone attaches.
        if (savedInstanceState != null) clearFragments()

        bone = OnBoardingBone(OnBoardingMainBone())
        // attach the new bone to this sibling and activate it
        val rootBone = bone
        bone = rootBone
        rootBone.sibling = this@OnBoardingActivity
        bone.isActive = true
        refreshUI()
    }

}
