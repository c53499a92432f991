package app.donation

import app.base.AppSettings
import app.util3.buildHeaders
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit service of the app, built for the API address in AppSettings (and built again
 * when that setting changes); each request says the app's language. The server's JSON names are
 * the models' names with a capital first letter.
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
                // Every request carries the "lang" header of the posted forms, read as it is made.
                .client(OkHttpClient.Builder().addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("lang", buildHeaders("")["lang"]!!).build())
                }.build())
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
