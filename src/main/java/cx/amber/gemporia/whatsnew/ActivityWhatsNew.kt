package cx.amber.gemporia.whatsnew

import androidx.appcompat.app.AppCompatActivity
import uk.co.gemtv.R

/**
 * Holds the what's-new pages: AppNavUtil.launchWhatsNew starts it by name in the "app" module. Its
 * layout is a nav host whose start destination is FragmentWhatsNew.
 */
class ActivityWhatsNew : AppCompatActivity(R.layout.activity_whats_new)
