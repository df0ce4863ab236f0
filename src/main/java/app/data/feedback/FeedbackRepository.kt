/*
 * Forwards a feedback request to the remote data source and returns its Result unchanged, with no
 * caching or mapping.
 */
package app.data.feedback

import com.model.request.FeedbackRequest
import app.data.feedback.remote.FeedbackRemoteDataSource
import app.core.result.Result

class FeedbackRepository(
    private val remoteDataSource: FeedbackRemoteDataSource
) {

    suspend fun feedback(request: FeedbackRequest): Result<String> {
        return remoteDataSource.feedback(request)
    }
}
