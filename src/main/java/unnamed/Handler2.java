// What the K-Drama rows ask of their screen: open a section, load its next page, open a title.
package unnamed;

import com.belvevio.global.magicstreams.model.MagicStreamItem;
import com.belvevio.global.magicstreams.model.MagicStreamSection;

public interface Handler2 {
    void openSection(MagicStreamSection section);

    void loadMore(MagicStreamSection section);

    void showItem(MagicStreamItem item);
}
