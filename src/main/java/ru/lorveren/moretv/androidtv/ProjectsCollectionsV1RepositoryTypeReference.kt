/*
 * Lets Kodein key bindings by ProjectsCollectionsV1Repository, captured as this TypeReference
 * subclass's type argument.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsV1Repository

class ProjectsCollectionsV1RepositoryTypeReference : TypeReference<ProjectsCollectionsV1Repository>()
