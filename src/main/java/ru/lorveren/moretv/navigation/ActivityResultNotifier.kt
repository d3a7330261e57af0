/*
 * Holds one activity result's request code, result code and intent, and forwards them unchanged to
 * each ActivityResult it is invoked with.
 */
package ru.lorveren.moretv.navigation

import android.content.Intent
import ru.lorveren.moretv.common.ActivityResult

internal class ActivityResultNotifier(
    private val requestCode: Int,
    private val resultCode: Int,
    private val data: Intent?
) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        result.processActivityResult(requestCode, resultCode, data)
    }
}
