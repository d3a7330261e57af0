/*
 * Saves a new email for the current user through an injected API and reports progress as a state
 * flow for the UI. saveEmail builds the request with createUser(email) and, on an IO coroutine,
 * emits Loading and then either Success or Error. After a successful save the user is refreshed
 * before Success is emitted. Error carries the response code or NETWORK_ERROR.
 */
package ru.lorveren.moretv.modules.profile

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core.api.UserSaveMailInterface
import ru.lorveren.moretv.user_api.UserService
import ru.lorveren.moretv.user_api.createUser

class AddEmailBone : Phalanx(), KoinComponent, CoroutineScope by EntityScope() {

    private val userService: UserService by inject()
    private val apiInterface : UserSaveMailInterface by inject()

    private val fragment = AddEmailFragment()
    /**
     * seed returns the same fragment instance on every call, because that instance is created once
     * at construction.
     */
    override val seed: () -> AddEmailFragment = { fragment }

    private val _saveEmailState = MutableStateFlow<SaveEmailViewState>(SaveEmailViewState.Pending)
    val saveEmailState: StateFlow<SaveEmailViewState> = _saveEmailState.asStateFlow()

    fun saveEmail(email: String) {
        // Without a current user nothing is launched, so the state stays as it was (for example,
        // Pending).
        val currentUser = userService.currentUser ?: return

        launch(Dispatchers.IO) {
            try {
                _saveEmailState.emit(SaveEmailViewState.Loading)

                val response = apiInterface.updateEmail(currentUser.createUser(email))

                if (response.isSuccessful) {
                    try {
                        userService.refreshUser()
                    } catch (e: Exception) {
                        // A failed refresh is only logged, so the caller still gets Success
                        // because the email itself was saved.
                        Log.w("AddEmailBone", "User refresh failed after email was saved", e)
                    }
                    _saveEmailState.emit(SaveEmailViewState.Success(email))
                } else {
                    _saveEmailState.emit(SaveEmailViewState.Error(response.code()))
                }
            } catch (e: Exception) {
                // Any exception thrown while saving the email
                // ends up as Error(NETWORK_ERROR).
                _saveEmailState.emit(SaveEmailViewState.Error(NETWORK_ERROR))
            }
        }
    }

    companion object {
        /**
         * It is negative, so it cannot clash with an HTTP status code carried by Error.
         */
        const val NETWORK_ERROR = -1
    }
}
