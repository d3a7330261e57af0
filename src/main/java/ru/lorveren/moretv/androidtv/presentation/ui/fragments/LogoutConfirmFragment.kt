/*
 * Shows a logout confirmation screen whose logout button posts a LogoutEvent and calls
 * authService.logout for Interactive.user on an IO-dispatched scope, while the cancel button goes
 * back through the bone. The fragment registers itself as an AuthService listener when it is
 * constructed. onAuthorize then switches to the main thread and, once the current user is missing
 * or anonymous, unregisters and navigates back.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.R
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.LogoutEvent
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentLogoutConfirmBinding
import ru.lorveren.moretv.user_api.UserService

class LogoutConfirmFragment : BaseFragment<LogoutConfirmBone>(R.layout.fragment_logout_confirm),
    KodeinGlobalAware, AuthService.Listener, CoroutineScope by EntityScope(Dispatchers.IO) {

    private val binding: FragmentLogoutConfirmBinding by viewBinding(CreateMethod.BIND)
    private val userService: UserService by instance()

    internal val authService: AuthService by instance()
    internal val analyticService: AnalyticService by instance()

    init {
        // Registration happens at construction, before any view exists, so auth callbacks can
        // arrive at any time after that; in this class the delegate is removed only in the two
        // branches of onAuthorize that navigate back.
        authService.listeners.addDelegate(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        with(binding) {
            logoutConfirmText.text = requireActivity().getString(R.string.logout_fragment_text)

            // Initial focus goes to the logout button, so the first confirm press on a
            // focus-driven screen triggers logout.
            logoutButton.requestFocus()
            logoutButton.setOnClickListener {
                // This runs in the fragment's own scope on Dispatchers.IO, and the event is posted
                // before logout is called.
                launch {
                    analyticService.post(LogoutEvent(
                        Interactive.user
                    ))
                    authService.logout(Interactive.user)
                }
            }
            cancelLogoutButton.setOnClickListener {
                bone.goBack()
            }
        }
    }

    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
        // The work is moved to the main thread, where the navigation in goBack runs.
        launch(Dispatchers.Main) {
            // A signed-in user who is not anonymous keeps the screen open; a null user or an
            // anonymous user means logout has taken effect.
            if (userService.currentUser != null) {
                if (userService.currentUser?.isAnonymous == true) {
                    authService.listeners.removeDelegate(this@LogoutConfirmFragment)
                    bone.goBack()
                }
            }
            else {
                authService.listeners.removeDelegate(this@LogoutConfirmFragment)
                bone.goBack()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels this fragment's scope, so logout work or onAuthorize handling launched here
        // stops after onDestroy, and later launches do not run.
        cancel()
    }
}
