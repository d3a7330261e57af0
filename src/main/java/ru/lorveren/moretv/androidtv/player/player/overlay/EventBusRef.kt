/*
 * Kodein type token that keeps the full EventBus type at runtime.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.eventbus.EventBus

class EventBusRef : TypeReference<EventBus>()
