/*
 * Draws a ring of ten circles around the centre whose sizes step down around the ring and shift
 * over time. While running, it reschedules itself every 15 ms. onBoundsChange sizes the circles,
 * run advances offset by the elapsed time, draw turns offset into a radius for each circle, and
 * onStateChange recolours from the ColorStateList.
 */
package spinner

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sqrt

class SpinnerDrawable(private val colorStateList: ColorStateList) : Drawable(), Animatable, Runnable {

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL
  }
  private var couleur = colorStateList.defaultColor
  private val bounds = Rect()
  private val circlesCount = 10
  private var offset = 0f
  private var radius = 1f
  private var lastFrameTime = 0L
  private var running = false

  override fun draw(canvas: Canvas) {
    paint.color = couleur

    val count = circlesCount
    val angle = 360f / count
    val delta = radius / count.toFloat()

    canvas.save()
    canvas.translate(getBounds().width() / 2f, 0f)
    for (i in 0 until count) {
      canvas.rotate(angle, 0f, (getBounds().height() / 2).toFloat())
      // Example with radius 10 and offset 0: delta is 1, so circle 0 gets n = 0 and full radius
      // 10, and circle 3 gets n = 7 and radius 3.
      val n = abs(radius + offset - i.toFloat() * delta) % radius
      canvas.drawCircle(0f, radius, radius - n, paint)
    }
    canvas.restore()
  }

  override fun onBoundsChange(b: Rect) {
    super.onBoundsChange(b)

    val size = min(b.width(), b.height())
    val x = b.left
    val y = b.top
    bounds.set(x, y, x + size, y + size)

    // adjust radius to make the entire spinner fit in the bounds
    val width = bounds.width() / 2
    // sqrt(2 - 2cos(2π/10)) ≈ 0.618 is the chord between neighbouring points on a unit circle. For
    // a half-width of 100, radius ≈ 100 × 0.618 / 2.618 × 0.7 ≈ 16.5.
    radius = (width * sqrt(2 - 2 * cos(2 * PI / circlesCount.toDouble())) /
            (2 + sqrt(2 - 2 * cos(2 * PI / circlesCount.toDouble()))) * .7).toFloat()

    invalidateSelf()
  }

  override fun onStateChange(state: IntArray): Boolean {
    val newColor = colorStateList.getColorForState(state, couleur)
    if (newColor != couleur) {
      couleur = newColor
      invalidateSelf()
      return true
    }
    return false
  }

  override fun run() {
    val now = SystemClock.uptimeMillis()
    val delta = now - lastFrameTime
    lastFrameTime = now

    // advance the offset in proportion to the elapsed time
    offset = (radius / 60 * delta / frameDelay + offset) % radius
    scheduleSelf(this, now + frameDelay)

    invalidateSelf()
  }

  override fun setAlpha(alpha: Int) {
    paint.alpha = alpha
  }

  override fun getOpacity(): Int {
    return PixelFormat.TRANSLUCENT
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    paint.colorFilter = colorFilter
  }

  override fun start() {
    if (running) {
      return
    }
    running = true
    lastFrameTime = SystemClock.uptimeMillis()
    scheduleSelf(this, 0)
    invalidateSelf()
  }

  override fun stop() {
    if (!running) {
      return
    }
    running = false
    unscheduleSelf(this)
    invalidateSelf()
  }

  override fun isRunning(): Boolean = running

  override fun isStateful() = true

  companion object {
    private const val frameDelay = 15
  }
}
