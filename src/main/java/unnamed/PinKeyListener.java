// Backspace in an empty PIN box moves to the previous box and clears it (kinds 0 home, 1 settings).
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class PinKeyListener implements View.OnKeyListener {
    public final EditText current;
    public final EditText previous;
    public final int kind;

    public PinKeyListener(EditText current, EditText previous, int kind) {
        this.current = current;
        this.previous = previous;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN) return false;
        if (current.getText().length() > 0 || previous == null) return false;
        previous.setText("");
        previous.requestFocus();
        return true;
    }
}
