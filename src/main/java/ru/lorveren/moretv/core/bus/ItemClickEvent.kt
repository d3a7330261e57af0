/*
 * An AppEvent that wraps a clicked item of any type. Receivers have to check the item's type
 * themselves.
 */
package ru.lorveren.moretv.core.bus

data class ItemClickEvent(val item: Any) : AppEvent
