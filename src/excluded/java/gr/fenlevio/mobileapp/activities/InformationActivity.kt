/*
 * Builds an information screen where each button logs a named analytics event through
 * FirebaseReporting and then opens a destination. Some destinations open in the in-app browser via
 * Utilities.openInAppBrowser, and others open in an external app through an implicit intent whose
 * target comes from a string resource. onCreate inflates the view binding first, then wires the
 * toolbar, each button listener and the version label. Every helper reads the binding field, so
 * none may run before it is assigned. The toolbar's home button is handled in
 * onOptionsItemSelected and closes the screen like a back press.
 */
package gr.fenlevio.mobileapp.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import gr.fenlevio.mobileapp.R
import gr.fenlevio.mobileapp.databinding.ActivityInformationBinding
import gr.fenlevio.mobileapp.utilities.FirebaseReporting
import gr.fenlevio.mobileapp.utilities.Utilities

class InformationActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any setup helper runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var  binding : ActivityInformationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInformationBinding.inflate(layoutInflater)
        // The binding root must be the content view before setSupportActionBar uses the toolbar
        // inside it.
        setContentView(binding.root)
        setToolBar()
        setupInstructionButtons()
        setupGooglePlayButton()
        setupFacebookButton()
        setupInstagramButton()
        setupMessengerButton()
        setupEmailButton()
        setupPrivacyPolicyButton()
        setupTermsConditionsButton()
        setupVersion()
    }

    private fun setToolBar() {
        // Uses the toolbar from the included layout as the action bar, so the following title and
        // icon calls act on it; they use safe calls because supportActionBar is nullable.
        setSupportActionBar(binding.instructionsToolbar.customToolbar)
        supportActionBar?.title = getString(R.string.information)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only the icon changes: a tap on it still arrives as android.R.id.home in
        // onOptionsItemSelected.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.icon_close_white_24)
        // A transparent background lets the layout behind the toolbar show through.
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    // Instructions buttons
    private fun setupInstructionButtons(){
        // Instructions in English button
        binding.instructionsEnglish.setOnClickListener {
            // Each listener logs its own event name first and then navigates; the English and
            // Greek buttons share the page title and differ only in the URL resource.
            FirebaseReporting.sendEvent(this, "info_instructions_english_button_tapped", null)
            Utilities.openInAppBrowser(this, getString(R.string.instructions), getString(R.string.palermo_website_instructions_english))
        }

        // Instructions in Greek button
        binding.instructionsGreek.setOnClickListener {
            FirebaseReporting.sendEvent(this, "info_instructions_greek_button_tapped", null)
            Utilities.openInAppBrowser(this, getString(R.string.instructions), getString(R.string.palermo_website_instructions_greek))
        }
    }

    // Google Play button
    private fun setupGooglePlayButton() {
        binding.rateGooglePlayButton.setOnClickListener{
            FirebaseReporting.sendEvent(this, "info_rate_app_button_tapped", null)
            // ACTION_VIEW with a URI lets the system pick which installed app handles the link,
            // unlike the in-app browser used by the instruction and policy buttons.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.play_store_link))
                )
            )
        }
    }

    // Facebook button
    private fun setupFacebookButton() {
        binding.likeFacebookButton.setOnClickListener {
            FirebaseReporting.sendEvent(this, "info_facebook_button_tapped", null)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebook_link))))
        }
    }

    // Instagram button
    private fun setupInstagramButton() {
        binding.followInstagramButton.setOnClickListener {
            FirebaseReporting.sendEvent(this, "info_instagram_button_tapped", null)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.instagram_link))))
        }
    }

    // Facebook Messenger button
    private fun setupMessengerButton() {
        binding.sendUsInMessengerButton.setOnClickListener {
            FirebaseReporting.sendEvent(this, "info_messenger_button_tapped", null)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.messenger_link))))
        }
    }

    // Email button
    private fun setupEmailButton() {
        binding.sendEmailButton.setOnClickListener {
            FirebaseReporting.sendEvent(this, "info_email_button_tapped", null)
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.type = "vnd.android.cursor.dir/email"
            // EXTRA_EMAIL expects a String array, hence arrayOf even for a single recipient; no
            // subject or body is set.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.palermo_nights_email)))
            startActivity(emailIntent)
        }
    }

    // Privacy Policy button
    private fun setupPrivacyPolicyButton() {
        binding.privacyPolicyButton.setOnClickListener {
            FirebaseReporting.sendEvent(this, "info_privacy_button_tapped", null)
            Utilities.openInAppBrowser(this, getString(R.string.privacy_policy), getString(
                R.string.privacy_policy_link
            ))
        }
    }

    // Terms and conditions button
    private fun setupTermsConditionsButton() {
        binding.termsConditionsButton.setOnClickListener {
            FirebaseReporting.sendEvent(this, "info_terms_button_tapped", null)
            Utilities.openInAppBrowser(this, getString(R.string.terms_and_conditions),
                getString(R.string.terms_conditions_link))
        }
    }

    // Setup version info
    private fun setupVersion(){
        // The version text is a fixed literal appended after the localized label, not a value read
        // from the package at runtime.
        val version = getString(R.string.version) + " 1.4.0 (2202170)"
        binding.versionLabel.text = version
    }

    // Back button press
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar home button is handled here, returning true to mark the event consumed;
        // any other item falls through to the default handling.
        return if (item.itemId == android.R.id.home) {
            // Delegates to the superclass back handling, so the close icon behaves like the system
            // back action.
            super.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
