/*
 * Lays out the donation categories as swipeable tabs. onCreateView sets a toolbar that shows the
 * cart icon, binds the ViewPager and TabLayout, and then calls loadDonations. onDataLoaded takes
 * the list it is given, treats each entry as a DonationsInfo and builds one GenreListFragment page
 * for each entry, using that entry's title and detail. Those pages are put into a new
 * DonatePagerAdapter, and the TabLayout is then linked to the pager.
 */
package app.donate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.donation.ToolbarConfig
import com.google.android.material.tabs.TabLayout
import com.renverel.krcs.R
import com.renverel.krcs.models.api.DonationsInfo
import com.renverel.krcs.models.api.Model
import app.donation.PaymentFragment

class DonateFragment: PaymentFragment(){

    lateinit var tb_Donate: TabLayout
    lateinit var vp_Donate: ViewPager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        myBaseFragmentView = inflater.inflate(R.layout.fragment_donate, container, false)

        applyToolbarConfig(
            this,
            ToolbarConfig(
                showBurger = false,
                titleRes = R.string.title_donate,
                showLang = false,
                showBack = false,
                showCart = true
            )
        )

        // The pager and the tabs are lateinit and onDataLoaded uses them, so they are assigned
        // before loadDonations starts.
        vp_Donate = myBaseFragmentView.findViewById<ViewPager>(R.id.vwpger_Donate)
        tb_Donate = myBaseFragmentView.findViewById<TabLayout>(R.id.tab_Donate)
        loadDonations()

        return myBaseFragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDataLoaded(list: ArrayList<out Model>) {
        super.onDataLoaded(list)
        // childFragmentManager is used because the pages are fragments nested inside this one. A
        // new adapter is built every time data arrives.
        val adapter = DonatePagerAdapter(childFragmentManager)
        // This is an unchecked cast. Each element must be a DonationsInfo, or reading its fields
        // fails.
        for(donation in list as ArrayList<DonationsInfo>) {
            // Tabs keep the order of the list. The title serves both as the page's argument and as
            // the tab label.
            adapter.addFragment(GenreListFragment().withTitleAndItems(donation.title, donation.detail), donation.title)
        }
        vp_Donate.adapter = adapter
        // The tabs are created from the adapter's getCount and getPageTitle, so the adapter has to
        // be set on the pager first.
        tb_Donate.setupWithViewPager(vp_Donate)

        vp_Donate.currentItem = 0

        vp_Donate.addOnPageChangeListener(DonatePageListener())
    }

    /**
     * fragments and titles are parallel lists. addFragment appends to both, so index i gives page
     * i and its label. A position outside that range throws from getPageTitle or getItem.
     */
    inner class DonatePagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        private val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }
    }

    class DonatePageListener : ViewPager.OnPageChangeListener{
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

}
