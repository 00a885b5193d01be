/*
 * A LinearLayout that wraps an inflated radio button layout, sets its title and description labels
 * from XML attributes once at construction, and exposes the inner radio button's checked state as
 * isChecked.
 */
package gr.fenlevio.mobileapp.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import gr.fenlevio.mobileapp.R
import gr.fenlevio.mobileapp.databinding.CustomRadioButtonBinding

class CustomRadioButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The layout is inflated with no parent, so the init block has to add its root to this view
     * itself.
     */
    private val binding = CustomRadioButtonBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.CustomRadioButton, 0, 0
            )
            // Attribute indices within R.styleable.CustomRadioButton
            setTitle(typedArray.getString(2))
            setDescription(typedArray.getString(1))
            // A missing checked attribute leaves the button unchecked.
            isChecked = typedArray.getBoolean(0, false)
            // The TypedArray is recycled only after all three reads, because it must not be used
            // once recycled.
            typedArray.recycle()
        }
    }

    private fun setTitle(title: String?) {
        binding.radioButtonTitleLabel.text = title
    }

    private fun setDescription(description: String?) {
        binding.radioButtonDescriptionLabel.text = description
    }

    /**
     * This has no backing field, so reads and writes always go straight to the inner radio button.
     */
    var isChecked: Boolean
        get() = binding.radioButton.isChecked
        set(value) {
            binding.radioButton.isChecked = value
        }
}
