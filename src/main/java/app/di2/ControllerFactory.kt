package app.di2

import app.network.ApiFactory
import cx.amber.gemporia.app.cynozo.data.api.models.CynoZoCdnController
import cx.amber.gemporia.app.cynozo.data.api.models.CynoZoController

/**
 * Kind 0 builds the CDN controller on retrofitCdn; any other value builds the stories controller
 * on getRetrofit().
 */
class ControllerFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> ApiFactory.retrofitCdn.create(CynoZoCdnController::class.java)
        else -> ApiFactory.getRetrofit().create(CynoZoController::class.java)
    }

    companion object {
        val cdnControllerFactory = ControllerFactory(0)
        val storiesControllerFactory = ControllerFactory(1)
    }
}
