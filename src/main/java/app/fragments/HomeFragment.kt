/*
 * Builds the home screen from three parts: a banner slider fetched from the API, a tabbed pager of
 * donation genres, and buttons that open other screens. loadBanners fills the ViewPager2, and for
 * two or more banners it starts a Timer whose task posts sliderRunnable to handler every five
 * seconds, so the page change runs on the handler's thread and not the timer's. currentSlide,
 * slideCount, autoScrollTimer and autoScrollPaused are shared by these steps, and onDestroyView
 * and stopAutoScroll cancel the timer. onDataLoaded turns each DonationsInfo into a
 * DonateListFragment tab held by DonationPagerAdapter and links the tabs to vp_Donate.
 */
package app.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.adapters.BannerSliderAdapter
import app.donation.PaymentFragment
import app.company.register.CompanyRegistrationFragment
import app.company.register.PartnerListFragment
import app.company.register.TrainingFragment
import app.company.register.VolunteerFragment
import app.donation.ApiClient
import app.donation.ToolbarConfig
import app.util.AppUtils
import app.util3.DotIndicatorDecoration
import com.google.android.material.tabs.TabLayout
import com.renverel.krcs.R
import com.renverel.krcs.activities.FragmentContainerActivity
import com.renverel.krcs.models.api.BannerInfo
import com.renverel.krcs.models.api.DonationsInfo
import com.renverel.krcs.models.api.Model
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import androidx.core.content.ContextCompat
import java.util.Timer
import java.util.TimerTask

class HomeFragment : PaymentFragment() {
    /**
     * A cancelled Timer cannot be scheduled again, so scheduleAutoScroll creates a fresh one every
     * time before scheduling.
     */
    private var autoScrollTimer: Timer? = null

    /**
     * Set only by stopAutoScroll; while it is true, scheduleAutoScroll starts no timer, so later
     * banner responses leave the slider still.
     */
    private var autoScrollPaused = false
    /**
     * Index of the slide that sliderRunnable shows next; it wraps to 0 once it reaches slideCount.
     */
    private  var currentSlide = 0
    /**
     * Stays 0 unless a response brings more than one banner.
     */
    private var slideCount = 0

    /**
     * Runs on the Timer's own thread, so it only hands sliderRunnable to handler and does not
     * touch the ViewPager2 itself.
     */
    inner class SliderTimerTask : TimerTask() {
        override fun run() {
            handler.post(sliderRunnable)
        }
    }
    //region Declarations
    lateinit var btn_ViewAll: Button
    lateinit var vwpger_TopSlider: ViewPager2
    lateinit var vp_Donate: ViewPager
    lateinit var tb_Donate: TabLayout
    lateinit var btn_Partner: Button
    lateinit var btn_Volunteer: Button
    lateinit var btn_Training: Button
    lateinit var btn_CompanyRegistration: Button

    var banners = ArrayList<BannerInfo>()
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    val handler = Handler()
    //endregion

    //region Events
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        myBaseFragmentView = inflater.inflate(R.layout.fragment_home, container, false)
        applyToolbarConfig(this, ToolbarConfig(true, R.string.title_home, true, false, true))

        vwpger_TopSlider = myBaseFragmentView.findViewById<ViewPager2>(R.id.vwpger_TopSlider)
        loadBanners()

        vp_Donate = myBaseFragmentView.findViewById<ViewPager>(R.id.vwpger_Donate)
        tb_Donate = myBaseFragmentView.findViewById<TabLayout>(R.id.tab_Donate)
        loadDonations()

        btn_ViewAll = myBaseFragmentView.findViewById<Button>(R.id.btn_ViewAll)
        btn_ViewAll.setOnClickListener {  view ->
            onViewAllClick(view)
        }

        btn_Partner = myBaseFragmentView.findViewById<Button>(R.id.btn_Partner)
        btn_Partner.setOnClickListener {  view ->
            onPartnerClick(view)
        }

        btn_Volunteer = myBaseFragmentView.findViewById<Button>(R.id.btn_Volunteer)
        btn_Volunteer.setOnClickListener {  view ->
            onVolunteerClick(view)
        }

        btn_Training = myBaseFragmentView.findViewById<Button>(R.id.btn_Training)
        btn_Training.setOnClickListener {  view ->
            onTrainingClick(view)
        }

        btn_CompanyRegistration = myBaseFragmentView.findViewById<Button>(R.id.btn_CompanyRegistration)
        btn_CompanyRegistration.setOnClickListener {  view ->
            onCompanyRegistrationClick(view)
        }

        return myBaseFragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new view schedules its own timer once its banners come.
        autoScrollTimer?.cancel()
    }

    /**
     * Expects a list of DonationsInfo. Each item becomes one tab whose page is a
     * DonateListFragment built from the item's detail and whose label is the item's title. For
     * example, three genres give three tabs carrying their three titles, with the first tab
     * selected.
     */
    override fun onDataLoaded(list: ArrayList<out Model>) {
        super.onDataLoaded(list)
        // Donations that come after Home has left have no tabs to fill.
        if (context == null) return

        // Tabs
        val adapter = DonationPagerAdapter(childFragmentManager)
        // The cast is unchecked, so a list of another Model type fails only when an element is
        // read as DonationsInfo.
        for (info in list as ArrayList<DonationsInfo>) {
            adapter.addFragment(DonateListFragment().putArguments(info.title, info.detail), info.title)
        }
        // The adapter is set before setupWithViewPager so that the TabLayout can take its labels
        // from getPageTitle; the pages are held by childFragmentManager, which nests them inside
        // this fragment.
        vp_Donate.setAdapter(adapter)

        // Link tabs with view pager
        tb_Donate.setupWithViewPager(vp_Donate)
        //Start with first item selected
        vp_Donate.setCurrentItem(0)
        // Every callback of this listener is empty, so page changes trigger nothing here.
        vp_Donate.addOnPageChangeListener(HomePageChangeListener())
    }


    fun stopAutoScroll() {
        // The flag is set before the timer is cancelled, so a banner response that arrives later
        // cannot restart the timer.
        autoScrollPaused = true
        if (autoScrollTimer != null) autoScrollTimer!!.cancel()
    }

    //endregion

    //region APIs
    private fun loadBanners() {
        // The loader is hidden again on failure, on a 200 and on unexpected codes, but a 401
        // leaves it showing.
        setLoaderVisibility(View.VISIBLE)
        val call = ApiClient.service().getBanners()
        call.enqueue(object : Callback<ArrayList<BannerInfo>> {
            override fun onFailure(call: Call<ArrayList<BannerInfo>>, t: Throwable) {
                setLoaderVisibility(View.GONE)
                call.cancel()
                handleError(t)
            }

            override fun onResponse(call: Call<ArrayList<BannerInfo>>, response: Response<ArrayList<BannerInfo>>) {
                // Banners that come after Home has left have no slider to fill.
                if (context == null) return
                // A 200 with a null or empty body only hides the loader. One banner gets an
                // adapter but no dots or timer. Two or more banners also get the dot indicator and
                // auto-scroll.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        banners = response.body()!!
                        if (banners.isNotEmpty() == true) {
                            vwpger_TopSlider?.setAdapter(BannerSliderAdapter(banners))
                            vwpger_TopSlider?.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)

                            if (banners.size > 1) {
                                vwpger_TopSlider.addItemDecoration(DotIndicatorDecoration(ContextCompat.getColor(context!!, R.color.krcs_active), ContextCompat.getColor(context!!, R.color.krcs_inactive)))
                                slideCount = banners.size
                                scheduleAutoScroll()
                            }
                        }
                    }
                    setLoaderVisibility(View.GONE)
                }
                else if (response.code() == 401) {
                    setLoaderVisibility(View.VISIBLE)

                }
                else {
                    setLoaderVisibility(View.GONE)
                    AppUtils.showMessage(hostContext, getStringById(R.string.api_failed))
                }
            }
        })
    }
    //endregion

    //region Misc
    private fun scheduleAutoScroll() {
        // Any exception from creating or scheduling the timer is swallowed, which leaves the
        // slider static.
        try {
            if (!autoScrollPaused) {
                if (autoScrollTimer != null) {
                    autoScrollTimer!!.cancel()
                    autoScrollTimer = Timer()
                } else {
                    autoScrollTimer = Timer()
                }

                // The first tick comes 5000 ms after scheduling, and the next ones follow every
                // 5000 ms.
                autoScrollTimer!!.schedule(SliderTimerTask(), 5000, 5000)
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Runnable for Sliders
     */
    val sliderRunnable: Runnable = Runnable   {
        // With slideCount 3, the ticks show slides 0, 1 and 2; then currentSlide reaches 3, is
        // reset, and slide 0 is shown again. Because slide 0 is already showing at the start, the
        // first visible move comes on the second tick.
        try {
            if (currentSlide == slideCount)
                currentSlide = 0
            vwpger_TopSlider!!.currentItem = currentSlide++
        } catch (e: Exception) {
        }

    }

    /**
     * Keeps fragments and titles in two parallel lists, so position i in each list belongs to the
     * same tab; all tabs are added before the adapter is set on the pager.
     */
    inner class DonationPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        override fun getCount(): Int = mFragmentList.size

        override fun getItem(position: Int): Fragment = mFragmentList[position]

        override fun getPageTitle(position: Int): CharSequence? = mFragmentTitleList[position]

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }
    }

    /**
     * Every callback is a no-op.
     */
    class HomePageChangeListener : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {

        }

    }
    //endregion

    //region On Clicks
    private fun onViewAllClick(view: View) {
        // Only a Donate tab opened for the first time loads (and then hides the loader).
        if (FragmentContainerActivity.donateStack.empty()) setLoaderVisibility(View.VISIBLE)
        // Clicking the Donate item of the bottom navigation switches tabs as if the user had
        // tapped it; the cast assumes the host is a FragmentContainerActivity.
        val navigation = (hostActivity as FragmentContainerActivity).bottomNavigation
        val selectedItem = navigation?.findViewById<View>(R.id.navigation_donate)
        selectedItem!!.performClick()
    }

    private fun onPartnerClick(view: View) {
        // The !! relies on withEmptyArguments having attached an arguments bundle; the new screen
        // goes onto the current tab's stack with addtoBackStack set.
        val fragment = PartnerListFragment().withEmptyArguments()
        openFragment(fragment, fragment.arguments!!, FragmentContainerActivity.currentTabStack(), addtoBackStack = true)
    }

    private fun onVolunteerClick(view: View) {
        // Volunteer and Training show the loader before opening their screen, while Partner and
        // Company Registration do not.
        setLoaderVisibility(View.VISIBLE)
        val fragment = VolunteerFragment().withEmptyArguments()
        openFragment(fragment, fragment.arguments!!, FragmentContainerActivity.currentTabStack(), addtoBackStack = true)
    }

    private fun onTrainingClick(view: View) {
        setLoaderVisibility(View.VISIBLE)
        val fragment = TrainingFragment().withEmptyArguments()
        openFragment(fragment, fragment.arguments!!, FragmentContainerActivity.currentTabStack(), addtoBackStack = true)
    }

    private fun onCompanyRegistrationClick(view: View) {
        val fragment = CompanyRegistrationFragment().withEmptyArguments()
        openFragment(fragment, fragment.arguments!!, FragmentContainerActivity.currentTabStack(), addtoBackStack = true)
    }
    //endregion
}
