/*
 * Shows InformationScreen as the whole content of this activity and holds no state of its own.
 */
package gr.fenlevio.mobileapp.android.screens.information

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class InformationActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            InformationScreen()
        }
    }
}
