package app.media2;

import runtime.NullChecks;
import time.TimeUnitInfo;

public abstract class TimeConverter {
    /**
     * Converts value from sourceUnit to targetUnit; e.g. 1500 milliseconds to seconds gives 1.
     */
    public static final long convertTime(long value, TimeUnitInfo sourceUnit, TimeUnitInfo targetUnit) {
        NullChecks.checkNotNullParameter("sourceUnit", sourceUnit);
        NullChecks.checkNotNullParameter("targetUnit", targetUnit);
        return targetUnit.unit.convert(value, sourceUnit.unit);
    }
}
