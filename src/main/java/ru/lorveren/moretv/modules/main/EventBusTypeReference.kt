/*
 * Kodein type token that carries the EventBus type to the container at runtime.
 */
package ru.lorveren.moretv.modules.main

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.eventbus.EventBus

internal class EventBusTypeReference : TypeReference<EventBus>()
