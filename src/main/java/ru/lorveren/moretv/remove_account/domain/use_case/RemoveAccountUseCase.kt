/*
 * Use case that removes the account by delegating directly to the repository.
 */
package ru.lorveren.moretv.remove_account.domain.use_case

import ru.lorveren.moretv.remove_account.domain.model.RemoveAccountResult
import ru.lorveren.moretv.remove_account.domain.repository.RemoveAccountRepository

class RemoveAccountUseCase(private val repository: RemoveAccountRepository) {

    /**
     * Returns the repository's result unchanged, including either error case.
     */
    suspend operator fun invoke(): RemoveAccountResult = repository.removeAccount()

}
