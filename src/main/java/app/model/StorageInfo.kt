package app.model

import androidx.compose.runtime.Stable

/**
 * The storage summary: free and total as numbers with their units ("GB") beside, and the percent
 * used. Empty until StorageInfoLoader has run.
 */
@Stable
data class StorageInfo(
    val freeSpace: String = "",
    val totalSpace: String = "",
    val percent: Int = 0,
    val freeSpaceText: String = "",
    val totalSpaceText: String = ""
)
