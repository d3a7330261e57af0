/*
 * Serves as a Kodein type token for ProjectsCollectionsV3Repository, captured through this
 * subclass's generic supertype, for container lookups.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsV3Repository

class ProjectsCollectionsV3RepositoryTypeRef : TypeReference<ProjectsCollectionsV3Repository>()
