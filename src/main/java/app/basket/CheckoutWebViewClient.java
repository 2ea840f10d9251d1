/*
 * Drives the checkout WebView's loading overlay and watches its pages and cookies for signals that
 * end checkout. Every page start shows the overlay, and a finished page hides it while the
 * fragment is attached. Both events scan the page's cookies: a continueShopping key with any value
 * finishes the activity, and a resExpired value of true shows an expiry toast and pops back to
 * basket home. Finishing on a URL ending in androidcontinueshopping.aspx is checked only when a
 * page finishes. After each event that does not return early, the fragment's back-press callback
 * is enabled only while the WebView has history to go back to.
 */
package app.basket;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

import cx.amber.checkout.FragmentBasketCheckout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;
import timber.log.Timber;
import uk.co.gemtv.checkout.R;

public final class CheckoutWebViewClient extends WebViewClient
{

    public final FragmentBasketCheckout checkoutFragment;

    public CheckoutWebViewClient( FragmentBasketCheckout fragment )
    {
        checkoutFragment = fragment;
    }


    @Override
    public final void onPageFinished( WebView view, String pageLoadURL )
    {
        // This block uses the fragment's view binding, activity and resources, so it runs only
        // while the fragment is added; a detached fragment skips straight to the back-callback
        // update.
        if ( checkoutFragment.isAdded() )
        {
            checkoutFragment.getViewBinding().checkoutFlLoading.setVisibility( View.INVISIBLE );
            checkoutFragment.getViewBinding().checkoutPbLoading.setVisibility( View.INVISIBLE );

            // When the final checkout page is loaded the checkout is over, so the activity is finished

            if ( StringsKt.endsWith( pageLoadURL == null ? "" : pageLoadURL, "androidcontinueshopping.aspx", true ) )
            {
                // The suffix match ignores case and treats a null URL as empty, so a URL ending in
                // AndroidContinueShopping.ASPX also ends checkout here.
                Activity activity = checkoutFragment.getActivity();
                if ( activity != null )
                {
                    activity.finish();
                }
                // Returning here skips the back-callback update and the super call below.
                return;
            }
            else
            {
                if ( pageLoadURL == null )
                    return;

                // Only URLs without the exact lowercase text paypal are scanned, so pages with
                // that text in their URL never trigger the cookie checks.
                if ( !StringsKt.contains( pageLoadURL, "paypal", false ) )
                {
                    // CookieManager returns all cookies for the URL as one "name=value;
                    // name=value" string, or null when there are none; the null case becomes an
                    // empty loop.
                    String cookies = CookieManager.getInstance().getCookie( pageLoadURL );

                    List<String> cookieList = cookies != null ? StringsKt.split( cookies, new String[]{";"}, false, 0 ) : null;

                    cookieLoop:
                    for ( String cookie : cookieList != null ? cookieList : new ArrayList<String>() )
                    {
                        Timber.wtf( "pageLoadURL - " + pageLoadURL );
                        // Only the cookie's name is logged, its value may hold a session secret
                        Timber.d( "Cookie = " + cookie.split( "=", 2 )[0] );

                        // Each cookie is split again on the ampersand, so a cookie such as
                        // "x=1&resExpired=true" is examined pair by pair.
                        Pattern ptn = Pattern.compile( "&" );
                        String[] cookiePairs = ptn.split( cookie );

                        for ( String pair : cookiePairs )
                        {
                            String[] cookieInfo = StringsKt.split( pair, new String[]{"="}, false, 0 ).toArray( new String[]{} );
                            // Only pairs that split into exactly two parts count: "a=1" passes,
                            // while "flag" (one part) or "t=ab=cd" (three parts) are skipped.
                            if ( cookieInfo != null && cookieInfo.length == 2 )
                            {
                                // Trimming removes the space that follows each semicolon in the
                                // cookie string, so " resExpired" still matches its key.
                                String key = StringsKt.trim( ( cookieInfo[0] ) ).toString();
                                String value = StringsKt.trim( ( cookieInfo[1] ) ).toString();

                                // Matching either key ends the whole scan through the labelled
                                // break, so later cookies are never examined.
                                if ( Objects.equals( key, "continueShopping" ) )
                                {
                                    Activity activity = checkoutFragment.getActivity();
                                    if ( activity != null )
                                    {
                                        activity.finish();
                                    }
                                    break cookieLoop;
                                }
                                else if ( Objects.equals( key, "resExpired" ) )
                                {
                                    Context context = checkoutFragment.getActivity();
                                    if ( context != null )
                                    {
                                        // parseBoolean is true only for "true" in any letter case;
                                        // resExpired=false or any other text still stops the scan
                                        // but does nothing else.
                                        boolean expired = Boolean.parseBoolean( value );
                                        if ( expired )
                                        {
                                            Toast.makeText( context, checkoutFragment.getResources().getString( R.string.your_reservation_has_expired ), Toast.LENGTH_SHORT ).show();
                                            NavHostFragment.findNavController( checkoutFragment ).popBackStack( R.id.fragmentBasketHome, false );
                                        }
                                    }
                                    break cookieLoop;
                                }
                            }
                        }
                    }
                }
            }
        }
        OnBackPressedCallback callback = checkoutFragment.getBackPressedCallback();

        // The back-press callback is switched on while the WebView has pages behind it and
        // switched off again once that history is used up.
        if ( view != null && view.canGoBack() )
            callback.setEnabled( true );
        else
            callback.setEnabled( false );

        super.onPageFinished( view, pageLoadURL );
    }

    @Override
    public final void onPageStarted( WebView view, String pageLoadURL, Bitmap favicon )
    {
        // The overlay is shown on every page start; the added check used in onPageFinished does
        // not apply here.
        checkoutFragment.getViewBinding().checkoutFlLoading.setVisibility( View.VISIBLE );
        checkoutFragment.getViewBinding().checkoutPbLoading.setVisibility( View.VISIBLE );

        if ( pageLoadURL == null )
            return;

        // The same cookie scan as in onPageFinished runs here, so a continueShopping or resExpired
        // cookie already set when navigation begins is acted on at page start.
        if ( !StringsKt.contains( pageLoadURL, "paypal", false ) )
        {
            String cookies = CookieManager.getInstance().getCookie( pageLoadURL );

            List<String> cookieList = cookies != null ? StringsKt.split( cookies, new String[]{";"}, false, 0 ) : null;

            cookieLoop:
            for ( final String cookie : cookieList != null ? cookieList : new ArrayList<String>() )
            {
                Pattern ptn = Pattern.compile( "&" );
                String[] cookiePairs = ptn.split( cookie );

                for ( String pair : cookiePairs )
                {
                    String[] cookieInfo = StringsKt.split( pair, new String[]{"="}, false, 0 ).toArray( new String[]{} );
                    if ( cookieInfo != null && cookieInfo.length == 2 )
                    {

                        String key = StringsKt.trim( ( cookieInfo[0] ) ).toString();
                        String value = StringsKt.trim( ( cookieInfo[1] ) ).toString();
                        if ( Objects.equals( key, "continueShopping" ) )
                        {
                            Activity activity = checkoutFragment.getActivity();
                            if ( activity != null )
                            {
                                activity.finish();
                            }
                            break cookieLoop;
                        }
                        else if ( Objects.equals( key, "resExpired" ) )
                        {
                            Context context = checkoutFragment.getActivity();
                            if ( context != null )
                            {
                                boolean expired = Boolean.parseBoolean( value );
                                if ( expired )
                                {
                                    Toast.makeText( context, checkoutFragment.getResources().getString( R.string.your_reservation_has_expired ), Toast.LENGTH_SHORT ).show();
                                    NavHostFragment.findNavController( checkoutFragment ).popBackStack( R.id.fragmentBasketHome, false );
                                }
                            }
                            break cookieLoop;
                        }
                    }
                }
            }
        }
        OnBackPressedCallback callback = checkoutFragment.getBackPressedCallback();

        if ( view != null && view.canGoBack() )
            callback.setEnabled( true );
        else
            callback.setEnabled( false );
        super.onPageStarted( view, pageLoadURL, favicon );
    }
}
