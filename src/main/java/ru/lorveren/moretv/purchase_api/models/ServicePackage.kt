/*
 * Plain data holder for a service package's id and its two names.
 */
package ru.lorveren.moretv.purchase_api.models

data class ServicePackage(
        val id: Int,
        val name: String,
        val shortName: String
)
