package ru.lorveren.moretv.common.modules.player.interfaces

/**
 * Marker interface for items that can be played.
 * @see ru.lorveren.moretv.common.modules.player.interfaces.players.Player
 * @see ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
 */
interface Item
