/*
 * Backs a drawing layer with a platform RenderNode. Each setter stores its value in a field for
 * the matching getter and pushes it to the node. record swaps the shared canvas holder and draw
 * context onto the node's recording canvas, runs the draw block and restores the previous state,
 * and draw then replays the node onto a display-list canvas. Clipping, compositing and pivot are
 * derived state: updateClip, applyCompositingStrategy and setPosition rebuild node flags from
 * clip, hasOutline, isPivotSet and size, so those fields must change only through their setters.
 * Display-list disposal and shadow colours pick helper paths by SDK level.
 */
package app.layer

import android.graphics.Matrix
import android.graphics.Outline
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import android.view.View
import android.view.ViewGroup
import app.colors.ColorFactory
import app.drawing.DrawScope
import app.drawing.LayerScope
import app.geometry.OffsetMath
import app.graphics.BlendModes
import graphics.CanvasBase
import graphics.CanvasHelper
import app.graphics.CanvasHolder
import app.unit.Density
import app.unit.LayoutDirection
import app.unit.SizeUtils
import app.util.AppUtils
import app.util.GeometryUtils
import java.util.concurrent.atomic.AtomicBoolean

class RenderNodeLayer(
    ownerView: ViewGroup,
    @JvmField val canvasHolder: CanvasHolder,
    @JvmField val scope: LayerScope,
) : LayerProperties {
    /**
     * Created lazily by calculateMatrix and reused afterwards, so every caller gets the same
     * instance, overwritten with the node's transform on each call.
     */
    @JvmField
    var matrix: Matrix? = null
    @JvmField
    var hasOutline = false
    /**
     * True while the pivot should follow the layer centre, and setPosition reads it to recenter
     * after a size change.
     */
    @JvmField
    var isPivotSet = false
    @JvmField
    var translationX = 0.0f
    @JvmField
    var translationY = 0.0f
    @JvmField
    var shadowElevation = 0.0f
    @JvmField
    var rotationX = 0.0f
    @JvmField
    var rotationY = 0.0f
    @JvmField
    var rotationZ = 0.0f
    /**
     * Requested clipping, while clipToBounds and clipToOutline cache what was last sent to the
     * node so updateClip pushes only changes.
     */
    @JvmField
    var clip = false
    @JvmField
    var clipToBounds = false
    @JvmField
    var clipToOutline = false
    /**
     * Must stay declared above the init block that reads it, because Kotlin runs property
     * initializers and init blocks in source order.
     */
    @JvmField
    val renderNode: RenderNode = RenderNode.create("Compose", ownerView)
    /**
     * Packed width and height from the last setPosition, used by record for the recording area and
     * by pivot centring.
     */
    @JvmField
    var size: Long = 0L

    init {
        // The first instance calls every RenderNode method once before real use
        if (temp.getAndSet(false)) {
            renderNode.setScaleX(renderNode.getScaleX())
            renderNode.setScaleY(renderNode.getScaleY())
            renderNode.setTranslationX(renderNode.getTranslationX())
            renderNode.setTranslationY(renderNode.getTranslationY())
            renderNode.setElevation(renderNode.getElevation())
            renderNode.setRotation(renderNode.getRotation())
            renderNode.setRotationX(renderNode.getRotationX())
            renderNode.setRotationY(renderNode.getRotationY())
            renderNode.setCameraDistance(renderNode.getCameraDistance())
            renderNode.setPivotX(renderNode.getPivotX())
            renderNode.setPivotY(renderNode.getPivotY())
            renderNode.setClipToOutline(renderNode.getClipToOutline())
            renderNode.setClipToBounds(false)
            renderNode.setAlpha(renderNode.getAlpha())
            renderNode.isValid()
            renderNode.setLeftTopRightBottom(0, 0, 0, 0)
            renderNode.offsetLeftAndRight(0)
            renderNode.offsetTopAndBottom(0)
            val sdkInt = Build.VERSION.SDK_INT
            // Shadow colours go through the API 28 helper only on P and above, and display lists
            // are discarded with the API 24 helper on N and above or the API 23 helper below that.
            if (sdkInt >= Build.VERSION_CODES.P) {
                RenderNodeApi28.setAmbientShadowColor(renderNode, RenderNodeApi28.getAmbientShadowColor(renderNode))
                RenderNodeApi28.setSpotShadowColor(renderNode, RenderNodeApi28.getSpotShadowColor(renderNode))
            }
            if (sdkInt >= Build.VERSION_CODES.N) {
                RenderNodeApi24.discardDisplayList(renderNode)
            } else {
                RenderNodeApi23.destroyDisplayListData(renderNode)
            }
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering())
        }
        // Runs for every instance: clipping starts off, and strategy 0 takes the default branch,
        // which means no layer and overlapping rendering on.
        renderNode.setClipToBounds(false)
        applyCompositingStrategy(0)
    }

    @JvmField
    var compositingStrategy = 0
    /**
     * Fixed at 3; setCompositingStrategy compares against it, and updateBlendMode does nothing.
     */
    @JvmField
    val blendMode = 3
    @JvmField
    var alpha = 1.0f
    @JvmField
    var scaleX = 1.0f
    @JvmField
    var scaleY = 1.0f
    /**
     * Updated only on SDK P and above, so on older devices the shadow-colour getters keep
     * returning the default.
     */
    @JvmField
    var ambientShadowColor: Long = ColorFactory.defaultShadowColor()
    @JvmField
    var spotShadowColor: Long = ColorFactory.defaultShadowColor()
    @JvmField
    var cameraDistance = 8.0f

    override fun getAmbientShadowColor(): Long = ambientShadowColor

    override fun getTranslationY(): Float = translationY

    override fun getSpotShadowColor(): Long = spotShadowColor

    override fun setAmbientShadowColor(color: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ambientShadowColor = color
            RenderNodeApi28.setAmbientShadowColor(renderNode, AppUtils.colorToArgb(color))
        }
    }

    override fun getCameraDistance(): Float = cameraDistance

    override fun updateRenderEffect() {}

    override fun getTranslationX(): Float = translationX

    override fun setClip(clip: Boolean) {
        this.clip = clip
        updateClip()
    }

    override fun getRotationX(): Float = rotationX

    override fun setCompositingStrategy(strategy: Int) {
        compositingStrategy = strategy
        // Strategy 1, or a blend mode that does not match 3, forces the hardware-layer path, and
        // otherwise the requested strategy applies, so 2 gives no layer without overlap handling.
        // The field keeps the requested value in every case, so getCompositingStrategy can differ
        // from what the node uses.
        if (!AppUtils.compositingStrategyEquals(strategy, 1) && BlendModes.equal(blendMode, 3)) {
            applyCompositingStrategy(compositingStrategy)
        } else {
            applyCompositingStrategy(1)
        }
    }

    override fun setSpotShadowColor(color: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spotShadowColor = color
            RenderNodeApi28.setSpotShadowColor(renderNode, AppUtils.colorToArgb(color))
        }
    }

    override fun calculateMatrix(): Matrix {
        var m = matrix
        if (m == null) {
            m = Matrix()
            matrix = m
        }
        renderNode.getMatrix(m)
        return m
    }

    override fun getShadowElevation(): Float = shadowElevation

    override fun getScaleY(): Float = scaleY

    override fun getBlendMode(): Int = blendMode

    /**
     * Clips to the outline when one is set and to the bounds otherwise. For example, clip true
     * after setOutline with a non-null outline gives clipToOutline true and clipToBounds false,
     * and clearing the outline swaps the two. setClip and setOutline both call it, so either order
     * of calls ends in the same state.
     */
    fun updateClip() {
        val clip = this.clip
        val newClipToBounds = clip && !hasOutline
        val newClipToOutline = clip && hasOutline

        if (newClipToBounds != this.clipToBounds) {
            this.clipToBounds = newClipToBounds
            renderNode.setClipToBounds(newClipToBounds)
        }
        if (newClipToOutline != this.clipToOutline) {
            this.clipToOutline = newClipToOutline
            renderNode.setClipToOutline(newClipToOutline)
        }
    }

    /**
     * Strategy 1 draws through an offscreen hardware layer, 2 draws directly with overlapping
     * rendering off, and any other value draws directly with it on; the layer paint is cleared in
     * all three branches.
     */
    fun applyCompositingStrategy(strategy: Int) {
        if (AppUtils.compositingStrategyEquals(strategy, 1)) {
            renderNode.setLayerType(View.LAYER_TYPE_HARDWARE)
            renderNode.setLayerPaint(null)
            renderNode.setHasOverlappingRendering(true)
        } else if (AppUtils.compositingStrategyEquals(strategy, 2)) {
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setLayerPaint(null)
            renderNode.setHasOverlappingRendering(false)
        } else {
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setLayerPaint(null)
            renderNode.setHasOverlappingRendering(true)
        }
    }

    override fun getAlpha(): Float = alpha

    override fun setRotationY(rotationY: Float) {
        this.rotationY = rotationY
        renderNode.setRotationY(rotationY)
    }

    override fun getClip(): Boolean = clip

    override fun updateColorFilter() {}

    override fun setRotationZ(rotationZ: Float) {
        this.rotationZ = rotationZ
        renderNode.setRotation(rotationZ)
    }

    override fun setTranslationY(translationY: Float) {
        this.translationY = translationY
        renderNode.setTranslationY(translationY)
    }

    override fun discardDisplayList() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            RenderNodeApi24.discardDisplayList(renderNode)
        } else {
            RenderNodeApi23.destroyDisplayListData(renderNode)
        }
    }

    override fun setScaleY(scaleY: Float) {
        this.scaleY = scaleY
        renderNode.setScaleY(scaleY)
    }

    override fun isValid(): Boolean = renderNode.isValid()

    override fun setOutline(outline: Outline?) {
        renderNode.setOutline(outline)
        // hasOutline must be updated before updateClip so that the clip choice sees the new
        // outline.
        hasOutline = outline != null
        updateClip()
    }

    override fun setAlpha(alpha: Float) {
        this.alpha = alpha
        renderNode.setAlpha(alpha)
    }

    override fun setScaleX(scaleX: Float) {
        this.scaleX = scaleX
        renderNode.setScaleX(scaleX)
    }

    override fun setTranslationX(translationX: Float) {
        this.translationX = translationX
        renderNode.setTranslationX(translationX)
    }

    override fun setCameraDistance(cameraDistance: Float) {
        this.cameraDistance = cameraDistance
        // The node receives the negated distance, so 8 becomes -8, while the field and its getter
        // keep the caller's value.
        renderNode.setCameraDistance(-cameraDistance)
    }

    override fun setRotationX(rotationX: Float) {
        this.rotationX = rotationX
        renderNode.setRotationX(rotationX)
    }

    override fun getScaleX(): Float = scaleX

    override fun setShadowElevation(shadowElevation: Float) {
        this.shadowElevation = shadowElevation
        renderNode.setElevation(shadowElevation)
    }

    override fun updateBlendMode() {}

    /**
     * Records block into the node at the current size. The holder's canvas and five draw-context
     * fields are swapped in and later put back, so the shared holder and scope keep their prior
     * state for other users.
     */
    override fun record(
        density: Density,
        layoutDirection: LayoutDirection,
        layer: GraphicsLayer,
        block: (DrawScope) -> Unit,
    ) {
        val width = SizeUtils.width(size)
        val height = SizeUtils.height(size)
        // The recording area is the width and height of the size last set by setPosition.
        val recordingCanvas: DisplayListCanvas = renderNode.start(width, height)
        try {
            val holder = canvasHolder
            val previousCanvas = holder.androidCanvas.internalCanvas
            holder.androidCanvas.internalCanvas = recordingCanvas
            val androidCanvas = holder.androidCanvas
            val drawScope = scope
            val drawSize = GeometryUtils.toSize(size)
            val previousDensity = drawScope.drawContext.density
            val previousLayoutDirection = drawScope.drawContext.layoutDirection
            val previousDrawCanvas = drawScope.drawContext.canvas
            val previousSize = drawScope.drawContext.size
            val previousLayer = drawScope.drawContext.graphicsLayer
            val drawContext = drawScope.drawContext
            drawContext.density = density
            drawContext.layoutDirection = layoutDirection
            drawContext.canvas = androidCanvas
            drawContext.size = drawSize
            drawContext.graphicsLayer = layer
            androidCanvas.save()
            try {
                block(drawScope)
            } finally {
                // Runs even if block throws, pairing the earlier save with this restore and
                // putting back all five draw-context fields.
                androidCanvas.restore()
                val restoredContext = drawScope.drawContext
                restoredContext.density = previousDensity
                restoredContext.layoutDirection = previousLayoutDirection
                restoredContext.canvas = previousDrawCanvas
                restoredContext.size = previousSize
                restoredContext.graphicsLayer = previousLayer
            }
            holder.androidCanvas.internalCanvas = previousCanvas
        } finally {
            // Always ends the recording, so start and end stay paired whether or not block throws.
            renderNode.end(recordingCanvas)
        }
    }

    override fun getCompositingStrategy(): Int = compositingStrategy

    override fun updateInvalidation() {}

    override fun draw(canvas: CanvasBase) {
        // Throws ClassCastException unless the native canvas is a DisplayListCanvas.
        val nativeCanvas = CanvasHelper.nativeCanvas(canvas)
        (nativeCanvas as DisplayListCanvas).drawRenderNode(renderNode)
    }

    /**
     * Sets the node's bounds from x, y and size, so x 10, y 20 with size 100 by 50 gives right 110
     * and bottom 70. The pivot is recentered only when the size really changes and isPivotSet is
     * true.
     */
    override fun setPosition(x: Int, y: Int, size: Long) {
        val right = SizeUtils.width(size) + x
        val bottom = SizeUtils.height(size) + y
        renderNode.setLeftTopRightBottom(x, y, right, bottom)
        if (!SizeUtils.equal(this.size, size)) {
            if (isPivotSet) {
                renderNode.setPivotX(SizeUtils.width(size) / 2.0f)
                renderNode.setPivotY(SizeUtils.height(size) / 2.0f)
            }
            this.size = size
        }
    }

    override fun getRotationY(): Float = rotationY

    override fun getRotationZ(): Float = rotationZ

    override fun setPivotOffset(offset: Long) {
        // An unspecified offset keeps the pivot in the center of the layer
        if (AppUtils.isUnspecifiedOffset(offset)) {
            isPivotSet = true
            renderNode.setPivotX(SizeUtils.width(size) / 2.0f)
            renderNode.setPivotY(SizeUtils.height(size) / 2.0f)
        } else {
            isPivotSet = false
            renderNode.setPivotX(OffsetMath.x(offset))
            renderNode.setPivotY(OffsetMath.y(offset))
        }
    }

    companion object {
        /**
         * Shared by all instances; it stays true until the first construction clears it.
         */
        @JvmField
        val temp = AtomicBoolean(true)
    }
}
