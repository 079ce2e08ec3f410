package unnamed;

// Click listener of the player screens; 17 = VideoPlayerActivity's back button (same as system back).
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class ClickHandler implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ClickHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                ((AppCompatActivity) owner).getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
