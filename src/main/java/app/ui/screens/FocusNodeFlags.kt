@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.ui.screens

import androidx.compose.ui.focus.FocusTargetNode
import java.lang.reflect.Field

// FocusTargetNode keeps its custom enter/exit re-entry guards in private fields; the focus code in
// ComposeHelpers.kt reads and sets them through these properties.

private fun guard(name: String): Field = FocusTargetNode::class.java.getDeclaredField(name).apply { isAccessible = true }

private val exitGuard by lazy { guard("isProcessingCustomExit") }
private val enterGuard by lazy { guard("isProcessingCustomEnter") }

var FocusTargetNode.isProcessingCustomExit: Boolean
    get() = exitGuard.getBoolean(this)
    set(value) = exitGuard.setBoolean(this, value)

var FocusTargetNode.isProcessingCustomEnter: Boolean
    get() = enterGuard.getBoolean(this)
    set(value) = enterGuard.setBoolean(this, value)
