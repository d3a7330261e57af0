/*
 * Data-layer contract that removes the account and reports a typed outcome.
 */
package ru.lorveren.moretv.remove_account.domain.repository

import ru.lorveren.moretv.remove_account.domain.model.RemoveAccountResult

interface RemoveAccountRepository {

    suspend fun removeAccount(): RemoveAccountResult

}
