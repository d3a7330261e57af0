/*
 * Runtime type key for TrackFullInfoRepository, which Kodein reads from the TypeReference
 * superclass.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository

class TrackFullInfoRepositoryTypeReference : TypeReference<TrackFullInfoRepository>()
