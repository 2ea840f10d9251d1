/*
 * Reads the platform default charset name once at class load and flags whether it equals SJIS or
 * EUC_JP, ignoring case.
 */
package app.decode;

import java.nio.charset.Charset;

/**
 * Details about the platform default charset.
 */
public abstract class CharsetInfo {
  public static final String defaultCharsetName = Charset.defaultCharset().name();
  public static final boolean isShiftJisOrEucJp = "SJIS".equalsIgnoreCase(CharsetInfo.defaultCharsetName)
      || "EUC_JP".equalsIgnoreCase(CharsetInfo.defaultCharsetName);
}
