/*
 * Base for screen view models that keep one current State in a StateFlow and send one-off Actions
 * through a SharedFlow that replays the latest. Screens collect viewStates() and viewActions() and
 * pass user input to obtainEvent. Subclasses update viewState synchronously, while setting
 * viewAction emits later in viewModelScope.
 */
package ru.lorveren.moretv.data.models.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<State : Any, Action, Event : Any>(initialState: State) : ViewModel() {
    private val _viewStates = MutableStateFlow(initialState)
    /**
     * The last action is replayed, so one emitted before the screen collects (or while it is stopped)
     * still arrives, and the viewAction getter reads it.
     */
    private val _viewActions = MutableSharedFlow<Action>(replay = 1)

    fun viewStates(): StateFlow<State> = _viewStates.asStateFlow()
    fun viewActions(): SharedFlow<Action> = _viewActions.asSharedFlow()

    abstract fun obtainEvent(viewEvent: Event)

    protected var viewState: State
        get() = _viewStates.value
        set(value) {
            // Assigning a value equal to the current one does not notify collectors, since
            // StateFlow skips equal values.
            _viewStates.value = value
        }

    protected var viewAction: Action?
        get() = _viewActions.replayCache.lastOrNull()
        set(value) {
            // Emission runs in a launched coroutine, so reading viewAction right after setting it
            // may still return the previous action.
            launchViewModelScope {
                @Suppress("UNCHECKED_CAST")
                _viewActions.emit(value as Action)
            }
        }

    protected fun launchViewModelScope(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(block = block)
    }
}
