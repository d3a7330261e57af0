/*
 * Lets Kodein key bindings by ProjectsCollectionsV3Repository, captured as this TypeReference
 * subclass's type argument.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsV3Repository

class ProjectsCollectionsV3RepositoryTypeReference : TypeReference<ProjectsCollectionsV3Repository>()
