/*
 * Base type that ShadowHelper.createLayoutAnimator returns, chosen by shadow shape type.
 */
package app.media.internal;

public abstract class DrawingHandler {
  public abstract void drawShadow(D2.A_2 canvas, float x, float y);
}
