/*
 * Turns a Throwable into a user-facing alert. It picks a title and message by exception type and
 * logs the cause's message. It then shows the alert on the main thread through an AlertViewer
 * resolved from the global Kodein container.
 */
package ru.lorveren.moretv.common.extensions

import com.google.android.exoplayer2.video.MediaCodecVideoDecoderException
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.conf.global
import org.kodein.di.direct
import pro.horovodovodo4ka.astaroth.Log
import pro.horovodovodo4ka.astaroth.e
import ru.lorveren.moretv.common.ui.popup.AlertViewer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun Throwable.alert(type: ExceptionAlertType = ExceptionAlertType.Toast) {
    // Other exceptions show their own message, with a title only when that message exists.
    var (title, message) =
        if (this is ErasedException) {
            if (this.cause is MediaCodecVideoDecoderException) {

                // Ошибки декодера не показываем
                return
            }

            "Что-то пошло не так" to "Мы уже работаем над устранением ошибки. Повтори запрос или попробуй позже."
        } else if (this is PurchaseErasedException) {
            "Ошибка" to "Сейчас мы не можем оформить подписку.\nПопробуй позже."
        } else {
            (if (this.localizedMessage == null) null else "Ошибка") to
                    (this.localizedMessage ?: "Ошибка")
        }

    this.cause?.localizedMessage?.let { Log.e(Error, it) }

    // Runs on Main so that any thread can call this; the call returns before the alert appears.
    GlobalScope.launch(Dispatchers.Main) {
        Kodein.global.direct.Instance(TT(AlertViewerTypeReference()), null)
            .show(
                type,
                message,
                title
            )
    }
}
