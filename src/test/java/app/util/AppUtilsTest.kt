/*
 * Checks AppUtils helpers under Robolectric: number formatting and padding, date reformatting and
 * its fallbacks, recursive deletion inside a temporary folder, and network detection against the
 * shadowed ConnectivityManager.
 */
package app.util

import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun formatsAndPadsNumbers() {
        // With no pattern, the result keeps three decimals and no grouping, so 1234.5678 gives
        // 1234.568.
        assertEquals("1234.568", AppUtils.formatNumber(1234.5678, Locale.US))
        assertEquals("1,234.57", AppUtils.formatNumber(1234.5678, Locale.US, "#,##0.00"))
        assertEquals("05", AppUtils.padNumber(5, "00"))
        // Padding never cuts digits: 123 keeps all three under a two-digit pattern.
        assertEquals("123", AppUtils.padNumber(123, "00"))
    }

    @Test
    fun formatDateTimeParsesOrFallsBack() {
        // An empty date gives today's date in day-month-year form, whatever pattern is passed.
        assertEquals(SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Date()), AppUtils.formatDateTime("", "ignored"))
        assertEquals("05/03/2020", AppUtils.formatDateTime("2020-03-05T10:15:00", "dd/MM/yyyy", Locale.US))
        // Text that fails to parse is cut rather than reformatted: here to the part before T, next
        // to the first word, and blank text to an empty string.
        assertEquals("2020/03/05", AppUtils.formatDateTime("2020/03/05T10:15", "dd/MM/yyyy", Locale.US))
        assertEquals("05", AppUtils.formatDateTime("05 Mar 2020", "dd/MM/yyyy", Locale.US))
        assertEquals("", AppUtils.formatDateTime("   ", "dd/MM/yyyy", Locale.US))
    }

    @Test
    fun deleteRecursivelyEmptiesDirectoriesAndDeletesFiles() {
        val dir = tmp.newFolder("d")
        File(dir, "a.txt").writeText("a")
        File(dir, "sub").mkdir()
        File(dir, "sub/b.txt").writeText("b")
        // The directory is not removed and the call returns false, but its files are deleted and
        // its subdirectory is left empty.
        assertFalse(AppUtils.deleteRecursively(dir))
        assertTrue(dir.exists())
        assertEquals(listOf("sub"), dir.list()!!.toList())
        assertEquals(0, File(dir, "sub").list()!!.size)
        val file = tmp.newFile("c.txt")
        assertTrue(AppUtils.deleteRecursively(file))
        assertFalse(file.exists())
        assertFalse(AppUtils.deleteRecursively(null))
    }

    @Test
    fun isNetworkConnectedFollowsTheNetworks() {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(AppUtils.isNetworkConnected(context))
        assertFalse(AppUtils.isNetworkConnected(null))
        val cm = context.getSystemService(ConnectivityManager::class.java)
        // Marking each known network as disconnected must make the check report no connection.
        cm.allNetworkInfo.forEach {
            shadowOf(cm).setNetworkInfo(it.type, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, it.type, 0, true, NetworkInfo.State.DISCONNECTED))
        }
        assertFalse(AppUtils.isNetworkConnected(context))
    }
}
