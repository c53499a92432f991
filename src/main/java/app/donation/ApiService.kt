/*
 * Declares the server's Retrofit calls. There are GET calls on fixed paths for lists and pages,
 * GET calls whose relative path the caller supplies, and POST calls that send a body with a header
 * map the caller builds. Each returns a Call for the caller to enqueue or execute, and responses
 * are read by the Gson converter that ApiClient sets up.
 */
package app.donation

import com.renverel.krcs.models.api.BannerInfo
import com.renverel.krcs.models.api.ContactUsFormInfo
import com.renverel.krcs.models.api.ContactUsInfo
import com.renverel.krcs.models.api.CourseRegistration
import com.renverel.krcs.models.api.DonationFormInfo_Cart
import com.renverel.krcs.models.api.DonationsGenre
import com.renverel.krcs.models.api.DonationsInfo
import com.renverel.krcs.models.api.FirstAid
import com.renverel.krcs.models.api.FirstAidInfo
import com.renverel.krcs.models.api.Genre
import com.renverel.krcs.models.api.NewsInfo
import com.renverel.krcs.models.api.PartnerDetail
import com.renverel.krcs.models.api.PaymentInfo
import com.renverel.krcs.models.api.ProjectInfo
import com.renverel.krcs.models.api.Result
import com.renverel.krcs.models.api.TrainingCoursesInfo
import com.renverel.krcs.models.api.TransactionReceipt
import com.renverel.krcs.models.api.VolunteerForm
import com.renverel.krcs.models.api.VolunteerInfo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The server's calls, relative to the API base address. Calls taking a url get a path with its
 * query, such as "GetNews?page=2".
 */
interface ApiService {
    @GET("GetBanners")
    fun getBanners(): Call<ArrayList<BannerInfo>>

    @GET("GetDonations")
    fun getDonations(): Call<ArrayList<DonationsInfo>>

    /**
     * A url given here is resolved against the base address. It must not start with a slash, or
     * the base's own path is dropped.
     */
    @GET
    fun getDonationDetails(@Url url: String): Call<DonationsGenre>

    /**
     * The response type is nullable, so callers must handle a missing body. The same holds for
     * getTrainingCourses and postCourseRegistration.
     */
    @POST("DonationForm_Cart")
    fun DonationForm_Cart(@HeaderMap headers: Map<String, String>, @Body body: DonationFormInfo_Cart): Call<PaymentInfo?>

    @GET
    fun getTransactionDetails(@Url url: String): Call<TransactionReceipt>

    @GET
    fun getNews(@Url url: String): Call<ArrayList<NewsInfo>>

    @GET
    fun getNewsDetails(@Url url: String): Call<NewsInfo>

    @GET
    fun getFirstAid(@Url url: String): Call<FirstAidInfo>

    /**
     * About Us and Join Us each come back as a single Genre, not a list.
     */
    @GET("GetAboutUs")
    fun getAboutUs(): Call<Genre>

    @GET("GetJoinUs")
    fun getJoinUs(): Call<Genre>

    @GET("GetContactUsInfo")
    fun getContactUsInfo(): Call<ContactUsInfo>

    @POST("PostContactUsInfo")
    fun postContactUsInfo(@HeaderMap headers: Map<String, String>, @Body body: ContactUsFormInfo): Call<Result>

    @GET("GetBusinessTypes")
    fun getBusinessTypes(): Call<ArrayList<Genre>>

    @GET("GetAllNationalities")
    fun getAllNationalities(): Call<ArrayList<Genre>>

    @GET
    fun getTrainingCourses(@Url url: String): Call<TrainingCoursesInfo?>

    @POST("PostCourseRegistration")
    fun postCourseRegistration(@HeaderMap headers: Map<String, String>, @Body body: CourseRegistration): Call<PaymentInfo?>

    /**
     * Declared as a property, so each read of partnerDetail makes a new Call to GetPartnerDetail.
     */
    @get:GET("GetPartnerDetail")
    val partnerDetail: Call<PartnerDetail>

    @GET
    fun getProject(@Url url: String): Call<ProjectInfo>

    @GET("GetFirstAidList")
    fun getFirstAidList(): Call<ArrayList<FirstAid>>

    @GET("GetServices")
    fun getServices(): Call<ArrayList<Genre>>

    /** The countries that have projects. */
    @GET("GetProjects")
    fun getProjects(): Call<ArrayList<Genre>>

    @GET("GetTrainings")
    fun getTrainings(): Call<ArrayList<Genre>>

    @GET("GetVolunteerInfo")
    fun getVolunteerInfo(): Call<VolunteerInfo>

    /**
     * VolunteerFragment calls this with the device's headers and shows the description of the
     * returned Result to the user.
     */
    @POST("PostVolunteerForm")
    fun postVolunteerForm(@HeaderMap headers: Map<String, String>, @Body body: VolunteerForm): Call<Result>
}
