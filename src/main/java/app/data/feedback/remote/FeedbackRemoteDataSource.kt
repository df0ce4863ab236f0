/*
 * Sends feedback through the API client's feedback service and turns the response into a Result;
 * the public entry runs that work inside callApi.
 */
package app.data.feedback.remote

import com.model.request.FeedbackRequest

import java.io.IOException

import app.core.result.Result
import app.network.client.ApiClient
import app.util.network.callApi

class FeedbackRemoteDataSource {

    private suspend fun requestFeedback(request: FeedbackRequest): Result<String> {
        ApiClient(1).createFeedbackService().run {
            val baseResponse = requestFeedback(request)
            // Only code 200 counts as success; any other code becomes an IOException whose text
            // appends the server message with no separator.
            return if (baseResponse.code == 200) {
                Result.Success(baseResponse.data)
            } else {
                Result.Failure(
                    IOException(
                        "Failed to get feedback" + baseResponse.message
                    )
                )
            }
        }
    }

    suspend fun feedback(request: FeedbackRequest) = callApi {
        requestFeedback(request)
    }
}
