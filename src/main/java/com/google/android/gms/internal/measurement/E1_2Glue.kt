// The members of the merged names E1_2 and I1_2 that the restart lambdas call: a feature's start
// page (a, e, f; I1_2.d) and the junk route (c), with the composer and changed flags.
@file:JvmName("E1_2Glue")

package com.google.android.gms.internal.measurement

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.elvifen.featureStartScreen
import app.inject.JunkRoute
import app.inject.SplashNavigation
import app.ui.main.ButtonHandler

fun E1_2.Companion.a(onStart: () -> Any?, onBack: () -> Unit, nativeAd: MutableState<*>, composer: Composer, changed: Int) =
    featureStartScreen(onStart, onBack, nativeAd, composer, changed)

/** The junk cleaner (ScreenRoutes' kind 4, which called it by this name). */
fun E1_2.Companion.c(option: ButtonHandler, back: SplashNavigation, nativeAd: MutableState<*>, composer: Composer, changed: Int) =
    JunkRoute(option, back, nativeAd, composer, changed)

fun E1_2.Companion.e(onStart: () -> Any?, onBack: () -> Unit, nativeAd: MutableState<*>, composer: Composer, changed: Int) =
    featureStartScreen(onStart, onBack, nativeAd, composer, changed)

fun E1_2.Companion.f(onStart: () -> Any?, onBack: () -> Unit, nativeAd: MutableState<*>, composer: Composer, changed: Int) =
    featureStartScreen(onStart, onBack, nativeAd, composer, changed)

fun I1_2.Companion.d(onStart: () -> Any?, onBack: () -> Unit, nativeAd: MutableState<*>, composer: Composer, changed: Int) =
    featureStartScreen(onStart, onBack, nativeAd, composer, changed)
