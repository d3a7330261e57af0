/*
 * Streams the repository's response body into a file under one fixed name through
 * FileLocalDataSource. isVideoFile and getUriVideoFile read that same name, so both report nothing
 * until a download has written it. Every file operation runs on the IO dispatcher.
 */
package ru.lorveren.moretv.onboardning.domain.useCase

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.onboardning.data.dataSource.FileLocalDataSource
import ru.lorveren.moretv.onboardning.domain.repository.OnBoardingGetVideoRepository

class OnBoardingGetVideoUseCaseImpl(
    private val repository: OnBoardingGetVideoRepository,
    private val fileLocalDataSource: FileLocalDataSource
) : OnBoardingGetVideoUseCase {

    // The video is kept under one name, so a new download replaces the old one.
    private val fileName = "on_boarding_video_file"

    override suspend fun downloadVideo(url: String): Boolean = withContext(Dispatchers.IO) {
        // Success is judged by whether the File returned by writeFile is a regular file.
        fileLocalDataSource.writeFile(repository(url), fileName).isFile
    }

    override suspend fun isVideoFile(): Boolean = withContext(Dispatchers.IO) {
        fileLocalDataSource.readFile(fileName) != null
    }

    override suspend fun getUriVideoFile(): Uri? = withContext(Dispatchers.IO) {
        fileLocalDataSource.readFile(fileName)?.let { Uri.fromFile(it) }
    }

    override suspend fun clearDir() {
        // Runs on the IO dispatcher like the other calls and returns nothing.
        withContext(Dispatchers.IO) { fileLocalDataSource.clearDir() }
    }
}
