/*
 * Shows the code-login popup and hosts one TvAuthCard inside the code pad. The card is rebuilt on
 * each start and on each login-button press, and is handed bone.code when built. onBoneChanged
 * pushes later codes into that same card. onResume and onPause keep bone.isApplicationMinimized in
 * step with visibility.
 */
package ru.lorveren.moretv.register_login.ui.loginByCode

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.register_login.R
import ru.lorveren.moretv.register_login.analytics.AuthWithCodeCancelClickEvent
import ru.lorveren.moretv.register_login.analytics.GetNewCodeClickEvent
import ru.lorveren.moretv.register_login.databinding.FragmentLoginPopupBinding

class LoginFragment : BaseFragment<LoginBone>(R.layout.fragment_login_popup) {

    private val binding by viewBinding<FragmentLoginPopupBinding>(CreateMethod.BIND)
    private lateinit var authCard: TvAuthCard

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Gives the login button the initial focus.
        binding.loginBtn.requestFocus()
        binding.loginCancelBtn.setOnClickListener {
            bone.analyticService.post(AuthWithCodeCancelClickEvent())
            bone.onCancelOrBack()
        }
        binding.loginBtn.setOnClickListener {
            bone.analyticService.post(GetNewCodeClickEvent())
            // Attaching the new card runs its onAttachedToWindow; isCodeOutDate is always true
            // here, so an anonymous or missing user triggers bone.getAuthCodeAsync.
            buildCards()
        }
    }

    private fun buildCards() {
        binding.codePad.clipChildren = false
        // Keeps one card; the removed one detaches and unregisters its user listener.
        binding.codePad.removeAllViews()
        authCard = TvAuthCard(
            context = binding.codePad.context,
            isCodeOutDate = { true },
            updatePinCode = { bone.getAuthCodeAsync() }
        )
        authCard.setCode(bone.code)
        binding.codePad.addView(authCard)
    }

    override fun onStart() {
        // Building before super.onStart initialises the lateinit authCard before the lifecycle
        // reaches STARTED, the state onBoneChanged checks.
        buildCards()
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        bone.isApplicationMinimized = false
    }

    override fun onPause() {
        super.onPause()
        bone.isApplicationMinimized = true
    }

    override fun onBoneChanged() {
        // Before the first onStart, authCard is unset and reading it would throw.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            authCard.setCode(bone.code)
        }
    }

}
