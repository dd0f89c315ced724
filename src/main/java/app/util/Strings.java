package app.util;

import a.d.a.b.b.i.e_2;
import app.ads.core.iv1;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;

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

  public static String appendViewInfo(RecyclerView recyclerView,
                                      StringBuilder builder) {
    return builder.append(recyclerView.A()).toString();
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

  /**
   * Logs the error and returns, not throws, a RemoteException for the caller to throw.
   */
  public static RemoteException logRemoteError(String tag, Throwable err) {
    e_2.p2(tag, err);
    return new RemoteException();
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

  public static void putAndCheck(
      String algorithmName,
      String providerId,
      iv1 provider1,
      String label,
      LinkedHashMap map,
      String alias,
      iv1 provider2) {
    // Both check calls run before the map write, so a failing check leaves the map unchanged.
    e_2.M0(algorithmName, providerId);
    e_2.M0(provider1, label);
    // The map entry stores provider2 under alias; provider1 is only checked.
    map.put(alias, provider2);
  }

  public static void logFragment(StringBuilder sb, Fragment fragment, String tag) {
    Log.d(tag, sb.append(fragment).toString());
  }

  public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
    sb.append(a).append(b).append(c).append(d);
  }

  public static a.d.a.b.c.a_2 readBinderInterface(Parcel parcel) {
    a.d.a.b.c.a_2 iface = a.d.a.b.c.a_2.a_3.o0(parcel.readStrongBinder());
    // The parcel is recycled here, so callers must not read it afterward.
    parcel.recycle();
    return iface;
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
