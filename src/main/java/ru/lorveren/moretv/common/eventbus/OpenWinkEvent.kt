/*
 * Payload-free singleton event, so receivers can compare it by identity.
 */
package ru.lorveren.moretv.common.eventbus

object OpenWinkEvent : AppEvent
