package screenshots

import android.content.Context
import app.screenshots.LoadScreenshotsJob
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import screens.effectTask
import kotlin.coroutines.Continuation

/** The screenshots scan: the screenshots of the media index into the view model (LoadScreenshotsJob). */
@Suppress("UNUSED_PARAMETER")
fun LoadScreenshotsTask(model: ScreenshotsViewModel, context: Context, continuation: Continuation<*>?) =
    effectTask { LoadScreenshotsJob(model, context).run() }
