/*
 * Maps a search result of the backend to a row of the search screen's media list (written from
 * SearchRealTimeActivity).
 */
package unnamed;

import com.belvevio.global.network.model.CommonModel;

public final class ModelMapper {
    private ModelMapper() {
    }

    public static MediaAdapter.Entry toItem(CommonModel model) {
        String type = "1".equals(model.getIsTvSeries()) ? "Serie" : "Película";
        String year = model.getRelease() == null ? "" : model.getRelease();
        return new MediaAdapter.Entry(model, model.getTitle(), year.isEmpty() ? type : type + " · " + year, model.getThumbnailUrl());
    }
}
