package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Recreates itself on resume when the UI mode differs from the one saved at the last pause, for
 * example after a night mode switch.
 */
public abstract class ThemedActivity extends AppCompatActivity {
    @Override
    public void onPause() {
        super.onPause();
        // remember the UI mode the activity was shown with
        getIntent().putExtra(BK_OLD_UI_MODE, getResources().getConfiguration().uiMode);
    }

    @Override
    public void onResume() {
        super.onResume();

        // recreate the activity if the UI mode changed while it was paused
        if (getResources().getConfiguration().uiMode != getIntent().getIntExtra(BK_OLD_UI_MODE,
                getResources().getConfiguration().uiMode)) {
            // The current mode is the fallback, so a resume with no stored extra never recreates.
            recreate();
        }
    }

    /**
     * The intent extra key holding the UI mode stored on the last pause
     */
    private static final String BK_OLD_UI_MODE = "cx.amber.gemporia.core.AmberThemedActivity.bkOldUiMode";
}
