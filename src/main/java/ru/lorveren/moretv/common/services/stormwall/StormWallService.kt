/*
 * Holds one observable error flag and id for the UI. onError shows the error with the given id,
 * and onCloseError hides it and resets the id to -1. Collectors observe changes only through the
 * read-only errorState. getInstance creates one shared service on its first call and returns that
 * same service afterwards.
 */
package ru.lorveren.moretv.common.services.stormwall

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class StormWallService {
    /**
     * Starts hidden, with -1 standing for no error id.
     */
    private val _errorState = MutableStateFlow(StormWallState(false, -1))
    val errorState: StateFlow<StormWallState> = _errorState.asStateFlow()

    fun onError(errorId: Int) = _errorState.update {
        it.copy(showError = true, errorId = errorId)
    }

    fun onCloseError() = _errorState.update {
        it.copy(showError = false, errorId = -1)
    }

    companion object {
        private var instance: StormWallService? = null

        fun getInstance(): StormWallService {
            return instance ?: run {
                val service = StormWallService()
                instance = service
                service
            }
        }
    }
}
