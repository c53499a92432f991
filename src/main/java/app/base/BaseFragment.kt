package app.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.util.AppUtils
import app.util.ErrorStore
import com.renverel.krcs.R
import com.renverel.krcs.models.ImageData
import com.renverel.krcs.models.api.Model
import java.util.Stack

/**
 * Parent of every screen: its root view, its host, argument keys, navigation through the
 * container activity, error handling and the hooks the screens override.
 */
abstract class BaseFragment : Fragment() {
    lateinit var myBaseFragmentView: View
    var baseView: View
        get() = myBaseFragmentView
        @JvmName("assignBaseView") set(value) { myBaseFragmentView = value }

    var hostActivity: FragmentActivity? = null
    var hostContext: Context? = null
    val myActivity get() = hostActivity
    val myContext get() = hostContext
    val mContext get() = hostContext
    val baseContext get() = hostContext
    var backEnabled = true

    fun setBaseView(view: View) { myBaseFragmentView = view }
    fun getFragmentContext() = hostContext

    fun donateKey() = "DONATE"
    fun receiptKey() = "RECEIPT"
    fun getArgumentKey() = "ARGUMENT"
    fun argumentKey() = getArgumentKey()
    fun getArgKey() = getArgumentKey()

    /** Gives the screen an empty argument bundle, so that arguments!! holds before it is shown. */
    open fun withEmptyArguments(): BaseFragment {
        arguments = Bundle()
        return this
    }
    fun initArguments() = withEmptyArguments()

    /** Shows [fragment] with [args] on top of [stack] through the container activity. */
    @JvmOverloads fun showFragment(fragment: BaseFragment, args: Bundle, stack: Stack<out BaseFragment>,
                     addToBackStack: Boolean = true, isRoot: Boolean = false) {
        fragment.arguments = args
        (hostActivity as ContainerActivity).showFragment(fragment, if (addToBackStack) R.anim.anim_in else 0, stack, addToBackStack)
    }
    @JvmOverloads fun openFragment(fragment: BaseFragment, args: Bundle, stack: Stack<out BaseFragment>,
                     addtoBackStack: Boolean = true, isRoot: Boolean = false) = showFragment(fragment, args, stack, addtoBackStack, isRoot)
    @JvmOverloads fun navigateTo(fragment: BaseFragment, args: Bundle, stack: Stack<out BaseFragment>,
                   addtoBackStack: Boolean = true, isRoot: Boolean = false) = showFragment(fragment, args, stack, addtoBackStack, isRoot)
    @JvmOverloads fun replaceFragment(fragment: BaseFragment, args: Bundle, stack: Stack<out BaseFragment>,
                        addtoBackStack: Boolean = true, isRoot: Boolean = false) = showFragment(fragment, args, stack, addtoBackStack, isRoot)

    fun goBack() {
        hostActivity?.onBackPressed()
    }

    /** A failed request: the failure message as a toast. */
    open fun handleError(t: Throwable) {
        hostContext?.let { AppUtils.showToast(it, it.getString(R.string.api_failed)) }
    }
    fun handleApiFailure(t: Throwable) = handleError(t)
    fun handleApiError(t: Throwable) = handleError(t)
    fun handleFailure(t: Throwable) = handleError(t)
    fun onRequestError(t: Throwable) = handleError(t)

    open fun onDataLoaded(list: ArrayList<out Model>) {}
    open fun onImageAttached(attachment: ImageData) {}
    open fun onFragmentShown(): Boolean = true
    /** A screen shown again after being hidden (bottom bar, Back, drawer) brings itself up to date. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) onFragmentShown()
    }
    open fun onBackPressed(): Boolean = true
    open fun onNavigateUp(): Boolean = true
    open fun isMenuEnabled(): Boolean = true
    open fun isBackEnabled(): Boolean = backEnabled
    open fun setActive(active: Boolean) {}
    open fun onLeaving() {}
    open fun refreshView() {}
    open fun updateEmptyState() {}
    open fun onLoadFinished() {}

    /** Registration steps: checks and stores the step's form; false keeps the user on it. */
    open fun validateAndSave(): Boolean = saveForm()
    open fun saveForm(): Boolean = saveFormData()
    open fun saveFormData(): Boolean = true
    /** Stores the step's form as typed, without checks. */
    open fun saveDraft(): Boolean = true

    open fun findViewCached(id: Int): View? = view?.findViewById(id)
    open fun findViewById6(id: Int): View? = findViewCached(id)
    open fun findCachedViewById(id: Int): View? = findViewCached(id)
    open fun findCachedView(id: Int): View? = findViewCached(id)
    open fun clearViewCache() {}
    fun findControl(type: ErrorStore.ButtonType, id: Int): Button = myBaseFragmentView.findViewById(id)
}
