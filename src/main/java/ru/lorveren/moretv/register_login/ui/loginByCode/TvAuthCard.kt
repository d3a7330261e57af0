/*
 * A FrameLayout shows a six-character code across six pads and reacts to user changes through a
 * UserService listener, which is registered only while the card is attached. On attach, an
 * anonymous or missing user gets a new code when isCodeOutDate allows it. A logged-in user instead
 * gets a logout event posted and is logged out. setCode and userWasChanged both redraw for the
 * current user state. Services come from the global Kodein container.
 */
package ru.lorveren.moretv.register_login.ui.loginByCode

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.LogoutEvent
import ru.lorveren.moretv.common.extensions.getLayoutInflater
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.register_login.databinding.ViewTvAuthBinding
import ru.lorveren.moretv.user_api.User
import ru.lorveren.moretv.user_api.UserService

class TvAuthCard @JvmOverloads constructor(
    context: Context,
    attrsSet: AttributeSet? = null,
    defStyle: Int = 0,
    private val isCodeOutDate: () -> Boolean,
    private val updatePinCode: () -> Unit
) : FrameLayout(context, attrsSet, defStyle), KodeinGlobalAware, UserService.Listener {

    private val binding: ViewTvAuthBinding = ViewTvAuthBinding.inflate(context.getLayoutInflater(), this)
    private val analyticService: AnalyticService by instance()
    private val userService: UserService by instance()
    private val authService: AuthService by instance()

    override fun userWasChanged() {
        if (isNotLogged()) {
            drawNotLoggedState()
        } else {
            currentUser?.let {
                drawLoggedState(it)
            }
        }
    }

    // Refreshes an outdated code for an anonymous user, otherwise logs the current user out
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is added here and removed on detach, so only attached cards hear user
        // changes.
        userService.multicast.addDelegate(this)
        when {
            isNotLogged() && isCodeOutDate() -> updatePinCode()
            // GlobalScope is not tied to this view, so the logout can finish after the card
            // detaches.
            !isNotLogged() -> GlobalScope.launch {
                analyticService.post(LogoutEvent(Interactive.user))
                authService.logout(Interactive.user)
            }
        }
    }

    override fun onDetachedFromWindow() {
        userService.multicast.removeDelegate(this)
        super.onDetachedFromWindow()
    }

    private fun drawNotLoggedState() {
    }

    private fun drawLoggedState(currentUser: User) {
    }

    fun drawFocusState() {
        val currentUser = userService.currentUser
        when {
            isNotLogged() -> drawNotLoggedState()
            // Reached only for a non-anonymous user; the null check lets currentUser be passed as
            // non-null.
            currentUser != null -> drawLoggedState(currentUser)
        }
    }

    fun setCode(code: String) {
        // An empty code (none yet, or expired) blanks the pads; any other length is ignored.
        val code = code.ifEmpty { " ".repeat(6) }
        // For example, "48291" (five characters) changes nothing, while "482913" puts "4" in pad1
        // through "3" in pad6.
        if (code.length != 6) return
        binding.pad1.text = code[0].toString()
        binding.pad2.text = code[1].toString()
        binding.pad3.text = code[2].toString()
        binding.pad4.text = code[3].toString()
        binding.pad5.text = code[4].toString()
        binding.pad6.text = code[5].toString()
        drawFocusState()
    }

    private val currentUser
        get() = userService.currentUser

    /**
     * A null user or an anonymous user counts as not logged in; only a non-anonymous user counts
     * as logged in.
     */
    private fun isNotLogged() = (currentUser != null && currentUser?.isAnonymous == true) || currentUser == null
}
