/*
 * Registers the emoji API client and repository with Koin, building the client from the Retrofit
 * instance under the auth qualifier and injecting it into the repository.
 */
package ru.lorveren.moretv.emoji.di

import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import ru.lorveren.moretv.emoji.data.EmojiRepositoryImpl
import ru.lorveren.moretv.emoji.data.remote.EmojiApiInterface
import ru.lorveren.moretv.emoji.domain.EmojiRepository

val emojiDataModule = module {
    single<EmojiApiInterface> {
        // Needs a Retrofit registered under this exact name, or resolution fails when the client
        // is first requested.
        get<Retrofit>(named("RETROFIT_WITH_AUTH")).create(EmojiApiInterface::class.java)
    }

    // One shared instance, also resolvable as EmojiRepository through the bind.
    single {
        EmojiRepositoryImpl(
            api = get(),
        )
    } bind EmojiRepository::class
}
