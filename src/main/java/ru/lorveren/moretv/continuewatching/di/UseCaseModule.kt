/*
 * Registers the continue-watching use cases with Koin so they can be injected; each get() is
 * resolved when the use case is created, from a definition matching that constructor parameter's
 * type.
 */
package ru.lorveren.moretv.continuewatching.di

import org.koin.dsl.module
import ru.lorveren.moretv.continuewatching.domain.use_case.ChangeSettingValue
import ru.lorveren.moretv.continuewatching.domain.use_case.DisableMiniWidgetCloseCounter
import ru.lorveren.moretv.continuewatching.domain.use_case.GetMiniWidgetCloseCounterFlow
import ru.lorveren.moretv.continuewatching.domain.use_case.GetSettingsFlow
import ru.lorveren.moretv.continuewatching.domain.use_case.GetWasMiniWidgetCloseInThisSessionFlow
import ru.lorveren.moretv.continuewatching.domain.use_case.ResetContinueWatchingSettings
import ru.lorveren.moretv.continuewatching.domain.use_case.SetWasMiniWidgetClosedInThisSession
import ru.lorveren.moretv.continuewatching.domain.use_case.UpdateMiniWidgetCloseCounter

val useCaseModule = module {
    // factory creates a new instance on every injection, so no instance is shared between callers.
    factory {
        // If no definition matches an argument's type, Koin throws when this use case is first
        // requested, not when the module loads.
        GetSettingsFlow(
            get(),
            get()
        )
    }
    factory {
        ChangeSettingValue(
            get(),
            get()
        )
    }
    factory {
        GetMiniWidgetCloseCounterFlow(get())
    }
    factory {
        UpdateMiniWidgetCloseCounter(get())
    }
    factory {
        DisableMiniWidgetCloseCounter(get())
    }
    factory {
        ResetContinueWatchingSettings(get())
    }
    factory {
        GetWasMiniWidgetCloseInThisSessionFlow(get())
    }
    factory {
        SetWasMiniWidgetClosedInThisSession(get())
    }
}
