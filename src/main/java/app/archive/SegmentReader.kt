package app.archive

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.Seg
import java.io.RandomAccessFile

/** Reads the bytes of a file from a segment's begin up to its end. */
object SegmentReader : (RandomAccessFile, Seg) -> ByteArray {
    override fun invoke(raf: RandomAccessFile, seg: Seg): ByteArray {
        val bytes = ByteArray((seg.end - seg.begin).toInt())
        raf.seek(seg.begin)
        raf.readFully(bytes)
        return bytes
    }
}
