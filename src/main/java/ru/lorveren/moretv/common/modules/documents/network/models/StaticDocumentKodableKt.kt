/*
 * Extension on KClass<StaticDocument> that returns StaticDocumentKodable as its IKodable mapper.
 */
package ru.lorveren.moretv.common.modules.documents.network.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<StaticDocument>.StaticDocumentKodable_kodable(): IKodable<StaticDocument> = StaticDocumentKodable
