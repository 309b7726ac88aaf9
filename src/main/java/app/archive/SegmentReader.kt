package app.archive

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.Seg
import java.io.RandomAccessFile

/**
 * Reads the comment of a zip's end of central directory record that fills the segment: the bytes after the
 * record's 22 fixed bytes up to the segment's end (HotfixManager reads a hotfix zip's info from it).
 */
object SegmentReader : (RandomAccessFile, Seg) -> ByteArray {
    override fun invoke(raf: RandomAccessFile, seg: Seg): ByteArray {
        val bytes = ByteArray((seg.end - seg.begin - 22).toInt())
        raf.seek(seg.begin + 22)
        raf.readFully(bytes)
        return bytes
    }
}
