/*
 * onResize builds two paths and draw paints them: outerPath holds the ring or stays empty, and
 * innerPath holds the filled oval, so nothing appears until onResize has run. getOutline reports
 * the full oval for elevation shadows.
 */
package app.ui.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;

/**
 * Draws an oval in fillColor, optionally surrounded by a ring in borderColor whose thickness is
 * borderRatio of the bounds; paths are rebuilt on every resize.
 */
public class OvalBorderShape extends RectShape {
  public int borderColor;
  public int fillColor;
  public float borderRatio;
  public Path outerPath;
  public Path innerPath;
  public RectF innerRect;

  public OvalBorderShape(int borderColor, int fillColor, float borderRatio) {
    this.borderColor = borderColor;
    this.fillColor = fillColor;
    this.borderRatio = borderRatio;
    outerPath = new Path();
    innerPath = new Path();
    innerRect = new RectF();
  }

  @Override
  public void draw(Canvas canvas, Paint paint) {
    // Only the ring gets a drop shadow, which is cleared before the fill. The caller's paint
    // colour is put back at the end.
    int prevColor = paint.getColor();
    paint.setShadowLayer(2f, 1f, 1f, Color.DKGRAY);
    paint.setColor(borderColor);
    canvas.drawPath(outerPath, paint);

    paint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
    paint.setColor(fillColor);
    canvas.drawPath(innerPath, paint);

    paint.setColor(prevColor);
  }

  @Override
  public void getOutline(Outline outline) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      RectF rect = rect();
      // Rounding inward, with ceil on the left and top and floor on the right and bottom, keeps
      // the integer outline inside the fractional bounds.
      outline.setOval(
          (int) Math.ceil(rect.left),
          (int) Math.ceil(rect.top),
          (int) Math.floor(rect.right),
          (int) Math.floor(rect.bottom));
    }
  }

  @Override
  public void onResize(float width, float height) {
    super.onResize(width, height);
    RectF rect = rect();
    outerPath.reset();
    innerPath.reset();
    // A zero ratio draws no ring: outerPath stays empty and the fill covers the whole bounds.
    if (borderRatio == 0F) {
      innerPath.addOval(rect, Path.Direction.CW);
    } else {
      outerPath.addOval(rect, Path.Direction.CW);
      // Each side is inset by half the ratio, so the two ring sides together take borderRatio of
      // the size. For example, width 100 with ratio 0.2 gives 10 px per side and an inner oval 80
      // px wide.
      float hPadding = width * borderRatio / 2F;
      float vPadding = height * borderRatio / 2F;
      innerRect.set(
          rect.left + hPadding,
          rect.top + vPadding,
          rect.right - hPadding,
          rect.bottom - vPadding);
      // Opposite winding cuts the inner oval out, leaving a ring.
      outerPath.addOval(innerRect, Path.Direction.CCW);
      innerPath.addOval(innerRect, Path.Direction.CW);
    }
  }
}
