/*
 * Runtime type key for HubTrackConfigRepository, which Kodein reads from the TypeReference
 * superclass.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.models.HubTrackConfigRepository

class HubTrackConfigRepositoryTypeReference : TypeReference<HubTrackConfigRepository>()
