/*
 * Supplies one TextView per weekday for a calendar header. Positions are rotated so the row starts
 * at firstDayOfWeek, which is either the calendar's own setting or the value passed in.
 */
package unnamed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * An adapter to display names of days of week.
 */
public final class WeekdayAdapter extends BaseAdapter {
    public final Calendar calendar = CalendarUtils.getCalendar(null);
    public final int firstDayOfWeek;
    /**
     * 7 is Calendar.DAY_OF_WEEK, so this is the number of weekdays and also the adapter's count.
     */
    public final int maxDays = calendar.getMaximum(7);
    /**
     * 4 is Calendar.NARROW_FORMAT and 1 is Calendar.SHORT; narrow names are used only from API 26
     * on.
     */
    public static final int dayNameStyle = Build.VERSION.SDK_INT >= 26 ? 4 : 1;

    public WeekdayAdapter() {
        firstDayOfWeek = calendar.getFirstDayOfWeek();
    }

    @Override
    public final int getCount() {
        return maxDays;
    }

    @Override
    public final Object getItem(int position) {
        if (position >= maxDays) {
            return null;
        }
        // Wraps the 1-based day number past maxDays. With firstDayOfWeek 2 and maxDays 7, position
        // 6 gives 8, which becomes 1.
        int i = position + firstDayOfWeek;
        if (i > maxDays) {
            i -= maxDays;
        }
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int position) {
        // Every item shares id 0.
        return 0;
    }

    @Override public final View getView(int position, View convertView, ViewGroup parent) {
        TextView dayOfWeek = (TextView) convertView;
        if (convertView == null) {
            dayOfWeek = (TextView) LayoutInflater.from(parent.getContext()).inflate(MtrlLayouts.mtrl_calendar_day_of_week, parent, false);
        }
        int i = position + firstDayOfWeek;
        if (i > maxDays) {
            i -= maxDays;
        }
        // The one shared calendar is moved to each day before its name is read, so getView relies
        // on being called one view at a time.
        calendar.set(7, i);
        Locale l = dayOfWeek.getResources().getConfiguration().locale;
        dayOfWeek.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, dayNameStyle, l));
        // The accessibility label uses the long day name in the default locale, while the visible
        // text uses the view's configured locale.
        dayOfWeek.setContentDescription(String.format(parent.getContext().getString(MtrlStrings.mtrl_picker_day_of_week_column_header), calendar.getDisplayName(Calendar.DAY_OF_WEEK, 2, Locale.getDefault())));
        return dayOfWeek;
    }

    public WeekdayAdapter(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }
}
