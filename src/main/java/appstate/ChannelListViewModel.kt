package appstate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import playerlayout.DisplayMode
import playerlayout.PlayerLayout
import playerlayout.VideoStyle

/**
 * Layout state of the live auctions screens, shared by the activity and its fragments: orientation,
 * video style ("VideoStyle"), video on ("IsLayoutVideoEnabled"), side menu ("isSideMenuNavigationOpen")
 * and bottom navigation ("IsBottomNavShowing") in the saved state; refresh() works out the layout.
 */
class ChannelListViewModel(application: Application, val savedState: SavedStateHandle) : AndroidViewModel(application) {
    private var mode = DisplayMode.Portrait

    val layout = MutableLiveData<PlayerLayout>()
    val sideMenuOpen: LiveData<Boolean> = savedState.getLiveData("isSideMenuNavigationOpen", false)
    val isBottomNavShowing: LiveData<Boolean> = savedState.getLiveData("IsBottomNavShowing", true)
    val isActionBarShowing = MutableLiveData(true)

    fun orientation(): DisplayMode = mode

    /** The names the live screen (ActivityLiveAuctions2) and the product details read this state under. */
    val flags: SavedStateHandle get() = savedState
    val displayMode: LiveData<Boolean> get() = isActionBarShowing
    val videoStyle: LiveData<Boolean> get() = isBottomNavShowing
    fun layoutOrientation(): DisplayMode = orientation()
    val playerLayout: LiveData<PlayerLayout> get() = layout
    fun reload() = refresh()
    val playerState: LiveData<PlayerLayout> get() = layout

    /** Layouts in which the screens' video blanker stays hidden: all but landscape video beside an open side screen. */
    val hiddenLayouts: Set<PlayerLayout> = PlayerLayout.values().toSet() - PlayerLayout.LandscapeFullVideoSideOpen

    /** Tablets (smallest width 600 dp and more) show the product images beside the details in landscape. */
    fun isLargeScreen(): Boolean =
        getApplication<Application>().resources.configuration.smallestScreenWidthDp >= 600

    /** The product details' buy panel shows except on a phone in landscape. */
    fun isFooterVisible(): Boolean = mode != DisplayMode.Landscape || isLargeScreen()

    /** The screens' video blanker shows where a screen allows it ("isVideoBlankerAllowedToShow") and the layout does not hide it. */
    fun isPlayerVisible(): Boolean =
        savedState.get<Boolean>("isVideoBlankerAllowedToShow") == true && layout.value !in hiddenLayouts

    fun setMode(displayMode: DisplayMode) {
        mode = displayMode
        refresh()
    }

    fun refresh() {
        val fullVideo = savedState.get<VideoStyle>("VideoStyle") == VideoStyle.Full
        val video = savedState.get<Boolean>("IsLayoutVideoEnabled") != false
        val sideOpen = savedState.get<Boolean>("isSideMenuNavigationOpen") == true
        val next = when {
            mode == DisplayMode.Landscape && video && fullVideo ->
                if (sideOpen) PlayerLayout.LandscapeFullVideoSideOpen else PlayerLayout.LandscapeFullVideoSideClosed
            mode == DisplayMode.Landscape ->
                if (sideOpen) PlayerLayout.LandscapeNoVideoSideOpen else PlayerLayout.LandscapeNoVideoSideClosed
            video && fullVideo -> PlayerLayout.Portrait
            video -> PlayerLayout.SmallPortrait
            else -> PlayerLayout.Default
        }
        // full-screen landscape video runs without the action bar
        isActionBarShowing.value = next != PlayerLayout.LandscapeFullVideoSideClosed
        if (layout.value != next) layout.value = next
    }
}
