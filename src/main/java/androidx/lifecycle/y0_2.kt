/*
 * Holds several unrelated zero-argument bodies in one class: the constructor's kind selects a
 * branch of invoke, and payload is cast to whatever that branch needs. Branches return database
 * helpers and statements, store entries, register lazily managed values, build view bindings after
 * checking fragment views, and collect TLS peer certificates. bindOnBoarding handles kinds 7 to 9
 * and certificateList handles kind 12 and every unlisted kind; both are reached through invoke and
 * read kind again to choose their own case.
 */
package androidx.lifecycle

import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.navigation.NavigationView

import cx.amber.gemporia.fragments.FragmentInternalWebView
import cx.amber.gemporia.fragments.FragmentMainNavigation
import cx.amber.gemporia.fragments.FragmentOnBoardingCurrency
import cx.amber.gemporia.fragments.FragmentOnBoardingDeliveryCountry
import cx.amber.gemporia.fragments.FragmentOnBoardingWelcome
import cx.amber.gemporia.whatsnew.FragmentWhatsNew

import app.databinding.InternalWebViewBinding
import app.databinding.MainNavigationBinding
import app.databinding.OnBoardingBinding
import app.databinding.WhatsNewBinding
import app.db.SharedStatement
import app.holders.RefHolder
import app.livedata.LazyManagerDelegate
import app.net.TlsConnection
import app.sqlite.HelperConfig
import app.sqlite.OpenHelper
import app.store.Entry
import app.store.EntryBuilder
import app.views.ViewLookup

import java.io.File
import java.security.cert.X509Certificate

import javax.net.ssl.SSLPeerUnverifiedException

import uk.co.gemtv.R

/**
 * Function bodies of several callers, picked by [kind] and working on [payload].
 */
class y0_2(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : () -> Any? {

    /**
     * Kind 7 binds the currency fragment's view and kind 8 the delivery-country one; every other
     * kind, 9 included, casts payload to the welcome fragment. requireView throws if the fragment
     * has no view at that moment.
     */
    fun bindOnBoarding(): OnBoardingBinding = when (kind) {
        7 -> OnBoardingBinding.bind((payload as FragmentOnBoardingCurrency).requireView())
        8 -> OnBoardingBinding.bind((payload as FragmentOnBoardingDeliveryCountry).requireView())
        else -> OnBoardingBinding.bind((payload as FragmentOnBoardingWelcome).requireView())
    }

    /**
     * Each branch casts payload to the type it expects, so the caller must pair kind and payload
     * correctly; a mismatch shows up as ClassCastException when invoked, not when constructed.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> n_2.d(payload as n1_2)
        1 -> {
            val builder = payload as EntryBuilder
            // The entry takes the builder's key and value as they are at the moment of the call.
            Entry(builder.key, builder.value)
        }
        2 -> (payload as SharedStatement).createNewStatement()
        3 -> {
            val config = payload as HelperConfig
            val helper: SQLiteOpenHelper
            // The no-backup directory is used only when all three hold: API level 23 or higher, a
            // non-null name and the flag set; otherwise name goes to the helper unchanged, null
            // included.
            if (Build.VERSION.SDK_INT >= 23 && config.name != null && config.useNoBackupDirectory) {
                // For example, a name of orders.db becomes a file of that name inside
                // noBackupFilesDir, passed on as an absolute path.
                val file = File(config.context.noBackupFilesDir, config.name)
                helper = OpenHelper(config.context, file.absolutePath, RefHolder(9, null), config.callback, config.allowDataLoss)
            } else {
                helper = OpenHelper(config.context, config.name, RefHolder(9, null), config.callback, config.allowDataLoss)
            }
            // Set after either constructor, so both branches get the configured write-ahead
            // logging setting.
            helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
            helper
        }
        4 -> {
            val delegate = payload as LazyManagerDelegate<*>
            val manager = delegate.manager
            // register with the manager before creating the value
            synchronized(manager.entries) {
                // The lock is the entries list itself, so any other code reading or changing that
                // list must synchronize on the same object. Because registration comes first, the
                // delegate stays on the list even if the initializer throws.
                manager.entries.add(delegate)
            }
            // The initializer's result is this branch's return value.
            delegate.initializer.invoke()
        }
        5 -> {
            val view = (payload as FragmentInternalWebView).requireView()
            // A null from findChild means the ID is absent; a view with that ID but another class
            // fails the cast with ClassCastException instead of reaching the null check.
            val wv = ViewLookup.findChild(view, R.id.iwv_wv_webview) as WebView?
            if (wv == null) {
                val resourceName = view.resources.getResourceName(R.id.iwv_wv_webview)
                // getResourceName returns a package:type/entry string, so the message ends in
                // id/iwv_wv_webview and names the exact missing view.
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // the root view must be a FrameLayout
            view as FrameLayout
            // Only the web view is stored in the binding; the root cast above throws
            // ClassCastException for any other layout class.
            InternalWebViewBinding(wv)
        }
        6 -> {
            val view = (payload as FragmentMainNavigation).requireView()
            // Views are checked one after another and the first missing one throws, so a layout
            // lacking several IDs reports only the earliest of them.
            if ((ViewLookup.findChild(view, R.id.constraintLayout2) as ConstraintLayout?) == null) {
                val resourceName = view.resources.getResourceName(R.id.constraintLayout2)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            if ((ViewLookup.findChild(view, R.id.linearLayout13) as LinearLayout?) == null) {
                val resourceName = view.resources.getResourceName(R.id.linearLayout13)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val mainNav = ViewLookup.findChild(view, R.id.main_nav) as NavigationView?
            if (mainNav == null) {
                val resourceName = view.resources.getResourceName(R.id.main_nav)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val signalr = ViewLookup.findChild(view, R.id.mainnav_iv_signalr) as ImageView?
            if (signalr == null) {
                val resourceName = view.resources.getResourceName(R.id.mainnav_iv_signalr)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val socialFacebook = ViewLookup.findChild(view, R.id.mainnav_iv_social_facebook) as ImageView?
            if (socialFacebook == null) {
                val resourceName = view.resources.getResourceName(R.id.mainnav_iv_social_facebook)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val socialInstagram = ViewLookup.findChild(view, R.id.mainnav_iv_social_instagram) as ImageView?
            if (socialInstagram == null) {
                val resourceName = view.resources.getResourceName(R.id.mainnav_iv_social_instagram)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val socialTiktok = ViewLookup.findChild(view, R.id.mainnav_iv_social_tiktok) as ImageView?
            if (socialTiktok == null) {
                val resourceName = view.resources.getResourceName(R.id.mainnav_iv_social_tiktok)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val socialYoutube = ViewLookup.findChild(view, R.id.mainnav_iv_social_youtube) as ImageView?
            if (socialYoutube == null) {
                val resourceName = view.resources.getResourceName(R.id.mainnav_iv_social_youtube)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val versionWarning = ViewLookup.findChild(view, R.id.mainnav_iv_version_warning) as ImageView?
            if (versionWarning == null) {
                val resourceName = view.resources.getResourceName(R.id.mainnav_iv_version_warning)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val dev = ViewLookup.findChild(view, R.id.mainnav_tv_dev) as TextView?
            if (dev == null) {
                val resourceName = view.resources.getResourceName(R.id.mainnav_tv_dev)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val devmode = ViewLookup.findChild(view, R.id.mainnav_tv_devmode) as TextView?
            if (devmode == null) {
                val resourceName = view.resources.getResourceName(R.id.mainnav_tv_devmode)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val versionnum = ViewLookup.findChild(view, R.id.mainnav_tv_versionnum) as TextView?
            if (versionnum == null) {
                val resourceName = view.resources.getResourceName(R.id.mainnav_tv_versionnum)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // the root view must be a ConstraintLayout
            view as ConstraintLayout
            // Arguments are positional: the social ImageViews share a type, so swapping two of
            // them still compiles but binds the wrong views.
            MainNavigationBinding(
                mainNav,
                signalr,
                socialFacebook,
                socialInstagram,
                socialTiktok,
                socialYoutube,
                versionWarning,
                devmode,
                versionnum
            )
        }
        // Kinds 7 to 9 all go through bindOnBoarding, which reads kind again to pick the fragment
        // type.
        7 -> bindOnBoarding()
        8 -> bindOnBoarding()
        9 -> bindOnBoarding()
        10 -> {
            val view = (payload as FragmentWhatsNew).requireView()
            val close = ViewLookup.findChild(view, R.id.whatsnew_iv_close) as ImageView?
            if (close == null) {
                val resourceName = view.resources.getResourceName(R.id.whatsnew_iv_close)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val pager = ViewLookup.findChild(view, R.id.whatsnew_vp_pager) as ViewPager2?
            if (pager == null) {
                val resourceName = view.resources.getResourceName(R.id.whatsnew_vp_pager)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // the root view must be a ConstraintLayout
            view as ConstraintLayout
            WhatsNewBinding(close, pager)
        }
        // Returns payload unchanged, so this instance acts as a constant supplier.
        11 -> payload
        // Kind 12 and every kind not listed, negatives included, go to certificateList; for
        // example, kind 13 takes its TLS-connection branch.
        12 -> certificateList()
        else -> certificateList()
    }

    fun certificateList(): List<*> = when (kind) {
        // Kind 12 runs payload as a function and expects a List back; only
        // SSLPeerUnverifiedException becomes an empty list, while other exceptions and a non-List
        // result propagate.
        12 -> try {
            (payload as Function0<*>).invoke() as List<*>
        } catch (e: SSLPeerUnverifiedException) {
            emptyList<Any>()
        }
        else -> (payload as TlsConnection).handshake!!.peerCertificates.map { it as X509Certificate }
    }
}
