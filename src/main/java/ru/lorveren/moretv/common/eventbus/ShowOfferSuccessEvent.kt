/*
 * Singleton AppEvent with no fields, so every reference is the same instance.
 */
package ru.lorveren.moretv.common.eventbus

object ShowOfferSuccessEvent: AppEvent
