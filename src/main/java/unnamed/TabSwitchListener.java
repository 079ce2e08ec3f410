package unnamed;

// Tabs of the "Cine" room dialog: shows one section (2 = join by code, 3 = join from the list) and hides the others.
import android.view.View;

public final class TabSwitchListener implements View.OnClickListener {
    public final View[] sections;
    public final int section;

    public TabSwitchListener(View s1, View s2, View s3, View s4, View s5, int section) {
        this.sections = new View[]{s1, s2, s3, s4, s5};
        this.section = section;
    }

    @Override
    public void onClick(View view) {
        CinemaRoomViewHolder.show(section, sections);
    }
}
