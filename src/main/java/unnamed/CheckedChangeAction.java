// Switch changes by kind: 3 = the home header's adult switch; turning it on asks for adult access
// (PIN dialog), turning it off does nothing.
package unnamed;

import android.widget.CompoundButton;

public final class CheckedChangeAction implements CompoundButton.OnCheckedChangeListener {
    public final Object holder;
    public final int kind;

    public CheckedChangeAction(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 3 && checked) {
            HomeBannerHolder header = (HomeBannerHolder) holder;
            header.bannerAdapter.callbacks.fragment.requestAdultAccess();
        }
    }
}
