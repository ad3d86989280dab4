// Stand-in for the platform's PDF renderer, NOT a renderer: Robolectric shadows of
// android.graphics.pdf.PdfRenderer and its Page, whose native PDF library Robolectric lacks. They
// read the document the app opens for its page objects and their MediaBox, so the page count and
// each page's size in points are the document's; render leaves the bitmap as the app prepared it.
// Registered for every run in src/test/resources/robolectric.properties (shadows=).
package com.belraro.robolectric

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import java.io.IOException
import kotlin.math.abs
import kotlin.math.roundToInt
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

private val OBJECT = Regex("""(\d+)\s+\d+\s+obj\b(.*?)\bendobj""", RegexOption.DOT_MATCHES_ALL)
private val PAGE = Regex("""/Type\s*/Page\b""")
private val MEDIA_BOX = Regex("""/MediaBox\s*\[\s*([-+.\d]+)\s+([-+.\d]+)\s+([-+.\d]+)\s+([-+.\d]+)\s*]""")
private val PARENT = Regex("""/Parent\s+(\d+)\s+\d+\s+R""")

@Implements(PdfRenderer::class)
class ShadowPdfRenderer {

    @RealObject
    private lateinit var realRenderer: PdfRenderer

    /** Width and height in points of each page, in the order of the document. */
    internal var pageSizes: List<Pair<Int, Int>> = emptyList()

    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        // Read without closing: closing a descriptor under Robolectric on Java 17 fails.
        val text = String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
        val objects = OBJECT.findAll(text).associate { it.groupValues[1] to it.groupValues[2] }
        // A page without its own MediaBox inherits its parent's.
        fun mediaBox(body: String?): List<Double>? = if (body == null) null else
            MEDIA_BOX.find(body)?.groupValues?.drop(1)?.map { it.toDouble() } ?: mediaBox(objects[PARENT.find(body)?.groupValues?.get(1)])
        pageSizes = objects.values.filter { PAGE.containsMatchIn(it) }.map { page ->
            val box = mediaBox(page) ?: throw IOException("page without MediaBox")
            Pair(abs(box[2] - box[0]).roundToInt(), abs(box[3] - box[1]).roundToInt())
        }
        if (pageSizes.isEmpty()) throw IOException("file not in PDF format or corrupted")
    }

    @Implementation
    fun getPageCount(): Int = pageSizes.size

    @Implementation
    fun openPage(index: Int): PdfRenderer.Page {
        require(index in pageSizes.indices) { "Invalid page index" }
        return ReflectionHelpers.callConstructor(PdfRenderer.Page::class.java,
            ClassParameter.from(PdfRenderer::class.java, realRenderer), ClassParameter.from(Int::class.javaPrimitiveType!!, index))
    }

    @Implementation
    fun close() {
    }
}

@Implements(PdfRenderer.Page::class)
class ShadowPdfPage {

    private var size = Pair(0, 0)

    @Implementation
    fun __constructor__(renderer: PdfRenderer, index: Int) {
        size = Shadow.extract<ShadowPdfRenderer>(renderer).pageSizes[index]
    }

    @Implementation
    fun getWidth(): Int = size.first

    @Implementation
    fun getHeight(): Int = size.second

    @Implementation
    fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) {
    }

    @Implementation
    fun close() {
    }
}
