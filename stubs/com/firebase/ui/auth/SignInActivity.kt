/*
 * The sign-in screen of the FirebaseUI Auth stand-in (firebase-ui-auth, not served here): it shows
 * the picker layout the app hands to AuthUI with a plain e-mail field above it; either sign-in
 * button signs the typed address in (no password, no provider) and returns RESULT_OK.
 */
package com.firebase.ui.auth

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

class SignInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.getIntExtra(THEME, 0).takeIf { it != 0 }?.let { setTheme(it) }
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(intent.getIntExtra(LAYOUT, 0), null) as ViewGroup
        val emailField = EditText(this).apply {
            hint = "E-mail address"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        root.addView(emailField, 0)
        intent.getIntArrayExtra(BUTTONS)?.forEach { buttonId ->
            root.findViewById<View>(buttonId)?.setOnClickListener {
                val email = emailField.text.toString().trim()
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    // FirebaseUI would run the chosen provider's flow here; this stub signs the
                    // typed address in with no password and no provider check.
                    FirebaseAuth.getInstance().currentUser = FirebaseUser(email)
                    setResult(RESULT_OK)
                    finish()
                } else {
                    emailField.error = "Enter an e-mail address"
                }
            }
        }
        setContentView(root)
    }

    /** The picker layout names Material Components buttons, which this build does not have. */
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
        if (name == "com.google.android.material.button.MaterialButton") Button(context, attrs)
        else super.onCreateView(parent, name, context, attrs)

    internal companion object {
        const val THEME = "theme"
        const val LAYOUT = "layout"
        const val BUTTONS = "buttons"
    }
}
