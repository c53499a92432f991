/*
 * Hosts the bottom-navigation tabs in one activity, with each tab keeping its own fragment stack
 * in the companion object. Switching tabs hides the top of activityStack, shows or creates the
 * chosen tab's top fragment, and makes activityStack a copy of that tab's stack. currentTab
 * records the choice for back handling and currentTabStack. The drawer list first unwinds the
 * current tab to its root, then either opens a sub-screen on homeStack or flips the language and
 * restarts the activity. A full-screen loading dialog is driven through loadingVisibility, and
 * onResume applies the saved language to the resources.
 */
package com.renverel.krcs.activities

import android.annotation.TargetApi
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.donate.DonateFragment
import app.firstaid.FirstAidFragment
import app.company.register.JoinUsFragment
import app.fragments.HomeFragment
import app.news.AboutUsFragment
import app.news.ContactFragment
import app.news.ContactUsFragment
import app.news.NewsListFragment
import app.res.ViewIds
import app.ui.SplashActivity
import app.util.AppUtils
import app.util3.AppConstants
import app.util3.setTransparentStatusBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.renverel.krcs.R
import com.renverel.krcs.baseclasses.KRCSBaseApp
import ui.projectdetails.ProjectsFragment
import java.util.Locale
import java.util.Stack

class FragmentContainerActivity : SplashActivity() {
    /**
     * Readable from other classes but assigned only here, in onCreate.
     */
    var bottomNavigation: BottomNavigationViewEx? = null
        private set
    lateinit var drawerLayout: DrawerLayout
    private var progressBar: ProgressBar? = null
    private var loadingMessage: TextView? = null
    private var messageText: TextView? = null
    private var loadingDialog: Dialog? = null

    lateinit var lst_menu_items: ListView

    /**
     * One value per bottom navigation destination, each paired with one stack in the companion
     * object.
     */
    enum class Tab {
        Home, Projects, Donate, JoinUs, FirstAid
    }

    /**
     * Changed only by the bottom navigation listener. It starts at Home to match the HomeFragment
     * pushed in onCreate.
     */
    var currentTab = Tab.Home


    /**
     * Only VISIBLE and GONE touch the dialog; any other value, such as INVISIBLE, is just stored.
     * Exceptions from show or dismiss are swallowed, and the field is updated regardless. Hiding
     * also resets the message text, so the next show starts with the default loading text.
     */
    var loadingVisibility: Int = View.GONE
        /**
         * Renamed on the JVM because the default setter name would clash with setLoadingVisibility
         * below, which has the same signature.
         */
        @JvmName("assignLoadingVisibility") set(value) {
            when (value) {
                View.VISIBLE -> {
                    try {
                        loadingDialog?.show()
                    } catch (e: Exception) {
                    }
                }
                View.GONE -> {
                    try {
                        loadingMessage?.text = getString(R.string.loading_please_wait)
                        loadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                }
            }
            field = value
        }

    /**
     * Setter in method form, for callers that do not use the property.
     */
    fun setLoadingVisibility(visibility: Int) { loadingVisibility = visibility }

    /**
     * The stacks are held in the companion object, so every instance shares them and they outlive
     * finish and restart. For that reason onCreate clears them.
     */
    companion object {
        var homeStack = Stack<BaseFragment>()
        val projectsStack = Stack<BaseFragment>()
        var donateStack = Stack<BaseFragment>()
        val joinUsStack = Stack<BaseFragment>()
        val firstAidStack = Stack<BaseFragment>()
        /**
         * The latest instance to run onCreate; of the code here, only currentTabStack reads it.
         */
        private var current: FragmentContainerActivity? = null

        fun homeStack() = homeStack
        fun donateStack() = donateStack
        fun firstAidStack() = firstAidStack

        /** The shown tab's stack, for screens that open the next one on whichever tab they are in. */
        fun currentTabStack(): Stack<BaseFragment> = when (current?.currentTab) {
            // With no instance yet, or on Home, the home stack is returned.
            Tab.Projects -> projectsStack
            Tab.Donate -> donateStack
            Tab.JoinUs -> joinUsStack
            Tab.FirstAid -> firstAidStack
            else -> homeStack
        }
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Set first so that currentTabStack answers for this instance even if the setup below
        // throws.
        current = this
        try {
            setContentView(R.layout.appcontainer)

            bottomNavigation = findViewById(R.id.bnve)
            drawerLayout = findViewById(R.id.drawer_layout)
            val navigationView: NavigationView = findViewById(R.id.nav_view)
            progressBar = findViewById(R.id.progressBar)
            messageText = findViewById(R.id.txt_Msg)

            // The dialog is full-screen, untitled and not cancelable, so the back key cannot
            // dismiss it. It closes only when loadingVisibility becomes GONE.
            loadingDialog = Dialog(this, R.style.CustomDialog)
            loadingDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            loadingDialog?.setCancelable(false)
            loadingDialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            loadingDialog?.setContentView(R.layout.loading)
            loadingMessage = loadingDialog?.findViewById(R.id.txt_Msg)
            val loadingProgressBar = loadingDialog?.findViewById<View>(R.id.progressBar) as ProgressBar
            // Tints the spinner by multiplying its drawable with the active colour.
            loadingProgressBar.indeterminateDrawable?.setColorFilter(ContextCompat.getColor(baseContext, R.color.krcs_active), PorterDuff.Mode.MULTIPLY)


            // The stacks are static, so a restart such as the language switch would otherwise
            // still hold fragments from the finished instance.
            homeStack.clear()
            projectsStack.clear()
            donateStack.clear()
            joinUsStack.clear()
            firstAidStack.clear()
            activityStack.clear()

            // The status bar colour takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
            // and the translucent flag cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(baseContext, R.color.appbg)

            // Seeds both homeStack and activityStack, so the first tab switch has a fragment to
            // hide and the first back press on Home has a top to peek.
            val homeFragment = HomeFragment()
            supportFragmentManager.beginTransaction().add(R.id.content_frame, homeFragment, "1").commit()
            homeStack.add(homeFragment)
            activityStack.add(homeFragment)
            setTransparentStatusBar(activity = this)

            // Each branch hides the current top, then shows the tab's top, or adds its root when
            // that stack is empty. It then replaces activityStack with a clone, so later pushes to
            // one stack do not appear in the other. Returning false, for unknown ids or any thrown
            // exception, leaves the item unselected.
            bottomNavigation?.setOnNavigationItemSelectedListener { item ->
                try {
                    var tabRoot: Fragment
                    val fab = findViewById<FloatingActionButton>(ViewIds.fab)

                    // Reset on every switch; only the Donate branch sets the active icon.
                    fab?.setImageResource(R.drawable.ic_donate)
                    when (item.itemId) {
                        R.id.navigation_home -> {
                            if (homeStack.empty()) {
                                // Re-adds the same HomeFragment created in onCreate rather than a
                                // new one.
                                supportFragmentManager.beginTransaction().add(R.id.content_frame, homeFragment, "1").hide(activityStack.peek() as Fragment).commit()
                                homeStack.add(homeFragment)
                            } else {
                                supportFragmentManager.beginTransaction().hide(activityStack.peek() as Fragment).show(homeStack.peek() as BaseFragment).commit()
                            }
                            activityStack.clear()
                            activityStack = homeStack.clone() as Stack<BaseFragment>
                            // Set only after the transaction and stack swap, so a throw above
                            // leaves the previous tab recorded.
                            currentTab = Tab.Home
                        }
                        R.id.navigation_firstaid -> {
                            if (firstAidStack.empty()) {
                                tabRoot = FirstAidFragment()
                                supportFragmentManager.beginTransaction()
                                        .add(
                                                R.id.content_frame,
                                                tabRoot,
                                                "2"
                                        )
                                        .hide(
                                                activityStack.peek() as Fragment
                                        )
                                        .commit()
                                firstAidStack.add(tabRoot)
                            } else {
                                supportFragmentManager.beginTransaction()
                                        .hide(
                                                activityStack.peek() as Fragment
                                        )
                                        .show(
                                                firstAidStack.peek() as BaseFragment
                                        ).commit()
                            }
                            activityStack.clear()
                            activityStack = firstAidStack.clone() as Stack<BaseFragment>
                            currentTab = Tab.FirstAid
                        }

                        R.id.navigation_donate -> {
                            fab?.setImageResource(R.drawable.ic_donate_active)
                            if (donateStack.empty()) {
                                tabRoot = DonateFragment()

                                supportFragmentManager.beginTransaction().add(R.id.content_frame, tabRoot, "4").hide(activityStack.peek() as Fragment).commit()

                                donateStack.add(tabRoot)
                            } else {
                                supportFragmentManager.beginTransaction().hide(activityStack.peek() as Fragment).show(donateStack.peek() as BaseFragment).commit()
                            }
                            activityStack.clear()
                            activityStack = donateStack.clone() as Stack<BaseFragment>
                            currentTab = Tab.Donate
                        }
                        R.id.navigation_projects -> {
                            if (projectsStack.empty()) {
                                tabRoot = ProjectsFragment()

                                supportFragmentManager.beginTransaction().add(R.id.content_frame, tabRoot, "2").hide(activityStack.peek() as Fragment).commit()
                                projectsStack.add(tabRoot)
                            } else {
                                supportFragmentManager.beginTransaction().hide(activityStack.peek() as Fragment).show(projectsStack.peek() as BaseFragment).commit()
                            }
                            activityStack.clear()
                            activityStack = projectsStack.clone() as Stack<BaseFragment>
                            currentTab = Tab.Projects
                        }
                        R.id.navigation_joinus -> {
                            if (joinUsStack.empty()) {
                                tabRoot = JoinUsFragment()
                                supportFragmentManager.beginTransaction().add(R.id.content_frame, tabRoot, "5").hide(activityStack.peek() as Fragment).commit()

                                joinUsStack.add(tabRoot)
                            } else {
                                supportFragmentManager.beginTransaction().hide(activityStack.peek() as Fragment).show(joinUsStack.peek() as BaseFragment).commit()
                            }
                            activityStack.clear()
                            activityStack = joinUsStack.clone() as Stack<BaseFragment>
                            currentTab = Tab.JoinUs
                        }
                        else -> return@setOnNavigationItemSelectedListener false
                    }
                    return@setOnNavigationItemSelectedListener true
                } catch (e: Exception) {
                    return@setOnNavigationItemSelectedListener false;
                }
            }

            lst_menu_items = findViewById(R.id.lst_menu_items)

            // The order here fixes the positions handled in onMenuItemClicked: 0 home, 1
            // AboutUsFragment, 2 ContactFragment, 3 NewsListFragment, 4 ContactUsFragment, 5 the
            // language switch.
            val menuTitles = java.util.ArrayList<String>()
            menuTitles.add(getString(R.string.title_home))
            menuTitles.add(getString(R.string.aboutus))
            menuTitles.add(getString(R.string.services))
            menuTitles.add(getString(R.string.newsevents))
            menuTitles.add(getString(R.string.contactus))
            menuTitles.add(getString(R.string.Language))

            val menuAdapter = ArrayAdapter((this), R.layout.nav_menu_item, R.id.txt_ItemName, menuTitles)
            lst_menu_items.adapter = menuAdapter

            lst_menu_items.onItemClickListener =
                    AdapterView.OnItemClickListener { parent, view, position, id ->
                        onMenuItemClicked(parent, view, position, id)
                    }
        } catch (e: Exception) {
            e.toString()
        }
    }


    /**
     * Returns the current tab to its root screen. First handleBack is called until one entry is
     * left, and the queued fragment transactions are run at once so they are applied before the
     * caller adds another fragment. Then entries are popped until the top is the tab's root type.
     * If no root type is found, the stack ends up empty. On Home, the root HomeFragment also stops
     * auto-scrolling.
     */
    private fun clearStackForTab() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        currentTabStack().let { while (it.size > 1) handleBack(it) } // removes the screens above the root and shows it
        supportFragmentManager.executePendingTransactions()
        when (currentTab) {
            Tab.Home -> {
                while (!homeStack.isEmpty()) {
                    if (homeStack.peek() is HomeFragment) {
                        val fragment = (homeStack.peek()) as HomeFragment
                        fragment.stopAutoScroll()
                        return
                    }
                    homeStack.pop()
                }
            }
            Tab.Projects -> {
                while (!projectsStack.isEmpty()) {
                    if (projectsStack.peek() is ProjectsFragment) {
                        return
                    }
                    projectsStack.pop()
                }
            }
            Tab.Donate -> {
                while (!donateStack.isEmpty()) {
                    if (donateStack.peek() is DonateFragment) {
                        return
                    }
                    donateStack.pop()
                }
            }
            Tab.JoinUs -> {
                while (!joinUsStack.isEmpty()) {
                    if (joinUsStack.peek() is JoinUsFragment) {
                        return
                    }
                    joinUsStack.pop()
                }
            }
            Tab.FirstAid -> {
                while (!firstAidStack.isEmpty()) {
                    if (firstAidStack.peek() is FirstAidFragment) {
                        return
                    }
                    firstAidStack.pop()
                }
            }
        }
    }

    /**
     * Every item, including Home, first unwinds the current tab and closes the drawer. Items 1 to
     * 4 then push their screen onto homeStack, whichever tab is shown.
     */
    private fun onMenuItemClicked(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        var subFragment: BaseFragment? = null

        clearStackForTab()
        drawerLayout.closeDrawer(Gravity.START)
        val selectedItem = lst_menu_items.getItemAtPosition(position) as String

        when (position) {
            // Home needs only the unwinding above.
            0 -> return
            1 -> {
                subFragment = AboutUsFragment()
            }
            2 -> {

                subFragment = ContactFragment()
            }
            3 -> {
                subFragment = NewsListFragment()
            }
            4 -> {
                subFragment = ContactUsFragment()
            }
            // Toggles the language: "ar" becomes "en", any other stored value becomes "ar", and a
            // missing app or language gives "en". The activity is then restarted so screens are
            // rebuilt in the new language, and onCreate clears the old stacks.
            5 -> {
                val app = KRCSBaseApp.instance
                val currentLang = app?.lang
                val nextLang = if (app == null || currentLang == null || currentLang == "ar") "en" else "ar"
                AppUtils.setLanguage(baseContext, nextLang)

                // Stops auto-scroll on the home top before the activity finishes; peek throws
                // EmptyStackException if homeStack is empty.
                val fragment = (homeStack.peek()) as BaseFragment
                if (fragment is HomeFragment) {
                    fragment.stopAutoScroll()
                }
                startActivity(Intent(baseContext, FragmentContainerActivity::class.java))
                finish()
                return
            }
            else -> return
        }

        showFragment(
            subFragment.withEmptyArguments(),
            R.anim.anim_in,
            homeStack,
            false
        )
        return
    }

    /**
     * Resets the in-progress flag and the loading dialog before navigating back. It then marks the
     * top of the current tab's stack active and passes that stack to handleBack. peek throws
     * EmptyStackException if the stack is empty.
     */
    override fun onBackPressed() {

        AppConstants.setInProgress(false)
        loadingVisibility = View.GONE

        var tabStack: Stack<BaseFragment>? = null
        when (currentTab) {
            Tab.Home -> {
                (homeStack.peek()).setActive(true)
                tabStack = homeStack
            }
            Tab.Projects -> {
                (projectsStack.peek()).setActive(true)
                tabStack = projectsStack
            }
            Tab.Donate -> {
                (donateStack.peek()).setActive(true)
                tabStack = donateStack
            }
            Tab.JoinUs -> {
                (joinUsStack.peek()).setActive(true)
                tabStack = joinUsStack
            }
            Tab.FirstAid -> {
                (firstAidStack.peek()).setActive(true)
                tabStack = firstAidStack
            }
            else -> {
                (activityStack.peek()).setActive(true)
                tabStack = activityStack
            }
        }
        // tabStack is the tab's own stack object, not activityStack, so handleBack changes the
        // tab's stack itself.
        handleBack(tabStack)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Only the DOCUMENT request code is handled, by telling the top of activityStack it is
            // leaving; other codes go only to the superclass.
            AppConstants.RequestCode.DOCUMENT.code -> {
                (activityStack.peek()).onLeaving()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Falls back to "en" when the app instance or its stored language is missing.
        val app = KRCSBaseApp.instance
        val nextLang = if (app != null && app.lang != null) app.lang else "en"
        // Example: "ar" builds Locale("ar"), which gives a right-to-left layout direction below;
        // the locale also becomes the JVM-wide default.
        val locale = Locale(nextLang)
        Locale.setDefault(locale)
        // Only the locale is set on this new Configuration before it is passed to
        // updateConfiguration.
        val config = Configuration()
        config.locale = locale

        resources.configuration.setLayoutDirection(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

}
