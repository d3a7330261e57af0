/*
 * An extension on the ErrorReportIntervalConfig class reference that returns the shared
 * ErrorReportIntervalConfigKodable object, which lets the decoder be looked up by KClass.
 */
@file:JvmName("ErrorReportIntervalConfigKodableKt")

package ru.lorveren.moretv.common.modules.support.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<ErrorReportIntervalConfig>.ErrorReportIntervalConfigKodable_kodable(): IKodable<ErrorReportIntervalConfig> =
    ErrorReportIntervalConfigKodable
