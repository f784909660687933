/*
 * One agent try: its number, whether it ran clean, and its diagnostics.
 */
package com.galrevia.studio.agent

class AgentStepLog(val iteration: Int, val success: Boolean, val errorDiagnostic: String?)
