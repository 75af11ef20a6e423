/*
 * Holds one app's audience filter evaluation state, keyed by filter index: a bit set of results, a
 * bit set of negations, the greatest timestamp seen per index and a list of event timestamps per
 * index. It starts either empty or from stored values, and each FilterResult passed to applyResult
 * is then folded in. The result's kind field selects which filter type supplies the index. A
 * config flag, read through the owner's host, decides whether the timestamp lists are cleared and
 * deduplicated.
 */
package app.measurement;

import collection.CompactKeySet;
import collection.CompactMap;
import collection.CompactMapBase;
import com.google.android.gms.internal.measurement.w3_2;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public final class AudienceFilterState {
    public final AudienceEvaluator owner;
    public final String appId;
    public final boolean isNew;
    public final BitSet valueBits;
    public final BitSet negatedBits;
    public final CompactMap lastTimestamps;
    public final CompactMap timestampLists;
    /**
     * Only the restoring constructor assigns this; the empty constructor leaves it null.
     */
    public com.google.android.gms.internal.measurement.t1_2 filter;

    public AudienceFilterState(AudienceEvaluator evaluator, String appId) {
        this.owner = evaluator;
        this.appId = appId;
        this.isNew = true;
        this.valueBits = new BitSet();
        this.negatedBits = new BitSet();
        this.lastTimestamps = new CompactMap(0);
        this.timestampLists = new CompactMap(0);
    }

    public AudienceFilterState(AudienceEvaluator evaluator, String appId, com.google.android.gms.internal.measurement.t1_2 filter, BitSet values, BitSet negated, CompactMap timestamps, CompactMap source) {
        this.owner = evaluator;
        this.appId = appId;
        this.valueBits = values;
        this.negatedBits = negated;
        this.lastTimestamps = timestamps;
        this.timestampLists = new CompactMap(0);
        // Each stored index maps to a single Long, so every restored index starts with a
        // one-element list, e.g. {3=1700} becomes {3=[1700]}.
        for (Integer num : (Iterable<Integer>) (CompactKeySet) source.keySet()) {
            ArrayList arrayList = new ArrayList();
            arrayList.add((Long) source.get(num));
            this.timestampLists.put(num, arrayList);
        }
        this.isNew = false;
        this.filter = filter;
    }

    public final void applyResult(FilterResult filterResult) {
        int index;
        switch (filterResult.kind) {
            case 0:
                index = ((com.google.android.gms.internal.measurement.E0_2) filterResult.filter).m();
                break;
            default:
                index = ((com.google.android.gms.internal.measurement.y0_2) filterResult.filter).q();
                break;
        }
        // A bit is changed only when the result carries a value; a null keeps the earlier bit as
        // it was.
        Boolean bool = filterResult.negated;
        if (bool != null) {
            this.negatedBits.set(index, bool.booleanValue());
        }
        Boolean bool2 = filterResult.value;
        if (bool2 != null) {
            this.valueBits.set(index, bool2.booleanValue());
        }
        if (filterResult.latestTimestamp != null) {
            CompactMapBase latest = this.lastTimestamps;
            Long previous = (Long) latest.get(index);
            // Integer division by 1000, then stored only if larger, so the map keeps the maximum:
            // with 1700 stored, 1699999 gives 1699 and is ignored.
            long longValue = filterResult.latestTimestamp.longValue() / 1000;
            if (previous == null || longValue > previous.longValue()) {
                latest.put(Integer.valueOf(index), Long.valueOf(longValue));
            }
        }
        if (filterResult.eventTimestamp != null) {
            CompactMapBase lists = this.timestampLists;
            List list = (List) lists.get(index);
            if (list == null) {
                list = new ArrayList();
                lists.put(Integer.valueOf(index), list);
            }
            boolean z = false;
            // A kind 0 result replaces the whole list, so the list keeps only its newest
            // timestamp.
            switch (filterResult.kind) {
                case 0:
                    z = true;
                    break;
                default:
                    break;
            }
            if (z) {
                list.clear();
            }
            w3_2.a();
            AudienceEvaluator evaluator = this.owner;
            // With the flag on, other kinds also clear the list when their filter's y() returns
            // true.
            if (((AppMeasurement) evaluator.host).config.isEnabled(this.appId, AppFlags.DEDUPE_FILTER_TIMESTAMPS)) {
                boolean y;
                switch (filterResult.kind) {
                    case 0:
                        y = false;
                        break;
                    default:
                        y = ((com.google.android.gms.internal.measurement.y0_2) filterResult.filter).y();
                        break;
                }
                if (y) {
                    list.clear();
                }
            }
            w3_2.a();
            // With the flag on, a value already in the list is skipped, so [5] plus 5999 stays
            // [5]; with the flag off the same input gives [5, 5].
            if (((AppMeasurement) evaluator.host).config.isEnabled(this.appId, AppFlags.DEDUPE_FILTER_TIMESTAMPS)) {
                long longValue2 = filterResult.eventTimestamp.longValue() / 1000;
                if (list.contains(Long.valueOf(longValue2))) {
                    return;
                }
                list.add(Long.valueOf(longValue2));
                return;
            }
            list.add(Long.valueOf(filterResult.eventTimestamp.longValue() / 1000));
        }
    }
}
