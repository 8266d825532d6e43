package app.layout

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import app.shape.AppColors

/** A screen's ground: the app's background colour. */
fun Modifier.screenContent(): Modifier = background(AppColors.background)
