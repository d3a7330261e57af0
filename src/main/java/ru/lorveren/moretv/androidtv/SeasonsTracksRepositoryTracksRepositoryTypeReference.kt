/*
 * Type key for the TracksRepository that SeasonsTracksRepositoryFactory resolves through Kodein.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.services.repos.TracksRepository

class SeasonsTracksRepositoryTracksRepositoryTypeReference : TypeReference<TracksRepository>()
