/*
 * Rounds doubles and floats to a fixed number of fractional digits by building a DecimalFormat
 * pattern, and the round methods parse that text back into a float. formatDoubleMinDigits rounds
 * only when a value has more fractional digits than requested and otherwise returns its plain
 * string.
 */
package app.media.internal;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class DecimalFormatter {

  public static float roundDoubleToFloat(Double n, int maxFloatBit) {
    // Example: 1.23456 with 2 formats to "1.23" and parses to 1.23f.
    return Float.parseFloat(formatDouble(n, maxFloatBit));
  }

  public static float roundFloatToFloat(Float v, int maxFloatBit) {
    return Float.parseFloat(formatFloat(v, maxFloatBit));
  }

  public static String formatDouble(Double n, int minFloatBit) {
    // The pattern gets one zero per fractional digit: 0 or a negative count gives "#0", 3 gives
    // "#0.000"; DecimalFormat rounds half-even, so 2.34567 with 2 gives "2.35".
    StringBuilder con = new StringBuilder("#0");
    if (minFloatBit > 0) {
      for (int i = 0; i < minFloatBit; i++) {
        if (i == 0) {
          con = new StringBuilder("#0.0");
        } else {
          con.append("0");
        }
      }
    }
    DecimalFormat decimalFormat = new DecimalFormat(con.toString());
    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
    // US symbols (ASCII digits and minus) and the forced dot separator let parseFloat accept the
    // result under any locale.
    symbols.setDecimalSeparator('.');
    decimalFormat.setDecimalFormatSymbols(symbols);
    String val = decimalFormat.format(n);
    // A comma on its own is treated as the decimal mark; next to a dot it is treated as grouping
    // and dropped.
    if (val.contains(",")) {
      if (!val.contains(".")) {
        val = val.replaceAll(",", ".");
      } else {
        val = val.replaceAll(",", "");
      }
    }
    val = val.replaceAll(" ", "");
    return val;
  }

  public static String formatFloat(Float n, int minFloatBit) {
    StringBuilder con = new StringBuilder("#0");
    if (minFloatBit > 0) {
      for (int i = 0; i < minFloatBit; i++) {
        if (i == 0) {
          con = new StringBuilder("#0.0");
        } else {
          con.append("0");
        }
      }
    }
    DecimalFormat decimalFormat = new DecimalFormat(con.toString());
    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
    symbols.setDecimalSeparator('.');
    decimalFormat.setDecimalFormatSymbols(symbols);
    String val = decimalFormat.format(n);
    if (val.contains(",")) {
      if (!val.contains(".")) {
        val = val.replaceAll(",", ".");
      } else {
        val = val.replaceAll(",", "");
      }
    }
    val = val.replaceAll(" ", "");
    return val;
  }

  public static String formatDoubleMinDigits(Double n, int minFloatBit) {
    if (minFloatBit < 0) {
      minFloatBit = 0;
    }
    // Whole numbers print without a fraction, so 4.0 gives "4".
    if (n % 1.0D == 0.0D) {
      return formatDouble(n, 0);
    } else {
      // Double.toString decides how many fractional digits exist: 2.12345 with 2 is rounded to
      // "2.12", while 2.5 with 3 falls through and returns "2.5".
      String result = "" + n;
      if (result.contains(".")) {
        String[] s1 = result.split("\\.");
        if (s1.length == 2) {
          if (s1[1].length() > minFloatBit) {
            return formatDouble(n, minFloatBit);
          }
        }
      }
      if (n % 1.0D == 0.0D) {
        return formatDouble(n, 0);
      } else {
        return String.valueOf(n);
      }
    }
  }
}
