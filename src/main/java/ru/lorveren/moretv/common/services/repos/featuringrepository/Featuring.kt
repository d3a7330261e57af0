/*
 * Holds one featuring entry: its type, numeric id and required attributes.
 */
package ru.lorveren.moretv.common.services.repos.featuringrepository

data class Featuring (
        val type: String,
        val id: Int,
        val attributes: FeaturingAttributes
)
