/*
 * Holds the display fields of a featuring entry. Title, image and description may be null, but
 * version and button must be present.
 */
package ru.lorveren.moretv.common.services.repos.featuringrepository

data class FeaturingAttributes(
        val title: String?,
        val image: String?,
        val description: String?,
        val version: String,
        val button: FeaturingButton
)
