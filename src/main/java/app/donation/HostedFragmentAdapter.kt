/*
 * Keeps a reference to the PaymentFragment on top of SplashActivity.stack, read once at
 * construction, so subclass adapters can call back into that screen.
 */
package app.donation

import androidx.recyclerview.widget.RecyclerView
import app.ui.SplashActivity

abstract class HostedFragmentAdapter : RecyclerView.Adapter<HostedViewHolder>() {
    private val hostFragment = createHostFragment()

    protected fun createHostFragment(): PaymentFragment {
        return SplashActivity.stack.peek() as PaymentFragment
    }

    protected fun getHostFragment(): PaymentFragment {
        return hostFragment
    }

}
