/*
 * Wraps values in Event and stores them in MutableLiveData: call uses setValue, which LiveData
 * requires on the main thread, while post uses postValue, which any thread may call.
 */
@file:JvmName("EventKt")

package ru.lorveren.moretv.common.extensions.livedata

import androidx.lifecycle.MutableLiveData

fun <A> A.toEvent(): Event<A> = Event(this)

fun MutableLiveData<Event<Unit>>.call() {
    value = Unit.toEvent()
}

fun <T> MutableLiveData<Event<T>>.call(data: T) {
    value = data.toEvent()
}

fun MutableLiveData<Event<Unit>>.post() {
    postValue(Unit.toEvent())
}

fun <T> MutableLiveData<Event<T>>.post(data: T) {
    postValue(data.toEvent())
}
