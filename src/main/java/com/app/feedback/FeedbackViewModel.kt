/*
 * Sends feedback from a coroutine in the view model's scope and publishes the returned string
 * through LiveData. Observers read it via getFeedback. A failed request leaves the LiveData
 * untouched, so observers see nothing.
 */
package com.app.feedback

import androidx.lifecycle.MutableLiveData
import com.framework.mvvm.viewmodel.BaseViewModel
import com.model.request.FeedbackRequest
import app.data.feedback.FeedbackRepository
import app.core.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class FeedbackViewModel(private val feedbackRepository: FeedbackRepository) : BaseViewModel() {

    private val feedback: MutableLiveData<String> = MutableLiveData()

    fun getFeedback(): MutableLiveData<String> = feedback

    fun submitFeedback(request: FeedbackRequest): Job {
        // The returned Job lets a caller cancel the request. Clearing the view model also cancels
        // it.
        return launchRequest {
            // The fetch runs on the IO dispatcher so the network call does not block the caller's
            // thread.
            val result = withContext(Dispatchers.IO) {
                feedbackRepository.feedback(request)
            }

            // Only successful results are published; failures are ignored
            when (result) {
                is Result.Success -> {
                    // LiveData's setValue must run on the main thread; by this point withContext
                    // has returned to the launching coroutine's dispatcher.
                    feedback.value = result.data
                }
                else -> {
                }
            }
        }
    }
}
