/*
 * Opens an email app for feedback by passing the given Android context to the support module's use
 * case, without suspending.
 */
package ru.lorveren.moretv.profile.domain.use_case

import android.content.Context
import ru.lorveren.moretv.support.domain.use_case.OpenFeedbackEmailAppUseCase

class SendFeedbackUseCase(
    private val openFeedbackEmailAppUseCase: OpenFeedbackEmailAppUseCase
) {
    operator fun invoke(context: Context) {
        openFeedbackEmailAppUseCase.invoke(context)
    }
}
