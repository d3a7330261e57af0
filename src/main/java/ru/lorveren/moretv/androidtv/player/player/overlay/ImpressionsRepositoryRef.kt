/*
 * Kodein type token that keeps the full ImpressionsRepository type at runtime.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepository

class ImpressionsRepositoryRef : TypeReference<ImpressionsRepository>()
