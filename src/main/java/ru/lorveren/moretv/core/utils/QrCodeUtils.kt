package ru.lorveren.moretv.core.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType

private const val QR_CODE_SIZE = 512

/**
 * QR code of this string, dark modules on white; null when the string can't be encoded.
 */
@JvmName("generateQrCodeOf")
fun String.generateQrCode(): Bitmap? = generateQrCode(this)

fun generateQrCode(url: String): Bitmap? = renderQrCode(url, Color.BLACK, Color.WHITE)

/**
 * QR code in white modules on the given background colour (a "#RRGGBB" string), for dark screens;
 * an unreadable colour leaves the background transparent.
 */
fun generateQrCodeLight(url: String, backgroundColor: String?): Bitmap? {
    val background = runCatching { Color.parseColor(backgroundColor) }.getOrDefault(Color.TRANSPARENT)
    return renderQrCode(url, Color.WHITE, background)
}

private fun renderQrCode(contents: String, foreground: Int, background: Int): Bitmap? {
    val matrix = runCatching {
        QRCodeWithoutMarginsWriter().encode(
            contents,
            BarcodeFormat.QR_CODE,
            QR_CODE_SIZE,
            QR_CODE_SIZE,
            mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")
        )
    }.getOrNull() ?: return null

    val width = matrix.width
    val height = matrix.height
    val pixels = IntArray(width * height)
    for (y in 0 until height) {
        for (x in 0 until width) {
            pixels[y * width + x] = if (matrix.get(x, y)) foreground else background
        }
    }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}
