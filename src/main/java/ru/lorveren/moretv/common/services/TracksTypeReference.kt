/*
 * Named TypeReference subclass that captures TracksRepository as a generic argument readable at
 * runtime.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.services.repos.TracksRepository

class TracksTypeReference : TypeReference<TracksRepository>()
