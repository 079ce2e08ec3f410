package com.belvevio.global.room;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import unnamed.EpisodeHistoryRepository;

/**
 * Episode progress for the series screens, through its repository's DAO and executor.
 */
public class EpisodeHistoryViewModel extends AndroidViewModel {
    public final EpisodeHistoryRepository repository;

    public EpisodeHistoryViewModel(@NonNull Application application) {
        super(application);
        repository = new EpisodeHistoryRepository(application);
    }
}
