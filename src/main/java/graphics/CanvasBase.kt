package graphics

/**
 * A drawing surface that layers draw into.
 */
interface CanvasBase
