/*
 * Kodein type token that keeps the full ProgressService type at runtime.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.modules.player.progress.ProgressService

class ProgressServiceRef : TypeReference<ProgressService>()
