package com.fensaro.kodemirror.language

import androidx.compose.ui.text.SpanStyle
import com.fensaro.kodemirror.lezer.highlight.Tag

/**
 * A specification for a highlighting style.
 */
data class TagStyleSpec(
    val tags: List<Tag>,
    val style: SpanStyle,
)
