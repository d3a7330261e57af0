/*
 * Holds a service's id, name and list of tariffs, all non-null.
 */
package ru.lorveren.moretv.common.models

class AospService(
    val id: Int,
    val name: String,
    val tariffs: List<AospTariff>
)
