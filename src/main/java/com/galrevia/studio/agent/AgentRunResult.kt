/*
 * One agent session: its outcome, tries, last code, step logs, and the error that stopped it.
 */
package com.galrevia.studio.agent

class AgentRunResult(val success: Boolean, val iterations: Int, val finalCode: String, val steps: List<AgentStepLog>, val error: String?)
