package cx.amber.gemporia

import androidx.appcompat.app.AppCompatDelegate
import cx.amber.gemporia.core.GemporiaApplication
import cx.amber.gemporia.core.data.Util
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.api.ApiCore

class TvApplication : GemporiaApplication() {
  override fun onCreate() {
    NetworkConfig.setPlatformId(
      when (Util.isAmazonDevice()) {
        true -> 114
        false -> 69
      }
    )
    ApiCore.initRetrofitAndControllers(this)
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    super.onCreate()
  }
}
