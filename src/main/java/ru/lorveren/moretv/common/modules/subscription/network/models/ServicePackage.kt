/*
 * Service package reference: a numeric id plus full and short names, all required.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

data class ServicePackage(val id: Int, val name: String, val shortName: String)
