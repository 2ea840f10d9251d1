/*
 * Sets a platform id based on whether Util.isAmazonDevice() is true, initialises ApiFactory and
 * forces light mode.
 */
package cx.amber.gemporia

import androidx.appcompat.app.AppCompatDelegate
import cx.amber.gemporia.core.GemporiaApplication
import cx.amber.gemporia.core.data.Util
import cx.amber.gemporia.core.data.network.NetworkConfig
import app.network.ApiFactory

open class TvApplication : GemporiaApplication() {
  override fun onCreate() {
    NetworkConfig.platformId = (
      when (Util.isAmazonDevice()) {
        true -> 114
        false -> 69
      }
    )
    ApiFactory.init(this)
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    // Runs last, so the base startup comes after the platform id and ApiFactory are set.
    super.onCreate()
  }
}
