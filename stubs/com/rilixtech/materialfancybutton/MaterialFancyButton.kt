// Stand-in for the MaterialFancyButton library: a plain button showing android:text, with no custom attributes.
package com.rilixtech.materialfancybutton

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class MaterialFancyButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.buttonStyle
) : Button(context, attrs, defStyleAttr)
