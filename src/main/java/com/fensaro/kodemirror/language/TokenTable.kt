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

// Token types by id: tag name and extra entry. Id 0, untagged, is made by nobody.
private val tokenTypes = mutableListOf<Pair<String, Any?>>("" to null)

internal fun createTokenType(extra: Map<String, Any>, tag: String): Int {
    tokenTypes.add(tag to extra[tag])
    return tokenTypes.lastIndex
}

internal val defaultTable =
    listOf("comment", "keyword", "string").associateWith { createTokenType(emptyMap(), it) }
