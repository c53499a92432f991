package app.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Base of the splash: once the screen is created it binds its views and runs its checks. */
abstract class BaseActivity : AppCompatActivity() {
    abstract fun initViews()
    abstract fun initListeners()
    abstract fun checkConnectionAndProceed()

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initViews()
        initListeners()
        checkConnectionAndProceed()
    }
}
