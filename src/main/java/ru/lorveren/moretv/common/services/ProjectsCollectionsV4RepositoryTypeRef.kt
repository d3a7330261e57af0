/*
 * Serves as a Kodein type token for ProjectsCollectionsV4Repository, captured through this
 * subclass's generic supertype, for container lookups.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsV4Repository

class ProjectsCollectionsV4RepositoryTypeRef : TypeReference<ProjectsCollectionsV4Repository>()
