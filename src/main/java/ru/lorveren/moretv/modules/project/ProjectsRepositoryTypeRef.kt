/*
 * Kodein type token that captures ProjectsRepository as a generic TypeReference.
 */
package ru.lorveren.moretv.modules.project

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.repos.ProjectsRepository

class ProjectsRepositoryTypeRef : TypeReference<ProjectsRepository>()
