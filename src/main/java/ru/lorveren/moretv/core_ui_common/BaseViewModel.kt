package ru.lorveren.moretv.core_ui_common

/**
 * The screens' state/action/event view model, under the name the UI modules import.
 */
typealias BaseViewModel<State, Action, Event> = ru.lorveren.moretv.data.models.presentation.BaseViewModel<State, Action, Event>
