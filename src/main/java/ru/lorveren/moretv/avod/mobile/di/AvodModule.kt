/*
 * Combines the use-case and view-model Koin modules so callers load only one.
 */
package ru.lorveren.moretv.avod.mobile.di

import org.koin.dsl.module

val avodMobileModule = module {
    includes(avodUseCaseModule, avodViewModelModule)
}
