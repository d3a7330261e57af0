/*
 * Extension on the UfcShowConfig class object that returns the shared UfcShowConfigKodable
 * decoder.
 */
package ru.lorveren.moretv.common.modules.support.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<UfcShowConfig>.UfcShowConfigKodable_kodable(): IKodable<UfcShowConfig> = UfcShowConfigKodable
