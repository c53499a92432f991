/*
 * Shows a list of media items as swipeable pages, one child fragment per item, with previous and
 * next buttons and a toolbar title that follows the selected item. newInstance stores the list and
 * start index in the arguments, and onCreateView reads them back, wires the page listener and
 * buttons, then attaches the adapter and jumps to the start index. The adapter reads the shared
 * items field on each getItem and getCount call, so items must be set before the adapter is
 * attached. viewCache holds looked-up views until onDestroyView clears it.
 */
package app.media.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.donation.PaymentFragment
import app.donation.ToolbarConfig
import app.util.AppUtils
import app.util.ErrorStore
import com.renverel.krcs.R
import com.renverel.krcs.models.MediaModel

class MediaCollectionFragment : PaymentFragment() {
    private val currentItemKey = "CurrentItem"
    private val collectionKey = "Collection"
    private var items: List<MediaModel>? = null
    private var position: Int = 0
    private var pagerAdapter: MediaPagerAdapter? = null
    private var viewPager: ViewPager? = null
    private var previousButton: Button? = null
    private var nextButton: Button? = null
    /**
     * Maps a view id to the view found for it; filled lazily by findCachedView and emptied when
     * the view is destroyed.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Sets the arguments on this instance and returns it, so it is called on a freshly constructed
     * fragment before it is added; the Bundle keeps the list and index if the fragment is
     * recreated.
     */
    fun newInstance(collection: ArrayList<MediaModel>, initialPosition: Int): MediaCollectionFragment {
        val bundle = Bundle()
        bundle.putParcelableArrayList(collectionKey, collection)
        bundle.putInt(currentItemKey, initialPosition)
        arguments = bundle
        return this
    }

    /**
     * Returns the cached view for id, or else looks it up in the current root view and caches it
     * only when found; a null result is not cached, so a later call tries the lookup again.
     */
    override fun findCachedView(id: Int): View? {
        val map = viewCache
        var cv = map[id]
        if (cv == null) {
            cv = view?.findViewById(id)
            cv?.let { map[id] = it }
        }
        return cv
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        baseView = inflater.inflate(R.layout.fragment_imageview, container, false)
        setupHeader(this, ToolbarConfig(false, R.string.media_center, false, true))
        backEnabled = false
        @Suppress("UNCHECKED_CAST")
        items = arguments?.getSerializable(collectionKey) as List<MediaModel>
        // Falls back to 0 when the key is absent.
        position = arguments?.getInt(currentItemKey, 0) as Int
        viewPager = baseView.findViewById<View>(R.id.vwpger_MediaItem) as ViewPager
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // Puts the name of the newly selected item in the toolbar title.
            override fun onPageSelected(position: Int) {
                if ((items?.size ?: 0) >= position) {
                    screenNameText?.let { it.text = items?.get(position)?.name }
                }
            }
        })
        previousButton = findControl(ErrorStore.ButtonType.Button, R.id.btn_Previous)
        nextButton = findControl(ErrorStore.ButtonType.Button, R.id.btn_Next)
        previousButton?.setOnClickListener {
            // On the first page, a toast is shown instead of moving back.
            if (viewPager!!.currentItem > 0) {
                viewPager!!.currentItem = viewPager!!.currentItem - 1
            } else {
                hostContext?.let { AppUtils.showToast(it, getStringSafe(R.string.no_more_items)) }
            }
        }
        nextButton?.setOnClickListener {
            // Moves forward only while a later page exists; with 3 items on index 2, 3 > 3 is
            // false, so the toast is shown instead.
            if (viewPager!!.adapter!!.count > viewPager!!.currentItem + 1) {
                viewPager!!.currentItem = viewPager!!.currentItem + 1
            } else {
                hostContext?.let { AppUtils.showToast(it, getStringSafe(R.string.no_more_items)) }
            }
        }
        // The pages are this fragment's children, so they are hidden and shown with it.
        pagerAdapter = MediaPagerAdapter(childFragmentManager)
        viewPager?.setAdapter(pagerAdapter)
        // Setting the index after the adapter is attached opens the pager on the start item; the
        // title for it is set directly just below.
        viewPager?.currentItem = position
        // Checks the start index against the list size; position 5 with 5 items is skipped and the
        // title is left unchanged.
        if ((items?.size ?: 0) > position) {
            screenNameText?.let { it.text = items?.get(position)?.name }
        }
        return baseView
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Called from onDestroyView so views from the old hierarchy are not returned once the view is
     * created again.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }


    /**
     * Inner, so it reads the fragment's items; as a FragmentStatePagerAdapter it may destroy
     * off-screen page fragments, keep their saved state and build them again through getItem.
     */
    private inner class MediaPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

        override fun getItem(position: Int): Fragment {
            // Needs items to be non-null; getCount returns 0 when it is null, so no pages are
            // requested then.
            val item = items!![position]
            return MediaItemFragment().newInstance(item)
        }

        override fun getCount(): Int {
            return items?.size ?: 0
        }

    }

    companion object {

    }
}
