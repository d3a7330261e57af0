package ru.lorveren.moretv.purchase_api.models

/**
 * Names the JSON key of a property, where it differs from the property name, for the coders.
 */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class KodableField(val name: String)
