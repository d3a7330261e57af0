/*
 * Serves as a Kodein type token for DigestsRepository, captured through this subclass's generic
 * supertype.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.repos.DigestsRepository

class DigestsRepositoryTypeRef : TypeReference<DigestsRepository>()
