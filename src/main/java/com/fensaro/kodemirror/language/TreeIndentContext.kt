package com.fensaro.kodemirror.language

import com.fensaro.kodemirror.lezer.common.SyntaxNode
import com.fensaro.kodemirror.state.DocPos
import com.fensaro.kodemirror.state.EditorState

/**
 * Objects of this type provide context information and helper methods to indentation
 * functions registered on syntax nodes.
 */
class TreeIndentContext(
    state: EditorState,
    val pos: DocPos,
    simulateBreak: DocPos? = null,
    simulateDoubleBreak: Boolean = false
) : IndentContext(state, simulateBreak, simulateDoubleBreak) {
    /**
     * The syntax tree node to which the indentation strategy applies.
     */
    var node: SyntaxNode = syntaxTree(state).resolveInner(pos.value)
        internal set

    /**
     * Get the text directly after [pos], up to the end of its line.
     */
    val textAfter: String
        get() {
            // With a simulated double break at pos, pos starts an empty line, so nothing follows
            // it.
            if (simulateDoubleBreak && pos == simulateBreak) {
                return ""
            }
            val line = state.doc.lineAt(pos)
            // The offset is relative to the line start: for a line from 10 and pos 14, text starts
            // at index 4.
            return line.text.substring(pos - line.from)
        }

    /**
     * Find the column for the given position.
     */
    fun column(pos: Int, bias: Int = 1): Int {
        val line = state.doc.lineAt(DocPos(pos))
        val offset = pos - line.from.value
        // Only the text before pos on its line is measured, using the state's tab size. For
        // example, a line from 10 and pos 14 measures 4 characters.
        val s = line.text.substring(0, offset)
        return countIndent(s, state.tabSize)
    }

    /**
     * Get the indentation of the line on which the given syntax node starts.
     */
    val baseIndentFor: (SyntaxNode) -> Int = { n -> lineIndent(DocPos(n.from)) }

    /**
     * The indentation of the line on which [node] starts.
     */
    val baseIndent: Int
        get() = lineIndent(DocPos(node.from))

    /**
     * Try to find a valid indentation for the current position.
     *
     * @return A column position if it is possible to find a valid indentation.
     */
    fun continueAt(): Int? {
        return indentFrom(node.parent, pos, this)
    }
}
