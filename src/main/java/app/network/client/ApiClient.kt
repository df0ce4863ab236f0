/*
 * Builds one Retrofit instance per ApiClient, with Gson converting bodies. It exposes the
 * agreement service and creates the feedback service on request. The response classes use nullable
 * fields where the server may omit values, because Gson fills absent ones with null.
 */
package app.network.client

import com.model.request.FeedbackRequest
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit client of the app's server. The base URL is the "api.base.url" system property, by
 * default the server stand-in on this machine.
 */
class ApiClient(type: Int) {
    private val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("api.base.url", "http://127.0.0.1:8089/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    val service: AgreementService = retrofit.create(AgreementService::class.java)

    fun createFeedbackService(): FeedbackService = retrofit.create(FeedbackService::class.java)
}

interface AgreementService {
    @GET("app/agreement/list")
    suspend fun getAgreementList(): AgreementResponse
}

interface FeedbackService {
    @POST("app/feedback")
    suspend fun requestFeedback(@Body request: FeedbackRequest): FeedbackResponse
}

class AgreementResponse(val code: Int, val data: List<Item?>?) {
    class Item(val protocolType: Int?, val protocolUrl: String?)
}

class FeedbackResponse(val code: Int, val data: String, val message: String?)
