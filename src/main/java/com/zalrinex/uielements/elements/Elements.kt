package com.zalrinex.uielements.elements

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@Composable
fun Spacer8() = Spacer(Modifier.size(8.dp))

@Composable
fun Spacer16() = Spacer(Modifier.size(16.dp))

/**
 * A button with square corners.
 */
@Composable
fun ButtonStrict(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) = Button(onClick = onClick, modifier = modifier, enabled = enabled, shape = RectangleShape, content = content)
