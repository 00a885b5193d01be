/*
 * Shows a camera QR scanner that hands the first decoded text back to its caller and then closes.
 */
package gr.fenlevio.mobileapp.android.screens.basicActivities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import gr.fenlevio.mobileapp.android.databinding.ActivityQrcodeScannerBinding

/**
 * Scans a game's QR code and returns its text in the "Result Text" extra, which JoinGameScreen
 * reads; closing the screen returns RESULT_CANCELED.
 */
class QRCodeScannerActivity : Activity() {
    private lateinit var codeScanner: CodeScanner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityQrcodeScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        codeScanner = CodeScanner(this, binding.scannerView)
        // The scanner's callbacks can arrive off the main thread, so the result and the toast are
        // posted with runOnUiThread. finish() right after setResult means only the first decoded
        // code is returned.
        codeScanner.decodeCallback = DecodeCallback { result ->
            runOnUiThread {
                setResult(RESULT_OK, Intent().putExtra(RESULT_TEXT, result.text))
                finish()
            }
        }
        // A scan error only shows a toast and leaves the screen open. Tapping the scanner view
        // restarts the preview.
        codeScanner.errorCallback = ErrorCallback { error ->
            runOnUiThread { Toast.makeText(this, error.message, Toast.LENGTH_LONG).show() }
        }
        binding.scannerView.setOnClickListener { codeScanner.startPreview() }
        binding.qrCloseButton.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        codeScanner.startPreview()
    }

    override fun onPause() {
        // Camera resources are released on every pause and the preview restarts in onResume, so
        // the camera is free while the screen is hidden.
        codeScanner.releaseResources()
        super.onPause()
    }

    companion object {
        const val RESULT_TEXT = "Result Text"
    }
}
