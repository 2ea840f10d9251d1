package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One release-note page of "What's new": the build it came with, its title, its points (HTML
 * allowed), an optional image and an optional badge count on the navigation button.
 */
@Parcelize
data class WhatsNewCellItem(
    val buildNumber: Int,
    val title: String,
    val points: List<String>,
    val imageUrl: String?,
    val badgeCount: Int?
) : Parcelable
