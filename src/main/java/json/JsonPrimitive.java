/*
 * JSON scalar holding a Boolean, Number or String, with conversions and an equality that compares
 * numbers by value rather than by Java class. equals and hashCode work as a pair. Integral values
 * compare as longs or BigIntegers, other numbers as BigDecimal or double, and hashing goes through
 * the double value so that numerically equal values hash alike.
 */
package json;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

import jsonutil.LazyNumber;
import jsonutil.NumberParser;

public final class JsonPrimitive extends JsonElement {
    public final Serializable value;

    public JsonPrimitive(Boolean bool) {
        // requireNonNull rejects null with NullPointerException, so value is never null when built
        // through these constructors.
        this.value = Objects.requireNonNull(bool);
    }

    public JsonPrimitive(Number number) {
        this.value = Objects.requireNonNull(number);
    }

    public JsonPrimitive(String str) {
        this.value = Objects.requireNonNull(str);
    }

    public static boolean isIntegral(JsonPrimitive jsonPrimitive) {
        Serializable serializable = jsonPrimitive.value;
        // Only BigInteger and the fixed-width integer boxes count as integral. Float, Double,
        // BigDecimal and a LazyNumber do not, even when the value is 5.0.
        if (serializable instanceof Number) {
            Number number = (Number) serializable;
            if (number instanceof BigInteger ||
                    number instanceof Long ||
                    number instanceof Integer ||
                    number instanceof Short ||
                    number instanceof Byte) {
                return true;
            }
        }
        return false;
    }

    public final BigInteger getAsBigInteger() {
        Serializable serializable = this.value;
        if (serializable instanceof BigInteger) {
            return (BigInteger) serializable;
        }
        // Other integral boxes widen through long. Anything else is parsed from its string form,
        // so Double 5.0 gives "5.0" and ends in NumberFormatException from the BigInteger
        // constructor.
        if (isIntegral(this)) {
            return BigInteger.valueOf(getAsNumber().longValue());
        }
        String asString = getAsString();
        NumberParser.checkLength(asString);
        return new BigInteger(asString);
    }

    public final Number getAsNumber() {
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            return (Number) serializable;
        }
        if (!(serializable instanceof String)) {
            throw new UnsupportedOperationException("Primitive is neither a number nor a string");
        }
        // A String value is wrapped in a LazyNumber; a Boolean is rejected.
        return new LazyNumber((String) serializable);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || JsonPrimitive.class != other.getClass()) {
            return false;
        }
        JsonPrimitive that = (JsonPrimitive) other;
        Serializable a = this.value;
        Serializable b = that.value;
        if (a == null) {
            return b == null;
        }
        // Integer 5 and Long 5 are equal through longValue; when either side holds a BigInteger,
        // both are compared as exact BigIntegers.
        if (isIntegral(this) && isIntegral(that)) {
            if ((a instanceof BigInteger) || (b instanceof BigInteger)) {
                return getAsBigInteger().equals(that.getAsBigInteger());
            }
            return getAsNumber().longValue() == that.getAsNumber().longValue();
        }
        if ((a instanceof Number) && (b instanceof Number)) {
            // BigDecimal compareTo ignores scale, so 1.0 and 1.00 are equal.
            if ((a instanceof BigDecimal) && (b instanceof BigDecimal)) {
                BigDecimal na = a instanceof BigDecimal ? (BigDecimal) a : NumberParser.parseBigDecimal(getAsString());
                BigDecimal nb = b instanceof BigDecimal ? (BigDecimal) b : NumberParser.parseBigDecimal(that.getAsString());
                return na.compareTo(nb) == 0;
            }
            // Mixed numbers fall back to double, so Long 5 equals Double 5.0, and NaN equals NaN,
            // which == alone would reject.
            double da = a instanceof Number ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
            double db = b instanceof Number ? that.getAsNumber().doubleValue() : Double.parseDouble(that.getAsString());
            return (da == db || (Double.isNaN(da) && Double.isNaN(db)));
        }
        // Non-numeric or mixed types use plain equals, so the String "5" never equals the number
        // 5.
        return a.equals(b);
    }

    public final String getAsString() {
        Serializable serializable = this.value;
        if (serializable instanceof String) {
            return (String) serializable;
        }
        if (serializable instanceof Number) {
            return getAsNumber().toString();
        }
        if (!(serializable instanceof Boolean)) {
            throw new AssertionError("Unexpected value type: " + String.valueOf(serializable.getClass()));
        }
        return ((Boolean) serializable).toString();
    }

    /**
     * Must agree with equals: every number hashes by the bits of its double value, with negative
     * zero taken as zero. A long and a double of the same value hash alike.
     */
    public final int hashCode() {
        long j;
        Serializable serializable = this.value;
        if (serializable == null) {
            return 31;
        }
        if (isIntegral(this)) {
            j = Double.doubleToLongBits(getAsNumber().doubleValue() + 0.0);
        } else if (!(serializable instanceof Number)) {
            return serializable.hashCode();
        } else {
            j = Double.doubleToLongBits(getAsNumber().doubleValue() + 0.0);
        }
        // The 64 bits are folded by xoring the high half into the low half; 1 becomes 1.0 with
        // bits 0x3FF0000000000000 and hashes to 0x3FF00000.
        return (int) (j ^ (j >>> 32));
    }
}
