/*
 * Stand-in for the code-scanner library's CodeScanner (com.budiyev code-scanner, not served here;
 * its camera is a device). Its "camera frame" is the picture file named by the system property
 * [FRAME_FILE_PROPERTY]; startPreview decodes the QR code in it with ZXing and hands the result
 * to decodeCallback, or the failure to errorCallback.
 */
package com.budiyev.android.codescanner

import android.content.Context
import android.graphics.BitmapFactory
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import java.io.File

fun interface DecodeCallback {
    fun onDecoded(result: Result)
}

fun interface ErrorCallback {
    fun onError(error: Throwable)
}

class CodeScanner(context: Context, private val scannerView: CodeScannerView) {
    var decodeCallback: DecodeCallback? = null
    var errorCallback: ErrorCallback? = null
    private var previewActive = false

    fun startPreview() {
        if (previewActive) return
        previewActive = true
        // Unlike the library, which decodes camera frames and calls its callbacks on a background
        // thread, this stub decodes one picture file per startPreview and calls back on the view's
        // thread.
        scannerView.post {
            if (!previewActive) return@post
            try {
                val path = System.getProperty(FRAME_FILE_PROPERTY)
                    ?: throw IllegalStateException("No camera frame: set $FRAME_FILE_PROPERTY")
                val bitmap = File(path).inputStream().use { BitmapFactory.decodeStream(it) }
                    ?: throw IllegalStateException("Camera frame $path is not a picture")
                val pixels = IntArray(bitmap.width * bitmap.height)
                bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
                decodeCallback?.onDecoded(MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))))
            } catch (error: Exception) {
                errorCallback?.onError(error)
            }
        }
    }

    fun releaseResources() {
        previewActive = false
    }

    companion object {
        const val FRAME_FILE_PROPERTY = "codescanner.frame.file"
    }
}
