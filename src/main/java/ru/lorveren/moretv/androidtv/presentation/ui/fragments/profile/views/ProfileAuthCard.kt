/*
 * Profile card for signing in. It listens to UserService and treats a missing or anonymous user as
 * not logged in. On click it calls either the openAuthFlow or the logout callback from listeners.
 * When focused it shows the email and logout button, or the invite text and auth button. When
 * unfocused it hides them, and user changes redraw the focused content.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.views

import android.content.Context
import android.util.AttributeSet

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.databinding.ViewProfileAuthBinding
import ru.lorveren.moretv.user_api.User
import ru.lorveren.moretv.user_api.UserService

class ProfileAuthCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseProfileCard(context, attrs, defStyle), KodeinGlobalAware, UserService.Listener {

    override val binding = ViewProfileAuthBinding.inflate(context.layoutInflater, this)
    var listeners: Listeners? = null
    private val userService: UserService by instance()

    interface Listeners {
        val openAuthFlow: (() -> Unit)?
        val logout: (() -> Unit)?
    }

    init {
        // Registers with the user service multicast so that userWasChanged runs when the user
        // changes.
        userService.multicast.addDelegate(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        drawUnFocusState()
    }

    private val currentUser: User?
        get() {
            return userService.currentUser
        }

    /**
     * True when there is no current user or the user is anonymous. For example, an anonymous user
     * gives true, so a click opens the auth flow instead of logging out.
     */
    private val isNotLogged
        get() = (currentUser != null && currentUser?.isAnonymous == true) || currentUser == null


    override fun clickAction() {
        if (isNotLogged) listeners?.openAuthFlow?.invoke()
        else if (!isNotLogged) listeners?.logout?.invoke()
    }

    override fun drawFocusState() {
        val user = userService.currentUser
        binding.cardTitle.isVisible = true
        if (isNotLogged) drawNotLoggedState() else if (user != null) drawLoggedState(user)
    }

    private fun drawLoggedState(user: User) {
        // This only redraws while the card is focused. A user change on an unfocused card keeps
        // the collapsed look until the next focus.
        if (super.isFocused()) with(binding) {
            inviteOrEmailText.isVisible = true
            inviteOrEmailText.text = user.email ?: ""
            cardText.isVisible = false
            logoutBtn.isVisible = true
            btnAuth.isVisible = false
        }
    }

    private fun drawNotLoggedState() {
        if (super.isFocused()) with(binding) {
            inviteOrEmailText.isVisible = true
            inviteOrEmailText.text = inviteOrEmailText.resources.getString(R.string.auth_card_register_or_login_text)
            cardText.isVisible = false
            logoutBtn.isVisible = false
            btnAuth.isVisible = true
        }
    }

    override fun drawUnFocusState() {
        with(binding) {
            cardTitle.isVisible = false
            cardText.isVisible = true
            inviteOrEmailText.isVisible = false
            logoutBtn.isVisible = false
            // The auth button is made invisible rather than gone, so it keeps its layout space.
            btnAuth.isInvisible = true
        }
    }

    override fun userWasChanged() {
        if (isNotLogged) drawNotLoggedState()
        else currentUser?.let { drawLoggedState(it) }
    }
}
