package gr.fenlevio.mobileapp.android.screens.basicActivities

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import gr.fenlevio.mobileapp.R
import gr.fenlevio.mobileapp.databinding.ActivityWebViewBinding

/**
 * Class that handles loadings website on a WebView.
 */
class WebViewActivity : AppCompatActivity() {


    /* Local Variables */
    private lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before the toolbar and WebView setup
        // use it.
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing TITLE or URL extra becomes an empty string rather than null.
        val title = intent.getStringExtra(TITLE)
        setToolBar(title ?: "")
        val url = intent.getStringExtra(URL)
        setupWebView(url ?: "")
    }

    /**
     * Setup the toolbar title and the back button.
     */
    private fun setToolBar(title: String) {
        // Custom toolbar as an action bar
        setSupportActionBar(binding.instructionsToolbar.customToolbar)
        supportActionBar?.title = title
        // Show back button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.icon_close_white_24)
        // Add a transparent background
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Setup the WebView and load the prvide url to the view.
     */
    private fun setupWebView(urlString: String) {
        // Enable java script in web view
        binding.webView.settings.javaScriptEnabled = true
        // Enforce the webView to show the view
        binding.webView.webViewClient = WebViewClient()
        // Load the url
        binding.webView.loadUrl(urlString)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's close button (android.R.id.home) acts like Back; other items get the
        // default handling.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Keys for the intent extras; callers must put the title and address under these names.
     */
    companion object {
        /* Public Static Constants */
        const val TITLE = "TITLE"
        const val URL = "URL"
    }

}
