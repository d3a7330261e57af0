/*
 * Groups gallery images into optional jpeg, png and svg lists, with only svg reassignable after
 * construction. Empty is one shared instance with all three lists null.
 */
package ru.lorveren.moretv.common.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Gallery(
    val jpeg: List<GalleryImageCommon>?,
    val png: List<GalleryImageCommon>?,
    var svg: List<GalleryImageCommon>?
) : Parcelable {
    companion object {
        val Empty = Gallery(null, null, null)
    }
}
