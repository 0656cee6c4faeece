/*
 * Checks that token tables agree on ids for common names but not for a table's own names, and that
 * an indent context reports its node, text after, columns and indent from a small nested tree.
 */
package com.fensaro.kodemirror.language

import com.fensaro.kodemirror.lezer.common.SyntaxNode
import com.fensaro.kodemirror.state.*
import kotlin.test.*

class LanguageTest {
    @Test
    fun tokenTableResolve() {
        val a = TokenTable(emptyMap())
        val b = TokenTable(mapOf("fn" to 1))
        assertEquals(0, a.resolve(""))
        assertEquals(a.resolve("keyword"), b.resolve("keyword"))
        assertEquals(a.resolve("fn"), a.resolve("fn"))
        // A name from b's own map must get a different id than in a.
        assertNotEquals(a.resolve("fn"), b.resolve("fn"))
    }

    @Test
    fun treeIndentContext() {
        val inner = SyntaxNode(9, 12)
        val fn = { cx: TreeIndentContext -> cx.baseIndent + 4 }
        val block = SyntaxNode(4, 12, listOf(inner), mapOf(indentNodeProp to fn))
        // Position 11 lies on the line "\t\tc", starting at 9, inside inner.
        val state = EditorState(Text("a {\n\tb {\n\t\tc"), SyntaxNode(0, 12, listOf(block)))
        val cx = TreeIndentContext(state, DocPos(11))
        val seen = listOf(cx.continueAt(), cx.node, cx.textAfter, cx.column(12), cx.baseIndent)
        assertEquals(listOf(8, inner, "c", 9, 8), seen)
        // On the first line, no continuation indent is expected.
        assertNull(TreeIndentContext(state, DocPos(2)).continueAt())
        assertEquals("", TreeIndentContext(state, DocPos(11), DocPos(11), true).textAfter)
    }
}
