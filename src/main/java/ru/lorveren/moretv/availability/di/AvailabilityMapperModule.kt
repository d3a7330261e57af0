/*
 * Koin module registering AvailabilityMapper as one shared instance built by constructor
 * reference.
 */
package ru.lorveren.moretv.availability.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.lorveren.moretv.availability.AvailabilityMapper

val availabilityMapperModule = module {
    singleOf(::AvailabilityMapper)
}
