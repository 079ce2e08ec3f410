package unnamed;

import com.belvevio.global.network.model.Channel;

/** Gson model of a featured channel in the home content: the same fields as a channel's. */
public class TvChannel extends Channel {
}
