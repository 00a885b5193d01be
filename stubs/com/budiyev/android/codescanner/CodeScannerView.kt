/*
 * Stand-in for the code-scanner library's preview view (com.budiyev code-scanner, not served
 * here). It shows nothing of its own: the stand-in CodeScanner has no camera.
 */
package com.budiyev.android.codescanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Unlike the library's view, this one draws no viewfinder frame or mask.
 */
class CodeScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
