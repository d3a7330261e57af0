/*
 * Serves as a Kodein type token for DistributorRepository, captured through this subclass's
 * generic supertype.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.repos.DistributorRepository

class DistributorRepositoryTypeRef : TypeReference<DistributorRepository>()
