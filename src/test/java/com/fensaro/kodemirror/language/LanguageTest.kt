package com.fensaro.kodemirror.language

import kotlin.test.*

class LanguageTest {
    @Test
    fun tokenTableResolve() {
        val a = TokenTable(emptyMap())
        val b = TokenTable(mapOf("fn" to 1))
        assertEquals(0, a.resolve(""))
        assertEquals(a.resolve("keyword"), b.resolve("keyword"))
        assertEquals(a.resolve("fn"), a.resolve("fn"))
        assertNotEquals(a.resolve("fn"), b.resolve("fn"))
    }

}
