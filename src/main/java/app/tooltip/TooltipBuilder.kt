package app.tooltip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

/**
 * Shows tooltipView in a bubble pointing at anchorView: above it for position 1, below it
 * otherwise, offset px away. With showOnce it is shown only the first time for that anchor.
 */
class TooltipBuilder(val context: Context) {
    var anchorView: View? = null
    var position = 0
    var tooltipView: View? = null
    var containerView: View? = null
    var offset = 0
    var colorProvider: (() -> Int)? = null
    var config = TooltipConfig()
    var showOnce = false

    /** Builds and shows the tooltip; returns the popup, or null when there is nothing to show. */
    fun build(): PopupWindow? {
        val anchor = anchorView ?: return null
        val content = tooltipView ?: return null
        val prefs = context.getSharedPreferences("tooltips", Context.MODE_PRIVATE)
        val key = "shown_" + anchor.id
        if (showOnce && prefs.getBoolean(key, false)) return null

        val color = colorProvider?.invoke() ?: Color.DKGRAY
        val density = context.resources.displayMetrics.density
        val above = position == 1
        content.background = GradientDrawable().apply {
            setColor(color)
            cornerRadius = 8 * density
        }
        val arrow = ArrowView(context, color, above)
        val bubble = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val arrowSize = (config.arrowWidth * 2 * density).toInt()
            val arrowParams = LinearLayout.LayoutParams(arrowSize, arrowSize / 2)
            (content.parent as? ViewGroup)?.removeView(content)
            if (above) {
                addView(content)
                addView(arrow, arrowParams)
            } else {
                addView(arrow, arrowParams)
                addView(content)
            }
        }
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popup = PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = config.isCancelable
        popup.isFocusable = config.isCancelable
        bubble.setOnClickListener { popup.dismiss() }

        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val x = location[0] + anchor.width / 2 - bubble.measuredWidth / 2
        val y = if (above) location[1] - bubble.measuredHeight - offset else location[1] + anchor.height + offset
        bubble.alpha = 0f
        popup.showAtLocation(containerView ?: anchor.rootView, Gravity.NO_GRAVITY, maxOf(0, x), maxOf(0, y))
        bubble.animate().alpha(1f).setDuration(config.duration.toLong()).start()
        if (showOnce) prefs.edit().putBoolean(key, true).apply()
        return popup
    }

    /** The bubble's pointer: a triangle in the bubble's colour, pointing down (above) or up. */
    private class ArrowView(context: Context, color: Int, val pointsDown: Boolean) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

        override fun onDraw(canvas: Canvas) {
            val w = width.toFloat()
            val h = height.toFloat()
            val path = Path()
            if (pointsDown) {
                path.moveTo(0f, 0f); path.lineTo(w, 0f); path.lineTo(w / 2, h)
            } else {
                path.moveTo(0f, h); path.lineTo(w, h); path.lineTo(w / 2, 0f)
            }
            path.close()
            canvas.drawPath(path, paint)
        }
    }
}
