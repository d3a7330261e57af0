/*
 * Lets a model expose its Availability through a single shared read-only property.
 */
package ru.lorveren.moretv.common.models

interface WithAvailability {
    val availability: Availability
}
