package ru.lorveren.moretv.modules.player.player.vod.sea

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.eventbus.EventBus

/**
 * Kodein type reference for [EventBus].
 */
private class EventBusReference : TypeReference<EventBus>()
