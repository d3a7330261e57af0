/*
 * Serves as a Kodein type token for CurrentTrackRepository, captured through this subclass's
 * generic supertype.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.repos.CurrentTrackRepository

class CurrentTrackRepositoryTypeRef : TypeReference<CurrentTrackRepository>()
