package app.di2

import app.livedata.LazyManagerDelegate
import app.network.ApiFactory
import cx.amber.gemporia.app.cynozo.data.api.models.CynoZoCdnController
import cx.amber.gemporia.app.cynozo.data.api.models.CynoZoController

object GemstoneStoriesHolder {
    /**
     * The delegate returns Any, so the cast is needed; which controller comes back depends only on
     * the factory passed to the delegate.
     */
    val cynoZo: CynoZoController
        get() = (cynoZoDelegate.getValue(this, ::cynoZo)) as CynoZoController

    private val cdn: CynoZoCdnController
        get() = cdnDelegate.getValue(this, ::cdn) as CynoZoCdnController

    private val cynoZoDelegate = LazyManagerDelegate(
        ApiFactory.lazyControllers,
        ControllerFactory.storiesControllerFactory,
    )

    private val cdnDelegate = LazyManagerDelegate(
        ApiFactory.lazyControllers,
        ControllerFactory.cdnControllerFactory,
    )

}
