/*
 * Converts value by calling convert on the target's unit, passing the source's unit. A null unit
 * argument fails the Kotlin null check first.
 */
package app.media2;

import kotlin.jvm.internal.Intrinsics;
import time.TimeUnitInfo;

public abstract class TimeConverter {
    public static final long convertTime(long value, TimeUnitInfo sourceUnit, TimeUnitInfo targetUnit) {
        Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
        return targetUnit.unit.convert(value, sourceUnit.unit);
    }
}
