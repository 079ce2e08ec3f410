/*
 * Click handler shared by several views, chosen by kind. Kind 23 is the live TV stage's resume
 * button (LiveTvStageHolder): playback continues, and the player listener then hides the paused
 * state.
 */
package unnamed;

import android.view.View;

public final class SharedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SharedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 23:
                LiveTvStageHolder holder = (LiveTvStageHolder) target;
                if (holder.released || holder.playerController.player == null) {
                    return;
                }
                holder.playerController.player.setPlayWhenReady(true);
                return;
            default:
        }
    }
}
