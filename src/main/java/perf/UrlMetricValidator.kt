/*
 * Checks an HTTP/S performance metric in a fixed order, and the first failed check logs an invalid
 * entry and returns false. The URL must parse and must match the domain whitelist when the app
 * defines one. It also needs a usable host, an http or https scheme, no user info and a valid
 * port. After that, the metric needs a non-zero method, non-negative optional sizes and times, and
 * a positive duration and response-completed time.
 */
package perf

import android.content.Context
import java.net.URI
import kotlin.jvm.internal.DomainWhitelist
import perflog.AndroidLogger
import perfmetric.PerfMetric

/**
 * Metric Validator for the PerfMetric object that contains details about an HTTP/S Metric.
 */
class UrlMetricValidator(val metric: PerfMetric, val context: Context) : Validator() {

    override fun isValid(): Boolean {
        // A URL that is null, or that holds only whitespace or control characters (code points up
        // to space), is rejected before parsing.
        if (metric.url.let { it == null || it.trim { c -> c <= ' ' }.isEmpty() }) {
            LOGGER.logInvalid()
            return false
        }

        val url = metric.url

        val uri = if (url != null) {
            try {
                // URI.create throws IllegalArgumentException on bad syntax. Both caught exceptions
                // give a null uri, which the next check rejects.
                URI.create(url)
            } catch (e: IllegalArgumentException) {
                LOGGER.logError("getResultUrl throws exception %s", e.message)
                null
            } catch (e: IllegalStateException) {
                LOGGER.logError("getResultUrl throws exception %s", e.message)
                null
            }

        } else {
            null
        }
        if (uri == null) {
            LOGGER.logInvalid()
            return false
        }

        val resources = context.resources
        // getIdentifier returns 0 when the app has no such array resource, so the whitelist step
        // is skipped and inWhitelist stays true.
        val whitelistResId = resources.getIdentifier(
                "firebase_performance_whitelisted_domains", "array", context.packageName)
        var inWhitelist = true

        if (whitelistResId != 0) {
            AndroidLogger.getInstance().logWhitelistCheck()

            // The domain array is loaded once into a shared static field and reused by later
            // calls.
            if (DomainWhitelist.getDomains == null) {
                DomainWhitelist.getDomains = resources.getStringArray(whitelistResId)
            }

            val whitelistHost = uri.host

            // A missing host is left to the host check below.
            if (whitelistHost != null) {
                // Matching is by substring, so a host passes when any listed entry appears
                // anywhere inside it.
                inWhitelist = DomainWhitelist.getDomains.any { whitelistHost.contains(it) }
            }
        }

        if (!inWhitelist) {
            uri.toString()
            LOGGER.logInvalid()
            return false
        }

        val host = uri.host

        if (host == null || host.trim{ it <= ' ' }.isEmpty() || host.length > 255) {
            LOGGER.logInvalid()
            return false
        }

        val scheme = uri.scheme
        if (scheme == null ||
                !(scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true))) {
            LOGGER.logInvalid()
            return false
        }

        if (uri.userInfo != null) {
            LOGGER.logInvalid()
            return false
        }

        val port = uri.port
        // URI.port is -1 when no port is given. That value and any positive port pass, while 0
        // fails.
        if (!(port == -1 || port > 0)) {
            LOGGER.logInvalid()
            return false
        }

        // A missing method counts as 0. Method 0 is rejected.
        val httpMethod = if (metric.hasHttpMethod()) metric.httpMethod else 0
        if (!(httpMethod != 0)) {
            LOGGER.logInvalid()
            return false
        }

        // The request payload size is optional, and it must be non-negative.
        if (metric.hasRequestPayloadBytes() && !(metric.requestPayloadBytes >= 0)) {
            LOGGER.logInvalid()
            return false
        }

        if (metric.hasResponsePayloadBytes() && !(metric.responsePayloadBytes >= 0)) {
            LOGGER.logInvalid()
            return false
        }

        if (metric.hasTimeToRequestStarted() && !(metric.timeToRequestStartedUs >= 0)) {
            LOGGER.logInvalid()
            return false
        }

        // Unlike the optional fields above, the duration must be present and strictly positive, so
        // 0 fails.
        if (!metric.hasDurationUs() || !(metric.durationUs > 0)) {
            LOGGER.logInvalid()
            return false
        }

        if (metric.hasTimeToRequestCompleted() && !(metric.timeToRequestCompletedUs >= 0)) {
            LOGGER.logInvalid()
            return false
        }

        if (metric.hasTimeToResponseInitiated() && !(metric.timeToResponseInitiatedUs >= 0)) {
            LOGGER.logInvalid()
            return false
        }

        // The response-completed time is also required and must be above 0.
        if (!metric.hasTimeToResponseCompleted() || !(metric.timeToResponseCompletedUs > 0)) {
            LOGGER.logInvalid()
            return false
        }

        return true
    }

    companion object {
        @JvmField
        val LOGGER = AndroidLogger.getInstance()
    }
}
