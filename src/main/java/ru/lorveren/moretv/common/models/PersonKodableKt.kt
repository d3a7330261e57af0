/*
 * Exposes PersonKodable as the codec for Person's KClass via the extension
 * PersonKodable_kodable().
 */
package ru.lorveren.moretv.common.models

@Suppress("FunctionName")
fun kotlin.reflect.KClass<ru.lorveren.moretv.common.models.Person>.
   PersonKodable_kodable():
     pro.horovodovodo4ka.kodable.core.IKodable<ru.lorveren.moretv.common.models.Person> = PersonKodable
