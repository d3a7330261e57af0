/*
 * Empty marker interface that declares no members and adds no behavior.
 */
package ru.lorveren.moretv.modules.player.player.tools

interface FullscreenFocus
