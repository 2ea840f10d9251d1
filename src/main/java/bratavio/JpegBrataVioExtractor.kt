/*
 * Reads a JPEG that may carry a video stored after the image. It checks the header, walks the
 * marker segments, and looks in APP1 segments for an XMP packet that lists the items stored in the
 * file. When that list has at least two items and yields a video range, it computes the image and
 * video byte offsets. At Start of Scan it then seeks to the video start and hands reading to the
 * extractor held in mp4Extractor, shifting that extractor's seek requests by videoStartPosition.
 * When no video is found or the video check fails, seekToStart publishes an image-only track and
 * ends.
 */
package bratavio

import androidx.recyclerview.widget.j_2
import androidx.recyclerview.widget.k2_2
import bratavio.b_2
import bratavio.c_2
import bratavio.e_2
import java.io.IOException
import java.util.Objects
import kotlin.jvm.internal.w_2
import n9.l0_2
import o6.d0_2
import o6.o_2
import o6.x_2
import org.xmlpull.v1.XmlPullParserException
import timeline.r0_2
import timeline.s0_2
import timeline.s1_2
import x4.h_2
import x4.l_2
import x4.m_2
import x4.n_2
import x4.p_2

class JpegBrataVioExtractor : l_2 {

    var output: n_2? = null
    /**
     * Step of the state machine in d: 0 reads a marker, 1 a segment length, 2 a segment body, 4
     * checks the video start, 5 delegates, and 6 is finished.
     */
    var state = 0
    /**
     * The last marker read; state 2 uses it to decide whether the body is parsed or skipped.
     */
    var marker = 0
    /**
     * Body length of the current segment, which is the stored length minus its two length bytes.
     */
    var segmentLength = 0
    /**
     * Once this is non-null, later APP1 segments are still read in full but no longer parsed.
     */
    var brataVioMetadata: q5.b_2? = null
    /**
     * The input that trailerReader currently wraps; state 5 builds a new reader when d receives a
     * different input.
     */
    var input: m_2? = null
    var trailerReader: c_2? = null
    /**
     * Created lazily in state 4 and cleared by f on a seek to position 0.
     */
    var mp4Extractor: f5.n_2? = null

    /**
     * Six bytes, enough for the largest single read, the Exif identifier check.
     */
    val scratch = x_2(6)
    /**
     * -1 means no video offset is known, so Start of Scan ends the file as image-only.
     */
    var videoStartPosition: Long = -1L

    @Throws(IOException::class)
    override fun a(input: m_2): Boolean {
        // The cast requires the input to also be an h_2; any other implementation throws
        // ClassCastException.
        val firstMarker = readUnsignedShort(input as h_2)

        // Accepts only Start of Image, then at most one APP0 segment, then APP1 with the Exif
        // identifier; any other layout returns false.
        if (firstMarker != 0xFFD8) { // Start of Image.
            return false
        }
        marker = readUnsignedShort(input)

        if (marker == 0xFFE0) { // Start of APP0.
            // APP0 segment is variable length, so its length is read to skip it.
            scratch.y(2)
            input.e(scratch.a, 0, 2, false)
            // The stored APP0 length includes its own two bytes, so a length of 16 leaves 14 more
            // bytes to skip.
            input.m(scratch.w() - 2, false)
            marker = readUnsignedShort(input)
        }

        if (marker != 0xFFE1) { // Start of APP1.
            return false
        }

        // Ignore segment length.
        input.m(2, false)

        // Check for "Exif" followed by two zero bytes.
        scratch.y(6)
        input.e(scratch.a, 0, 6, false)
        return scratch.s() == 1165519206L && scratch.w() == 0
    }

    override fun i(output: n_2) {
        this.output = output
    }

    @Throws(IOException::class)
    override fun d(input: m_2, seekPosition: k2_2): Int {
        // Every step returns 0 to be called again, 1 after storing a target in seekPosition.a, or
        // -1 when done; state 5 passes the delegate's result through.
        when (state) {
            0 -> {
                scratch.y(2)
                input.readFully(scratch.a, 0, 2)
                marker = scratch.w()
                if (marker == 0xFFDA) { // Start of Scan.
                    // The segment walk stops at Start of Scan. With no video offset the file
                    // finishes as image-only; otherwise it moves on to state 4.
                    if (videoStartPosition == -1L) {
                        seekToStart()
                        return 0
                    }
                    state = 4
                } else {
                    // Markers without a segment length are skipped.
                    if (marker in 0xFFD0..0xFFD9 || marker == 0xFF01) {
                        // State stays 0, so the next call reads the following marker directly.
                        return 0
                    }
                    // Every other marker has a two-byte length, which state 1 reads.
                    state = 1
                }
                return 0
            }
            1 -> {
                scratch.y(2)
                input.readFully(scratch.a, 0, 2)
                // Segment length includes the length bytes but not the marker.
                segmentLength = scratch.w() - 2
                // For example, a stored length of 30 makes state 2 read or skip 28 body bytes.
                state = 2
                return 0
            }
            2 -> {
                if (marker == 0xFFE1) {
                    // The body is read even when metadata is already known, so the input ends up
                    // at the next marker.
                    val segmentContents = ByteArray(segmentLength)
                    input.readFully(segmentContents, 0, segmentLength)
                    if (brataVioMetadata == null) {
                        var metadata: q5.b_2? = null
                        // Check for XMP prefix, a null-terminated string at the segment start.
                        var position = 0
                        val identifier: String?
                        if (segmentLength == 0) {
                            identifier = null
                        } else {
                            // position stops at the first zero byte, or at segmentLength if the
                            // body has no terminator.
                            while (position < segmentLength && segmentContents[position].toInt() != 0) {
                                position++
                            }
                            identifier = d0_2.m(0, position, segmentContents)
                            if (position < segmentLength) {
                                // Steps past the terminator to the XML. Without a terminator,
                                // position stays at the end and xml becomes null.
                                position++
                            }
                        }
                        // Only segments whose identifier equals XMP_IDENTIFIER are examined; any
                        // other identifier leaves brataVioMetadata unchanged.
                        if (XMP_IDENTIFIER == identifier) {
                            val xml: String?
                            if (segmentLength - position == 0) {
                                xml = null
                            } else {
                                var end = position
                                // The XML runs to the next zero byte or to the end of the segment.
                                while (end < segmentLength && segmentContents[end].toInt() != 0) {
                                    end++
                                }
                                xml = d0_2.m(position, end - position, segmentContents)
                            }
                            if (xml != null) {
                                val inputLength: Long = input.i()
                                // Item offsets are counted back from the end of the input, so an
                                // unknown length of -1 leaves metadata null.
                                if (inputLength != -1L) {
                                    // These three exception types leave xmpData null so that
                                    // extraction continues; any other exception propagates.
                                    val xmpData: j_2? = try {
                                        l0_2.G(xml)
                                    } catch (e: XmlPullParserException) {
                                        o_2.g()
                                        null
                                    } catch (e: s1_2) {
                                        o_2.g()
                                        null
                                    } catch (e: NumberFormatException) {
                                        o_2.g()
                                        null
                                    }

                                    if (xmpData != null && (xmpData.c as List<*>).size >= 2) {
                                        val items = xmpData.c as List<*>
                                        var itemEndPosition = inputLength
                                        var photoStartPosition: Long = -1
                                        var photoSize: Long = -1
                                        var brataVioVideoStartOffset: Long = -1
                                        var brataVioVideoSize: Long = -1
                                        var foundBrataVioVideo = false
                                        // Items are walked from last to first, so each item ends
                                        // where the item after it starts, beginning at the input
                                        // length.
                                        var i = items.size - 1
                                        while (i >= 0) {
                                            val item = items[i] as b_2
                                            foundBrataVioVideo = foundBrataVioVideo or (MIME_TYPE_VIDEO == item.a)
                                            val itemStartPosition: Long
                                            if (i == 0) {
                                                // Example: with an input length of 1000 and the last
                                                // item's b equal to 300, that item spans 700 to
                                                // 1000. If the first item's c is 0, the first item
                                                // spans 0 to 700.
                                                itemEndPosition -= item.c
                                                itemStartPosition = 0L
                                            } else {
                                                // Items other than the first take item.b bytes back
                                                // from the current end.
                                                itemStartPosition = itemEndPosition - item.b
                                            }
                                            if (foundBrataVioVideo && itemStartPosition != itemEndPosition) {
                                                // Item is a Motion Photo video
                                                brataVioVideoSize = itemEndPosition - itemStartPosition
                                                brataVioVideoStartOffset = itemStartPosition
                                                // Clearing the flag means only a later video-type
                                                // item can record another range.
                                                foundBrataVioVideo = false
                                            }
                                            if (i == 0) {
                                                photoSize = itemEndPosition
                                                photoStartPosition = itemStartPosition
                                            }
                                            itemEndPosition = itemStartPosition
                                            i--
                                        }
                                        // Step i == 0 always sets the photo values, so this test
                                        // mainly requires that a video range was found.
                                        if (brataVioVideoStartOffset != -1L && brataVioVideoSize != -1L && photoStartPosition != -1L && photoSize != -1L) {
                                            metadata = q5.b_2(
                                                photoStartPosition,
                                                photoSize,
                                                xmpData.b,
                                                brataVioVideoStartOffset,
                                                brataVioVideoSize
                                            )
                                        }
                                    }
                                }
                                // Assigned even when null, so a later XMP segment can still be
                                // tried.
                                brataVioMetadata = metadata
                                if (metadata != null) {
                                    // The z value of the metadata becomes the seek target that
                                    // state 4 uses.
                                    videoStartPosition = metadata.z
                                }
                            }
                        }
                    }
                } else {
                    // Segments other than APP1 are skipped by their body length.
                    input.l(segmentLength)
                }
                state = 0
                return 0
            }

            4 -> {
                if (input.getPosition() != videoStartPosition) {
                    // Asks the caller to seek to the video start by returning 1; the next call
                    // re-enters state 4 at that position.
                    seekPosition.a = videoStartPosition
                    return 1
                }

                // Peek one byte to check that data is present at the video start.
                if (input.e(scratch.a, 0, 1, true)) {
                    input.k()

                    // Reused across calls until f clears it on a seek to position 0.
                    if (mp4Extractor == null) {
                        mp4Extractor = f5.n_2(0)
                    }
                    val reader = c_2(input, videoStartPosition)
                    trailerReader = reader
                    // If this check fails, control falls through to seekToStart and the file is
                    // reported as image-only.
                    if (w_2.f(reader, false, false)) {
                        mp4Extractor!!.q = e_2(videoStartPosition, Objects.requireNonNull(output))
                        // The image track gets the metadata as its only entry, whereas the
                        // image-only path passes none.
                        addImageTrack(brataVioMetadata!!)
                        state = 5
                        return 0
                    }
                }
                seekToStart()
                return 0
            }

            5 -> {
                // A different input object needs a new wrapper around it, built with the same
                // videoStartPosition.
                if (trailerReader == null || input !== this.input) {
                    this.input = input
                    trailerReader = c_2(input, videoStartPosition)
                }

                val result = mp4Extractor!!.d(trailerReader, seekPosition)

                if (result == 1) {
                    // Any seek target from the delegate is shifted by the video start, so a
                    // request for 200 with the video at 700 makes the caller seek to 900.
                    seekPosition.a += videoStartPosition
                }

                return result
            }

            // Terminal state: d returns -1 on every call until f resets the state.
            6 -> return -1

            else -> throw IllegalStateException()
        }
    }

    @Throws(IOException::class)
    fun readUnsignedShort(input: h_2): Int {
        scratch.y(2)
        input.e(scratch.a, 0, 2, false)
        return scratch.w()
    }

    /**
     * A seek to 0 restarts the marker walk with a fresh delegate. brataVioMetadata and
     * videoStartPosition are kept, so the second walk goes straight to state 4 at Start of Scan.
     * Other positions are forwarded only while delegating.
     */
    override fun f(position: Long, timeUs: Long) {
        if (position == 0L) {
            state = 0
            mp4Extractor = null
        } else if (state == 5) {
            mp4Extractor!!.f(position, timeUs)
        }
    }

    override fun release() {
        // Nothing to release.
    }

    /**
     * Needs output to have been set through i first, otherwise the !! throws. It publishes an
     * image track without metadata and sets state 6, so later calls to d return -1.
     */
    fun seekToStart() {
        addImageTrack()
        output!!.b()
        output!!.c(p_2(-9223372036854775807L))
        state = 6
    }

    fun addImageTrack(vararg trackOutputs: k5.a_2) {
        // Each call requests a track with the same two arguments; its format is fixed to
        // image/jpeg and carries the given entries.
        val trackOutput = output!!.f(1024, 4)
        val format = r0_2()
        format.j = "image/jpeg"
        format.i = k5.b_2(*trackOutputs)
        trackOutput.b(s0_2(format))
    }

    companion object {
        const val XMP_IDENTIFIER = "http://ns.adobe.com/xap/1.0/"
        const val MIME_TYPE_VIDEO = "video/mp4"
    }
}
