/*
 * Mirrors GalleryImageView for GalleryCamel: assigning gallery or resizing runs applyImage, which
 * picks a variant with the GalleryCamel overload of getBestImage and loads its URL as SVG or
 * bitmap. Orientation here has only two valid values, and square sizes count as Horizontal for
 * both the view and the images, so a square view prefers square and landscape images alike.
 */
package ru.lorveren.moretv.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.elbenia.videomore.R
import kotlin.math.min
import ru.lorveren.moretv.common.extensions.loadCoil
import ru.lorveren.moretv.common.extensions.loadSvgCoil
import android.content.res.Resources
import kotlin.math.abs

open class GalleryImageViewCamel
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    var gallery: GalleryCamel? = null
        set(value) {
            field = value
            applyImage()
        }

    val orientation: ImageOrientationCamel
        get() =
            if (height in 1..Int.MAX_VALUE && width in 1..Int.MAX_VALUE)
                // Equal sides fall here, so a square view counts as Horizontal.
                if (width >= height)
                    ImageOrientationCamel.Horizontal
                else ImageOrientationCamel.Vertical
            else ImageOrientationCamel.Invalid

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Redoes the pick once layout gives real sizes; a 0x0 view picks nothing.
        applyImage()
    }

    private val scale
        get() = Resources.getSystem().displayMetrics.density.toDouble()

    private val ratio
        get() = if (height == 0) Double.MAX_VALUE else width.toDouble() / height

    private val minimumSide
        get() =
            min(width, height)

    private fun isValid() =
        orientation.isValid

    private var currentHash: Int? = null
    private fun applyImage() {
        if (!isValid())
            // Set for a zero-sized view, though the pick below still runs.
            setImageDrawable(resources.getDrawable(R.drawable.dr_placeholder))

        val imageKind = when {
            gallery?.svg != null -> ImageKind.Svg
            gallery?.png != null -> ImageKind.Bitmap
            gallery?.jpeg != null -> ImageKind.Bitmap
            else -> ImageKind.Unsupported
        }

        val imageValues = gallery?.let { gallery ->
            getBestImage(gallery, height, width)
        }

        val hash = imageValues?.url?.hashCode()
        // Skips reloading when the chosen URL's hash matches the last one, including two null
        // picks in a row.
        if (hash == currentHash) return
        currentHash = hash

        if (imageValues?.url != null)
            when (imageKind) {
                ImageKind.Svg -> loadSvgCoil(imageValues.url)
                ImageKind.Bitmap -> loadCoil(imageValues.url)
                else -> Unit // TODO: - processing for other formats...
            }
        else setImageDrawable(null)
    }

    private enum class ImageKind {
        Bitmap,
        Svg,
        Unsupported;
    }

    companion object {
        /**
         * Pairs an image with its shorter-side deviation from the view, which is used to rank how
         * well the size fits.
         */
        data class Values(val deviationAbs: Int, val deviation: Int, val image: GalleryImageInterfaceCamel)
    }
}

val GalleryImageInterfaceCamel.orientation: ImageOrientationCamel
    get() =
        when {
            aspectRatio <= 0 -> ImageOrientationCamel.Invalid
            else -> when {
                // An aspectRatio of exactly 1 counts as Horizontal, matching the rule for the
                // view.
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

    val viewImageOrientation =
        if (viewHeight < 1 || viewWidth < 1)
            ImageOrientationCamel.Invalid
        else
            if (viewWidth >= viewHeight) ImageOrientationCamel.Horizontal else ImageOrientationCamel.Vertical

    // A zero height yields MAX_VALUE, which later returns null once candidates exist; a zero width
    // gives a ratio of 0.0 and the search continues.
    val viewRatio = if (viewHeight == 0) Double.MAX_VALUE else viewWidth.toDouble() / viewHeight.toDouble()

    val viewSquare = minOf(viewWidth, viewHeight)

    val imageList =
        gallery.svg ?: gallery.png ?: gallery.jpeg ?: listOf()

    if (imageList.isEmpty()) {
        return null
    }

    return imageList.filter {
        it.orientation == viewImageOrientation
    }.let {
        // Falls back to every image when none shares the view's orientation, for example when all
        // images are vertical and the view is landscape.
        if (it.isEmpty()) imageList else it
    }.let {

        if (viewRatio == Double.MAX_VALUE) return null

        it.sortedBy {
            val vectorLength = viewRatio - it.aspectRatio

            // Squared distance to the view ratio: for a 16:9 view (about 1.78), a 1.5 image scores
            // about 0.08 and a 2.0 image about 0.05.
            Math.pow(vectorLength, 2.0)
        }
    }.let {
        val bestRatio = it.first().aspectRatio
        it.takeWhile { image -> image.aspectRatio == bestRatio }
    }.let { sameRatio ->
        sameRatio.filter {
            // Images that cover the view on both sides are preferred when any exist.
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
            // Null only if the list is empty, which the fallbacks above rule out.
            val minValue = it.firstOrNull() ?: return null

            it.filter { minValue.deviationAbs == it.deviationAbs }
        }
        .let {
            // Ties on absolute deviation go to the smallest deviation, which is the image larger
            // than the view: side 250 beats side 150 for a view side of 200.
            if (it.size == 1) it.first()
            else it.minByOrNull { it.deviation }
        }
        ?.image
}
