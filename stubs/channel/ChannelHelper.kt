// Stand-in for the APK channel reader (the Walle-style "channel" entry of the APK Signing Block),
// which is not served by Maven Central. Reads the installed APK itself; no channel gives null.
package channel

import android.content.Context
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

object ChannelHelper {
    private const val CHANNEL_BLOCK_ID = 0x71777777
    private const val EOCD_SIGNATURE = 0x06054b50
    private const val BLOCK_MAGIC = "APK Sig Block 42"

    /** The channel the APK was packed with, else [defaultChannel]. */
    fun channelCode(context: Context, defaultChannel: String?): String? =
        runCatching { readChannel(File(context.applicationInfo.sourceDir)) }.getOrNull() ?: defaultChannel

    fun readChannel(apk: File): String? {
        RandomAccessFile(apk, "r").use { file ->
            val cdOffset = centralDirectoryOffset(file) ?: return null
            if (cdOffset < 32) return null
            val footer = read(file, cdOffset - 24, 24)
            val blockSize = footer.long
            if (String(ByteArray(16).also { footer.get(it) }, Charsets.US_ASCII) != BLOCK_MAGIC) return null
            // This stub never compares the block's size at its start with this footer copy, unlike
            // Walle's reader, which rejects a block whose two sizes differ.
            val pairsStart = cdOffset - blockSize
            val pairs = read(file, pairsStart, (cdOffset - 24 - pairsStart).toInt())
            while (pairs.remaining() >= 12) {
                val length = pairs.long.toInt()
                val id = pairs.int
                val value = ByteArray(length - 4).also { pairs.get(it) }
                if (id == CHANNEL_BLOCK_ID) {
                    return JSONObject(String(value, Charsets.UTF_8)).optString("channel").ifEmpty { null }
                }
            }
        }
        return null
    }

    private fun centralDirectoryOffset(file: RandomAccessFile): Long? {
        val tailSize = minOf(file.length(), 22L + 0xFFFF).toInt()
        val tail = read(file, file.length() - tailSize, tailSize)
        for (i in tailSize - 22 downTo 0) {
            if (tail.getInt(i) == EOCD_SIGNATURE) return tail.getInt(i + 16).toLong() and 0xFFFFFFFFL
        }
        return null
    }

    private fun read(file: RandomAccessFile, offset: Long, size: Int): ByteBuffer {
        val bytes = ByteArray(size)
        file.seek(offset)
        file.readFully(bytes)
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
    }
}
