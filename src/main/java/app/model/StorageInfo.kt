package app.model

import androidx.compose.runtime.Stable
import com.tordato.expressclean.R

/**
 * Both label fields default to home_available; percent starts at 0.
 */
@Stable
data class StorageInfo(
    val freeSpace: String = "",
    val freeSpaceText: Int = R.string.home_available,
    val totalSpace: String = "",
    val totalSpaceText: Int = R.string.home_available,
    val percent: Int = 0
)
