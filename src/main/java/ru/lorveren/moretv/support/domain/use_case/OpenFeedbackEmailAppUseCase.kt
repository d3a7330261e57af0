/*
 * Opens an email app with a feedback message whose recipient and subject come from string
 * resources and whose body is the extra parameters text.
 */
package ru.lorveren.moretv.support.domain.use_case

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import ru.lorveren.moretv.support.R

class OpenFeedbackEmailAppUseCase(
    private val getFeedbackExtraParamsUseCase: GetFeedbackExtraParamsUseCase
) {

    operator fun invoke(context: Context) {
        val recipient = context.resources.getString(R.string.feedback_email)
        val subject = context.resources.getString(R.string.feedback_post_theme)

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with a bare mailto: URI limits matching to apps that handle mailto
            // links.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, getFeedbackExtraParamsUseCase(context))
        }
        // startActivity throws when no app matches; the failure is logged rather than thrown.
        runCatching { context.startActivity(intent) }.onFailure {
            Log.e("FEEDBACK", "Open email app failed: $it")
        }
    }
}
