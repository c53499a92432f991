package app.donation

import app.base.AppSettings
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit service of the app, built for the API address in AppSettings (and built again
 * when that setting changes). The server's JSON names are the models' names with a capital first
 * letter.
 */
object ApiClient {
    private var baseUrl: String? = null
    private var current: ApiService? = null

    @JvmStatic
    @Synchronized
    fun getService(): ApiService {
        val url = AppSettings.apiBaseUrl
        if (current == null || url != baseUrl) {
            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
            current = Retrofit.Builder().baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(ApiService::class.java)
            baseUrl = url
        }
        return current!!
    }

    val service: ApiService @JvmName("serviceValue") get() = getService()

    val api: ApiService @JvmName("apiValue") get() = getService()

    fun service() = getService()

    fun apiService() = getService()

    @JvmStatic
    fun getApi() = getService()

    @JvmStatic
    fun getApiService() = getService()

    @JvmStatic
    fun getClient() = getService()
}
