/*
 * Small replacement for de.charlex.compose's HtmlText (not served here): shows a text with simple
 * HTML markup (bold, italic, underline, line breaks), parsed by Android's HtmlCompat.
 */
package de.charlex.compose

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.text.HtmlCompat

@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    val annotated = remember(text) {
        val spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        buildAnnotatedString {
            append(spanned.toString())
            // Spans other than bold, italic and underline are dropped in this stub, so a link
            // shows as plain text, while the real HtmlText makes it clickable.
            spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
                val spanStyle = when {
                    span is StyleSpan && span.style == Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                    span is StyleSpan && span.style == Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                    span is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
                    else -> null
                }
                spanStyle?.let { addStyle(it, spanned.getSpanStart(span), spanned.getSpanEnd(span)) }
            }
        }
    }
    Text(text = annotated, modifier = modifier, color = color, textAlign = textAlign, style = style)
}
