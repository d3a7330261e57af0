/*
 * Blurs images loaded through Coil and shows them in Compose with a fade-in. BlurTransformation is
 * the Coil transformation step: it hands the decoded bitmap to the Bitmap.blur extension. That
 * extension shrinks the bitmap and runs a two-pass stack blur, first horizontally into separate
 * channel arrays, then vertically back into the pixel array. BluredImage builds a request carrying
 * that transformation, clips the result to a given shape and raises its alpha from 0 to 1 once
 * loading succeeds.
 */
package ru.lorveren.moretv.core_compose.ui.utils

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * radius sets how many pixels on each side feed the blur window, and scale is the fraction of the
 * source size the blur works on.
 */
class BlurTransformation(
    private val radius: Int = 25,
    private val scale: Float = 0.5f
) : Transformation {

    /**
     * The key includes radius but not scale, and equals and hashCode follow the same rule, so two
     * instances that differ only in scale count as the same transformation.
     */
    override val cacheKey: String = javaClass.name + "-" + radius

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // Falls back to the original bitmap when blurring yields nothing
        return input.blur(scale, radius) ?: input
    }

    override fun equals(other: Any?): Boolean {
        return other is BlurTransformation && radius == other.radius
    }

    override fun hashCode(): Int {
        return radius.hashCode()
    }
}

// Stack blur over a scaled-down copy of the bitmap; yields null when radius is below 1
suspend fun Bitmap.blur(scale: Float, radius: Int): Bitmap? = withContext(Dispatchers.IO) {
    // Example: a 1000x600 source at scale 0.5 becomes 500x300, so the blur touches only a quarter
    // as many pixels.
    val width = (this@blur.width * scale).roundToInt()
    val height = (this@blur.height * scale).roundToInt()
    val inputBitmap = Bitmap.createScaledBitmap(this@blur, width, height, false)
    // copy with true gives a mutable bitmap, which setPixels at the end needs in order to write
    // into it.
    val outputBitmap = inputBitmap.copy(inputBitmap.config, true)
    if (radius < 1) {
        return@withContext null
    }
    val pixels = IntArray(outputBitmap.width * outputBitmap.height)
    var p: Int
    var yi = 0
    var yw = 0
    var yp: Int
    var rsum: Int
    var gsum: Int
    var bsum: Int
    var routsum: Int
    var goutsum: Int
    var boutsum: Int
    var rinsum: Int
    var ginsum: Int
    var binsum: Int
    outputBitmap.getPixels(
        pixels,
        0,
        outputBitmap.width,
        0,
        0,
        outputBitmap.width,
        outputBitmap.height
    )
    val w = outputBitmap.width
    val h = outputBitmap.height
    val lastx = w - 1
    val lasty = h - 1
    // div is the number of samples in the window: radius 25 gives 51.
    val div = radius + radius + 1
    val r = IntArray(w * h)
    val g = IntArray(w * h)
    val b = IntArray(w * h)
    val vmin = IntArray(Math.max(w, h))
    // divsum equals the sum of the triangular weights over one window: with radius 25, 52 shr 1 is
    // 26 and 26*26 is 676, the same as 26 plus twice (1+...+25).
    val divsum = ((div + 1) shr 1).let { it * it }
    // dv turns a weighted sum into its average by table lookup; the largest possible sum is
    // 255*divsum, so 256*divsum entries cover every case, and for example a sum of 67600 with
    // divsum 676 gives 100.
    val dv = IntArray(256 * divsum)
    for (i in dv.indices) dv[i] = i / divsum
    // stack is a ring buffer holding the div samples now in the window, each stored as r, g, b.
    val stack = Array(div) { IntArray(3) }
    val r1 = radius + 1
    var _r: Int
    var _g: Int
    var _b: Int
    var stackpointer: Int
    var stackstart: Int
    var rbs: Int
    var _sir: IntArray
    // Horizontal pass: blurred channels go into r, g and b, while pixels stays unchanged so the
    // vertical pass can still read its alpha.
    for (y in 0 until h) {
        routsum = 0
        goutsum = 0
        boutsum = 0
        rsum = routsum
        gsum = goutsum
        bsum = boutsum
        rinsum = rsum
        ginsum = gsum
        binsum = bsum
        // Fills the window centered on column 0; indices left of the edge clamp to column 0, so
        // the edge pixel repeats, and samples with i<=0 go into the out sums while those with i>0
        // go into the in sums.
        for (i in -radius..radius) {
            p = pixels[yi + Math.min(lastx, Math.max(i, 0))]
            _r = (p and 16711680) shr 16
            _g = (p and 65280) shr 8
            _b = p and 0x000000FF
            _sir = stack[i + radius]
            _sir[0] = _r
            _sir[1] = _g
            _sir[2] = _b
            // The weight falls from r1 at the center to 1 at the ends, which gives the triangular
            // kernel.
            rbs = r1 - Math.abs(i)
            rsum += _r * rbs
            gsum += _g * rbs
            bsum += _b * rbs
            if (i > 0) {
                rinsum += _sir[0]
                ginsum += _sir[1]
                binsum += _sir[2]
            } else {
                routsum += _sir[0]
                goutsum += _sir[1]
                boutsum += _sir[2]
            }
        }
        stackpointer = radius
        for (x in 0 until w) {
            r[yi] = dv[rsum]
            g[yi] = dv[gsum]
            b[yi] = dv[bsum]
            // Stepping right lowers the weight of every left-half sample by one, which subtracting
            // their total does in a single step.
            rsum -= routsum
            gsum -= goutsum
            bsum -= boutsum
            // Adding div keeps the index non-negative before %; this slot holds the oldest sample,
            // which leaves the window and is then reused for the incoming one.
            stackstart = stackpointer - radius + div
            _sir = stack[stackstart % div]
            routsum -= _sir[0]
            goutsum -= _sir[1]
            boutsum -= _sir[2]
            // The clamped column of the incoming sample depends only on x, so it is computed on
            // row 0 and reused for later rows.
            if (y == 0) vmin[x] = Math.min(x + radius + 1, lastx)
            p = pixels[yw + vmin[x]]
            _sir[0] = (p and 16711680) shr 16
            _sir[1] = (p and 65280) shr 8
            _sir[2] = p and 0x000000FF
            rinsum += _sir[0]
            ginsum += _sir[1]
            binsum += _sir[2]
            rsum += rinsum
            gsum += ginsum
            bsum += binsum
            // The sample just right of center becomes the new center, so it moves from the in sums
            // to the out sums.
            stackpointer = (stackpointer + 1) % div
            _sir = stack[(stackpointer) % div]
            routsum += _sir[0]
            goutsum += _sir[1]
            boutsum += _sir[2]
            rinsum -= _sir[0]
            ginsum -= _sir[1]
            binsum -= _sir[2]
            ++yi
        }
        yw += w
    }
    // Vertical pass: the same sliding scheme runs down each column, reading the horizontally
    // blurred channels.
    for (x in 0 until w) {
        routsum = 0
        goutsum = 0
        boutsum = 0
        rsum = routsum
        gsum = goutsum
        bsum = boutsum
        rinsum = rsum
        ginsum = gsum
        binsum = bsum
        // yp starts radius rows above the top and max(0, yp) clamps it to row 0; it stops
        // advancing once i reaches lasty, so rows past the bottom repeat the last row.
        yp = -radius * w
        for (i in -radius..radius) {
            yi = Math.max(0, yp) + x
            _sir = stack[i + radius]
            _sir[0] = r[yi]
            _sir[1] = g[yi]
            _sir[2] = b[yi]
            rbs = r1 - Math.abs(i)
            rsum += r[yi] * rbs
            gsum += g[yi] * rbs
            bsum += b[yi] * rbs
            if (i > 0) {
                rinsum += _sir[0]
                ginsum += _sir[1]
                binsum += _sir[2]
            } else {
                routsum += _sir[0]
                goutsum += _sir[1]
                boutsum += _sir[2]
            }
            if (i < lasty) {
                yp += w
            }
        }
        yi = x
        stackpointer = radius
        for (y in 0 until h) {
            // keep the original alpha channel
            pixels[yi] =
                (-0x1000000 and pixels[yi]) or (dv[rsum] shl 16) or (dv[gsum] shl 8) or dv[bsum]
            rsum -= routsum
            gsum -= goutsum
            bsum -= boutsum
            stackstart = stackpointer - radius + div
            _sir = stack[stackstart % div]
            routsum -= _sir[0]
            goutsum -= _sir[1]
            boutsum -= _sir[2]
            // Unlike the horizontal pass, this stores a row offset (row times w), so adding x
            // gives a direct index.
            if (x == 0) vmin[y] = Math.min(y + r1, lasty) * w
            p = x + vmin[y]
            _sir[0] = r[p]
            _sir[1] = g[p]
            _sir[2] = b[p]
            rinsum += _sir[0]
            ginsum += _sir[1]
            binsum += _sir[2]
            rsum += rinsum
            gsum += ginsum
            bsum += binsum
            stackpointer = (stackpointer + 1) % div
            _sir = stack[stackpointer]
            routsum += _sir[0]
            goutsum += _sir[1]
            boutsum += _sir[2]
            rinsum -= _sir[0]
            ginsum -= _sir[1]
            binsum -= _sir[2]
            yi += w
        }
    }
    // Writes the blurred colors back into the mutable copy, with alpha kept from the scaled image.
    outputBitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    inputBitmap.recycle()
    outputBitmap
}

/**
 * Shows the blurred image at url filling its parent, cropped to fit and clipped to bluredShape.
 */
@Composable
fun BluredImage(url: String?, bluredShape: BluredShape) {
    val context = LocalContext.current
    val imageRequest = ImageRequest.Builder(context)
        .data(url)
        .transformations(
            listOf(BlurTransformation(radius = 25, scale = 0.5f))
        )
        .build()

    // visible stays false until Coil reports success, so the image is hidden while loading and
    // then fades in linearly over 200 ms; remember keeps this flag across recompositions.
    val visible = remember { mutableStateOf(false) }
    val alpha by animateFloatAsState(
        targetValue = if (visible.value) 1f else 0f,
        animationSpec = tween(
            durationMillis = 200,
            easing = LinearEasing,
        )
    )

    AsyncImage(
        modifier = Modifier
            .fillMaxSize().alpha(alpha)
            .graphicsLayer {
                // clip = true is what makes the shape cut the drawn content; setting shape alone
                // does not clip.
                shape = bluredShape
                clip = true
            },
        model = imageRequest,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        onSuccess = {
            visible.value = true
        }
    )
}
