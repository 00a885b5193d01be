package androidx.compose.foundation.lazy.layout;

/**
 * Adds no members of its own to Compose's MeasureScope.
 */
public interface w_2 extends androidx.compose.ui.layout.MeasureScope {}
