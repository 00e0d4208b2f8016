package com.tordato.expressclean.utils

import android.content.Context
import app.ui.util.JunkComposables
import routes.ClickEvent

/**
 * showJunkNotification under the argument names PushSevenDaysWorker passes (appContext,
 * notificationTitleStringId, notificationContentStringId, event).
 */
fun JunkComposables.Companion.showJunkNotification(
    appContext: Context,
    channelId: String,
    notificationTitleStringId: Int,
    notificationContentStringId: Int,
    event: ClickEvent,
) = JunkComposables.showJunkNotification(appContext, channelId, notificationTitleStringId, notificationContentStringId, event)
