package com.fensaro.kodemirror.lezer.common

/** A typed key of a syntax node property. */
class NodeProp<T>

/** A syntax node covering [from]..[to]; a tree is its top node. */
class SyntaxNode(
    val from: Int,
    val to: Int,
    private val children: List<SyntaxNode> = emptyList(),
    private val props: Map<NodeProp<*>, Any> = emptyMap()
) {
    /** The node that holds this one, or null at the top. */
    var parent: SyntaxNode? = null
        private set

    init {
        children.forEach { it.parent = this }
    }

    /** This node's value of [prop], if any. */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(prop: NodeProp<T>) = props[prop] as T?

    /** The innermost node whose range holds [pos]; the first such child wins. */
    fun resolveInner(pos: Int): SyntaxNode =
        children.firstOrNull { pos in it.from..it.to }?.resolveInner(pos) ?: this
}
