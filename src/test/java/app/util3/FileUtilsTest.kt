/*
 * Tests top-level helpers of app.util3 under Robolectric: the text of a child tag in a parsed DOM,
 * MIME types from file extensions, headers carrying the saved language and a device id, saving and
 * reading bytes, and validateFileSize for plain files, videos and images. Files live in a JUnit
 * temporary folder that is removed after each test.
 */
package app.util3

import android.graphics.Bitmap
import org.robolectric.RuntimeEnvironment
import app.util.AppUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.FileInputStream
import javax.xml.parsers.DocumentBuilderFactory

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun getChildTextReadsATagOrGivesEmpty() {
        val xml = "<Result><Code>1</Code><Description>Saved</Description></Result>"
        val root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(xml.byteInputStream()).documentElement
        assertEquals("Saved", getChildText(root, "Description"))
        // A missing tag gives an empty string rather than null.
        assertEquals("", getChildText(root, "Missing"))
    }

    @Test
    fun getMimeTypeFromTheExtension() {
        assertEquals("application/pdf", getMimeType("/storage/docs/licence.pdf"))
        assertEquals("image/jpeg", getMimeType("/storage/my photo.jpg"))
        // A path without an extension gives an empty type.
        assertEquals("", getMimeType("/storage/noextension"))
    }

    @Test
    fun buildHeadersSendsTheSavedLanguage() {
        assertEquals("en", buildHeaders("dev1")["lang"])
        // Setting Arabic through AppUtils must change the lang header the next time the headers
        // are built.
        AppUtils.setLanguage(context, "ar")
        val headers = buildHeaders("dev1")
        assertEquals("ar", headers["lang"])
        assertEquals("dev1", headers["DeviceId"])
    }

    @Test
    fun saveFileThenReadBytes() {
        val dir = tmp.root.path + "/out/"
        saveFile("a.bin", byteArrayOf(1, 2, 3), dir)
        assertArrayEquals(byteArrayOf(1, 2, 3), readBytes(FileInputStream(dir + "a.bin")))
        // A null stream gives null.
        assertNull(readBytes(null))
    }

    @Test
    fun validateFileSizeChecksEachKind() {
        // The plain-file limit sits between the two sizes: 2048 KB passes and 2049 KB fails.
        val small = tmp.newFile("small.pdf").apply { writeBytes(ByteArray(2048 * 1024)) }
        val big = tmp.newFile("big.pdf").apply { writeBytes(ByteArray(2049 * 1024)) }
        assertTrue(validateFileSize(small.path, "", AppConstants.FileType.File, context).status)
        assertFalse(validateFileSize(big.path, "", AppConstants.FileType.File, context).status)
        // Without a context, even the small file fails.
        assertFalse(validateFileSize(small.path, "", AppConstants.FileType.File, null).status)
        // A video is not held to the plain-file limit: the big file passes and keeps its own path,
        // while a missing file fails.
        val video = validateFileSize(big.path, "", AppConstants.FileType.Video, context)
        assertTrue(video.status)
        assertEquals(big.path, video.newPath)
        assertFalse(validateFileSize(tmp.root.path + "/gone.mp4", "", AppConstants.FileType.Video, context).status)

        // An image passes as a new file written under the temp path set here, and that file must
        // exist.
        AppConstants.setTempPath(tmp.root.path + "/temp/")
        val photo = tmp.newFile("photo.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val image = validateFileSize(photo.path, "", AppConstants.FileType.Image, context)
        assertTrue(image.status)
        assertTrue(File(image.newPath).exists() && image.newPath.startsWith(tmp.root.path + "/temp"))
    }
}
