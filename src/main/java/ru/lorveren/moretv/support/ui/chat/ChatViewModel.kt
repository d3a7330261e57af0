/*
 * Gives the support chat screen the signed-in user and a feedback extra-params string, and shuts
 * down the support chat service when the view model is cleared.
 */
package ru.lorveren.moretv.support.ui.chat

import android.content.Context
import androidx.lifecycle.ViewModel
import ru.lorveren.moretv.support.domain.SupportServiceHelper
import ru.lorveren.moretv.support.domain.use_case.GetFeedbackExtraParamsUseCase
import ru.lorveren.moretv.user_api.User
import ru.lorveren.moretv.user_api.UserService

class ChatViewModel(
    private val userService: UserService,
    private val supportServiceHelper: SupportServiceHelper,
    private val getFeedbackExtraParamsUseCase: GetFeedbackExtraParamsUseCase
) : ViewModel() {

    val currentUser: User?
        get() = userService.currentUser

    /**
     * Runs once, when the owning screen is gone for good; the service is stopped first, then the
     * helper is released.
     */
    override fun onCleared() {
        super.onCleared()
        supportServiceHelper.stopService()
        supportServiceHelper.release(true)
    }

    fun getStringWithExtraParams(context: Context): String = getFeedbackExtraParamsUseCase.invoke(context)

    companion object {
        val TAG: String = ChatViewModel::class.java.simpleName
    }
}
