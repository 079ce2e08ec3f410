package unnamed;

import com.belvevio.global.models.EpiModel2;

/**
 * An episode_history write run on EpisodeHistoryRepository.executor. Kind 0, the one in use,
 * inserts the episode or replaces its row.
 */
public class HistoryTask implements Runnable {
    public final int kind;
    public final EpisodeHistoryRepository repository;
    public final EpiModel2 model;

    public HistoryTask(int kind, EpisodeHistoryRepository repository, EpiModel2 model) {
        this.kind = kind;
        this.repository = repository;
        this.model = model;
    }

    @Override
    public void run() {
        repository.dao.insertInfo(model);
    }
}
