package com.fensaro.kodemirror.language

/**
 * Maps tag names to token type ids, creating new token types on demand.
 */
internal class TokenTable(private val extra: Map<String, Any>) {
    private val table: MutableMap<String, Int> = defaultTable.toMutableMap()

    fun resolve(tag: String): Int {
        // An empty tag always maps to 0 and never creates a type.
        if (tag.isEmpty()) return 0
        return table.getOrPut(tag) { createTokenType(extra, tag) }
    }
}
