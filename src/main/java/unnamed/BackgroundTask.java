package unnamed;

import java.util.ArrayList;

// Commit callback of the live channel panel's channel list (kind 0, the only kind the program
// creates): scrolls to the playing channel once, and asks for more channels when the list is empty.
// The InMobi/TikTok internals and the old plugin-choice and splash-config kinds are gone.
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final boolean flag;

    public BackgroundTask(Object target, Object payload, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void run() {
        LiveTouchPanel panel;
        switch (kind) {
            case 0:
                panel = (LiveTouchPanel) target;
                ArrayList list = (ArrayList) payload;
                if (panel.visible) {
                    if (panel.pendingScroll && !flag) {
                        panel.pendingScroll = false;
                        panel.scrollToSelected();
                    }
                    if (list.isEmpty()) {
                        panel.loadMoreIfNeeded();
                    }
                }
                break;
        }
    }

    public BackgroundTask(Object target, boolean flag, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
    }
}
