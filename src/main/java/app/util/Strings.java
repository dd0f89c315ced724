package app.util;

import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import org.xmlpull.v1.XmlPullParser;

/**
 * Small helpers for string building, logging and parcel reading.
 */
public class Strings {
  public static int scaleAndOffset(int baseline, int numerator, int denominator, int offset) {
    // Multiplies before dividing, so precision is kept but the product can overflow int; e.g. 10,
    // 3, 4, 1 gives 8.
    return baseline * numerator / denominator + offset;
  }

  public static int lengthPlus(String text, int amount) {
    // A null text counts as the four characters of "null".
    return String.valueOf(text).length() + amount;
  }

  public static String concatInt(String prefix, int number) {
    return prefix + number;
  }

  public static String concatUri(String base, Uri uri) {
    return base + uri;
  }

  public static String concatFragment(String first, Fragment fragment, String last) {
    return first + fragment + last;
  }

  public static String concat(String a, String b) {
    return a + b;
  }

  public static String concat3(String a, String b, String c) {
    return a + b + c;
  }

  public static String appendTwo(StringBuilder sb, String first, String second) {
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
    Log.w(tag, new StringBuilder(capacity).append(prefix).append(num).toString());
  }

  public static void logFragment(StringBuilder sb, Fragment fragment, String tag) {
    Log.d(tag, sb.append(fragment).toString());
  }

  public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
    sb.append(a).append(b).append(c).append(d);
  }

  /**
   * The first argument is only the builder's initial capacity, not a limit on length.
   */
  public static String concatStrInt(int threshold, String prev, int n) {
    return new StringBuilder(threshold).append(prev).append(n).toString();
  }

  public static String concatMixedFive(int threshold, String s, int min, String max, int n) {
    return new StringBuilder(threshold).append(s).append(min).append(max).append(n).toString();
  }

  public static String concatWithLong(int threshold, String s, long n, String totalStr) {
    return new StringBuilder(threshold).append(s).append(n).append(totalStr).toString();
  }

  public static String concatStrs2(int threshold, String s, String prev) {
    return new StringBuilder(threshold).append(s).append(prev).toString();
  }

  public static String concatStrs3(int threshold, String s, String format, String data) {
    return new StringBuilder(threshold).append(s).append(format).append(data).toString();
  }

  public static String concatStrs4(int threshold, String s, String data, String fields, String table) {
    return new StringBuilder(threshold).append(s).append(data).append(fields).append(table).toString();
  }
}
