/*
 * Models the QR image area as loading, error, or success carrying the bitmap.
 */
package ru.lorveren.moretv.linkingcardtv.ui.cardInputMethodQr

import android.graphics.Bitmap

sealed class QrCodeState {

    object Loading : QrCodeState()
    object Error : QrCodeState()

    data class Success(val qrCodeBitmap: Bitmap) : QrCodeState()
}
