/*
 * Holds one project that Gson reads from JSON: each property is filled from the key named in its
 * annotation, and the poster gallery is a nested GalleryImage.
 */
package ru.lorveren.moretv.common.models

import com.google.gson.annotations.SerializedName
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

data class WinkProject(
    @SerializedName("title")
    val title: String,
    @SerializedName("info")
    val info: String,
    @SerializedName("rating")
    val rating: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("project_poster_gallery")
    val projectPosterGallery: GalleryImage
)
