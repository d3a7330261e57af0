/*
 * Named TypeReference subclass carrying SeasonsTracksRepository as its generic argument for
 * runtime type lookup.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.services.repos.SeasonsTracksRepository

class SeasonsTracksTypeReference : TypeReference<SeasonsTracksRepository>()
