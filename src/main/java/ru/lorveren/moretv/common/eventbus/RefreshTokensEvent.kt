/*
 * Payload-free event; a plain class, so separate instances are never equal.
 */
package ru.lorveren.moretv.common.eventbus

class RefreshTokensEvent : AppEvent
