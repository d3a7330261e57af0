/*
 * Root type of every event sent through EventBus; sealed, so subtypes stay in this module.
 */
package ru.lorveren.moretv.common.eventbus

sealed interface AppEvent
