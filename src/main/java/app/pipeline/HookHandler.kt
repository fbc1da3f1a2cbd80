/*
 * Pairs a hook with the handler to be installed through it.
 */
package app.pipeline

import app.functions.FunctionBase

public class HookHandler(public val hook: Hook, public val value: FunctionBase)
