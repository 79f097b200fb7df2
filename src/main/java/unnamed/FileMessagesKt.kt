/*
 * Builds "file", then " -> target" and ": message" when given, e.g. "a.txt -> b.txt: exists".
 */
package unnamed

import java.io.File

fun formatFileMessage(file: File, target: File?, message: String?): String {
	return buildFileMessage(file, target, message)
}

private fun buildFileMessage(file: File, target: File?, message: String?): String {
	val builder = StringBuilder(file.toString())

	if (target != null) {
		builder.append(" -> $target")
	}

	if (message != null) {
		builder.append(": $message")
	}

	return builder.toString()
}
