/*
 * Two tags passed with player commands; Player.play and pause default to user.
 */
package ru.lorveren.moretv.common.modules.player.interfaces.players

enum class Interactive {user, nonintercative}
