package circularreveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * 支持环形显示动画的控件。
 */
public interface CircularRevealWidget {

    /** 构建环形显示所需的缓存。 */
    void buildCache();

    /** Destroys any cached buffers (if necessary) saved in {@link #buildCache()}. */
    void destroyCache();

    /**
     * 绘制环形显示的内容。
     *
     * @param canvas 用来绘制的 {@link Canvas}。
     */
    void drawCircularReveal(Canvas canvas);

    /**
     * 设置环形显示的信息。
     *
     * @param revealInfo 需要被设置的环形显示信息。
     */
    void setRevealInfo(RevealInfo revealInfo);

    /**
     * 获取当前环形的显示信息。
     *
     * @return 此刻的环形显示信息。
     */
    RevealInfo getRevealInfo();

    /**
     * 设置环形显示时叠加绘制的 Drawable。
     *
     * @param drawable 需要叠加绘制的 {@link Drawable}。
     */
    void setCircularRevealOverlayDrawable(Drawable drawable);

    /**
     * 指定环形显示动画绘制的 Scrim 的颜色。
     *
     * @param color 被使用的颜色。
     */
    void setCircularRevealScrimColor(int color);

    /**
     * 返回环形显示 scrim 的颜色。
     */
    int getCircularRevealScrimColor();

    /**
     * 返回环形显示是否已完成。
     */
    boolean isCircularRevealComplete();

}
