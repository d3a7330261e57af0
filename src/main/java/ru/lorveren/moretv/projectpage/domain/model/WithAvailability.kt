/*
 * Shared contract for any model that exposes an Availability value to read.
 */
package ru.lorveren.moretv.projectpage.domain.model

interface WithAvailability {
    val availability: Availability
}
