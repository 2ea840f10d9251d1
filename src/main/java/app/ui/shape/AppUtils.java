/*
 * Groups unrelated helpers behind one class with no instance fields. It implements many callback
 * and factory interfaces, most with empty bodies or pass-through returns. Static helpers match a
 * string with one optional layer of outer parentheses removed, validate UTF-8 over a byte prefix
 * or range, build an image loader whose HTTP client sends a stored security key, and form
 * thumbnail URLs. Instance methods pick a metadata decoder by MIME type, look up host addresses,
 * serialize a message and summarize list preferences. Checked exceptions from tasks and DNS lookup
 * escape undeclared through sneakyThrow.
 */
package app.ui.shape;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.x0_2;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import http.HostResolver;
import http.WebClient;
import http.WebClientBuilder;

import com.google.android.gms.internal.cast.f4_2;
import com.google.android.gms.internal.cast.i4_2;
import com.google.android.gms.internal.cast.i5_2;
import com.google.android.gms.internal.cast.l5_2;
import com.google.android.gms.internal.cast.v1_2;
import com.google.android.gms.internal.cast.x5_2;
import com.google.android.gms.internal.cast.y3_2;
import com.google.android.gms.internal.cast.z3_2;
import com.google.android.gms.internal.measurement.a7_2;
import com.google.android.gms.internal.measurement.l6_2;
import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.y6_2;

import review.ConfigSource;
import review.InAppReviewServiceInterface;
import review.ReviewConfig;

import i8.Task;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import images.AppSettings;
import images.ClientDownloader;
import images.ImageLoaderBuilder;

import nav.ApiLevelCheck;
import nav.NodeGroup;

import timeline.TrackFormat;

import prefs.PreferenceNameProvider;
import prefs.SummaryFormatter;

import net.brimeza.ClientHeaderInterceptor;
import app.regex.StringChecks;
import strings.PlayCoreUtils;

import collect.CollectionUtils;
import input.InputHelper;
import metrics.ActivityMetrics;
import scroll.ScrollHandler;
import db.ValueResolver;
import decoder.DecoderFactory;
import eventdata.EventDataDecoder;
import icy.IcyStreamDecoder;
import id3.Id3TagDecoder;
import scte35.Scte35SectionDecoder;

import uk.co.gemtv.R;

public class AppUtils implements InputHelper, SummaryFormatter, ActivityMetrics, HostResolver, ScrollHandler, i4_2, InAppReviewServiceInterface, ConfigSource, i8.a_2, ValueResolver, DecoderFactory {
    /**
     * AppUtils has no instance fields, so these 23 shared instances hold no state and differ only
     * by identity.
     */
    public static final AppUtils instanceX = new AppUtils();
    public static final AppUtils instanceY = new AppUtils();
    public static final AppUtils instanceZ = new AppUtils();
    public static final AppUtils instanceF = new AppUtils();
    public static final AppUtils instanceG = new AppUtils();
    public static final AppUtils instanceH = new AppUtils();
    public static final AppUtils instanceI = new AppUtils();
    public static final AppUtils instanceJ = new AppUtils();
    public static final AppUtils instanceK = new AppUtils();
    public static final AppUtils instanceL = new AppUtils();
    public static final AppUtils instanceM = new AppUtils();
    public static final AppUtils instanceN = new AppUtils();
    public static final AppUtils instanceO = new AppUtils();
    public static final AppUtils instanceP = new AppUtils();
    public static final AppUtils instanceQ = new AppUtils();
    public static final AppUtils instanceR = new AppUtils();
    public static final AppUtils instanceS = new AppUtils();
    public static final AppUtils instanceT = new AppUtils();
    public static final AppUtils instanceU = new AppUtils();
    public static final AppUtils instanceV = new AppUtils();
    public static final AppUtils instanceW2 = new AppUtils();
    public static final AppUtils instanceX2 = new AppUtils();
    public static final AppUtils instanceY2 = new AppUtils();
    public static AppUtils defaultInstance;

    /**
     * Applies the same test twice: first to current as given, then, only when current is wholly
     * enclosed by one matching pair of parentheses, to the inner text after StringChecks.trim. For
     * example "( abc )" against "abc" fails the first test, scans as wrapped and passes on "abc".
     * Only one layer is removed, so "((abc))" is tested as "(abc)". An empty current skips the
     * scan.
     */
    public static boolean matchesWithParens(String current, String to) {
        hb.a_2.l("current", current);
        if (hb.a_2.b(current, to)) {
            return true;
        }
        boolean wrapped = false;
        if (!(current.length() == 0)) {
            int index = 0;
            int depth = 0;
            while (true) {
                // Reaching the end means no early exit; the string counts as wrapped only if every
                // '(' was closed, so "(a" ends at depth 1 and is rejected.
                if (index >= current.length()) {
                    wrapped = depth == 0;
                    break;
                }
                char charAt = current.charAt(index);
                if (index == 0 && charAt != '(') {
                    break;
                }
                if (charAt == '(') {
                    depth++;
                } else if (charAt == ')') {
                    depth--;
                    // Depth returning to zero before the last character means the first group
                    // closed early, as in "(a)(b)" at index 2, so the outer pair does not enclose
                    // the whole string.
                    if (depth == 0 && index != current.length() - 1) {
                        break;
                    }
                }
                index++;
            }
        }
        if (wrapped) {
            // Drops the first and last characters, which the scan proved are the matching outer
            // pair; "()" yields an empty inner string.
            String substring = current.substring(1, current.length() - 1);
            hb.a_2.k("this as java.lang.String…ing(startIndex, endIndex)", substring);
            String obj = StringChecks.trim(substring).toString();
            if (hb.a_2.b(obj, to)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the node for group.startId, drains the whole sequence that
     * CollectionUtils.sequenceFrom builds from x0_2.K and that node, and returns its final
     * element. The sequence must be finite; an empty one throws NoSuchElementException instead of
     * returning null.
     */
    public static ApiLevelCheck findDeepestNode(NodeGroup group) {
        ApiLevelCheck start = group.findNode(group.startId, true);
        Iterator iterator = CollectionUtils.sequenceFrom(x0_2.K, start).iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Sequence is empty.");
        }
        Object last;
        do {
            last = iterator.next();
        } while (iterator.hasNext());
        return (ApiLevelCheck) last;
    }

    /**
     * Returns true only when bytes[0] up to length form complete, well-formed UTF-8. Bytes are
     * signed: 0 to 127 are ASCII, -128 to -65 are continuation bytes, and leads are compared with
     * -32 and -16 to tell two-, three- and four-byte forms apart. For example {72, -61, -87} with
     * length 3 passes, while length 2 cuts the sequence after -61 and fails.
     */
    public static boolean isValidUtf8Prefix(int length, byte[] bytes) {
        int index = 0;
        while (index < length && bytes[index] >= 0) {
            index++;
        }
        int state = 0;
        while (index < length) {
            int next = index + 1;
            int lead = bytes[index];
            if (lead >= 0) {
                index = next;
                continue;
            }
            if (lead < -32) {
                // Two-byte sequence.
                if (next >= length) {
                    state = lead;
                    break;
                }
                // A lead below -62 is one of the two overlong two-byte leads, and a second byte
                // above -65 is not a continuation byte; either makes the input invalid.
                if (lead < -62 || bytes[next] > -65) {
                    state = -1;
                    break;
                }
                index = next + 1;
                continue;
            }
            if (lead < -16) {
                // Three-byte sequence.
                if (next < length - 1) {
                    byte second = bytes[next];
                    // Needs a continuation second byte, at least -96 after lead -32 to reject
                    // overlong forms, below -96 after lead -19 to reject surrogates, and a
                    // continuation third byte.
                    if (second > -65 || (lead == -32 && second < -96) || (lead == -19 && second >= -96) || bytes[next + 1] > -65) {
                        state = -1;
                        break;
                    }
                    index = next + 2;
                    continue;
                }
            } else if (next < length - 2) {
                // Four-byte sequence.
                int second = bytes[next];
                // Tests lead and second byte together: the shifted sum is zero only for allowed
                // pairs. For lead -16, second+112 must be non-negative; for lead -12, second must
                // be below -112; leads -15 to -13 always pass; leads above -12 give 1 or a
                // negative value.
                if (second > -65 || ((second + 112) + (lead << 28)) >> 30 != 0 || bytes[next + 1] > -65 || bytes[next + 2] > -65) {
                    state = -1;
                    break;
                }
                index = next + 3;
                continue;
            }
            // The sequence runs past the end; compute the incomplete state.
            AppUtils processor = x5_2.a;
            // A truncated sequence always leaves state nonzero: a lead up to -12 keeps its own
            // nonzero low byte in the XOR, and any other lead gives -1, so the method returns
            // false.
            lead = bytes[next - 1];
            int remaining = length - next;
            if (remaining == 0) {
                state = lead <= -12 ? lead : -1;
            } else if (remaining == 1) {
                byte second = bytes[next];
                state = (lead <= -12 && second <= -65) ? (second << 8) ^ lead : -1;
            } else if (remaining == 2) {
                byte second = bytes[next];
                byte third = bytes[next + 1];
                state = (lead <= -12 && second <= -65 && third <= -65) ? (second << 8) ^ lead ^ (third << 16) : -1;
            } else {
                throw new AssertionError();
            }
            break;
        }
        return state == 0;
    }

    public AppUtils() {
    }

    /**
     * Arguments are discarded; with no instance fields the result matches a no-argument instance.
     */
    public AppUtils(String str, Bundle bundle, ResultReceiver resultReceiver) {
    }

    public AppUtils(Object obj) {
    }

    public AppUtils(int value) {
        // Reading the field initializes its class.
        Object flag = p3_2.f;
    }

    /**
     * Reads the security key from the default shared preferences in private mode, using an empty
     * string when absent, and adds a ClientHeaderInterceptor carrying it to a new WebClient. An
     * image loader is then built around a ClientDownloader for that client. The key is read once
     * per call, so a later change needs a new loader.
     */
    public static AppSettings createClient(Context context) {
        hb.a_2.l("context", context);
        String string = context.getSharedPreferences(PreferenceNameProvider.defaultName(context), 0).getString(context.getString(R.string.pref_key_security_key), "");
        if (string == null) {
            string = "";
        }
        WebClientBuilder clientBuilder = new WebClientBuilder();
        clientBuilder.interceptors.add(new ClientHeaderInterceptor(string));
        WebClient client = new WebClient(clientBuilder);
        ImageLoaderBuilder loaderBuilder = new ImageLoaderBuilder(context);
        ClientDownloader downloader = new ClientDownloader(client);
        // Throws IllegalStateException rather than replace a downloader the builder already has.
        if (loaderBuilder.downloader == null) {
            loaderBuilder.downloader = downloader;
            return loaderBuilder.build();
        }
        throw new IllegalStateException("Downloader already set.");
    }

    /**
     * Appends filename directly to the CDN thumbnail string resource, so that base must end with
     * any separator the URL needs.
     */
    public static String buildThumbnailUrl(Context context, String filename) {
        hb.a_2.l("filename", filename);
        return PlayCoreUtils.plus(context.getString(R.string.cdn_images_my_gemstone_story_thumbnail), filename);
    }

    /**
     * Same validation as isValidUtf8Prefix, but over bytes[index] up to limit, so a slice can be
     * checked without copying. An empty range, with index at or past limit, returns true.
     */
    public static boolean isValidUtf8Range(int index, int limit, byte[] bytes) {
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        int state = 0;
        while (index < limit) {
            int next = index + 1;
            int lead = bytes[index];
            if (lead >= 0) {
                index = next;
                continue;
            }
            if (lead < -32) {
                // Two-byte sequence.
                if (next >= limit) {
                    state = lead;
                    break;
                }
                if (lead < -62 || bytes[next] > -65) {
                    state = -1;
                    break;
                }
                index = next + 1;
                continue;
            }
            if (lead < -16) {
                // Three-byte sequence.
                if (next < limit - 1) {
                    byte second = bytes[next];
                    if (second > -65 || (lead == -32 && second < -96) || (lead == -19 && second >= -96) || bytes[next + 1] > -65) {
                        state = -1;
                        break;
                    }
                    index = next + 2;
                    continue;
                }
            } else if (next < limit - 2) {
                // Four-byte sequence.
                int second = bytes[next];
                if (second > -65 || ((second + 112) + (lead << 28)) >> 30 != 0 || bytes[next + 1] > -65 || bytes[next + 2] > -65) {
                    state = -1;
                    break;
                }
                index = next + 3;
                continue;
            }
            // The sequence runs past the limit; compute the incomplete state.
            AppUtils processor = l6_2.a;
            lead = bytes[next - 1];
            int remaining = limit - next;
            if (remaining == 0) {
                state = lead <= -12 ? lead : -1;
            } else if (remaining == 1) {
                byte second = bytes[next];
                state = (lead <= -12 && second <= -65) ? lead ^ (second << 8) : -1;
            } else if (remaining == 2) {
                byte second = bytes[next];
                byte third = bytes[next + 1];
                state = (lead <= -12 && second <= -65 && third <= -65) ? lead ^ (second << 8) ^ (third << 16) : -1;
            } else {
                throw new AssertionError();
            }
            break;
        }
        return state == 0;
    }

    public void addActivity(Activity activity) {
    }

    /**
     * A successful task's result is returned cast to Bundle; otherwise an IOException with message
     * SERVICE_NOT_AVAILABLE is thrown with the task's exception as cause. The catch passes it on
     * unchanged through sneakyThrow, since the method declares no checked exceptions.
     */
    @Override // i8.a_2
    public Object y(Task task) {
        try {
            if (task.isSuccessful()) {
                return (Bundle) task.getResult();
            }
            if (Log.isLoggable("Rpc", 3)) {
                String valueOf = String.valueOf(task.getException());
                new StringBuilder(valueOf.length() + 22);
            }
            throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object a() {
        // Reading the field initializes its class.
        List flags = ReviewConfig.flags;
        // After the class-initializing read, y6_2.x.a() runs, and the Long from a7_2.n.b() is
        // unboxed and boxed again as the result; a null there throws NullPointerException.
        y6_2.x.a();
        return ((Long) a7_2.n.b()).longValue();
    }

    /**
     * Serializes a v1_2 message into an array of exactly size bytes, allocated first and wrapped
     * by y3_2. The schema for v1_2 writes through output.f, or through a new z3_2 when that is
     * null. Any other argument type throws ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        f4_2 message = (v1_2) obj;
        try {
            int size = message.i();
            byte[] bytes = new byte[size];
            y3_2 output = new y3_2(size, bytes);
            l5_2 schema = i5_2.c.a(v1_2.class);
            z3_2 writer = output.f;
            schema.j(message, writer == null ? new z3_2(output) : writer);
            // A nonzero size - output.i is rejected, so a partly filled array is never returned.
            if (size - output.i != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            return bytes;
        } catch (IOException e) {
            // IOException is wrapped in RuntimeException naming the message class, so callers face
            // no checked exception.
            throw new RuntimeException(PlayCoreUtils.join("Serializing ", message.getClass().getName(), " to a byte array threw an IOException (should never happen)."), e);
        }
    }

    @Override
    public String resolve(String name, String value) {
        return null;
    }

    @Override
    public void onScroll(NestedScrollView nestedScrollView) {
    }

    public KeyListener filterKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public boolean isEnabled() {
        return false;
    }

    /**
     * Recognizes the same five MIME types that createDecoder accepts, so the two lists must change
     * together. A null mimeType yields false because equals is called on each literal.
     */
    public boolean isMetadataMimeType(TrackFormat format) {
        String str = format.mimeType;
        return "application/id3".equals(str) || "application/x-emsg".equals(str) || "application/x-scte35".equals(str) || "application/x-icy".equals(str) || "application/vnd.dvb.ait".equals(str);
    }

    public boolean processSpannable(Spannable spannable) {
        return false;
    }

    /**
     * Returns every address InetAddress.getAllByName finds for the hostname, as a List. A
     * NullPointerException from the lookup becomes an UnknownHostException with the original as
     * cause, so callers handle one failure type.
     */
    public List lookupHost(String str) {
        try {
            hb.a_2.l("hostname", str);
            try {
                InetAddress[] allByName = InetAddress.getAllByName(str);
                hb.a_2.k("getAllByName(hostname)", allByName);
                return CollectionUtils.toList(allByName);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException(hb.a_2.j0("Broken system behaviour for dns lookup of ", str));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }

    public SparseIntArray[] getSparseArrays() {
        return null;
    }

    public void setEnabled(boolean enabled) {
    }

    public void setVisible(boolean visible) {
    }

    public void setActive(boolean active) {
    }

    /**
     * Returns a fresh decoder for the track's MIME type; application/x-emsg and
     * application/vnd.dvb.ait share EventDataDecoder, with arguments 1 and 0. A null or unlisted
     * type throws IllegalArgumentException naming it.
     */
    public hb.a_2 createDecoder(TrackFormat format) {
        String str = format.mimeType;
        if (str != null) {
            char index = 65535;
            // Switches on hashCode and confirms with equals, so a colliding string leaves index at
            // the 65535 sentinel and falls through to the exception.
            switch (str.hashCode()) {
                case -1248341703:
                    if (str.equals("application/id3")) {
                        index = 0;
                        break;
                    }
                    break;
                case 1154383568:
                    if (str.equals("application/x-emsg")) {
                        index = 1;
                        break;
                    }
                    break;
                case 1652648887:
                    if (str.equals("application/x-scte35")) {
                        index = 2;
                        break;
                    }
                    break;
                case -1354451219:
                    if (str.equals("application/vnd.dvb.ait")) {
                        index = 3;
                        break;
                    }
                    break;
                case -1348231605:
                    if (str.equals("application/x-icy")) {
                        index = 4;
                        break;
                    }
                    break;
            }
            switch (index) {
                case 0:
                    return new Id3TagDecoder(null);
                case 1:
                    return new EventDataDecoder(1);
                case 2:
                    return new Scte35SectionDecoder();
                case 3:
                    return new EventDataDecoder(0);
                case 4:
                    return new IcyStreamDecoder();
                default:
                    break;
            }
        }
        throw new IllegalArgumentException(PlayCoreUtils.concat("Attempted to create decoder for unsupported MIME type: ", str));
    }

    /**
     * Only ListPreference is accepted; any other Preference throws ClassCastException. A null or
     * empty value from A() is shown as the not_set string resource, fetched through
     * listPreference.w.
     */
    @Override
    public CharSequence summaryOf(Preference preference) {
        ListPreference listPreference = (ListPreference) preference;
        return TextUtils.isEmpty(listPreference.A()) ? listPreference.w.getString(R.string.not_set) : listPreference.A();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable propagates as is; the return
        // type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
