package com.fensaro.kodemirror.language

import com.fensaro.kodemirror.lezer.common.NodeProp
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
        return countIndent(line.text.substring(0, offset), state.tabSize)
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

/** The state and simulated line breaks an indentation is computed for. */
open class IndentContext(
    val state: EditorState,
    val simulateBreak: DocPos? = null,
    val simulateDoubleBreak: Boolean = false
) {
    /** The indentation column of the line at [pos]. */
    fun lineIndent(pos: DocPos) =
        countIndent(state.doc.lineAt(pos).text.takeWhile { it in " \t" }, state.tabSize)
}

/** The prop under which a syntax node registers its indentation function. */
val indentNodeProp = NodeProp<(TreeIndentContext) -> Int?>()

internal fun syntaxTree(state: EditorState) = state.tree

// A tab moves the column to the next multiple of tabSize.
internal fun countIndent(s: String, tabSize: Int) =
    s.fold(0) { col, c -> if (c == '\t') col + tabSize - col % tabSize else col + 1 }

// The nearest node up with an indentation function answers, as its context's node.
internal fun indentFrom(node: SyntaxNode?, pos: DocPos, cx: TreeIndentContext): Int? {
    if (node == null) return null
    val strategy = node[indentNodeProp] ?: return indentFrom(node.parent, pos, cx)
    val inner = TreeIndentContext(cx.state, pos, cx.simulateBreak, cx.simulateDoubleBreak)
    inner.node = node
    return strategy(inner)
}
