/*
 * Exposes the common network module's Date decoder in this package by delegating every IKodable
 * member to it.
 */
package ru.lorveren.moretv

import java.util.Date

import pro.horovodovodo4ka.kodable.core.IKodable
import ru.lorveren.moretv.common.services.networkservice.api.DateKodable as CommonDateKodable

internal object DateKodable : IKodable<Date> by CommonDateKodable
