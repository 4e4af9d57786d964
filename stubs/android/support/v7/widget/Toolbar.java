/*
 * Stand-in for appcompat's Toolbar, which no reachable registry serves as a jar: the platform
 * Toolbar under appcompat's name, with the constructors layout inflation needs.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Unlike appcompat's Toolbar, this needs API 21, as android.widget.Toolbar does.
 */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
