/*
 * Runs LicenseChecker for one device id against the test backend and waits until its callback has
 * answered. It passes only if one answer was collected by then, that answer came from onFailure
 * and not onSuccess, and its message contains the device id.
 */
package app.network

import app.TestBackend
import app.callback.CheckCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LicenseCheckerTest {
    @Test
    fun licenceServerRefusesWithItsMessage() {
        TestBackend.use()
        val answers = ArrayList<String>()
        LicenseChecker("device-7").check(object : CheckCallback {
            override fun onSuccess() { answers.add("passed") }
            override fun onFailure(message: String) { answers.add(message) }
        })
        TestBackend.idleUntil { answers.isNotEmpty() }
        assertEquals(1, answers.size)
        assertTrue(answers[0], answers[0].contains("device-7") && answers[0] != "passed")
    }
}
