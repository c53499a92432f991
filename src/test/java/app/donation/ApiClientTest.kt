/*
 * Fetches donation categories from TestBackend through ApiClient.service and checks the first
 * category's title and fields of its first donation: Arabic text, a boolean flag and a nested
 * target amount.
 */
package app.donation

import app.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    @Test
    fun pascalCaseJsonFillsTheCamelCaseReads() {
        TestBackend.use()
        val categories = ApiClient.service.getDonations().execute().body()!!
        val first = categories[0]
        assertEquals("Relief", first.title)
        val donation = first.detail[0]
        assertEquals("السلال الغذائية", donation.titleAr)
        assertTrue(donation.isVisible)
        // A delta of 0.0 demands exactly the parsed value.
        assertEquals(50000.0, donation.targetInfo.targetAmount, 0.0)
    }
}
