/*
 * Wraps a FeedBackExtraParamsProvider so callers invoke it as a function, passing the Context
 * through and returning its string unchanged.
 */
package ru.lorveren.moretv.support.domain.use_case

import android.content.Context
import ru.lorveren.moretv.support.domain.FeedBackExtraParamsProvider

class GetFeedbackExtraParamsUseCase(
    private val feedBackExtraParamsProvider: FeedBackExtraParamsProvider
) {

    operator fun invoke(context: Context): String {
        return feedBackExtraParamsProvider.getStringWithExtraParams(context)
    }
}
