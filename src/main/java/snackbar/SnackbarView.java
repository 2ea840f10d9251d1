package snackbar;

/**
 * Content of a bottom bar that animates itself in and out (BasketAddedSnackbarView).
 */
public interface SnackbarView {
    void show();

    void hide();
}
