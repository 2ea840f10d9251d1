package host

import cx.amber.gemporia.TvApplication

/**
 * The TV app as the host starts it, in the Testing environment: the app's own TvApplication, after the
 * steps that HostPhoneApplication takes for the phone app (content providers first, one application per
 * process, no Firebase Sessions service).
 */
class HostTvApplication : TvApplication() {
    override fun onCreate() {
        withoutFirebaseSessions(this)
        createProviders(this)
        selectTestingEnvironment(this)
        forgetEarlierApplications()
        forgetEarlierActivities()
        super.onCreate()
    }
}
