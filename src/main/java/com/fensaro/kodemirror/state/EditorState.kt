package com.fensaro.kodemirror.state

import com.fensaro.kodemirror.lezer.common.SyntaxNode

/** A document position, in characters from its start. */
@JvmInline
value class DocPos(val value: Int) {
    /** The distance from [other] to this position. */
    operator fun minus(other: DocPos) = value - other.value
}

/** A document line: its start and its text without the line break. */
class Line(val from: DocPos, val text: String)

/** A document's text. */
class Text(private val text: String) {
    /** The line that holds [pos]. */
    fun lineAt(pos: DocPos): Line {
        val from = text.lastIndexOf('\n', pos.value - 1) + 1
        return Line(DocPos(from), text.substring(from).substringBefore('\n'))
    }
}

/** An editor's state: its document, syntax tree and tab size. */
class EditorState(val doc: Text, val tree: SyntaxNode, val tabSize: Int = 4)
