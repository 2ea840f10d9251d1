/*
 * Plain Activity subclass that adds no behaviour of its own.
 */
package cx.amber.gemporia.activities;

import android.app.Activity;

public class ActivityDefault extends Activity {

}
