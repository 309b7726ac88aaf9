package app.archive

import java.io.InputStream
import java.io.OutputStream

/** Copies an input stream into an output through a buffer; the input is closed after when close is true. */
class CopyToOutput(private val input: InputStream, private val close: Boolean, private val buff: ByteArray) :
    (OutputStream) -> Unit {
    override fun invoke(output: OutputStream) {
        input.useCloseable(close) {
            var read = it.read(buff)
            while (read != -1) {
                output.write(buff, 0, read)
                read = it.read(buff)
            }
        }
    }
}
