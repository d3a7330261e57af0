package ru.lorveren.moretv.common.ui

import kotlin.math.abs

/**
 * A ratio of exactly 1 counts as Horizontal, because this enum has no Square case.
 */
val GalleryImageInterfaceCamel.orientation: ImageOrientationCamel
    get() =
        when {
            aspectRatio <= 0 -> ImageOrientationCamel.Invalid
            else -> when {
                aspectRatio >= 1 -> ImageOrientationCamel.Horizontal
                else -> ImageOrientationCamel.Vertical
            }
        }

val GalleryImageInterfaceCamel.isValid: Boolean
    get() = orientation.isValid

val GalleryImageInterfaceCamel.square: Int
    get() = width * height

// Picks the image whose aspect ratio and size are closest to the view's
fun getBestImage(gallery: GalleryCamel?, viewHeight: Int, viewWidth: Int): GalleryImageInterfaceCamel? {

    if (gallery == null) return null

    // For an Invalid view, only images with a non-positive ratio pass the filter below; if none
    // do, the whole list is kept.
    val viewImageOrientation =
        if (viewHeight < 1 || viewWidth < 1)
            ImageOrientationCamel.Invalid
        else
            if (viewWidth >= viewHeight) ImageOrientationCamel.Horizontal else ImageOrientationCamel.Vertical

    val viewRatio = if (viewHeight == 0) Double.MAX_VALUE else viewWidth.toDouble() / viewHeight.toDouble()

    // This is the smaller side, not the area, and it is compared with each image's smaller side.
    val viewSquare = minOf(viewWidth, viewHeight)

    val imageList =
        gallery.svg ?: gallery.png ?: gallery.jpeg ?: listOf()

    if (imageList.isEmpty()) {
        return null
    }

    return imageList.filter {
        it.orientation == viewImageOrientation
    }.let {
        if (it.isEmpty()) imageList else it
    }.let {

        // A zero height cannot be ranked by ratio, so no image is returned.
        if (viewRatio == Double.MAX_VALUE) return null

        // Squared distance ranks the same as absolute distance. For a view ratio of 1.78, 2.0
        // (0.049) beats 1.5 (0.077).
        it.sortedBy {
            val vectorLength = viewRatio - it.aspectRatio

            Math.pow(vectorLength, 2.0)
        }
    }.let {
        val bestRatio = it.first().aspectRatio
        // Ratios must be exactly equal, so a rounding difference splits the group.
        it.takeWhile { image -> image.aspectRatio == bestRatio }
    }.let { sameRatio ->
        sameRatio.filter {
            // Images that cover the view on both sides are preferred; if none do, every candidate
            // is kept.
            it.width >= viewWidth && it.height >= viewHeight
        }.let {
            if (it.isEmpty()) sameRatio else it
        }
    }.map {
        val minSquare = minOf(it.width, it.height)
        val deviation = viewSquare - minSquare
        GalleryImageViewCamel.Companion.Values(abs(deviation), deviation, it)
    }
        .sortedWith( compareBy { it.deviationAbs } )
        .let {
            val minValue = it.firstOrNull() ?: return null

            it.filter { minValue.deviationAbs == it.deviationAbs }
        }
        .let {
            // On a tie, the lower deviation wins. For a view side of 200, 250 (-50) beats 150
            // (50).
            if (it.size == 1) it.first()
            else it.minByOrNull { it.deviation }
        }
        ?.image
}
