package ru.lorveren.moretv.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.elbenia.videomore.R
import kotlin.math.min
import ru.lorveren.moretv.common.extensions.loadCoil
import ru.lorveren.moretv.common.extensions.loadSvgCoil
import android.content.res.Resources

open class GalleryImageViewCamel
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    // Setting a gallery tries straight away to load an image for the current view size.
    var gallery: GalleryCamel? = null
        set(value) {
            field = value
            applyImage()
        }

    val orientation: ImageOrientationCamel
        get() =
            if (height in 1..Int.MAX_VALUE && width in 1..Int.MAX_VALUE)
                // Square views count as Horizontal, because there is no Square case here.
                if (width >= height)
                    ImageOrientationCamel.Horizontal
                else ImageOrientationCamel.Vertical
            else ImageOrientationCamel.Invalid

    // A gallery set before layout was matched against a 0×0 view, so the image is picked again
    // here.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyImage()
    }

    private val scale
        get() = Resources.getSystem().displayMetrics.density.toDouble()

    // A height of zero maps to Double.MAX_VALUE instead of dividing by zero; 300×200 gives 1.5.
    private val ratio
        get() = if (height == 0) Double.MAX_VALUE else width.toDouble() / height

    private val minimumSide
        get() =
            min(width, height)

    private fun isValid() =
        orientation.isValid()

    // Hash of the last requested URL, so a resize to the same image does not reload it.
    private var currentHash: Int? = null
    private fun applyImage() {
        // Execution continues after the placeholder, and it stays shown if the URL hash below is
        // unchanged.
        if (!isValid())
            setImageDrawable(resources.getDrawable(R.drawable.dr_placeholder))

        // The format comes only from which lists are non-null, checked in the order SVG, PNG,
        // JPEG.
        val imageKind = when {
            gallery?.svg != null -> ImageKind.Svg
            gallery?.png != null -> ImageKind.Bitmap
            gallery?.jpeg != null -> ImageKind.Bitmap
            else -> ImageKind.Unsupported
        }

        val imageValues = gallery?.let { gallery ->
            getBestImage(gallery, height, width)
        }

        // A null URL gives a null hash, so a second null in a row also returns early.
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
        data class Values(val deviationAbs: Int, val deviation: Int, val image: GalleryImageInterfaceCamel)
    }
}
