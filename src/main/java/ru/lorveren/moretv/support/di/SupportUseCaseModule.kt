/*
 * Koin factories for the feedback use cases. The email use case receives the extra-params use
 * case, which in turn needs the FeedBackExtraParamsProvider binding.
 */
package ru.lorveren.moretv.support.di

import org.koin.dsl.module
import ru.lorveren.moretv.support.domain.use_case.GetFeedbackExtraParamsUseCase
import ru.lorveren.moretv.support.domain.use_case.OpenFeedbackEmailAppUseCase

val supportUseCaseModule = module {
    factory {
        GetFeedbackExtraParamsUseCase(
            feedBackExtraParamsProvider = get()
        )
    }
    factory {
        OpenFeedbackEmailAppUseCase(
            getFeedbackExtraParamsUseCase = get()
        )
    }
}
