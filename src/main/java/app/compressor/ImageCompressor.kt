package app.compressor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Writes a smaller JPEG copy of an image: scaled down by powers of two until neither side is over
 * MAX_SIDE pixels, at quality 80.
 */
class ImageCompressor private constructor(private val context: Context) {

    companion object {
        private const val MAX_SIDE = 1280

        @JvmStatic
        fun with(context: Context) = ImageCompressor(context.applicationContext ?: context)
    }

    /** Returns the path of the copy in [destination], or "" when the image cannot be read or written. */
    fun compress(imagePath: String, destination: File): String {
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(imagePath, bounds)
            var sample = 1
            while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) sample *= 2
            val bitmap = BitmapFactory.decodeFile(imagePath, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: return ""
            destination.mkdirs()
            val out = File(destination, File(imagePath).nameWithoutExtension + "_" + System.currentTimeMillis() + ".jpg")
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            bitmap.recycle()
            out.absolutePath
        } catch (e: Exception) {
            ""
        }
    }
}
