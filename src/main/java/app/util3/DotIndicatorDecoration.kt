/*
 * Draws a row of page-indicator dots along the bottom of a horizontally scrolling RecyclerView.
 * getItemOffsets reserves a strip under each item. onDrawOver centers outline dots for every
 * adapter item in that strip, then paints a filled dot that slides between positions as the first
 * visible child scrolls out. All sizes are density-scaled pixels, and one Paint is shared, so each
 * draw helper sets its own color and style before drawing.
 */
package app.util3

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DotIndicatorDecoration constructor(private val activeColor: Int, private val inactiveColor: Int) : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * Read once from system resources when the class loads, so every instance uses the display
         * density rather than a per-context value.
         */
        private val density: Float
        init {
            density = Resources.getSystem().getDisplayMetrics().density
        }
    }

    private val bottomOffset = (8 * density).toInt()
    private val strokeWidth = 4 * density
    private val dotSize = 4 * density
    private val spacing = 10 * density
    private val interpolator = AccelerateDecelerateInterpolator()
    private val paint: Paint = Paint()

    init {
        paint.setStrokeWidth(strokeWidth)
        paint.setStyle(Paint.Style.STROKE)
        paint.setAntiAlias(true)
    }

    private fun drawActiveDot(c: Canvas, x: Float, y: Float,
                              adapterPosition: Int, positionOffset: Float, isRtl: Boolean) {
        // Draw the active dot
        paint.setColor(activeColor)
        paint.setStyle(Paint.Style.FILL)
        // The active dot is filled and slightly larger than the outline dots; at density 2 the
        // radius is 8 + 2.2 = 10.2 px.
        val activeRadius = dotSize + (1.1f * density)
        // The whole part picks the dot slot and the eased fraction moves the dot toward the next
        // slot, so a partial scroll shifts it smoothly.
        val progress = adapterPosition + interpolator.getInterpolation(positionOffset)
        val dotOffset = progress * (dotSize + spacing)
        val cx = if (isRtl) x - dotOffset else x + dotOffset
        c.drawCircle(cx, y, activeRadius, paint)
    }

    private fun drawInactiveDots(c: Canvas, x: Float, y: Float, itemCount: Int, rtl : Boolean) {
        // Draw the other (inactive) dots
        paint.setColor(inactiveColor)
        paint.setStrokeWidth(density * 1)
        paint.setStyle(Paint.Style.STROKE)

        var itemX = x
        for (i in 0 until itemCount) {
            c.drawCircle(itemX, y, dotSize, paint)
            if(rtl) {
                // In RTL the first dot is the rightmost one, and each next dot steps left by one
                // dot size plus spacing.
                itemX -= dotSize + spacing
            }else{
                itemX += dotSize + spacing
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // bottom offset to leave space for dots
        outRect.bottom = bottomOffset
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State ) {
        super.onDrawOver(c, parent, state)
        val totalLength: Float
        val itemCount = parent.adapter?.itemCount ?: 0
        val rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL

        // center horizontally, calculate width and subtract half from center
        val totalSpacingWidth = spacing * (Math.max(0,itemCount-1))
        totalLength = dotSize * itemCount + totalSpacingWidth

        // For example, LTR at density 2 with 3 items on a 1080 px view gives a total length of 24
        // + 40 = 64, so the first dot center is at (1080 - 64) / 2 = 508.
        val itemX = if (rtl) {
            parent.width + totalLength
        } else {
            parent.width - totalLength
        } / 2F
        // The dots sit in the reserved bottom strip; at density 2 that is 8 + 3 px above the
        // bottom edge.
        val itemY = parent.height - bottomOffset / 2F - 1.5f * density

        drawInactiveDots(c, itemX, itemY, itemCount, rtl)

        // find active dot position
        val layoutManager = parent.layoutManager as LinearLayoutManager

        // With no visible child there is nothing to track, so only the outline dots are drawn.
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        val activeChild = layoutManager.findViewByPosition(activePosition)
        if (activeChild != null) {
            // find offset of active child (in range 0..1)
            val left = activeChild.left
            val width = activeChild.width
            val right = activeChild.right
            // This is how far the first visible child has scrolled past the left edge; for
            // example, left -270 and width 1080 give 0.25.
            val positionOffset = (-left) / width.toFloat()


            drawActiveDot(c, itemX, itemY, activePosition, positionOffset, rtl)
        }
    }
}
