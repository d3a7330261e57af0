/*
 * A marker type with no members. Anything that is sent through EventBus must implement it.
 */
package ru.lorveren.moretv.core.bus

interface AppEvent
