// Gson's type of the support centre's cached Ticket list (support_center_prefs), written from its caller.
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class TicketListType extends TypeToken<ArrayList<Ticket>> {
}
