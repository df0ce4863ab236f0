package com.app.feedback

import androidx.lifecycle.MutableLiveData
import com.framework.mvvm.viewmodel.BaseViewModel
import com.model.request.FeedbackRequest
import app.data.feedback.FeedbackRepository as FeedbackService
import app.core.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class FeedbackRepository(private val JDFeedbackRepository: FeedbackService) : BaseViewModel() {

    private val feedback: MutableLiveData<String> = MutableLiveData()

    fun getFeedback(): MutableLiveData<String> = feedback

    fun getFeedback(beanJD: FeedbackRequest): Job {
        return launchRequest {
            // The fetch runs on the IO dispatcher so the network call does not block the caller's
            // thread.
            val result = withContext(Dispatchers.IO) {
                JDFeedbackRepository.feedback(beanJD)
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
