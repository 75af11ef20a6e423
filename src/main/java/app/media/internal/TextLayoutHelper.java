/*
 * Static helpers that apply text layout settings to a TextView across Android versions: on API 28
 * and later they call platform methods through Api28Calls, and on older versions they rebuild the
 * same effect from paint metrics and padding. They also build TextMetricsParams from a view's
 * paint, text direction, break strategy and hyphenation, and wrap or unwrap action mode callbacks
 * with WrappedActionCallback on API 27 and below.
 */
package app.media.internal;

import android.graphics.Paint;
import android.icu.text.DecimalFormatSymbols;
import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import actionmode.WrappedActionCallback;
import platform.Api28Calls;
import textparams.TextMetricsParams;

public abstract class TextLayoutHelper {

   public static TextMetricsParams createTextParams(AppCompatTextView textView) {
      if (Build.VERSION.SDK_INT >= 28) {
         return new TextMetricsParams(Api28Calls.getTextMetricsParams(textView));
      } else {
         // Copying the paint keeps later changes to the view's own paint out of the params.
         TextPaint paint = new TextPaint(textView.getPaint());
         TextDirectionHeuristic textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR;
         int breakStrategy = textView.getBreakStrategy();
         int hyphenationFrequency = textView.getHyphenationFrequency();
         // Password text is always laid out left to right.
         if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            textDir = TextDirectionHeuristics.LTR;
         } else if (Build.VERSION.SDK_INT >= 28 && (textView.getInputType() & 0xF) == 3) {
            byte digitDir = Character.getDirectionality(Api28Calls.getDigitStrings(DecimalFormatSymbols.getInstance(textView.getTextLocale()))[0].codePointAt(0));
            if (digitDir != 1 && digitDir != 2) {
               textDir = TextDirectionHeuristics.LTR;
            } else {
               textDir = TextDirectionHeuristics.RTL;
            }
         } else {
            boolean defaultIsRtl;
            // Layout direction 1 is right to left, which selects the RTL fallback of first-strong
            // detection below.
            if (textView.getLayoutDirection() == 1) {
               defaultIsRtl = true;
            } else {
               defaultIsRtl = false;
            }
            // Cases 0, 1 and unknown values use first-strong detection; case 6 keeps the
            // first-strong LTR default set above.
            switch(textView.getTextDirection()) {
            case 0:
            case 1:
            default:
               if (defaultIsRtl) {
                  textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL;
               }
               break;
            case 2:
               textDir = TextDirectionHeuristics.ANYRTL_LTR;
               break;
            case 3:
               textDir = TextDirectionHeuristics.LTR;
               break;
            case 4:
               textDir = TextDirectionHeuristics.RTL;
               break;
            case 5:
               textDir = TextDirectionHeuristics.LOCALE;
               break;
            case 6:
               break;
            case 7:
               textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL;
            }
         }

         return new TextMetricsParams(paint, textDir, breakStrategy, hyphenationFrequency);
      }
   }

   public static void setFirstBaselineToTopHeight(TextView textView, int firstBaselineToTopHeight) {
      ArgumentChecks.checkNonNegative(firstBaselineToTopHeight);
      if (Build.VERSION.SDK_INT >= 28) {
         Api28Calls.setFirstBaselineToTopHeight(textView, firstBaselineToTopHeight);
      } else {
         // top and ascent are negative offsets above the baseline, so the padding needed is the
         // target plus that value: a target of 40 with ascent -30 gives top padding 10.
         Paint.FontMetricsInt fontMetrics = textView.getPaint().getFontMetricsInt();
         int paddingTop;
         if (textView.getIncludeFontPadding()) {
            paddingTop = fontMetrics.top;
         } else {
            paddingTop = fontMetrics.ascent;
         }

         // A target no larger than the font's own extent leaves the padding unchanged, since the
         // result would be zero or negative.
         if (firstBaselineToTopHeight > Math.abs(paddingTop)) {
            textView.setPadding(textView.getPaddingLeft(), firstBaselineToTopHeight + paddingTop, textView.getPaddingRight(), textView.getPaddingBottom());
         }
      }
   }

   public static void setLastBaselineToBottomHeight(TextView view, int bottom) {
      ArgumentChecks.checkNonNegative(bottom);
      // Applied on every API level; bottom and descent lie below the baseline, so a target of 20
      // with descent 8 gives bottom padding 12.
      Paint.FontMetricsInt fontMetricsInt = view.getPaint().getFontMetricsInt();
      int bottomPadding;
      if (view.getIncludeFontPadding()) {
         bottomPadding = fontMetricsInt.bottom;
      } else {
         bottomPadding = fontMetricsInt.descent;
      }

      if (bottom > Math.abs(bottomPadding)) {
         view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom - bottomPadding);
      }
   }

   public static void setLineHeightPx(TextView textView, int lineHeight) {
      ArgumentChecks.checkNonNegative(lineHeight);
      // With a null argument getFontMetricsInt returns the font's recommended line spacing.
      int fontHeight = textView.getPaint().getFontMetricsInt((Paint.FontMetricsInt)null);
      if (lineHeight != fontHeight) {
         // Only the difference is added as extra spacing with multiplier 1: line height 60 over
         // font height 50 adds 10, and a smaller line height gives negative spacing.
         textView.setLineSpacing((float)(lineHeight - fontHeight), 1.0F);
      }
   }

   public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
      if (callback instanceof WrappedActionCallback) {
         callback = ((WrappedActionCallback)callback).callback;
      }

      return callback;
   }

   public static ActionMode.Callback wrapCallback(ActionMode.Callback callback, TextView textView) {
      // Wrapping happens only on API 27 and below, never twice and never for null.
      if (Build.VERSION.SDK_INT <= 27 && !(callback instanceof WrappedActionCallback) && callback != null) {
         callback = new WrappedActionCallback(callback, textView);
      }

      return callback;
   }
}
