package app.tooltip

/** Look and behaviour of a tooltip: arrow width in dp, fade-in time in ms, closed by an outside tap. */
class TooltipConfig {
    var arrowWidth = 8
    var duration = 200
    var isCancelable = true
}
