// Switch changes by kind: 4 = the home header's adult switch after a reset (on: ask for adult
// access with the PIN dialog).
package unnamed;

import android.widget.CompoundButton;

import com.belvevio.global.fragments.HomeFragment;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public CheckedChangeHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 4:
                if (checked) ((HomeFragment) target).requestAdultAccess();
                return;
            case 5:
                // TvDetailsActivity's large-season episode navigation switch.
                ((com.belvevio.global.TvDetailsActivity) target).onEpisodeModeToggled(checked);
                return;
            default:
        }
    }
}
