/*
 * Defines one callback, fired when the login action is pressed.
 */
package cx.amber.gemporia.core.interfaces

interface MainNavigationListener {

    fun onLoginPressed()

}
