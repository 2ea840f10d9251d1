package playerlayout

/** The constraint layouts of ActivityLiveAuctions2 (ActivityLiveAuctions2.applyLayout). */
enum class PlayerLayout {
    LandscapeFullVideoSideOpen,
    LandscapeFullVideoSideClosed,
    LandscapeNoVideoSideOpen,
    LandscapeNoVideoSideClosed,
    Portrait,
    SmallPortrait,
    Default
}
