package playerlayout

/** Full video on the live destination, a small player at the top on the others. */
enum class VideoStyle { Full, SmallTop }
