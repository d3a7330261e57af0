/*
 * Registers PersonViewModel as an Android ViewModel, with Koin resolving its constructor
 * arguments.
 */
package ru.lorveren.moretv.person.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import ru.lorveren.moretv.person.presentation.personScreen.PersonViewModel

val viewModelModule = module {
    viewModelOf(::PersonViewModel)
}
