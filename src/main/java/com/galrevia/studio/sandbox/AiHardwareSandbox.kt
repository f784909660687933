/*
 * Runs Python 3 code in its own python3 process: its output, and its errors if it failed.
 */
package com.galrevia.studio.sandbox

import java.io.File

class AiHardwareSandbox {
    fun run(code: String): Pair<String, String?> {
        val errors = File.createTempFile("sandbox", ".err")
        try {
            val process = ProcessBuilder("python3", "-").redirectError(errors).start()
            process.outputStream.bufferedWriter().use { it.write(code) }
            val output = process.inputStream.bufferedReader().readText()
            return Pair(output, if (process.waitFor() == 0) null else errors.readText())
        } finally {
            errors.delete()
        }
    }
}
