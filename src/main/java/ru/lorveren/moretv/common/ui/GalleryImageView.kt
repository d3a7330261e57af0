/*
 * Shows the best-fitting variant of a Gallery and redoes the pick whenever the gallery is assigned
 * or the view changes size, both through applyImage. applyImage chooses the loader by format, asks
 * getBestImage for a variant that matches the current width and height, and loads its URL.
 * currentHash holds the hash of the last applied URL, so repeated passes with the same pick skip
 * reloading.
 */
package ru.lorveren.moretv.common.ui

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.elbenia.videomore.R
import kotlin.math.min
import ru.lorveren.moretv.common.extensions.loadCoil
import ru.lorveren.moretv.common.extensions.loadSvgCoil
import kotlin.math.abs

open class GalleryImageView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    var gallery: Gallery? = null
        set(value) {
            field = value
            applyImage()
        }

    // Computed from the current pixel size; before the first layout both sides are zero, which
    // gives Invalid.
    val orientation: ImageOrientation
        get() =
            if (height in 1..Int.MAX_VALUE && width in 1..Int.MAX_VALUE)
                when {
                    width == height -> ImageOrientation.Square
                    width > height -> ImageOrientation.Horizontal
                    width < height -> ImageOrientation.Vertical
                    else -> ImageOrientation.Invalid
                }
            else ImageOrientation.Invalid

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Width and height are only known after layout, so the pick made in the gallery setter is
        // redone here.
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
        // The placeholder is set for an invalid size, yet picking and loading still continue
        // below.
        if (!isValid())
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dr_placeholder))

        // Uses the same svg, png, jpeg priority as getBestImage, so the loader matches the list
        // the image came from.
        val imageKind = when {
            gallery?.svg != null -> ImageKind.Svg
            gallery?.png != null -> ImageKind.Bitmap
            gallery?.jpeg != null -> ImageKind.Bitmap
            else -> ImageKind.Unsupported
        }

        val imageValues = gallery?.let { gallery ->
            getBestImage(gallery, height, width)
        }

        // Null when nothing was picked; because currentHash starts null, an empty pick before any
        // load returns here without clearing the drawable.
        val hash = imageValues?.url?.hashCode()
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
         * deviation is the view's shorter side minus the image's shorter side; a negative value
         * means the image is larger.
         */
        data class Values(val deviationAbs: Int, val deviation: Int, val image: GalleryImageCommon)
    }
}

/**
 * Judged from aspectRatio alone, and a zero or negative ratio is Invalid.
 */
val GalleryImageCommon.orientation: ImageOrientation
    get() =
        when {
            aspectRatio <= 0 -> ImageOrientation.Invalid
            else -> when {
                aspectRatio == 1.0 -> ImageOrientation.Square
                aspectRatio > 1.0 -> ImageOrientation.Horizontal
                aspectRatio < 1.0 -> ImageOrientation.Vertical
                else -> ImageOrientation.Invalid
            }
        }

val GalleryImageCommon.isValid: Boolean
    get() = orientation.isValid

val GalleryImageCommon.square: Int
    get() = width * height

// Picks the image whose aspect ratio and size are closest to the view's
fun getBestImage(gallery: Gallery?, viewHeight: Int, viewWidth: Int): GalleryImageCommon? {

    if (gallery == null) return null

    val viewImageOrientation =
        if (viewHeight < 1 || viewWidth < 1)
            ImageOrientation.Invalid
        else
            when {
                viewWidth == viewHeight -> ImageOrientation.Square
                viewWidth > viewHeight -> ImageOrientation.Horizontal
                viewWidth < viewHeight -> ImageOrientation.Vertical
                else -> ImageOrientation.Invalid
            }

    val viewRatio = if (viewHeight == 0) Double.MAX_VALUE else viewWidth.toDouble() / viewHeight.toDouble()

    val viewSquare = minOf(viewWidth, viewHeight)

    // Only the first non-null list is used; a present but empty list returns null without trying
    // the next format.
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

        // Reached only with a non-empty list; a zero view height ends the search with null.
        if (viewRatio == Double.MAX_VALUE) return null

        it.sortedBy {
            val vectorLength = viewRatio - it.aspectRatio

            Math.pow(vectorLength, 2.0)
        }
    }.let {
        val bestRatio = it.first().aspectRatio
        // Keeps the run of images whose ratio exactly equals the closest one: for a 1.5 view,
        // ratios 1.0 and 2.0 tie on distance, but only the one that sorts first survives.
        it.takeWhile { image -> image.aspectRatio == bestRatio }
    }.let { sameRatio ->
        sameRatio.filter {
            it.width >= viewWidth && it.height >= viewHeight
        }.let {
            if (it.isEmpty()) sameRatio else it
        }
    }.map {
        val minSquare = minOf(it.width, it.height)
        // For a 300x200 view, viewSquare is 200; a 600x400 image gives deviation -200 and a
        // 300x200 image gives 0, so the 300x200 image wins.
        val deviation = viewSquare - minSquare
        GalleryImageView.Companion.Values(abs(deviation), deviation, it)
    }
        .sortedWith( compareBy { it.deviationAbs } )
        .let {
            val minValue = it.firstOrNull() ?: return null

            it.filter { minValue.deviationAbs == it.deviationAbs }
        }
        .let {
            // A tie in absolute deviation goes to the most negative value: for a view side of 200,
            // an image side of 250 beats one of 150.
            if (it.size == 1) it.first()
            else it.minByOrNull { it.deviation }
        }
        ?.image
}
