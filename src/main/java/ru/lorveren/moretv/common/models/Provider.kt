/*
 * Plain holder of a provider's ids, title, description and logo, marked deprecated.
 */
package ru.lorveren.moretv.common.models

@Deprecated("NOT USES")
class Provider(
    val id: Int,
    val hunId: String,
    val channelId: Int,
    val title: String,
    val description: String,
    val logo: String
)
