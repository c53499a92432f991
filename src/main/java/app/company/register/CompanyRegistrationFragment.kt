/*
 * Runs company registration as a four-step wizard in a ViewPager whose page is changed only by the
 * Previous and Next buttons. The buttons call back into the current step fragment: Next moves
 * forward only if that step's validateAndSave returns true, and Previous moves back only if its
 * saveDraft returns true. currentStep, the pager position, the visibility of both buttons and the
 * step label are updated together on each move. The companion holder is replaced with a fresh
 * CompanyRegistration_DataHolder whenever the view is created or back is pressed.
 */
package app.company.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.donation.PaymentFragment
import app.donation.ToolbarConfig
import com.google.android.material.tabs.TabLayout
import com.renverel.krcs.R
import com.renverel.krcs.models.api.CompanyRegistration_DataHolder
import com.renverel.krcs.utilities.NonSwipableViewPager

class CompanyRegistrationFragment : PaymentFragment() {

    companion object {
        /**
         * Kept in the companion, so it lives across fragment instances; it is reassigned in
         * onCreateView and onBackPressed.
         */
        lateinit var companyHolder: CompanyRegistration_DataHolder
    }

    //region Properties
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: NonSwipableViewPager
    lateinit var previousButton: Button
    lateinit var stepNameText: TextView
    lateinit var nextButton: Button
    /**
     * Zero-based index of the visible step; it must stay equal to viewPager.currentItem, since
     * both click handlers ask the adapter for this position.
     */
    private var currentStep: Int = 0
    lateinit var adapter: RegistrationPagerAdapter

    //endregion

    private fun onPreviousClick(view: View) {
        val currentFrag = adapter.getItem(currentStep);
        val saveDraft = currentFrag.saveDraft();
        // Only an explicit true moves back; otherwise the page, buttons and label stay as they
        // are.
        if (saveDraft == true) {
            currentStep = currentStep - 1
            viewPager.currentItem = currentStep
            // Example: going back from index 2 gives 1, so Previous stays visible; going back from
            // index 1 gives 0 and hides it.
            if(currentStep > 0) {
                previousButton.visibility = View.VISIBLE
            } else {
                previousButton.visibility = View.GONE
            }
            // Any step reached by going back has a step after it, so Next is always shown here.
            nextButton.visibility = View.VISIBLE;
            this.stepNameText.text =
                getString(R.string.step) + " " + (currentStep + 1).toString()
        }
    }

    private fun onNextClick(view: View) {
        val currentFrag = adapter.getItem(currentStep);
        val isValid = currentFrag.validateAndSave();
        if (isValid == true) {
            currentStep = currentStep + 1
            // The last of the four steps has no next page
            if (currentStep + 1 < 4) {
                nextButton.visibility = View.VISIBLE
            } else {
                nextButton.visibility = View.GONE;
            }
            previousButton.visibility = View.VISIBLE;
            viewPager.currentItem = currentStep
            // The label shows the one-based step number, e.g. index 3 is shown as 4.
            this.stepNameText.text =
                getString(R.string.step) + " " + (currentStep + 1).toString()
        }
    }

    private fun setupViewPager(viewPager: ViewPager) {
        // The adapter keeps the instances added below and getItem returns them, so the click
        // handlers call validateAndSave and saveDraft on these objects. The order of the
        // addFragment calls fixes the step indices.
        adapter = RegistrationPagerAdapter(this.childFragmentManager)

        adapter.addFragment(
            CompanyRegStep1Fragment().invoke(),
            getString(R.string.company_registration)
        )
        adapter.addFragment(
            CompanyRegisterStep2Fragment().newInstance(),
            getString(R.string.company_registration)
        )
        adapter.addFragment(
            CommissionerFormFragment().newInstance(),
            getString(R.string.company_registration)
        )
        adapter.addFragment(
            CompanyDocumentsFragment().newInstance(),
            getString(R.string.company_registration)
        )

        viewPager.adapter = adapter;
    }

    override fun onBackPressed(): Boolean {
        // The old holder is cleared and then replaced before the base handling runs, so a later
        // registration starts empty.
        companyHolder.clear()
        companyHolder = CompanyRegistration_DataHolder()
        return super.onBackPressed()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_createpartnerhome, container, false)
        this.setBaseView(rootView)
        // A new view always starts with an empty holder, discarding data from an earlier pass.
        companyHolder = CompanyRegistration_DataHolder()

        previousButton = myBaseFragmentView.findViewById(R.id.btn_Previous)
        stepNameText = myBaseFragmentView.findViewById(R.id.txt_StepName)
        previousButton.setOnClickListener {
            onPreviousClick(it)
        }

        nextButton = myBaseFragmentView.findViewById(R.id.btn_Next)
        nextButton.setOnClickListener {
            onNextClick(it)
        }

        val toolBarData = ToolbarConfig(false, R.string.company_registration, false, true)
        setToolbar(this, toolBarData)

        viewPager = myBaseFragmentView.findViewById(R.id.vwpger_Donate)
        setupViewPager(viewPager)

        tabLayout = myBaseFragmentView.findViewById(R.id.tab_Donate)
        // Must follow setupViewPager, since TabLayout builds its tabs from the adapter set on the
        // pager.
        tabLayout.setupWithViewPager(viewPager)

        // Starts at the first step regardless of where the pager was before.
        this.stepNameText.text = getString(R.string.step) + " 1"
        currentStep = 0
        viewPager.currentItem = 0;
        return myBaseFragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    //region Inner Class
    inner class RegistrationPagerAdapter(manager: FragmentManager) :
            FragmentPagerAdapter(manager) {
        /**
         * Pages and titles sit in two parallel lists that addFragment grows together, so one
         * position indexes both.
         */
        private val fragmentList = java.util.ArrayList<PaymentFragment>()
        private val fragmentTitleList: ArrayList<String> = ArrayList()

        override fun getItem(position: Int): PaymentFragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        fun addFragment(fragment: PaymentFragment, title: String) {
            fragmentList.add(fragment)
            fragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return fragmentTitleList[position]
        }
    }
    //endregion
}
