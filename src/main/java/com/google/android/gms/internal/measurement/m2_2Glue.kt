// The members of the merged name m2_2 that UiActionLambda calls.
@file:JvmName("m2_2Glue")

package com.google.android.gms.internal.measurement

import android.content.Context
import mainscreen.startNotificationService

/** Starts the shortcuts notification service (a foreground service). */
fun m2_2.Companion.x(context: Context) = startNotificationService(context)
