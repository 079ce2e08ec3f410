/*
 * Abstract TextPaint subtype that declares no members of its own.
 */
package unnamed;

import android.text.TextPaint;

public abstract class BaseTextPaint extends TextPaint {
}
