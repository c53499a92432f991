package app.base

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.ui.SplashActivity
import com.renverel.krcs.R
import java.util.Stack

/** Shows the screens in content_frame, one back stack per tab, and takes them back on Back. */
open class ContainerActivity : AppCompatActivity() {

    /** Hides what is shown, adds [fragment] and puts it on top of [stack] and of activityStack. */
    fun showFragment(fragment: BaseFragment, animRes: Int, stack: Stack<out BaseFragment>, animate: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        if (animate && animRes != 0) transaction.setCustomAnimations(animRes, 0)
        supportFragmentManager.fragments.filter { !it.isHidden }.forEach { transaction.hide(it) }
        transaction.add(R.id.content_frame, fragment).commit()
        @Suppress("UNCHECKED_CAST")
        (stack as Stack<BaseFragment>).push(fragment)
        SplashActivity.activityStack.push(fragment)
    }

    /** Takes the top screen off [stack] and shows the one below; at the root asks to leave. */
    fun handleBack(stack: Stack<out BaseFragment>) {
        if (stack.size > 1) {
            val top = stack.pop()
            SplashActivity.activityStack.remove(top)
            val below = stack.peek()
            supportFragmentManager.beginTransaction().remove(top).show(below).commit()
        } else {
            AlertDialog.Builder(this)
                .setMessage(R.string.exit_question)
                .setPositiveButton(R.string.Yes) { _, _ -> finish() }
                .setNegativeButton(R.string.No, null)
                .show()
        }
    }
}
