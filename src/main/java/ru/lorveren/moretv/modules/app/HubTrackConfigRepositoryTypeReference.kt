/*
 * An internal TypeReference subclass that gives Kodein a runtime-readable type token for
 * HubTrackConfigRepository.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.models.HubTrackConfigRepository

internal class HubTrackConfigRepositoryTypeReference : TypeReference<HubTrackConfigRepository>()
