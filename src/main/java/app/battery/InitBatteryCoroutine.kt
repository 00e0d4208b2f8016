/*
 * Builds the list of apps ranked by foreground time over the last day and publishes it to the view
 * model's itemsFlow. The work runs in a viewModelScope coroutine on the IO dispatcher. Usage stats
 * are filtered, collapsed to one entry per package and sorted longest first. Each entry then
 * becomes an AppUsage with the installed app's icon, label and an hours-and-minutes text. The flow
 * receives the whole list once, after every entry has been processed.
 */
package app.battery

import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.lifecycle.viewModelScope
import app.model.AppUsage
import com.tordato.expressclean.ui.screens.battery.BatteryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.TimeUnit

internal fun initBatteryCoroutine(viewModel: BatteryViewModel, context: Context) {
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        val itemsFlow = viewModel.itemsFlow
        val mUsageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val usageStatsList = mUsageStatsManager.queryUsageStats(
            UsageStatsManager.INTERVAL_DAILY,
            System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1),
            System.currentTimeMillis()
        )
        // Entries with no foreground time are removed in place, so they take no part in the map or
        // the sort.
        val iterator = usageStatsList.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().totalTimeInForeground <= 0) iterator.remove()
        }
        // The map is keyed by package name, so when the query returns several entries for one
        // package, the last one iterated replaces the earlier ones.
        val map: MutableMap<String, UsageStats> = TreeMap()
        for (stats in usageStatsList) map[stats.packageName] = stats
        val resultList: MutableList<AppUsage> = ArrayList()
        val copy: MutableList<UsageStats> = ArrayList(map.values)
        // The comparator compares the second entry against the first, which gives descending order
        // by foreground time, so the most used app comes first.
        Collections.sort(
            copy,
            LambdaComparator { usageStats1: Any?, usageStats2: Any? -> (usageStats2 as UsageStats?)!!.totalTimeInForeground.compareTo((usageStats1 as UsageStats?)!!.totalTimeInForeground) }
        )
        for (uStats in copy) {
            try {
                val packageName: String = uStats.packageName
                val split = packageName.split("\\.").toTypedArray()
                val lastSegment = split[split.size - 1]
                var drawable: Drawable? = null
                var label = lastSegment
                // Trim characters up to and including ' ' from both ends of the fallback label
                var startFound = false
                var i = 0
                var length = lastSegment.length - 1
                while (i <= length) {
                    val index = if (!startFound) i else length
                    val c: Char = label.get(index)
                    val isWhitespace = c.code <= 32
                    if (!startFound) {
                        if (!isWhitespace) {
                            startFound = true
                        } else {
                            i++
                        }
                    } else if (!isWhitespace) {
                        break
                    } else {
                        length--
                    }
                }
                label = label.subSequence(i, length + 1).toString()
                // Installed apps get their real icon and label below; for any other package,
                // drawable stays null and the entry is dropped later.
                val isInstalled = try {
                    context.applicationContext.packageManager.getApplicationInfo(uStats.packageName, 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                if (isInstalled) {
                    val applicationInfo = context.applicationContext.packageManager.getApplicationInfo(packageName, 0)
                    drawable = context.applicationContext.packageManager.getApplicationIcon(applicationInfo)
                    label = context.applicationContext.packageManager.getApplicationLabel(applicationInfo).toString()
                }
                val formatMillis: Long = uStats.totalTimeInForeground
                if (formatMillis < 0) {
                    throw IllegalArgumentException("Duration must be greater than zero!".toString())
                }
                // Computes whole hours, then the leftover whole minutes: 5,430,000 ms gives 1 hour
                // and 30 minutes, with the 30 seconds cut off, shown as "1 h 30 m".
                val hours = TimeUnit.MILLISECONDS.toHours(formatMillis)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(formatMillis - TimeUnit.HOURS.toMillis(hours))
                TimeUnit.MINUTES.toMillis(minutes)
                val durationText = "$hours h $minutes m"
                // Only apps with at least one minute (60000 ms) in the foreground and a loaded
                // icon are added to the result.
                if (uStats.totalTimeInForeground >= 60000) {
                    var appUsage: AppUsage? = null
                    drawable?.let { drawableNotNull ->
                        appUsage = AppUsage(drawableNotNull, label, durationText).apply {
                            appIcon = drawableNotNull
                            appName = label
                            usageDuration = durationText
                        }
                    }
                    appUsage?.let { resultList.add(it) }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        // The list is assigned once after the loop, so observers see the full sorted list rather
        // than partial results.
        itemsFlow.value = resultList
    }
}
