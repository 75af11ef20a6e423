/*
 * Linearly interpolates the centre and radius of two RevealInfo values for an animator. It writes
 * them into one shared result object, so no RevealInfo is allocated per frame. A caller that keeps
 * the returned value past the next evaluate call must copy it.
 */
package circularreveal;

import android.animation.TypeEvaluator;

import media.MathUtils;

/** 在两个 {@link RevealInfo} 之间插值的 {@link android.animation.TypeEvaluator}，每次返回同一个结果对象。 */
public final class CircularRevealEvaluator implements TypeEvaluator {

    /**
     * Every animator that uses this shared instance writes into the same result object.
     */
    public static final CircularRevealEvaluator INSTANCE = new CircularRevealEvaluator();
    public final RevealInfo result = new RevealInfo();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        RevealInfo startRevealInfo = (RevealInfo) startValue;
        RevealInfo endRevealInfo = (RevealInfo) endValue;
        // 先算出全部结果再写入，因为起止值可能就是 result 本身
        float centerX = MathUtils.lerp(startRevealInfo.centerX, endRevealInfo.centerX, fraction);
        float centerY = MathUtils.lerp(startRevealInfo.centerY, endRevealInfo.centerY, fraction);
        // With fraction 0.5, a radius going from 0 to 100 gives 50.
        float radius = MathUtils.lerp(startRevealInfo.radius, endRevealInfo.radius, fraction);
        result.centerX = centerX;
        result.centerY = centerY;
        result.radius = radius;
        return result;
    }

}
