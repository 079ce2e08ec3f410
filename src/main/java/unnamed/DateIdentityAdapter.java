/*
 * Subclass of a that hands the given Class to its parent constructor and makes c return its Date
 * argument as is.
 */
package unnamed;

import java.util.Date;

public final class DateIdentityAdapter extends com.google.gson.internal.bind.a {
    // Returns the date unchanged.
    @Override
    public final Date c(Date date) {
        return date;
    }

    public DateIdentityAdapter(Class cls) {
        super(cls);
    }
}
