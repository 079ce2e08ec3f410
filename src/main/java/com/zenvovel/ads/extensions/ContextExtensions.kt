/*
 * Context, package manager and intent helpers of the SDK: pixel/dp conversion, screen density,
 * package queries that use the flags API where the platform has it, and activity launches that
 * report failure instead of throwing.
 */
package com.zenvovel.ads.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import androidx.core.content.pm.PackageInfoCompat
import com.zenvovel.ads.ZenvovelLog
import kotlin.math.roundToInt

fun Context.dipsToIntPixels(dips: Number): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips.toFloat(), resources.displayMetrics).roundToInt()

fun Context.asIntPixels(dips: Number): Int = dipsToIntPixels(dips)

fun Context.pixelsToIntDips(pixels: Number): Int =
    (pixels.toFloat() / resources.displayMetrics.density).roundToInt()

fun Context.getDensity(): Float = resources.displayMetrics.density

fun Context.getDpi(): Int = resources.displayMetrics.densityDpi

fun Context.getCompatPackageInfo(flags: Int): PackageInfo? =
    runCatching { packageManager.getCompatPackageInfo(packageName, flags) }.getOrNull()

fun PackageManager.getCompatPackageInfo(packageName: String, flags: Int): PackageInfo =
    if (Build.VERSION.SDK_INT >= 33) getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    else @Suppress("DEPRECATION") getPackageInfo(packageName, flags)

fun Context.getCompatApplicationInfo(): ApplicationInfo? =
    runCatching { packageManager.getCompatApplicationInfo(packageName, 0) }.getOrNull()

fun PackageManager.getCompatApplicationInfo(packageName: String, flags: Int): ApplicationInfo =
    if (Build.VERSION.SDK_INT >= 33) getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()))
    else @Suppress("DEPRECATION") getApplicationInfo(packageName, flags)

fun PackageManager.getCompatInstalledPackages(flags: Int): List<PackageInfo> =
    if (Build.VERSION.SDK_INT >= 33) getInstalledPackages(PackageManager.PackageInfoFlags.of(flags.toLong()))
    else @Suppress("DEPRECATION") getInstalledPackages(flags)

fun PackageManager.getCompatInstallerPackageName(packageName: String): String? =
    if (Build.VERSION.SDK_INT >= 30) getInstallSourceInfo(packageName).installingPackageName
    else @Suppress("DEPRECATION") getInstallerPackageName(packageName)

fun PackageInfo.getCompatVersionCode(): Long = PackageInfoCompat.getLongVersionCode(this)

/** The string value of a meta-data key, whatever type the manifest gave it; null when absent. */
fun Bundle.optString(key: String): String? = @Suppress("DEPRECATION") get(key)?.toString()

/**
 * Starts this intent from [context] (adding FLAG_ACTIVITY_NEW_TASK outside an activity) and
 * reports whether the launch worked.
 */
fun Intent.startActivity(context: Context): Boolean = runCatching {
    if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(this)
}.onFailure {
    ZenvovelLog.w("Unable to start activity for $this", it)
}.isSuccess
