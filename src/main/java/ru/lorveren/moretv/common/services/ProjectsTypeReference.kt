/*
 * Named TypeReference subclass that keeps ProjectsRepository as a generic type argument readable
 * at runtime.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.services.repos.ProjectsRepository

class ProjectsTypeReference : TypeReference<ProjectsRepository>()
