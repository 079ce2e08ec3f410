package unnamed;

// Receiver of a fetched server list (ServerListRequest).
import java.util.ArrayList;

public interface ServerLinksListener {
    void onServerLinks(ArrayList<ServerLink> links);
}
