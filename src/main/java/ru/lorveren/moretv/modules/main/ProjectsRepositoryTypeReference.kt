/*
 * Kodein type token that captures ProjectsRepository as a runtime type argument.
 */
package ru.lorveren.moretv.modules.main

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.repos.ProjectsRepository

class ProjectsRepositoryTypeReference : TypeReference<ProjectsRepository>()
