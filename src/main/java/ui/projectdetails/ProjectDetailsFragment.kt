/*
 * Shows one project passed in as a parcelable argument. onCreateView binds the views, reads the
 * argument and calls loadProject, which requests the project asynchronously and then fills a
 * statistics list, a header image, an auto-scrolling top slider, an HTML description and a second
 * image. The slider is driven by a Timer whose task posts bannerRunnable to the handler every five
 * seconds. The runnable scrolls to bannerIndex and wraps it to zero once it reaches bannerCount.
 * The timer starts only after images arrive, and onDestroyView cancels it.
 */
package ui.projectdetails

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.donation.PaymentFragment
import app.donation.ApiClient
import app.donation.ToolbarConfig
import app.ui.adapters.GenreBannerAdapter
import app.ui.adapters.ProjectStatisticsAdapter
import app.util.AppUtils
import app.util3.DotIndicatorDecoration
import com.bumptech.glide.Glide
import com.renverel.krcs.R
import com.renverel.krcs.models.api.Genre
import com.renverel.krcs.models.api.ProjectInfo
import java.util.Timer
import java.util.TimerTask
import com.bumptech.glide.request.RequestOptions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import androidx.core.content.ContextCompat

class ProjectDetailsFragment : PaymentFragment() {
	lateinit var country: Genre
	lateinit var img_Item: ImageView
	lateinit var wv_Details: WebView
	lateinit var img_ProjectFlag: ImageView
	lateinit var rcv_ItemList: RecyclerView
	lateinit var rcv_TopSlider: RecyclerView
	lateinit var topBannerTimer: Timer
	private var bannerPaused: Boolean = false
	/**
	 * Position the next tick scrolls to; with bannerCount 3, ticks target 0, 1, 2 and then 0
	 * again.
	 */
	private var bannerIndex: Int = 0
	/**
	 * Stays 0 until images arrive.
	 */
	private var bannerCount: Int = 0
	/**
	 * Timer tasks run on a background thread. Posting through this handler moves the scroll onto
	 * the handler's looper thread, where views may be touched.
	 */
	val handler = Handler()
	// Scrolls the top slider to the next banner, wrapping around after the last one
	val bannerRunnable = Runnable {
		try {
			if (bannerIndex == bannerCount) {
				bannerIndex = 0
			}
			// SNAP_TO_START aligns the target item's start with the start of the list rather than
			// scrolling it just into view.
			val smoothScroller: RecyclerView.SmoothScroller = object :
				LinearSmoothScroller(context) {
				override fun getHorizontalSnapPreference(): Int {
					return LinearSmoothScroller.SNAP_TO_START
				}
			}
			// Post-increment: the current index is targeted and the next call moves one further.
			smoothScroller.targetPosition = bannerIndex++
			(rcv_TopSlider.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
		} catch (e: Exception) {
		}
	}
	var bannerImages: ArrayList<Genre> = ArrayList<Genre>()
	inner class BannerTickTask : TimerTask() {
		override fun run() {
			// Posts the scroll instead of running it here, so the timer thread never touches the
			// RecyclerView.
			handler.post(bannerRunnable)
		}
	}
	/**
	 * Puts the project into this same instance's arguments and returns it. It must run before the
	 * fragment is shown, since onCreateView reads that argument.
	 */
	fun newInstance(project: Genre): ProjectDetailsFragment {

		val args = Bundle()
		args.putParcelable(getArgKey(), project)
		this.arguments = args
		return this
	}
	override fun onBackPressed(): Boolean {
		return super.onBackPressed()
	}
	override fun onNavigateUp(): Boolean {
		return super.onNavigateUp()
	}
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
							  savedInstanceState: Bundle?): View {

		myBaseFragmentView = inflater.inflate(R.layout.fragment_project_details, container, false)

		setToolbar(this, ToolbarConfig(false, R.string.title_projects, false, true))

		img_Item = myBaseFragmentView.findViewById(R.id.img_Item)
		wv_Details = myBaseFragmentView.findViewById(R.id.wv_Details)
		img_ProjectFlag = myBaseFragmentView.findViewById(R.id.img_ProjectFlag)
		rcv_ItemList = myBaseFragmentView.findViewById(R.id.rcv_ItemList)
		rcv_TopSlider = myBaseFragmentView.findViewById(R.id.rcv_TopSlider)
		// The cast throws if the argument is missing.
		country = arguments?.getParcelable<Genre>(getArgKey()) as Genre
		// Only enqueues the request, so the title below is set before any response arrives.
		loadProject()

		getTitleView().text = country.title
		return myBaseFragmentView
	}
	private fun loadProject() {

		setProgressVisibility(View.VISIBLE)
		val reqUrl = "GetProject?countryid=" + country.id

		ApiClient.getService().getProject(reqUrl).enqueue(object : Callback<ProjectInfo> {
			override fun onResponse(call: Call<ProjectInfo>,
									response: Response<ProjectInfo>
			) {

				// A screen left before the answer came has no views to fill.
				if (context == null) return
				// Only a 200 response fills the views. A 401 hides the progress indicator, and
				// any other code hides it and shows the failure message.
				if (response.code() == 200) {
					val projectInfo = response.body()
					if (projectInfo != null) {
						// Without statistics the list is hidden instead of being left empty.
						if (projectInfo.statistics != null && !projectInfo.statistics.isEmpty()) {
							rcv_ItemList.adapter = ProjectStatisticsAdapter(projectInfo.statistics)
							rcv_ItemList.layoutManager = LinearLayoutManager(mContext)
						} else {
							rcv_ItemList.visibility = View.GONE
						}
						if (projectInfo.images != null && !projectInfo.images.isEmpty()) {
							// The first image also fills the header view, besides opening the
							// slider.
							Glide.with(this@ProjectDetailsFragment)
								.load(projectInfo.images[0].image)
								.apply(RequestOptions().placeholder(R.drawable.banner1).centerCrop().error(R.drawable.banner1))
								.into(img_Item)
							//--------------------Start Top Slider-----------------------------
							bannerImages = projectInfo.images
							rcv_TopSlider.adapter = GenreBannerAdapter(bannerImages)
							rcv_TopSlider.layoutManager = LinearLayoutManager(
								context!!,
								RecyclerView.HORIZONTAL,
								false
							)
							rcv_TopSlider.setHasFixedSize(true)
							// Makes each fling settle on exactly one banner.
							PagerSnapHelper().attachToRecyclerView(rcv_TopSlider)
							rcv_TopSlider.adapter?.notifyDataSetChanged()
							(rcv_TopSlider.layoutManager as LinearLayoutManager).scrollToPosition(0)
							rcv_TopSlider.addItemDecoration(
								DotIndicatorDecoration(
									ContextCompat.getColor(
										context!!,
										R.color.krcs_active
									),
									ContextCompat.getColor(context!!, R.color.krcs_inactive)
								)
							)
							// Set before the timer starts, so the first tick already wraps
							// correctly.
							bannerCount = bannerImages.size
							//-------------------- End Top Slider------------------------------
							startBannerTimer()
						}
						// A null description leaves the WebView unloaded.
						if (projectInfo.description != null) {

							// The result keeps the opening body tag but drops the closing one,
							// which is appended below. A description without both tags is shown
							// whole, after an opening body tag of its own.
							val description = if ("<body" !in projectInfo.description || "</body>" !in projectInfo.description) "<body>" + projectInfo.description else projectInfo.description.substring(
								projectInfo.description.indexOf("<body"),
								projectInfo.description.indexOf("</body>")
							)
							// Wraps the body in getHtmlHeader's markup and closes both tags. For
							// "<html><body>Hi</body></html>" the page gets
							// "<body>Hi</body></html>" after the header.
							wv_Details.loadDataWithBaseURL(null,
								getHtmlHeader() + description + "</body></html>",
								"text/html", "utf-8", null)
							wv_Details.setBackgroundColor(Color.TRANSPARENT)
						}

						if (projectInfo.keyStatisticsImage != null) {
							Glide.with(this@ProjectDetailsFragment)
								.load(projectInfo.keyStatisticsImage)
								.apply(RequestOptions().placeholder(R.drawable.banner1).centerCrop().error(R.drawable.banner1))
								.into(img_ProjectFlag)
						}

					}
					// Also runs when the body is null, so the indicator never stays up after a
					// 200.
					setProgressVisibility(View.GONE)
				}
				else if(response.code() == 401){
					setProgressVisibility(View.GONE)
				}
				else {
					setProgressVisibility(View.GONE)
					AppUtils.showMessage(mContext, getStringById(R.string.api_failed))
				}
			}

			override fun onFailure(call: Call<ProjectInfo>,
								   t: Throwable
			) {
				setProgressVisibility(View.GONE)
				// Errors are passed to handleError after the indicator is hidden.
				call.cancel()
				handleError(t)
			}
		})
	}

	private fun startBannerTimer() {
		try {
			// While bannerPaused is true, no timer is scheduled and any earlier one keeps running.
			if (!bannerPaused) {
				if (this::topBannerTimer.isInitialized) {
					// A cancelled Timer cannot schedule again, so a fresh one replaces it. This
					// also keeps two timers from ticking at once.
					topBannerTimer.cancel()
					topBannerTimer = Timer()
				} else {
					topBannerTimer = Timer()
				}
				// First tick after 5000 ms, then every 5000 ms.
				topBannerTimer.schedule(BannerTickTask(), 5000, 5000)
			}
		} catch (e: Exception) {
		}
	}
	override fun onDestroyView() {
		super.onDestroyView()
		// Stops further ticks once the views are gone. A runnable already posted may still run,
		// and its exceptions are caught inside it.
		if (this::topBannerTimer.isInitialized) topBannerTimer.cancel()
	}
}
