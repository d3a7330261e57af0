/*
 * Kodein type token that captures EventBus as a generic TypeReference.
 */
package ru.lorveren.moretv.modules.project

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.eventbus.EventBus

class EventBusTypeRef : TypeReference<EventBus>()
