/*
 * An empty singleton object with no members.
 */
package ru.lorveren.moretv.common.modules.player.progress

object Beholder
