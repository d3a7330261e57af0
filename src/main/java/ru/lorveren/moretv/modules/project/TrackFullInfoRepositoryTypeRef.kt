/*
 * Kodein type token that captures TrackFullInfoRepository as a generic TypeReference.
 */
package ru.lorveren.moretv.modules.project

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository

class TrackFullInfoRepositoryTypeRef : TypeReference<TrackFullInfoRepository>()
