/*
 * Gives Kodein the full EventBus type through this subclass's generic supertype.
 */
package ru.lorveren.moretv.modules.player.player.vod

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.eventbus.EventBus

class EventBusTypeReference : TypeReference<EventBus>()
