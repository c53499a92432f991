// Stand-in for the touch listener the media viewer sets on its photo: pinch zooms the picture
// (1x to 4x) about the fingers and dragging moves it, through the ImageView's matrix.
package s0

import android.content.Context
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView

class b_2(context: Context) : View.OnTouchListener {
    private val matrix = Matrix()
    private var zoom = 1f
    private var lastX = 0f
    private var lastY = 0f
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = (zoom * detector.scaleFactor).coerceIn(1f, 4f) / zoom
            zoom *= factor
            matrix.postScale(factor, factor, detector.focusX, detector.focusY)
            return true
        }
    })

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val image = view as? ImageView ?: return false
        if (image.scaleType != ImageView.ScaleType.MATRIX) {
            matrix.set(image.imageMatrix)
            image.scaleType = ImageView.ScaleType.MATRIX
        }
        scaleDetector.onTouchEvent(event)
        // The drag follows the middle of the fingers still down, so a finger lifted mid-gesture
        // does not make the picture jump.
        val lifted = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
        var x = 0f
        var y = 0f
        var count = 0
        for (i in 0 until event.pointerCount) {
            if (i == lifted) continue
            x += event.getX(i)
            y += event.getY(i)
            count++
        }
        if (count == 0) return true
        x /= count
        y /= count
        if (event.actionMasked == MotionEvent.ACTION_MOVE) matrix.postTranslate(x - lastX, y - lastY)
        lastX = x
        lastY = y
        image.imageMatrix = matrix
        return true
    }
}
