/*
 * Static wrappers around string concatenation and StringBuilder chains, plus two helpers that send
 * the built text to the Android log. The capacity arguments only presize the builder and never
 * limit the output.
 */
package app.util;

import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import org.xmlpull.v1.XmlPullParser;

/**
 * Small helpers for string building and logging.
 */
public class Strings {
  public static int scaleAndOffset(int baseline, int numerator, int denominator, int offset) {
    // All integer arithmetic: multiplying before the truncating division keeps precision. For
    // example, baseline 10, ratio 3/4 and offset 1 give 30/4 = 7, plus 1 = 8. Large products can
    // overflow int.
    return baseline * numerator / denominator + offset;
  }

  public static int lengthPlus(String text, int amount) {
    // String.valueOf turns a null text into "null", so a null counts as length 4.
    return String.valueOf(text).length() + amount;
  }

  public static String concatInt(String prefix, int number) {
    return prefix + number;
  }

  public static String concatUri(String base, Uri uri) {
    // The Uri is rendered through its toString, and a null Uri appears as "null".
    return base + uri;
  }

  public static String concatFragment(String first, Fragment fragment, String last) {
    return first + fragment + last;
  }

  public static String concat(String a, String b) {
    return a + b;
  }

  public static String concat(String a, String b, String c) {
    return a + b + c;
  }

  public static String appendTwo(StringBuilder sb, String first, String second) {
    // Appends to the caller's builder, which keeps the added text, and returns the builder's whole
    // content, not just the two new pieces.
    return sb.append(first).append(second).toString();
  }

  public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
    return sb.append(parser.getPositionDescription()).append(suffix).toString();
  }

  public static StringBuilder buildMixed(int capacity, String a, int b, String c, int d) {
    return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
  }

  public static StringBuilder buildWithLong(int capacity, String a, long b, String c) {
    return new StringBuilder(capacity).append(a).append(b).append(c);
  }


  public static StringBuilder buildFour(int capacity, String a, String b, String c, String d) {
    return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
  }

  public static StringBuilder newBuilderOf(String str) {
    return new StringBuilder().append(str);
  }

  public static void logWarning(int capacity, String prefix, int num, String tag) {
    // The tag is the last parameter here, although Log.w takes it first.
    Log.w(tag, new StringBuilder(capacity).append(prefix).append(num).toString());
  }

  public static void logFragment(StringBuilder sb, Fragment fragment, String tag) {
    // Appends to the caller's builder before debug logging, so repeated calls with the same
    // builder accumulate earlier text.
    Log.d(tag, sb.append(fragment).toString());
  }

  public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
    // Returns nothing; the result exists only in the builder passed in.
    sb.append(a).append(b).append(c).append(d);
  }

  public static String concatStrInt(int capacity, String prefix, int number) {
    return new StringBuilder(capacity).append(prefix).append(number).toString();
  }

  public static String concatMixed(int capacity, String a, int b, String c, int d) {
    return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
  }

  public static String concatWithLong(int capacity, String a, long b, String c) {
    return new StringBuilder(capacity).append(a).append(b).append(c).toString();
  }

  public static String concatTwo(int capacity, String a, String b) {
    return new StringBuilder(capacity).append(a).append(b).toString();
  }

  public static String concatThree(int capacity, String a, String b, String c) {
    return new StringBuilder(capacity).append(a).append(b).append(c).toString();
  }

  public static String concatFour(int capacity, String a, String b, String c, String d) {
    return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
  }
}
