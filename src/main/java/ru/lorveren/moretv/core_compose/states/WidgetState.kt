/*
 * Declares no members, so implementers simply mark themselves as widget state.
 */
package ru.lorveren.moretv.core_compose.states

interface WidgetState
