/*
 * Captures the full ImpressionsRepository type as a Kodein TypeReference, so the type can be
 * looked up by its exact type.
 */
package ru.lorveren.moretv.androidtv.player.player

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepository

class ImpressionsRepositoryTypeReference : TypeReference<ImpressionsRepository>()
