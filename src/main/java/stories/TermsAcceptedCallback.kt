package stories

import cx.amber.gemporia.app.cynozo.ActivityRecording

/**
 * What the recording screen does once the legal terms are accepted (LegalViewModel.state): kind 1
 * asks for the camera and microphone, which starts the recording.
 */
class TermsAcceptedCallback(private val kind: Int, private val activity: ActivityRecording) : (Any?) -> Unit {
    override fun invoke(accepted: Any?) {
        if (kind == 1 && accepted == true) activity.requestRecordingPermissions()
    }
}
